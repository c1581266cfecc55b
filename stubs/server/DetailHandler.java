/*
 * Stand-in for the project's servers: the endpoints of the discover detail screens (article,
 * photo and video detail, topics, comments, collections, my jokes, reports, share text and the
 * reader's recommend slot). Answers are computed from data/detail.json and the request; posted
 * comments, likes, collections and reports are kept in memory for later calls.
 */
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DetailHandler {

    /** Comments posted through the app, per article id, and all of them in posting order. */
    static final Map<String, List<JSONObject>> POSTED = new HashMap<String, List<JSONObject>>();
    static final List<JSONObject> POSTED_ALL = new ArrayList<JSONObject>();
    /** Extra likes per "article/comment", and who liked ("article/comment/who", in liking order). */
    static final Map<String, Integer> LIKES = new HashMap<String, Integer>();
    static final Set<String> LIKED = new LinkedHashSet<String>();
    /** Collected article ids per account, in collecting order. */
    static final Map<String, LinkedHashSet<String>> COLLECTED = new HashMap<String, LinkedHashSet<String>>();
    /** "device/article" pairs already reported. */
    static final Set<String> REPORTED = new HashSet<String>();

    public static void register(Dispatcher d) {
        d.route("feed", "/service", "2211", DetailHandler::detail);
        d.route("feed", "/service", "2212", DetailHandler::recommendations);
        d.route("feed", "/service", "2239", DetailHandler::articleCard);
        d.route("feed", "/service", "2249", DetailHandler::recommendSlot);
        d.route("feed", "/article", "", DetailHandler::comments);
        d.route("feed", "/comment", "", DetailHandler::postComment);
        d.route("feedapi", "/", "2203", DetailHandler::likeComment);
        d.route("feedapi", "/", "2208", DetailHandler::collect);
        d.route("feed", "/place", "", DetailHandler::collections);
        d.route("feed", "/report", "", DetailHandler::report);
        d.route("share", "/info", "", DetailHandler::shareText);
    }

    // ---- replies ----

    /** Base64 of the encrypted {code, message[, data]}: ArticleDetailRequest, TopicRequest, GetPlaceRequest, RecommendRequest. */
    static Reply encrypted(int code, String message, JSONObject data) {
        return Reply.ok(Wire.encrypted(Wire.answer(code, message, data)));
    }

    /** The StatusCode envelope around an encrypted {code, message, ...}: requests read through ResponseUtils. */
    static Reply envelope(int code, String message, JSONObject inner) {
        JSONObject out = inner == null ? new JSONObject(true) : inner;
        out.put("code", code);
        out.put("message", message);
        return Reply.ok(Wire.envelope(10000, message, out));
    }

    // ---- handlers ----

    /** act 2211: the article (body "articleid") or the topic (body "topicid"). */
    static Reply detail(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        JSONObject data = call.data.read("detail");
        if (body.containsKey("topicid")) {
            JSONObject topic = data.getJSONObject("topics").getJSONObject(body.getString("topicid"));
            if (topic == null) {
                return encrypted(1, "专题不存在", null);
            }
            return encrypted(0, "", topicJson(call, data, body.getIntValue("topicid"), topic));
        }
        String id = body.getString("articleid");
        JSONObject a = id == null ? null : data.getJSONObject("articles").getJSONObject(id);
        if (a == null) {
            return encrypted(1, "文章不存在或已删除", null);
        }
        String account = body.getString("account");
        JSONObject out = new JSONObject(true);
        out.put("articleid", Integer.parseInt(id));
        out.put("title", a.getString("title"));
        out.put("author", a.getString("author"));
        out.put("time", a.getString("time"));
        out.put("content", a.getString("content").replace("src=\"/", "src=\"" + call.baseUrl + "/"));
        out.put("up", a.getIntValue("up"));
        out.put("down", a.getIntValue("down"));
        out.put("upordown", 0);
        out.put("commentcount", allComments(a, id).size());
        out.put("collection", account != null && collected(account).contains(id) ? 6 : 7);
        out.put("readnum", a.getIntValue("readnum"));
        out.put("viewnum", String.valueOf(a.getIntValue("readnum")));
        out.put("linkurl", a.getString("linkurl"));
        out.put("disclaimer", a.getString("disclaimer"));
        JSONArray images = new JSONArray();
        for (int i = 0; a.getJSONArray("images") != null && i < a.getJSONArray("images").size(); i++) {
            JSONObject img = (JSONObject) a.getJSONArray("images").getJSONObject(i).clone();
            img.put("url", url(call, img.getString("url")));
            images.add(img);
        }
        out.put("images", images);
        JSONArray videos = new JSONArray();
        for (int i = 0; a.getJSONArray("videos") != null && i < a.getJSONArray("videos").size(); i++) {
            JSONObject v = (JSONObject) a.getJSONArray("videos").getJSONObject(i).clone();
            v.put("url", url(call, v.getString("url")));
            v.put("imageurl", url(call, v.getString("imageurl")));
            videos.add(v);
        }
        out.put("videos", videos);
        if (a.getJSONArray("tags") != null) {
            out.put("tags", a.getJSONArray("tags"));
        }
        if (a.getJSONObject("wechat") != null) {
            out.put("wechatdata", a.getJSONObject("wechat"));
        }
        return encrypted(0, "", out);
    }

    /** A path on this server as its URL; a full URL stays as it is. */
    static String url(Call call, String path) {
        return path.startsWith("/") ? call.baseUrl + path : path;
    }

    static JSONObject topicJson(Call call, JSONObject data, int topicId, JSONObject topic) {
        JSONObject out = new JSONObject(true);
        out.put("topicid", topicId);
        out.put("topictitle", topic.getString("title"));
        out.put("topicsummary", topic.getString("summary"));
        out.put("topicimage", url(call, topic.getString("image")));
        out.put("imagetype", 1);
        JSONArray modules = new JSONArray();
        for (Object o : topic.getJSONArray("modules")) {
            JSONObject m = (JSONObject) o;
            JSONObject module = new JSONObject(true);
            module.put("moduleid", m.getIntValue("id"));
            module.put("moduletitle", m.getString("title"));
            JSONArray news = new JSONArray();
            for (Object articleId : m.getJSONArray("articles")) {
                String id = String.valueOf(articleId);
                news.add(card(call, id, data.getJSONObject("articles").getJSONObject(id), null));
            }
            module.put("newslist", news);
            modules.add(module);
        }
        out.put("modulebaselist", modules);
        return out;
    }

    /** A list card for an article, in the keys NewsCard.fromJson reads. */
    static JSONObject card(Call call, String id, JSONObject a, String account) {
        JSONObject c = new JSONObject(true);
        String kind = a.getString("kind");
        c.put("id", Integer.parseInt(id));
        c.put("title", "joke".equals(kind) ? a.getString("content") : a.getString("title"));
        c.put("summary", "joke".equals(kind) ? a.getString("content") : a.getString("title"));
        c.put("author", a.getString("author"));
        c.put("time", a.getString("time"));
        c.put("placeid", a.getIntValue("placeid"));
        c.put("type", "photos".equals(kind) ? 6 : "video".equals(kind) ? 3 : "joke".equals(kind) ? 2 : 1);
        c.put("showtype", "joke".equals(kind) ? 2 : 1);
        c.put("detailurlType", 2);
        c.put("up", a.getIntValue("up"));
        c.put("down", a.getIntValue("down"));
        c.put("comments", allComments(a, id).size());
        c.put("collection", account != null && collected(account).contains(id) ? 6 : 7);
        String feed = call.baseUrl + StubServer.HOSTS.get("newsHost") + "/service";
        c.put("detailurl", feed + "?act=2211");
        c.put("recommendurl", feed + "?act=2212&articleid=" + id);
        JSONArray imgs = new JSONArray();
        JSONArray images = a.getJSONArray("images");
        if (images != null) {
            for (Object o : images) {
                imgs.add(url(call, ((JSONObject) o).getString("url")));
            }
        }
        c.put("imgs", imgs);
        if ("video".equals(kind)) {
            c.put("videourl", url(call, a.getJSONArray("videos").getJSONObject(0).getString("url")));
        }
        return c;
    }

    /** act 2212 (a card's recommendurl): the other articles of the same kind, for the card's place index. */
    static Reply recommendations(Call call) throws Exception {
        JSONObject articles = call.data.read("detail").getJSONObject("articles");
        // The account part's lists append "&articleId=" to their recommendurl.
        String id = call.params.containsKey("articleid") ? call.params.get("articleid") : call.params.get("articleId");
        JSONObject self = id == null ? null : articles.getJSONObject(id);
        if (self == null) {
            return encrypted(1, "文章不存在或已删除", null);
        }
        JSONArray list = new JSONArray();
        for (String other : articles.keySet()) {
            JSONObject a = articles.getJSONObject(other);
            if (!other.equals(id) && a.getString("kind").equals(self.getString("kind"))) {
                list.add(card(call, other, a, call.jsonBody().getString("account")));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("placeid", self.getIntValue("placeid"));
        data.put("index", call.jsonBody().getIntValue("index"));
        data.put("list", list);
        return encrypted(0, "", data);
    }

    /** act 2239 (ArticleCallbackRequest, JumpUtil.intoNewsDetail): the card of the article "articleid", as a place's list. */
    static Reply articleCard(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String id = body.getString("articleid");
        JSONObject a = id == null ? null : call.data.read("detail").getJSONObject("articles").getJSONObject(id);
        if (a == null) {
            return encrypted(1, "文章不存在或已删除", null);
        }
        JSONArray list = new JSONArray();
        list.add(card(call, id, a, body.getString("account")));
        JSONObject data = new JSONObject(true);
        data.put("placeid", a.getIntValue("placeid"));
        data.put("list", list);
        return encrypted(0, "", data);
    }

    /**
     * act 2249 (RecommendRequest): the reader end page's slot, a topic page of the www host. Type 13
     * is opened through NdActionDispatcher, so its URL carries "ndaction=1" (a common web page).
     */
    static Reply recommendSlot(Call call) throws Exception {
        JSONObject r = call.data.read("detail").getJSONObject("recommend");
        JSONObject game = new JSONObject(true);
        game.put("relateid", r.getIntValue("topic"));
        game.put("relatetype", 13);
        game.put("relateurl", call.baseUrl + StubServer.HOSTS.get("wwwHost") + "/" + r.getString("page") + "?ndaction=1");
        game.put("imageurl", url(call, r.getString("image")));
        game.put("gametitle", r.getString("title"));
        JSONObject data = new JSONObject(true);
        data.put("type", 2);
        data.put("gamedata", game);
        return encrypted(0, "", data);
    }

    /** The data's comments then the posted ones, newest posted first. */
    static List<JSONObject> allComments(JSONObject a, String articleId) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        synchronized (POSTED) {
            List<JSONObject> posted = POSTED.get(articleId);
            if (posted != null) {
                for (int i = posted.size() - 1; i >= 0; i--) {
                    all.add(posted.get(i));
                }
            }
        }
        JSONArray given = a.getJSONArray("comments");
        if (given != null) {
            for (Object o : given) {
                all.add((JSONObject) o);
            }
        }
        return all;
    }

    /** A comment as CommentList reads it, with the likes counted. */
    static JSONObject commentJson(String articleId, JSONObject c, boolean withReplies) {
        JSONObject out = new JSONObject(true);
        int commentId = c.getIntValue("commentid");
        Integer likes = LIKES.get(articleId + "/" + commentId);
        out.put("commentid", commentId);
        out.put("articleid", Integer.parseInt(articleId));
        out.put("nickname", c.getString("nickname"));
        out.put("userid", c.getIntValue("userid"));
        out.put("comment", c.getString("comment"));
        out.put("time", c.getString("time"));
        out.put("up", c.getIntValue("up") + (likes == null ? 0 : likes));
        out.put("down", c.getIntValue("down"));
        out.put("upordown", 0);
        out.put("replycount", 0);
        out.put("profile", c.getString("profile") == null ? "" : c.getString("profile"));
        if (withReplies) {
            JSONArray replies = c.getJSONArray("replies");
            out.put("replies", replies == null ? new JSONArray() : replies);
        }
        return out;
    }

    /** ArticleRequest: one page of an article's comments; "callback" is the cursor ("" on the last page). */
    static Reply comments(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        JSONObject data = call.data.read("detail");
        String id = body.getString("articleid");
        JSONObject a = id == null ? null : data.getJSONObject("articles").getJSONObject(id);
        if (a == null) {
            return envelope(1, "文章不存在或已删除", null);
        }
        List<JSONObject> all = allComments(a, id);
        int from = 0;
        String cursor = body.getString("callback");
        if (cursor != null && cursor.matches("\\d+")) {
            from = Math.min(Integer.parseInt(cursor), all.size());
        }
        int to = Math.min(from + data.getIntValue("pageSize"), all.size());
        JSONArray page = new JSONArray();
        for (JSONObject c : all.subList(from, to)) {
            page.add(commentJson(id, c, true));
        }
        JSONObject inner = new JSONObject(true);
        inner.put("callback", to < all.size() ? String.valueOf(to) : "");
        inner.put("comments", page);
        return envelope(0, "", inner);
    }

    /** ArticleCommentRequest: a comment, or a reply (body "commentid") that quotes the floors it answers. */
    static Reply postComment(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        JSONObject articles = call.data.read("detail").getJSONObject("articles");
        String id = body.getString("articleid");
        JSONObject a = id == null ? null : articles.getJSONObject(id);
        if (a == null) {
            return envelope(1, "文章不存在或已删除", null);
        }
        String text = body.getString("comment");
        if (text == null || text.trim().isEmpty()) {
            return envelope(2, "评论内容不能为空", null);
        }
        List<JSONObject> all = allComments(a, id);
        JSONArray replies = new JSONArray();
        String replyTo = body.getString("commentid");
        if (replyTo != null && !replyTo.isEmpty() && !"0".equals(replyTo)) {
            JSONObject target = null;
            for (JSONObject c : all) {
                if (replyTo.equals(c.getString("commentid"))) {
                    target = c;
                }
            }
            if (target == null) {
                return envelope(3, "回复的评论不存在", null);
            }
            if (target.getJSONArray("replies") != null) {
                replies.addAll(target.getJSONArray("replies"));
            }
            JSONObject floor = commentJson(id, target, false);
            floor.put("index", replies.size() + 1);
            replies.add(floor);
        }
        int maxId = 0;
        for (JSONObject c : all) {
            maxId = Math.max(maxId, c.getIntValue("commentid"));
        }
        String account = body.getString("account");
        JSONObject c = new JSONObject(true);
        c.put("commentid", maxId + 1);
        c.put("nickname", AccountHandler.nick(account));
        c.put("userid", 0);
        c.put("comment", text);
        c.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        c.put("replies", replies);
        c.put("articleid", id);
        c.put("account", account);
        synchronized (POSTED) {
            POSTED_ALL.add(c);
            List<JSONObject> posted = POSTED.get(id);
            if (posted == null) {
                posted = new ArrayList<JSONObject>();
                POSTED.put(id, posted);
            }
            posted.add(c);
        }
        return envelope(0, replies.isEmpty() ? "评论成功" : "回复成功", null);
    }

    /** CommentRequest (actionid 2203, type 1): likes a comment once per account or device. */
    static Reply likeComment(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String key = body.getString("articleid") + "/" + body.getString("commentid");
        String who = body.getString("account") != null ? body.getString("account") : body.getString("devid");
        synchronized (LIKES) {
            if (!LIKED.add(key + "/" + who)) {
                return envelope(4, "已经赞过了", null);
            }
            Integer n = LIKES.get(key);
            LIKES.put(key, n == null ? 1 : n + 1);
        }
        JSONObject inner = new JSONObject(true);
        JSONObject a = call.data.read("detail").getJSONObject("articles").getJSONObject(body.getString("articleid"));
        for (JSONObject c : a == null ? new ArrayList<JSONObject>() : allComments(a, body.getString("articleid"))) {
            if (c.getString("commentid").equals(body.getString("commentid"))) {
                inner.put("userName", c.getString("nickname"));
                inner.put("msg", c.getString("comment"));
            }
        }
        return envelope(0, "点赞成功", inner);
    }

    static LinkedHashSet<String> collected(String account) {
        synchronized (COLLECTED) {
            LinkedHashSet<String> set = COLLECTED.get(account);
            if (set == null) {
                set = new LinkedHashSet<String>();
                COLLECTED.put(account, set);
            }
            return set;
        }
    }

    /** ArticleActionRequest (actionid 2208): type 6 collects, 7 removes (one id or a comma list). */
    static Reply collect(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String account = body.getString("account");
        int type = body.getIntValue("type");
        JSONObject out = new JSONObject(true);
        if (account == null) {
            out.put("code", 5);
            out.put("message", "请先登录");
            return Reply.ok(out.toJSONString());
        }
        LinkedHashSet<String> set = collected(account);
        String ids = String.valueOf(body.getString("articleid"));
        synchronized (COLLECTED) {
            for (String id : ids.split(",")) {
                if (type == 6) {
                    set.add(id.trim());
                } else if (type == 7) {
                    set.remove(id.trim());
                }
            }
        }
        out.put("code", 0);
        out.put("message", type == 6 ? "收藏成功" : type == 7 ? "已取消收藏" : "");
        return Reply.ok(out.toJSONString());
    }

    /** PlaceRequest: the account's collected articles, newest first, paged by "callback". */
    static Reply collections(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        JSONObject data = call.data.read("detail");
        String account = body.getString("account");
        List<String> ids = new ArrayList<String>(collected(String.valueOf(account)));
        java.util.Collections.reverse(ids);
        int from = 0;
        String cursor = body.getString("callback");
        if (cursor != null && cursor.matches("\\d+")) {
            from = Math.min(Integer.parseInt(cursor), ids.size());
        }
        int to = Math.min(from + data.getIntValue("pageSize"), ids.size());
        JSONArray list = new JSONArray();
        for (String id : ids.subList(from, to)) {
            JSONObject a = data.getJSONObject("articles").getJSONObject(id);
            if (a != null) {
                list.add(card(call, id, a, account));
            }
        }
        JSONObject place = new JSONObject(true);
        place.put("name", "我的收藏");
        place.put("placeid", body.getIntValue("placeid"));
        place.put("callback", to < ids.size() ? String.valueOf(to) : "");
        place.put("list", list);
        JSONObject inner = new JSONObject(true);
        inner.put("data", place);
        return envelope(0, "", inner);
    }

    /** The review state that MyJokes shows beside each joke, by its flag (1 passed, 2 under review, 3 refused). */
    static final String[] JOKE_STATES = {"", "已通过", "审核中", "未通过"};

    /**
     * CallbackRequestor (MyJokesActivity): the logged-in account's jokes with their review flags,
     * newest first: those it sent (AccountHandler.uploadJoke), then its jokes of data/detail.json.
     * Its URL (service?act=callback) is also CallbackRequest's (my activities), whose route
     * AccountHandler holds; that route is where this answer has to be chosen.
     */
    public static Reply myJokes(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        String account = body.getString("account");
        if (account == null) {
            return envelope(5, "请先登录", null);
        }
        JSONObject data = call.data.read("detail");
        List<JSONObject> jokes = AccountHandler.jokesOf(account);
        for (Object o : data.getJSONArray("jokes")) {
            if (account.equals(((JSONObject) o).getString("account"))) {
                jokes.add((JSONObject) o);
            }
        }
        int from = 0;
        String cursor = body.getString("callback");
        if (cursor != null && cursor.matches("\\d+")) {
            from = Math.min(Integer.parseInt(cursor), jokes.size());
        }
        int to = Math.min(from + data.getIntValue("pageSize"), jokes.size());
        JSONArray list = new JSONArray();
        for (int i = from; i < to; i++) {
            JSONObject j = jokes.get(i);
            JSONObject c = new JSONObject(true);
            c.put("id", j.getIntValue("id"));
            c.put("jokeid", j.getIntValue("id"));
            c.put("type", 2);
            c.put("showtype", 2);
            c.put("title", j.getString("content"));
            c.put("summary", j.getString("content"));
            c.put("author", body.getString("account"));
            c.put("time", j.getString("time"));
            c.put("flag", j.getIntValue("flag"));
            c.put("flagString", JOKE_STATES[j.getIntValue("flag")]);
            list.add(c);
        }
        JSONObject page = new JSONObject(true);
        page.put("callback", to < jokes.size() ? String.valueOf(to) : "");
        page.put("list", list);
        JSONObject inner = new JSONObject(true);
        inner.put("data", page);
        return envelope(0, "", inner);
    }

    /**
     * The account part's lists (AccountHandler.comments), newest first, in the keys CommentItem and
     * LikedItem read: the comments the account posted (their nickname, the replier's, stays empty:
     * no one has answered them), or (likes) the likes those comments got, named by the liker's nick.
     */
    static List<JSONObject> ofAccount(Call call, JSONObject user, boolean likes) throws Exception {
        JSONObject articles = call.data.read("detail").getJSONObject("articles");
        List<JSONObject> mine = new ArrayList<JSONObject>();
        List<String> liked;
        synchronized (POSTED) {
            for (int i = POSTED_ALL.size() - 1; i >= 0; i--) {
                if (user.getString("account").equals(POSTED_ALL.get(i).getString("account"))) {
                    mine.add(POSTED_ALL.get(i));
                }
            }
        }
        synchronized (LIKES) {
            liked = new ArrayList<String>(LIKED);
        }
        java.util.Collections.reverse(liked);
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (!likes) {
            for (JSONObject c : mine) {
                out.add(row(articles, user, c));
            }
            return out;
        }
        for (String like : liked) {
            for (JSONObject c : mine) {
                String key = c.getString("articleid") + "/" + c.getString("commentid") + "/";
                if (like.startsWith(key)) {
                    JSONObject row = row(articles, user, c);
                    row.put("replyuserid", like.substring(key.length()));
                    row.put("replynickname", AccountHandler.nick(like.substring(key.length())));
                    out.add(row);
                }
            }
        }
        return out;
    }

    private static JSONObject row(JSONObject articles, JSONObject user, JSONObject c) {
        String kind = articles.getJSONObject(c.getString("articleid")).getString("kind");
        JSONObject row = new JSONObject(true);
        row.put("commentid", c.getString("commentid"));
        row.put("articleid", c.getString("articleid"));
        row.put("comment", c.getString("comment"));
        row.put("time", c.getString("time"));
        row.put("userid", String.valueOf(user.getIntValue("accountid")));
        row.put("resourcetype", "photos".equals(kind) ? 6 : "video".equals(kind) ? 3 : 0);
        return row;
    }

    /** ArticleReportRequest: needs a reason; one report per device and article (code 20 after). */
    static Reply report(Call call) throws Exception {
        JSONObject body = call.jsonBody();
        if (body.getIntValue("reporttype") <= 0) {
            return envelope(1, "请选择举报原因", null);
        }
        String key = body.getString("devid") + "/" + body.getString("account") + "/" + body.getString("articleid");
        synchronized (REPORTED) {
            if (!REPORTED.add(key)) {
                return envelope(20, "您已举报过这篇文章", null);
            }
        }
        return envelope(0, "举报成功，感谢您的反馈", null);
    }

    /** ShareInfoRequest (GET, plain JSON): the share title, image, link and text of an article. */
    static Reply shareText(Call call) throws Exception {
        String id = call.params.get("id");
        JSONObject a = id == null ? null : call.data.read("detail").getJSONObject("articles").getJSONObject(id);
        JSONObject out = new JSONObject(true);
        if (a == null) {
            out.put("code", 1);
            out.put("message", "文章不存在或已删除");
            return Reply.ok(out.toJSONString());
        }
        JSONArray images = a.getJSONArray("images");
        String text = a.getString("content").replaceAll("<[^>]*>", "");
        out.put("code", 0);
        out.put("message", "");
        out.put("title", a.getString("title").isEmpty() ? text : a.getString("title"));
        out.put("img", images == null || images.isEmpty() ? "" : url(call, images.getJSONObject(0).getString("url")));
        out.put("url", call.baseUrl + StubServer.HOSTS.get("shareHost") + "/article.html?id=" + URLEncoder.encode(id, "UTF-8"));
        out.put("content", text.length() > 60 ? text.substring(0, 60) : text);
        return Reply.ok(out.toJSONString());
    }

    /** ShareInfoRequest of the topic page (GET newsHost/topicdetail/{id}/share): its title, image, link and summary. */
    static Reply topicShare(Call call) throws Exception {
        String id = call.path.split("/")[2];
        JSONObject t = call.data.read("detail").getJSONObject("topics").getJSONObject(id);
        JSONObject out = new JSONObject(true);
        if (t == null) {
            out.put("code", 1);
            out.put("message", "专题不存在");
            return Reply.ok(out.toJSONString());
        }
        out.put("code", 0);
        out.put("message", "");
        out.put("title", t.getString("title"));
        out.put("img", url(call, t.getString("image")));
        out.put("url", call.baseUrl + StubServer.HOSTS.get("shareHost") + "/topic.html?id=" + URLEncoder.encode(id, "UTF-8"));
        out.put("content", t.getString("summary"));
        return Reply.ok(out.toJSONString());
    }
}
