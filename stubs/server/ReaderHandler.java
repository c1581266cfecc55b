/*
 * Stand-in for the project's servers: the reader's servers; the pay host (ApiUrls.payHost) with
 * the chapter lists and chapter texts, and the book store's recommend page (shareHost/H5BookStore).
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;

/**
 * Books and chapters come from data/reader.json. A chapter of pay type 0 is free; any other needs
 * a purchase, which nothing here ever makes, so its text is refused.
 */
public class ReaderHandler {

    public static void register(Dispatcher d) {
        // Every pay endpoint refuses: nothing is ever paid here.
        d.route("pay", "/*", "*", call -> {
            JSONObject out = new JSONObject(true);
            out.put("code", 1);
            out.put("message", "unpaid");
            return Reply.ok(out.toJSONString());
        });
        d.route("pay", "/chapters", "", ReaderHandler::chapters);
        d.route("pay", "/chapter", "", call -> {
            JSONObject chapter = find(chapterList(call, call.params.get("bookid")), call.params.get("id"));
            if (chapter == null) {
                return Dispatcher.error(404, "no such chapter");
            }
            if (chapter.getIntValue("payType") != 0) {
                return Dispatcher.error(402, "unpaid");
            }
            return Reply.ok(chapter.getString("text"));
        });
        d.route("share", "/H5BookStore/recommend", "", ReaderHandler::recommend);
    }

    /** One page of a book's chapters: GET payHost/chapters?bookid=&page=&pagesize=. */
    private static Reply chapters(Call call) throws Exception {
        JSONObject book = book(call, call.params.get("bookid"));
        JSONObject out = new JSONObject(true);
        if (book == null) {
            out.put("code", 1);
            out.put("notice", "no such book");
            return Reply.ok(out.toJSONString());
        }
        JSONArray all = book.getJSONArray("chapters");
        int size = Math.max(1, parseInt(call.params.get("pagesize"), 100));
        int page = Math.max(1, parseInt(call.params.get("page"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JSONObject c = all.getJSONObject(i);
            JSONObject item = new JSONObject(true);
            item.put("id", c.getString("id"));
            item.put("name", c.getString("name"));
            item.put("payType", c.getIntValue("payType"));
            item.put("price", c.getIntValue("price"));
            item.put("url", call.baseUrl + "/pay/chapter?bookid=" + enc(book.getString("id")) + "&id=" + enc(c.getString("id")));
            list.add(item);
        }
        out.put("code", 0);
        out.put("notice", book.getString("notice"));
        out.put("pageCount", (all.size() + size - 1) / size);
        out.put("chapterCount", all.size());
        out.put("chapters", list);
        return Reply.ok(out.toJSONString());
    }

    /**
     * The book store's end page of a book (bookid): the other books, as JSON when showjson=1 (the
     * reader's end page reads that).
     */
    private static Reply recommend(Call call) throws Exception {
        if (!"1".equals(call.params.get("showjson"))) {
            return Dispatcher.error(404, "only showjson=1 is served");
        }
        JSONArray books = new JSONArray();
        for (Object o : call.data.read("reader").getJSONArray("books")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("id").equals(call.params.get("bookid"))) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("BookId", Integer.parseInt(b.getString("id")));
            item.put("BookName", b.getString("name"));
            item.put("AuthorName", b.getString("author"));
            item.put("ImgUrl", "");
            item.put("Introduce", b.getString("intro"));
            item.put("ReadOnlineHref", "ndaction:readonline(" + b.getString("id") + "," + b.getString("name") + ")");
            item.put("ExtMsg", b.getJSONArray("chapters").size() + "章");
            books.add(item);
        }
        JSONObject slot = new JSONObject(true);
        slot.put("Books", books);
        slot.put("Ads", new JSONArray());
        JSONArray objects = new JSONArray();
        objects.add(slot);
        JSONObject out = new JSONObject(true);
        out.put("StatusCode", 10000);
        out.put("ResponseObject", objects);
        return Reply.ok(out.toJSONString());
    }

    private static JSONObject book(Call call, String id) throws Exception {
        for (Object o : call.data.read("reader").getJSONArray("books")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray chapterList(Call call, String bookId) throws Exception {
        JSONObject book = book(call, bookId);
        return book == null ? new JSONArray() : book.getJSONArray("chapters");
    }

    private static JSONObject find(JSONArray chapters, String id) {
        for (Object o : chapters) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
