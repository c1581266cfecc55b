/*
 * One item of parsed HTML content: either a run of styled text or an image whose URL is held in
 * text, along with width, type, onclick value and thumbnail size. The type field tells callers
 * which fields apply.
 */
package com.solrovia.commonlib.ui.justifytext;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

public class TextElement implements Serializable {

	public static final int TYPE_UNDEFINED = 0;
	public static final int TYPE_TEXT = 1;
	public static final int TYPE_LARGE_IMAGE = 2;
	public static final int TYPE_SMALL_IMAGE = 3;
	/**
	 * Every constructor sets a real type, so TYPE_UNDEFINED only remains on instances built some
	 * other way.
	 */
	public int type = TYPE_UNDEFINED;
	public SpannableStringBuilder text;
	public int width;
	public String imageType;
	public String onClick;// img标签的onclick属性
	/**
	 * Defaults of 120 by 85 hold until the setters are called.
	 */
	private int thumbWidth = 120;
	private int thumbHeight = 85;

	public TextElement(int type, String text, String imageType, int width) {
		super();
		this.type = type;
		this.text = new SpannableStringBuilder(text);
		this.imageType = imageType;
		this.width = width;
	}

	public TextElement(int type, String text, int width) {
		this(type, text, "", width);
	}

	public TextElement(String text) {
		this.type = TYPE_TEXT;

		// A null string becomes empty, so text elements built this way never have null text.
		if (text == null) {
			text = "";
		}
		this.text = new SpannableStringBuilder(text);

	}
	
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	public int getThumbWidth() {
		return thumbWidth;
	}

	public void setThumbWidth(int thumbWidth) {
		this.thumbWidth = thumbWidth;
	}

	public int getThumbHeight() {
		return thumbHeight;
	}

	public void setThumbHeight(int thumbHeight) {
		this.thumbHeight = thumbHeight;
	}
}
