package com.solrovia.commonlib.utils.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.solrovia.mobo.sdk.data.SystemConst;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons and emoji in comment text. Plugin emoticons travel as their text codes ("[微笑]") and
 * are drawn as images by EmojiTextView/EmojiEditText. Unicode emoji (outside what the servers
 * store) are sent as HTML character references "&#x1F600;" and turned back for display.
 */
public class EmojiUtil {

    /** The emoticons of the installed plugin, filled by the plugin updater. */
    public static List<EmojiItem> emojiList = new ArrayList<EmojiItem>();

    /** Where the plugin zip is unzipped. */
    public static final String EMOJI_DIR = SystemConst.PLUGIN_FILE + "emoji";

    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final Pattern REFERENCE = Pattern.compile("&#x([0-9a-fA-F]+);");
    private static final Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    /** The same ranges the joke editor refuses: symbols and pictographs. */
    static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FFFF) || (codePoint >= 0x2600 && codePoint <= 0x27FF);
    }

    /** Text to send: each emoji becomes "&#xHEX;". */
    public static String convertEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmoji(cp)) {
                sb.append("&#x").append(Integer.toHexString(cp)).append(';');
            } else {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    /** Received text for display: "&#xHEX;" references of emoji become the emoji again. */
    public static String convert(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = REFERENCE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int cp;
            try {
                cp = Integer.parseInt(m.group(1), 16);
            } catch (NumberFormatException e) {
                cp = -1;
            }
            String replacement = isEmoji(cp) ? new String(Character.toChars(cp)) : m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Drops emoji from the text, so emoji-only input counts as empty. */
    public static String filterEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!isEmoji(cp)) {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    public static EmojiItem find(String name) {
        for (EmojiItem item : emojiList) {
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    /** The emoticon's image from the plugin folder, or null while the plugin is not unzipped. */
    public static Bitmap getBitmap(EmojiItem item) {
        Bitmap bitmap = bitmaps.get(item.file);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(new File(EMOJI_DIR, item.file).getPath());
            if (bitmap != null) {
                bitmaps.put(item.file, bitmap);
            }
        }
        return bitmap;
    }

    /** Puts the emoticon images over their codes, at the given size in pixels. */
    public static void addSpans(Context context, Spannable text, int size) {
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.removeSpan(span);
        }
        Matcher m = CODE.matcher(text);
        while (m.find()) {
            EmojiItem item = find(m.group());
            Bitmap bitmap = item == null ? null : getBitmap(item);
            if (bitmap != null) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
                text.setSpan(new ImageSpan(context, scaled), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
