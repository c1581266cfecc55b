/*
 * Static helpers for the video tab menu. requestVideoTabList runs a VideoMenuRequest.
 * saveVideoTabList and loadVideoTabList store and restore a VideoTabList through ContextHelper
 * under the same "/videoTabList/" key. indexOfCurrentTab maps the static currentVideoTabList to a
 * position in a given list. The selected index and current tab are process-wide static state
 * shared by every caller, with no locking.
 */
package com.solrovia.account.discover;

import android.content.Context;

import com.solrovia.account.videotab.net.VideoMenuRequest;
import com.solrovia.commonlib.ContextHelper;
import com.solrovia.commonlib.requestor.Requestor;

import java.util.List;

public class VideoTabHelper {

    public static final String VIDEO_TAB_VER_KEY = "KEY_VIDEO_TAB_VER";

    /**
     * Read and written only through the accessors below; starts at 0 and is never checked against
     * a list size.
     */
    private static int selectedIndex = 0;

    //当前选中的tab
    public static VideoTabItem currentVideoTabList;

    public static final int DEFAULT_TAB_INDEX = 0;
    public static final int SECOND_TAB_INDEX = 2;

    /**
     * 请求tab栏的菜单
     */
    public static void requestVideoTabList(Context context, Requestor.RequestCallback callback) {
        VideoMenuRequest request = new VideoMenuRequest(context);
        request.execute(callback);
    }

    /**
     * 存储视频Tab栏菜单
     */
    public static void saveVideoTabList(ContextHelper contextHelper, VideoTabList obj) {
        if(contextHelper != null && obj != null) {
            // A null helper or null list writes nothing, so a later load still returns whatever
            // was stored before.
            contextHelper.saveObject("/videoTabList/", obj);
        }
    }

    /**
     * 加载视频Tab栏菜单
     */
    public static VideoTabList loadVideoTabList(Context context) {
        ContextHelper contextHelper = new ContextHelper(context);
        Object obj = contextHelper.readObject("/videoTabList/");
        // The instanceof check turns both a missing entry (null) and an object of another type
        // into a null return instead of a ClassCastException.
        if(obj instanceof VideoTabList) {
            return (VideoTabList) obj;
        }

        return null;
    }

    /**
     * 返回当前选中Tab在列表中的位置，未找到时返回0
     */
    public static int indexOfCurrentTab(List<VideoTabItem> list){
        if (currentVideoTabList != null) {
            for (int i = 0; i < list.size(); i++) {
                VideoTabItem item = list.get(i);
                // Matching is by menuName, not menuId, and the first equal name wins. Example:
                // current name "B" in [A, B, C] returns 1. Item names must be non-null here.
                if (item.menuName.equals(currentVideoTabList.menuName)) {
                    return i;
                }
            }
        }
        // 0 is returned both when nothing is current and when no name matches, so a miss looks the
        // same as a match at the first item.
        return 0;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static void setSelectedIndex(int selectedIndex) {
        VideoTabHelper.selectedIndex = selectedIndex;
    }
}
