/*
 * SAX content handler that turns HTML into a flat, ordered list of TextElements, where styled text
 * runs are held as SpannableStringBuilders and image elements sit between them. parse binds this
 * handler to the given reader and feeds it the whole string. The tag and character callbacks then
 * append to the shared elements list, always working on its last entry. Inline tags place a
 * zero-length marker span at the current end of text, and the matching close tag finds the latest
 * marker of that kind, removes it and sets a real style span over the text written since. Block
 * tags add paragraph newlines, and an img element ends the current text run, so text that follows
 * starts a new element.
 */
package com.solrovia.commonlib.ui.justifytext;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HtmlSpanHandler implements ContentHandler {
	private String html;

	// The parsed elements, built by parsing the html (using sax).
	private List<TextElement> elements;
	private XMLReader xmlReader;

	/**
	 * Only stores the input and reader; nothing is parsed until parse is called.
	 */
	public HtmlSpanHandler(String html, Parser xmlReader)
			throws ParserConfigurationException, SAXException {

		elements = new ArrayList<TextElement>();

		this.html = html;
		this.xmlReader = xmlReader;
	}

	/**
	 * Returns the same list that the callbacks fill, so a second parse on one handler appends
	 * after the first. IO and SAX errors become unchecked exceptions; any other exception is
	 * printed and the elements gathered so far are returned.
	 */
	public List<TextElement> parse() {

		xmlReader.setContentHandler(this);
		try {
			xmlReader.parse(new InputSource(new StringReader(this.html)));
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (SAXException e) {
			throw new RuntimeException(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return elements;

	}

	@Override
	public void setDocumentLocator(Locator locator) {
	}

	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startPrefixMapping(String prefix, String uri)
			throws SAXException {
	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		handleOpenTag(localName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		handleCloseTag(localName);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// Collapses whitespace. Only ' ' and '\n' count as whitespace, and each becomes one space,
		// or nothing when the previous character, in this chunk or at the end of the last text
		// element, is already a space or newline. E.g. "\n  a  b" after a paragraph break becomes
		// "a b".
		StringBuilder sb = new StringBuilder();

		/* for each char in the char array being returned by XMLReader */
		for (int i = 0; i < length; i++) {

			if (ch[i + start] == ' ' || ch[i + start] == '\n') {

				char last;

				/*
				 * if our string builder is empty we may be at the start of a new
				 * para. In this case, take the last character of the previous
				 * elements, or a newline if there are none.
				 */
				if (sb.length() == 0) {

					/*
					 * if we don't have any elements yet just say the
					 * last char was \n
					 */
					if (elements.size() == 0) {
						last = '\n';
					} else {
						// After a large image lastCharOf answers '\n', so leading whitespace
						// following it is dropped; after a small image the last character of its
						// URL text is used.
						last = lastCharOf(elements);
					}
				} else {
					last = sb.charAt(sb.length() - 1);
				}

				/*
				 * collapse whitespace: only append a space if the last char
				 * isn't already a space or a newline
				 */
				if (last != ' ' && last != '\n') {
					sb.append(' ');
				}
			}

			// else if we have something other than newlines/whitespace...
			else {
				sb.append(ch[i + start]);
			}
		}
		// finally, add the store string to the output
		if (sb.toString() != null) {
			// Goes to the last text element, or starts a new one if the last element is an image,
			// so even an empty chunk can open an empty text element.
			appendText(elements, sb.toString());
		}
	}

	@Override
	public void ignorableWhitespace(char[] cs, int i1, int i2)
			throws SAXException {
	}

	@Override
	public void processingInstruction(String s, String s1) throws SAXException {
	}

	@Override
	public void skippedEntity(String s) throws SAXException {
	}

	/**
	 * Opening tags only place markers or breaks; the styles themselves are set when the matching
	 * close tag arrives. Unknown tags are ignored, but their text still reaches the current
	 * element through characters.
	 */
	private void handleOpenTag(String localName, Attributes attributes) {
		if (localName.equalsIgnoreCase("br")) {
			// don't create a new text element here, linebreaks are handled
			// when the tag is closed
		} else if (localName.equalsIgnoreCase("p")) {
			// p and div add a break both on opening and on closing; since trailing newlines are
			// capped at two, nested blocks do not pile them up.
			addParagraphBreak(elements);
		} else if (localName.equalsIgnoreCase("div")) {
			addParagraphBreak(elements);
		} else if (localName.equalsIgnoreCase("strong")) {
			addSpan(elements, new BoldMarker());
		} else if (localName.equalsIgnoreCase("b")) {
			addSpan(elements, new BoldMarker());
		} else if (localName.equalsIgnoreCase("em")) {
			addSpan(elements, new ItalicMarker());
		} else if (localName.equalsIgnoreCase("cite")) {
			addSpan(elements, new ItalicMarker());
		} else if (localName.equalsIgnoreCase("dfn")) {
			addSpan(elements, new ItalicMarker());
		} else if (localName.equalsIgnoreCase("i")) {
			addSpan(elements, new ItalicMarker());
		} else if (localName.equalsIgnoreCase("big")) {
			addSpan(elements, new BigMarker());
		} else if (localName.equalsIgnoreCase("small")) {
			addSpan(elements, new SmallMarker());
		} else if (localName.equalsIgnoreCase("font")) {
			addFontTag(elements, attributes);
		} else if (localName.equalsIgnoreCase("tt")) {
			addSpan(elements, new MonospaceMarker());
		} else if (localName.equalsIgnoreCase("a")) {
			addLinkTag(elements, attributes);
		} else if (localName.equalsIgnoreCase("u")) {
			addSpan(elements, new UnderlineMarker());
		} else if (localName.equalsIgnoreCase("sup")) {
			addSpan(elements, new SuperscriptMarker());
		} else if (localName.equalsIgnoreCase("sub")) {
			addSpan(elements, new SubscriptMarker());
		} else if (localName.length() == 2 && Character.toLowerCase(localName.charAt(0)) == 'h'
				&& localName.charAt(1) >= '1' && localName.charAt(1) <= '6') {
			addParagraphBreak(elements);
			addSpan(elements, new HeadingMarker(localName.charAt(1) - '1'));
		}
		// 处理img标签
		else if (localName.equalsIgnoreCase("img")) {
			addImageTag(elements, attributes);
		}
	}

	private void handleCloseTag(String localName) {
		if (localName.equalsIgnoreCase("br")) {
			addLineBreak(elements);
		} else if (localName.equalsIgnoreCase("p")) {
			addParagraphBreak(elements);
		} else if (localName.equalsIgnoreCase("div")) {
			addParagraphBreak(elements);
		} else if (localName.equalsIgnoreCase("strong")) {
			closeSpan(elements, BoldMarker.class, new StyleSpan(Typeface.BOLD));
		} else if (localName.equalsIgnoreCase("b")) {
			closeSpan(elements, BoldMarker.class, new StyleSpan(Typeface.BOLD));
		} else if (localName.equalsIgnoreCase("em")) {
			closeSpan(elements, ItalicMarker.class, new StyleSpan(Typeface.ITALIC));
		} else if (localName.equalsIgnoreCase("cite")) {
			closeSpan(elements, ItalicMarker.class, new StyleSpan(Typeface.ITALIC));
		} else if (localName.equalsIgnoreCase("dfn")) {
			closeSpan(elements, ItalicMarker.class, new StyleSpan(Typeface.ITALIC));
		} else if (localName.equalsIgnoreCase("i")) {
			closeSpan(elements, ItalicMarker.class, new StyleSpan(Typeface.ITALIC));
		} else if (localName.equalsIgnoreCase("big")) {
			closeSpan(elements, BigMarker.class, new RelativeSizeSpan(1.25f));
		} else if (localName.equalsIgnoreCase("small")) {
			closeSpan(elements, SmallMarker.class, new RelativeSizeSpan(0.8f));
		} else if (localName.equalsIgnoreCase("font")) {
			closeFontTag(elements);
		} else if (localName.equalsIgnoreCase("a")) {
			closeLinkTag(elements);
		} else if (localName.equalsIgnoreCase("u")) {
			closeSpan(elements, UnderlineMarker.class, new UnderlineSpan());
		} else if (localName.equalsIgnoreCase("sup")) {
			closeSpan(elements, SuperscriptMarker.class, new SuperscriptSpan());
		} else if (localName.equalsIgnoreCase("sub")) {
			closeSpan(elements, SubscriptMarker.class, new SubscriptSpan());
		} else if (localName.length() == 2 && Character.toLowerCase(localName.charAt(0)) == 'h'
				&& localName.charAt(1) >= '1' && localName.charAt(1) <= '6') {
			// The break is added before the heading is closed, and closeHeadingSpan leaves
			// trailing newlines out of its range, so the enlarged span covers only the heading
			// text.
			addParagraphBreak(elements);
			closeHeadingSpan(elements);
		}
	}

	// if the last two chars are \n\n then don't add anything, if the last char
	// is \n, add one \n, else add \n\n
	private static void addParagraphBreak(List<TextElement> elements) {
		if (elements.size() != 0) {

			TextElement txt = elements.get(elements.size() - 1);

			// After an image, or in an empty text element, no break is added, so text that follows
			// an image starts without leading newlines.
			if (txt.type != TextElement.TYPE_TEXT || txt.text == null) {
				return;
			}

			int n = txt.text.length();
			if (n < 1) {
				return;
			}

			if (txt.text.charAt(n - 1) == '\n') {
				if (n >= 2 && txt.text.charAt(n - 2) == '\n') {
					return;
				}
				txt.text.append("\n");
			} else if (n != 0) {
				txt.text.append("\n\n");
			}
		}
	}

	private static void addLineBreak(List<TextElement> elements) {
		appendText(elements, "");
	}

	private static void addSpan(List<TextElement> elements, Object span) {
		TextElement txt = getOrCreateTextElement(elements);
		int pos = txt.text.length();
		// A zero-length SPAN_MARK_MARK stays at the tag's position while later text is appended
		// after it, so getSpanStart at close time gives where the tag opened.
		txt.text.setSpan(span, pos, pos, Spannable.SPAN_MARK_MARK);
	}

	private static void addFontTag(List<TextElement> elements, Attributes attributes) {
		// Colour and face are kept raw on the marker, possibly null, and only turned into spans at
		// close, when the range is known.
		String color = attributes.getValue("", "color");
		String face = attributes.getValue("", "face");
		TextElement txt = getOrCreateTextElement(elements);
		int pos = txt.text.length();
		txt.text.setSpan(new FontMarker(color, face), pos, pos, Spannable.SPAN_MARK_MARK);
	}

	private static void closeFontTag(List<TextElement> elements) {
		TextElement txt = getOrCreateTextElement(elements);
		int len = txt.text.length();
		// A colour starting with '@' is looked up by name among the platform's colour resources
		// and applied as a TextAppearanceSpan. Any other value goes through ColorParser and,
		// unless that gives -1, gets full alpha by OR-ing 0xFF000000; e.g. 0x336699 becomes
		// 0xFF336699. A face adds a TypefaceSpan, and a font wrapping no text adds nothing.
		Object obj = findLastSpan(txt.text, FontMarker.class);
		int where = txt.text.getSpanStart(obj);
		txt.text.removeSpan(obj);
		if (where != len) {
			FontMarker fm = (FontMarker) obj;
			if (fm != null) {
				if (!TextUtils.isEmpty(fm.color)) {
					if (fm.color.startsWith("@")) {
						Resources res = Resources.getSystem();
						String name = fm.color.substring(1);
						int colorRes = res.getIdentifier(name, "color", "android");
						if (colorRes != 0) {
							ColorStateList colors = res.getColorStateList(colorRes);
							txt.text.setSpan(new TextAppearanceSpan(null, 0, 0, colors, null), where, len,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					} else {
						int c = ColorParser.parseColor(fm.color);
						if (c != -1) {
							txt.text.setSpan(new ForegroundColorSpan(c | 0xFF000000), where, len,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
				if (fm.face != null) {
					txt.text.setSpan(new TypefaceSpan(fm.face), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}

	private static void addLinkTag(List<TextElement> elements, Attributes attributes) {
		String url = attributes.getValue("", "href");
		TextElement txt = getOrCreateTextElement(elements);
		int pos = txt.text.length();
		txt.text.setSpan(new LinkMarker(url), pos, pos, Spannable.SPAN_MARK_MARK);
	}

	private static void closeLinkTag(List<TextElement> elements) {
		TextElement txt = getOrCreateTextElement(elements);
		int len = txt.text.length();
		// Links without href or without enclosed text get no span. An href containing the
		// parameter tested below gets a standard URLSpan, and every other href gets a MoboURLSpan.
		Object obj = findLastSpan(txt.text, LinkMarker.class);
		int where = txt.text.getSpanStart(obj);
		txt.text.removeSpan(obj);
		if (where != len) {
			LinkMarker lm = (LinkMarker) obj;
			if (lm != null && lm.url != null) {
				if (lm.url.contains("mobonewsopenurltype=0")) {
					txt.text.setSpan(new URLSpan(lm.url), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					txt.text.setSpan(new MoboURLSpan(lm.url), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
	}

	/**
	 * Nested tags of one kind are matched by taking the last element that getSpans returns; null
	 * means no marker of that kind is open.
	 */
	private static Object findLastSpan(Spanned text, Class kind) {
		Object[] objs = text.getSpans(0, text.length(), kind);
		if (objs.length == 0) {
			return null;
		} else {
			return objs[objs.length - 1];
		}
	}

	private static void closeSpan(List<TextElement> elements, Class kind, Object replace) {
		TextElement txt = getOrCreateTextElement(elements);
		int len = txt.text.length();
		Object obj = findLastSpan(txt.text, kind);
		int where = txt.text.getSpanStart(obj);
		// The marker is removed and replaced only when it has a start position; a tag enclosing no
		// text drops its marker without adding a span.
		if (where >= 0) {
			txt.text.removeSpan(obj);
			if (where != len) {
				txt.text.setSpan(replace, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	private static void closeHeadingSpan(List<TextElement> elements) {
		TextElement txt = getOrCreateTextElement(elements);
		int len = txt.text.length();
		HeadingMarker headingMarker;
		// Trailing newlines are left out of the range, so for "Title\n\n" opened at 0 only "Title"
		// gets HEADING_SCALES[level] and bold.
		if (len > 0) {
			Object obj = findLastSpan(txt.text, HeadingMarker.class);
			int where = txt.text.getSpanStart(obj);
			txt.text.removeSpan(obj);
			while (len > where && txt.text.charAt(len - 1) == '\n')
				len--;
			if (where != len) {
				headingMarker = (HeadingMarker) obj;
				txt.text.setSpan(new RelativeSizeSpan(HEADING_SCALES[headingMarker.level]), where, len,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				txt.text.setSpan(new StyleSpan(Typeface.BOLD), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	private static void appendText(List<TextElement> elements, String msg) {

		if (elements.size() == 0) {
			elements.add(new TextElement(msg));
		} else {

			// get the last list item, and check if it's a TYPE_TEXT.
			// Get the current text and append the new text or make
			// a new text element.
			TextElement txt = elements.get(elements.size() - 1);

			// Text always extends the last element when it is text; otherwise a new element
			// starts, so images split the text into separate runs.
			if (txt.type == TextElement.TYPE_TEXT) {

				if (txt.text != null) {
					txt.text.append(msg);
				} else {
					txt.text = new SpannableStringBuilder(msg);
				}
			} else {
				elements.add(new TextElement(msg));
			}
		}
	}

	/**
	 * Checks to see if we have a text TextElement at the end of the list.
	 * If so, the TextElement is returned. If not, a new TextElement is created,
	 * added and returned.
	 */
	private static TextElement getOrCreateTextElement(List<TextElement> elements) {

		TextElement txt = new TextElement("");

		if (elements.size() == 0) {
			elements.add(txt);
			return txt;
		}

		// read the final element
		txt = elements.get(elements.size() - 1);

		if (txt.type != TextElement.TYPE_TEXT) {
			txt = new TextElement("");
			elements.add(txt);
		}

		return txt;
	}

	/**
	 * Give me a list of text elements and I'll give you the last character of this list,
	 * or \n if there is none
	 */
	private static char lastCharOf(List<TextElement> elements) {

		if (elements.size() == 0) {
			return '\n';
		}

		TextElement txt = elements.get(elements.size() - 1);

		// Small images count as text here, so the last character of their URL is reported.
		if (txt.type == TextElement.TYPE_TEXT || txt.type == TextElement.TYPE_SMALL_IMAGE) {

			if (txt.text != null && txt.text.length() != 0) {
				return txt.text.charAt(txt.text.length() - 1);
			}
		}

		return '\n';
	}

	/**
	 * Marker classes carry no data; their type alone lets closeSpan find the open tag of the
	 * matching kind.
	 */
	private static class BoldMarker {
	}

	private static class ItalicMarker {
	}

	private static class SmallMarker {
	}

	private static class BigMarker {
	}

	private static class MonospaceMarker {
	}

	private static class FontMarker {
		public String color;
		public String face;

		public FontMarker(String c, String f) {
			color = c;
			face = f;
		}
	}

	private static class LinkMarker {

		public String url;

		public LinkMarker(String u) {
			url = u;
		}
	}

	private static class UnderlineMarker {
	}

	private static class SuperscriptMarker {
	}

	private static class SubscriptMarker {
	}

	private static class HeadingMarker {
		/**
		 * Heading level from 0 for h1 to 5 for h6, used as an index into HEADING_SCALES.
		 */
		private int level;

		public HeadingMarker(int l) {
			level = l;
		}
	}

	/**
	 * Indexed by heading level: h1 is 1.5 times normal size, stepping down to 1.0 for h6.
	 */
	private static final float[] HEADING_SCALES = { 1.50f, 1.40f, 1.30f, 1.20f,
			1.10f, 1.00f, };

	/**
	 * 处理图片
	 */
	private static void addImageTag(List<TextElement> elements, Attributes attributes) {
		// Numeric attributes that are missing or not plain integers stay 0. An empty src adds no
		// element at all.
		String url = attributes.getValue("", "src");
		String imageType = attributes.getValue("", "data-type");
		String imageWidth = attributes.getValue("", "width");
		String imageHeight = attributes.getValue("", "height");
		String imageSrc = attributes.getValue("", "onclick");
		String thumbWidth = attributes.getValue("", "thumbwidth");
		String thumbHeight = attributes.getValue("", "thumbheight");

		int width = 0, height = 0, tWidth = 0, tHeight = 0;
		if (!TextUtils.isEmpty(imageWidth)) {
			try {
				width = Integer.parseInt(imageWidth);
			} catch (Exception e) {
			}
		}
		if (!TextUtils.isEmpty(imageHeight)) {
			try {
				height = Integer.parseInt(imageHeight);
			} catch (Exception e) {
			}
		}
		if (!TextUtils.isEmpty(thumbWidth)) {
			try {
				tWidth = Integer.parseInt(thumbWidth);
			} catch (Exception e) {
			}
		}
		if (!TextUtils.isEmpty(thumbHeight)) {
			try {
				tHeight = Integer.parseInt(thumbHeight);
			} catch (Exception e) {
			}
		}
		// 如果URL不为空，添加图片元素
		if (!TextUtils.isEmpty(url)) {
			// Width strictly between 0 and 200 makes a small image; width 0 (missing or
			// unparsable) or 200 and above makes a large one, e.g. width="150" is small and
			// width="200" large.
			if (width > 0 && width < 200) {
				// 小图模式：宽在0到200之间
				TextElement txt = new TextElement(TextElement.TYPE_SMALL_IMAGE, url, width);
				txt.setImageType(imageType);
				txt.setOnClick(imageSrc);
				elements.add(txt);
				// Thumbnail size is set only when thumbwidth and thumbheight both parse as
				// positive; otherwise TextElement's defaults remain.
				if (tHeight > 0 && tWidth > 0) {
					
					txt.setThumbWidth(width);
					txt.setThumbHeight(height);
				}
			} else {
				// 大图模式：其他宽度
				TextElement txt = new TextElement(TextElement.TYPE_LARGE_IMAGE, url, width);
				txt.setImageType(imageType);
				txt.setOnClick(imageSrc);
				elements.add(txt);
				if (tHeight > 0 && tWidth > 0) {
					txt.setThumbWidth(tWidth);
					txt.setThumbHeight(tHeight);
				}
			}
		}
	}
}
