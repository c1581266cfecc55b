package com.solrovia.commonlib.ui.justifytext;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose lines reach both edges: the free space of each line, except the last line of a
 * paragraph, is spread evenly between its characters.
 */
public class JustifyTextView extends TextView {

	public JustifyTextView(Context context) {
		super(context);
	}

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the text with its spans; links in it can be tapped. */
	public void setSpanText(Spanned text) {
		setText(text);
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		CharSequence text = getText();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		for (int line = 0; line < layout.getLineCount(); line++) {
			int start = layout.getLineStart(line);
			int end = layout.getLineEnd(line);
			boolean paragraphEnd = end >= text.length() || text.charAt(end - 1) == '\n';
			while (end > start && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == ' ')) {
				end--;
			}
			float lineWidth = TextWidthMeasurer.measureRangeWidth(text, start, end, paint);
			int gaps = Character.codePointCount(text, start, end) - 1;
			float gap = paragraphEnd || gaps <= 0 ? 0 : Math.max(0, (width - lineWidth) / gaps);
			float x = getPaddingLeft();
			float y = getPaddingTop() + layout.getLineBaseline(line);
			for (int i = start; i < end;) {
				int next = i + Character.charCount(Character.codePointAt(text, i));
				canvas.drawText(text, i, next, x, y, paint);
				x += (next - i == 1 ? TextWidthMeasurer.measureCharWidth(text, i, paint) : paint.measureText(text, i, next))
						+ gap;
				i = next;
			}
		}
	}
}
