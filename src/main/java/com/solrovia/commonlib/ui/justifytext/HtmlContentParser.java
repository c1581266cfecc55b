/*
 * Turns an HTML string into ordered lists of text paragraphs and image URLs, which the caller
 * reads from the public lists after parseHtml returns. parseHtml clears all three lists and runs a
 * TagSoup parser, with one shared HTML schema, through HtmlSpanHandler. It then walks the
 * resulting elements in order. Text elements lose their trailing newlines and are cut into pieces
 * of roughly MAX_SEGMENT_LENGTH characters, and large images add their URL and type. Small images
 * are not recorded here, and each call replaces the results of the previous one.
 */
package com.solrovia.commonlib.ui.justifytext;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * 对Html文本进行解析，将任意格式的html切分为文字和图片Url
 */

public class HtmlContentParser {
	public static int FLAG_OFF = 0;
	public static int FLAG_ON = 1;
	//最大段落长度
	public static int MAX_SEGMENT_LENGTH = 512;
	/**
	 * 图片地址
	 */
	public ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * Kept parallel to imageUrls: addImage adds to both lists together, so index i of each refers
	 * to the same image.
	 */
	public ArrayList<String> imageTypes = new ArrayList<String>();

	/**
	 * 文本分段
	 */
	public ArrayList<String> textParts = new ArrayList<String>();
	/**
	 * 解析html文本，完成文本和其中的URL的分离
	 */
	public void parseHtml(String html, int flag) {

		try {
			imageUrls.clear();
			imageTypes.clear();
			textParts.clear();
			// Create a new parser
			Parser parser = new Parser();
			try {
				// SchemaHolder builds the schema once and every parser reuses it; a failure to set
				// it becomes an unchecked exception.
				parser.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", SchemaHolder.parser);
			} catch (SAXNotRecognizedException e) {
				throw new RuntimeException(e);
			} catch (SAXNotSupportedException e) {
				throw new RuntimeException(e);
			}

			HtmlSpanHandler handler = new HtmlSpanHandler(html, parser);
			List<TextElement> parts = handler.parse();
			for (int i = 0; i < parts.size(); i++) {
				TextElement element = parts.get(i);
				// Only TYPE_TEXT and TYPE_LARGE_IMAGE are handled; TYPE_SMALL_IMAGE elements fall
				// through and leave nothing in these lists.
				switch (element.type) {
				case TextElement.TYPE_TEXT:
					splitAndAppendText(element, flag);
					break;
				case TextElement.TYPE_LARGE_IMAGE:
					handleElement(element);
					break;
				}
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 去掉末尾的换行后，折分并拼接文本字符串到段落列表中
	 */
	private void splitAndAppendText(TextElement element, int commentFlag) {
		String content = element.text.toString();
		// Walks back from the last character while it is '\n'; e.g. "ab\n\n" stops at index 1, so
		// only "ab" is split. Empty or all-newline text drives fromIndex to -1 and adds nothing.
		int fromIndex = -1, endIndex = content.length() - 1;
		do {
			fromIndex = endIndex;
			if (fromIndex < 0) {
				return;
			}
			char c = content.charAt(fromIndex);
			if (!(c == '\n')) {
				break;
			}
			endIndex--;
		} while (true);
		
		List<String> strs = splitByLength(element.text.subSequence(0, fromIndex + 1).toString());
		addAllParts(strs);
	}

	/**
	 * Text under MAX_SEGMENT_LENGTH after trimming comes back whole. Longer text is cut at '\n',
	 * the ideographic full stop and the full-width semicolon, dropping those delimiters, and
	 * neighbouring pieces are glued back while their total stays under 512. For example, pieces of
	 * 300 and 300 become two parts. Empty input gives an empty list.
	 */
	public List<String> splitText(String content) {
		content = content.trim();
		List<String> textParts = new ArrayList<String>();
		if (!isLongText(content) && content.length() > 0) {
			textParts.add(content);
		} else {
			// 根据换行、句号或分号分割
			StringBuffer sb = new StringBuffer();
			String[] strs = content.split("\n|\u3002|\uff1b");
			int index = 0;
			for (int i = 0; i < strs.length; i++) {
				if (!TextUtils.isEmpty(strs[i]) && strs[i].length() > 0) {
					int length = strs[i].length();
					if (index + length < MAX_SEGMENT_LENGTH) {
						sb.append(strs[i]);
						index += length;
					} else {
						if (sb.length() > 0) {
							textParts.add(sb.toString());
						}
						sb.setLength(0);
						String piece = strs[i];
						// An oversized piece is cut into chunks of MAX_SEGMENT_LENGTH - 1
						// characters; e.g. 1100 characters give two 511-character chunks and an
						// 78-character rest that stays in the buffer.
						while (piece.length() >= MAX_SEGMENT_LENGTH) {
							textParts.add(piece.substring(0, MAX_SEGMENT_LENGTH - 1));
							piece = piece.substring(MAX_SEGMENT_LENGTH - 1);
						}
						sb.append(piece);
						index = 0;
						index += piece.length();
					}
				}
				if (i == strs.length - 1 && !TextUtils.isEmpty(strs[i]) && sb.length() > 0) {
					textParts.add(sb.toString());
				}
			}
		}
		return textParts;
	}

	/**
	 * True once the trimmed text reaches MAX_SEGMENT_LENGTH (512) characters.
	 */
	private boolean isLongText(String content) {
		content = content.trim();
		if (content.length() < MAX_SEGMENT_LENGTH) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Adds the given parts to the text parts.
	 */
	private void addAllParts(List<String> strs) {
		textParts.addAll(strs);
	}

	/**
	 * Adds the image of the given TextElement.
	 */
	private void handleElement(TextElement element) {
		addImage(element);
	}

	/**
	 * Adds the image url and type of the element, skipping empty and duplicate urls.
	 */
	public void addImage(TextElement element) {
		// Empty and already collected URLs are skipped, so a repeated image appears once. Without
		// a type, a URL ending in "gif" is recorded as "gif" and anything else as an empty string.
		if (!TextUtils.isEmpty(element.text.toString()) && !imageUrls.contains(element.text.toString())) {
			imageUrls.add(element.text.toString());
			if (TextUtils.isEmpty(element.imageType) && element.text.toString().endsWith("gif")) {
				imageTypes.add("gif");
			} else if (TextUtils.isEmpty(element.imageType)) {
				imageTypes.add("");
			} else {
				imageTypes.add(element.imageType);
			}
		}
	}

	/**
	 * The holder class is initialised on first access, so the HTMLSchema is built when parseHtml
	 * first reads it and is shared afterwards.
	 */
	private static class SchemaHolder {
		// Shared schema instance set on every parser
		private static final HTMLSchema parser = new HTMLSchema();
	}

	/**
	 * 以指定的长度分割文本，将其放在List中
	 * 
	 * @param text
	 *            : 待分割的文本
	 */
	public List<String> splitByLength(String text) {
		// Short text comes back trimmed as one piece. Long text is walked untrimmed, one character
		// at a time. A piece closes at each '\n', which stays at its end, or once 512 characters
		// have gathered, in which case the current character is appended to that piece. Any tail
		// becomes the last piece.
		String trimmed = text.trim();
		List<String> textParts = new ArrayList<String>();
		if (!isLongText(trimmed) && trimmed.length() > 0) {
			textParts.add(trimmed);
		} else {
			int maxStrLen = MAX_SEGMENT_LENGTH;
			String tempStr = new String("");
			int j = 0;
			char[] textChar = text.toCharArray();
			for (int i = 0; i < textChar.length; i++) {
				if (textChar[i] != '\n' && j != maxStrLen) {
					tempStr += textChar[i];
					j++;
					continue;
				} else {
					textParts.add(tempStr + textChar[i]);
					tempStr = "";
					j = 0;
				}
			}
			// keep the rest after the last split
			if (tempStr.length() > 0) {
				textParts.add(tempStr);
			}
		}
		return textParts;
	}
}
