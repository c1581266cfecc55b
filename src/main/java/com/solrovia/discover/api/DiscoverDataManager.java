package com.solrovia.discover.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.util.Base64;
import com.solrovia.account.business.CallbackRequestor;
import com.solrovia.cardsmodule.model.CardApp;
import com.solrovia.commonlib.AppContext;
import com.solrovia.commonlib.crypto.CryptoUtils;
import com.solrovia.discover.request.BannerRequest;
import com.solrovia.commonlib.requestor.CachedFile;
import com.solrovia.commonlib.requestor.Requestor;
import com.solrovia.commonlib.utils.AppConstants;
import com.solrovia.discover.model.FeedItem;
import com.solrovia.discover.model.NewsCard;
import com.solrovia.discover.request.ArticleActionRequest;
import com.solrovia.discover.request.ArticleCallbackRequest;
import com.solrovia.discover.request.ArticleTagRequest;
import com.solrovia.discover.request.CardListRequest;
import com.solrovia.discover.request.CommentRequest;
import com.solrovia.discover.request.FeedRequest;
import com.solrovia.discover.request.GetPlaceRequest;
import com.solrovia.discover.request.PlaceRequest;
import com.solrovia.discover.request.ReadRecordRequest;
import com.solrovia.discover.request.RecordTypeRequest;
import com.solrovia.discover.request.SearchWordRequest;
import com.solrovia.discover.request.TagRequest;
import com.solrovia.monetize.ad.AdBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Static helpers each build one request tagged with AppConstants.source and run it with the
 * caller's callback. It also has helpers to check, read and delete cached data.
 */
public class DiscoverDataManager {
    private DiscoverDataManager instance;
    /**
     * The cache key is this prefix plus roadType, e.g. roadType 3 gives "discoverData_3".
     * requestDiscoverData writes that key and clearDiscoverCache deletes it.
     */
    public static final String DISCOVER_DATA_KEY_PREFIX = "discoverData_";
    public static final String NEW_DETAIL_DATA_KEY_PREFIX = "newDetailData_";
    public static final int DEFAULT_PAGE_SIZE = 8;

    //要存储的Card
    private List<FeedItem> items = new ArrayList<FeedItem>();
    //应用列表数据
    private List<CardApp> cardList = new ArrayList<CardApp>();

    //广告容器
    private List<AdBean> monetizeList = new ArrayList<AdBean>();


    /**
     * As in ItemRequester, this caches per object because instance is not static.
     */
    public synchronized DiscoverDataManager getInstance() {
        if (instance == null) instance = new DiscoverDataManager();
        return instance;
    }

    /**
     * 发现界面刷新请求
     *
     * @param context   上下文
     * @param index     请求页数
     * @param callback  回调
     */
    public static void requestDiscoverData(Context context, String tag,int roadType, String type, int index, String val, Requestor.RequestCallback callback) {
        CardListRequest discoverRequest = new CardListRequest(context, tag,roadType, type, index, val, AppConstants.source);
        // Each roadType gets its own cache file, so refreshing one road type does not overwrite
        // another. Both listener callbacks do nothing.
        discoverRequest.setCache(DISCOVER_DATA_KEY_PREFIX + String.valueOf(roadType), new Requestor.Listener() {//储存
            @Override
            public void onStart(Requestor requestor) {

            }

            @Override
            public void onFinish() {
            }
        });
        discoverRequest.execute(callback);
    }

    /**
     * 发现界面刷新，根据隐藏的普通新闻ids请求新的newslist
     *
     * @param context   上下文
     * @param type      类型
     * @param placeId   栏目Id
     * @param index     请求坐标
     * @param pageCount 每页数量
     * @param ids       已隐藏的新闻ids
     * @param callback  回调
     */
    public static void requestNewsListWithArray(Context context, String type, String type2, int placeId, int index, int pageCount, JSONArray ids, Requestor.RequestCallback callback) {

        // Passes the ids of hidden news with the request. requestNewsList is the same request
        // without them.
        new ArticleTagRequest(context, type, type2, placeId, index, pageCount, AppConstants.source, ids).execute(callback);

    }

    /**
     * 发现界面刷新-没有隐藏的新闻
     *
     * @param context   上下文
     * @param type      类型
     * @param index     请求坐标
     * @param callback  回调
     */
    public static void requestNewsList(Context context, String type, String type2, int placeId, int index, int pageCount, Requestor.RequestCallback callback) {
        new ArticleTagRequest(context, type, type2, placeId, index, pageCount, AppConstants.source).execute(callback);
    }


    /**
     * 请求个人信息
     *
     * @param context  上下文
     * @param url      URL
     * @param callback 回掉函数
     */
    public static void requestAccountInfo(Context context, String url, Requestor.RequestCallback callback) {
        new CallbackRequestor(context, url, AppConstants.source).execute(callback);
    }

    /**
     * 文章操作（如收藏、取消收藏）
     *
     * @param context   上下文
     * @param tag       回调参数
     * @param articleId 文章ID
     * @param type      操作类型
     * @param callback  回调
     */
    public static void requestArticleAction(Context context, String tag, String articleId, int type, Requestor.RequestCallback callback) {
        new ArticleActionRequest(context, tag, articleId, type, AppConstants.source).execute(callback);
    }


    /**
     * 请求专题详情
     *
     * @param context    上下文
     * @param specialId  专题ID
     * @param from       标识来源
     * @param page       请求坐标
     * @param size       每页条数
     * @param callback   回掉函数
     */
    public static void requestTopicDetail(Context context, int specialId, String from, int page, String size, Requestor.RequestCallback callback) {
        new PlaceRequest(context, specialId, from, page, size, AppConstants.source).execute(callback);
    }

    /**
     * 评论点赞
     *
     * @param context   上下文
     * @param articleId 文章ID
     * @param placeId   栏目Id
     * @param index     请求下标
     * @param commentId 评论ID
     * @param userId    评论者ID
     * @param type      操作类型
     * @param callback  回掉函数
     */
    public static void requestCommentVote(Context context, String articleId,int placeId,int index, String commentId, int userId, int type, Requestor.RequestCallback callback) {
        new CommentRequest(context, articleId,placeId, index, commentId, userId,type, AppConstants.source).execute(callback);
    }

    /**
     * 全盘推荐
     *
     * @param context  上下文
     * @param callback 回掉函数
     */
    public static void requestRecommendation(Context context, String type, NewsCard card, Requestor.RequestCallback callback) {
        new GetPlaceRequest(context, type, card, AppConstants.source).execute(callback);
    }

    /**
     * 视频文章
     *
     * @param context  上下文
     * @param type      类型
     * @param placeId  栏目Id
     * @param pageType 文章类型
     * @param callback 回掉函数
     */
    public static void requestVideoInfo(Context context, String type, int placeId, String from, int pageType, String url, int pageSize, Requestor.RequestCallback callback) {
        new FeedRequest(context, type, placeId, from, pageType, url, pageSize, AppConstants.source).execute(callback);
    }


    /**
     * 列表页
     *
     * @param context  上下文
     * @param type      标示
     * @param placeId  栏目Id
     * @param pageType 类型
     * @param tab      tab
     * @param callback 回掉函数
     */
    public static void requestCardList(Context context, String type, int placeId, int pageType, String tab, Requestor.RequestCallback callback) {
        new ArticleCallbackRequest(context, type, placeId, pageType, tab, AppConstants.source).execute(callback);
    }


    /**
     * 弹窗广告
     *
     * @param context   上下文
     * @param type      类型
     * @param pageType  唯一标识
     * @param loadtype  新闻类型
     * @param flag      图片类型
     * @param trackType ShowSend
     * @param callback  回掉函数
     */
    public static void requestBanner(Context context, String type, int pageType, int loadtype, int flag, int trackType,
                                     Requestor.RequestCallback callback) {
        // Unlike the other helpers, this passes the fixed value 100227 instead of
        // AppConstants.source.
        new BannerRequest(context, type, pageType, loadtype, flag, trackType,100227).execute(callback);
    }


    /**
     * Returns the live list, not a copy, so changes made by callers show up here.
     */
    public List<CardApp> getCardList() {
        return cardList;
    }

    public List<AdBean> getMonetizeList() {
        return monetizeList;
    }

    /**
     * A null or empty key gives false without touching the disk. Only the app cache directory is
     * checked.
     */
    public static Boolean isCacheFileExists(String key) {
        Boolean isExist = false;

        if (!TextUtils.isEmpty(key)) {
            File tmp = new File(AppContext.AppContext.getCacheDir(), key);
            if (tmp.exists()) isExist = true;
        }

        return isExist;
    }

    /**
     * Returns null when the cached text is null or empty. Otherwise it Base64-decodes the text,
     * decrypts the whole byte array and builds a UTF-8 string. IOException from read propagates to
     * the caller.
     */
    public static String readCachedData(String key) throws IOException {
        CachedFile file = new CachedFile(key, AppContext.AppContext.getCacheDir(), AppContext.AppContext.getAssets(), false);
        String data = "";
        if (file != null) {
            String discoverDataStr = file.read();
            data = discoverDataStr;
        }

        String temp = null;

        if (!TextUtils.isEmpty(data)) {
            byte[] discoverDataBytes = null;
            discoverDataBytes = Base64.decodeFast(data);

            // The full decoded length is passed, so decrypt works on every decoded byte.
            temp = new String(CryptoUtils.decrypt(discoverDataBytes, discoverDataBytes.length, AppContext.AppContext), "UTF-8");
        }
        return temp;
    }

    /**
     * Uses the same key format as requestDiscoverData, so it removes exactly that roadType's
     * cache.
     */
    public static void clearDiscoverCache(int roadType) throws IOException {
        new CachedFile(DISCOVER_DATA_KEY_PREFIX + String.valueOf(roadType), AppContext.AppContext.getCacheDir(), AppContext.AppContext.getAssets(), false).delete();
    }

    //建立普通搜索请求
    public static void requestSearchResult(Context context, String from, String word, int type, Requestor.RequestCallback callback) {
        SearchWordRequest searchWordRequest = new SearchWordRequest(context, from, word, AppConstants.source, type);
        searchWordRequest.execute(callback);
    }

    //获取标签
    public static void requestRecommendedTopics(Context context, String from, String column, int pageSize, String v, int type, Requestor.RequestCallback callback) {
        TagRequest tagRequest = new TagRequest(context, from, column, AppConstants.source, pageSize, v, type);
        tagRequest.execute(callback);
    }

    //发送阅读记录（书、章节、阅读地址）
    public static void requestReadRecord(Context context, String bookId, String chapterName, String readUrl, int recordType, Requestor.RequestCallback callback) {
        ReadRecordRequest readRecordRequest = new ReadRecordRequest(context, bookId, chapterName, readUrl, recordType);
        readRecordRequest.execute(callback);
    }

    //获取阅读记录
    public static void requestReadHistory(Context context, int recordType, Requestor.RequestCallback callback) {
        RecordTypeRequest recordTypeRequest = new RecordTypeRequest(context, recordType);
        recordTypeRequest.execute(callback);
    }

}
