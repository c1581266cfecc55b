package com.solrovia.commonlib.utils.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that shows plugin emoticon codes as their images while the user types.
 */
public class EmojiEditText extends EditText {

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                EmojiUtil.addSpans(getContext(), s, (int) getTextSize());
            }
        });
    }
}
