package com.solrovia.commonlib.utils.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws plugin emoticon codes as their images, at the height of its text.
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > 0) {
            SpannableString spannable = new SpannableString(text);
            EmojiUtil.addSpans(getContext(), spannable, (int) getTextSize());
            text = spannable;
        }
        super.setText(text, type);
    }
}
