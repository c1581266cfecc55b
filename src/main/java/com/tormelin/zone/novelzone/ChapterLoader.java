package com.tormelin.zone.novelzone;

import android.net.Uri;
import android.text.TextUtils;

import com.solrovia.commonlib.requestor.HttpConnectionFactory;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.resmodule.ApiUrls;
import com.tormelin.changdulib.util.storage.StoragePath;
import com.tormelin.util.PathUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads pages of a book's chapter list from the reader server
 * (GET payHost/chapters?bookid=&page=&pagesize=, the user in the Cookie header). The answer is
 * {"code":0,"notice":"","pageCount":n,"chapterCount":n,"chapters":[{"id","name","payType","price","url"}]};
 * each page is also kept in the book folder and used when the server cannot be reached.
 */
public class ChapterLoader {
    private int firstPage = 1;
    private int chapterCount;
    private int pageCount;
    private String notice;

    /**
     * Returns null when the server answers with a code other than 0.
     */
    public Chapter[] getChapters(String cookie, String bookName, String bookId, int page, int pageSize,
                                 boolean hasNextPage, String extraQuery) throws IOException, JSONException {
        File cache = new File(getChapterPath(cookie, bookName, bookId, page, pageSize, getCacheFlag(), ""));
        Uri.Builder url = Uri.parse(ApiUrls.payHost + "/chapters").buildUpon()
                .appendQueryParameter("bookid", bookId)
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("pagesize", String.valueOf(pageSize));
        String query = url.build().toString() + (TextUtils.isEmpty(extraQuery) ? "" : "&" + extraQuery);
        String body;
        try {
            body = fetch(query, cookie);
            if (new JSONObject(body).optInt("code", -1) == 0) {
                cache.getParentFile().mkdirs();
                write(cache, body);
            }
        } catch (IOException e) {
            if (!getCacheFlag() || !cache.exists()) {
                throw e;
            }
            body = read(cache);
        }

        JSONObject json = new JSONObject(body);
        if (json.optInt("code", -1) != 0) {
            return null;
        }
        notice = json.optString("notice");
        pageCount = json.optInt("pageCount");
        chapterCount = json.optInt("chapterCount");
        String folder = bookFolder(bookName, bookId);
        JSONArray array = json.getJSONArray("chapters");
        Chapter[] chapters = new Chapter[array.length()];
        for (int i = 0; i < chapters.length; i++) {
            JSONObject item = array.getJSONObject(i);
            Chapter chapter = new Chapter();
            chapter.id = item.optString("id");
            chapter.name = item.optString("name");
            chapter.url = item.optString("url");
            chapter.payType = item.optInt("payType");
            chapter.price = item.optInt("price");
            chapter.index = (page - 1) * pageSize + i;
            chapter.filePath = folder + "/" + chapter.index + ".txt";
            chapters[i] = chapter;
        }
        return chapters;
    }

    /** The folder of a book, relative to StoragePath: by its name, or its id when unnamed. */
    static String bookFolder(String bookName, String bookId) {
        return "/download/" + PathUtil.encodeName(TextUtils.isEmpty(bookName) ? bookId : bookName);
    }

    /** Where the list page is kept. */
    public String getChapterPath(String cookie, String bookName, String bookId, int page, int pageSize,
                                 boolean cacheFlag, String suffix) {
        return StoragePath.getAbsolutePath(bookFolder(bookName, bookId) + "/page" + page + "_" + pageSize + ".list" + suffix);
    }

    /** Kept pages are used when offline. */
    public boolean getCacheFlag() {
        return true;
    }

    public int getFirstPage() {
        return firstPage;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getNotice() {
        return notice;
    }

    private static String fetch(String url, String cookie) throws IOException {
        HttpURLConnection conn = HttpConnectionFactory.openConnection(new URL(url));
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (!TextUtils.isEmpty(cookie)) {
                conn.setRequestProperty("Cookie", cookie);
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return new String(Requestor.readAll(conn.getInputStream()), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private static String read(File file) throws IOException {
        return new String(Requestor.readAll(new FileInputStream(file)), "UTF-8");
    }

    private static void write(File file, String text) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
