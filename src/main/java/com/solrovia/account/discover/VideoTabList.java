/*
 * Holds a discover list and a video list parsed from one server JSON object, kept Serializable so
 * VideoTabHelper can store it. parseFromJson must run before computeIndexes. computeIndexes scans
 * only the discover list and records where items of menu types 0, 1 and 2 sit. The three getters
 * then return those positions.
 */
package com.solrovia.account.discover;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoTabList implements Serializable {
    // MenuType 的取值
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    /**
     * The index fields start at 0, so 0 also stands for "no item of this type". They are not reset
     * between computeIndexes calls.
     */
    private int typeZeroIndex;
    private int typeOneIndex;
    private int typeTwoIndex;
    public List<VideoTabItem> discoverList;
    public List<VideoTabItem> videoList;

    public void computeIndexes() {
        // discoverList is null until parseFromJson has run with a non-null object, so that call
        // must come first.
        if (discoverList.size() != 0) {
            for (int i = 0; i < discoverList.size(); i++) {
                VideoTabItem vti = discoverList.get(i);
                // A repeated type overwrites, so each index is the last match. Example: types [1,
                // 0, 1] give typeOneIndex 2 and typeZeroIndex 1, while typeTwoIndex keeps its
                // previous value.
                if (vti.menuType == VideoTabList.TYPE_1) {
                    typeOneIndex = i;
                } else if (vti.menuType == VideoTabList.TYPE_0) {
                    typeZeroIndex = i;
                } else if (vti.menuType == VideoTabList.TYPE_2) {
                    typeTwoIndex = i;
                }
            }
        }
    }

    public int getTypeOneIndex() {
        return typeOneIndex;
    }

    public int getTypeZeroIndex() {
        return typeZeroIndex;
    }

    public int getTypeTwoIndex() {
        return typeTwoIndex;
    }

    public void parseFromJson(JSONObject json) {
        // A null json leaves both lists and their contents unchanged.
        if (json != null) {
            // An existing list is cleared and reused rather than replaced, so any other holder of
            // the same list object sees the new content.
            if (discoverList == null) {
                discoverList = new ArrayList<>();
            } else {
                discoverList.clear();
            }
            JSONArray discvs = json.optJSONArray("DiscoverList");
            // An absent or empty "DiscoverList" leaves discoverList empty, not null.
            if (discvs != null && discvs.length() > 0) {
                for (int i = 0; i < discvs.length(); i++) {
                    JSONObject item = discvs.optJSONObject(i);
                    VideoTabItem vti = new VideoTabItem();
                    // Missing keys become an empty string for text fields and 0 for numbers.
                    vti.menuUrl = item.optString("MenuUrl");
                    vti.menuId = item.optInt("MenuId");
                    vti.placeId = item.optInt("PlaceId");
                    vti.menuType = item.optInt("MenuType");
                    vti.menuName = item.optString("MenuName");
                    discoverList.add(vti);
                }
            }

            if (videoList == null) {
                videoList = new ArrayList<>();
            } else {
                videoList.clear();
            }
            // "VideoList" is parsed the same way, independently of the discover list.
            JSONArray vtis = json.optJSONArray("VideoList");
            if (vtis != null && vtis.length() > 0) {
                for (int i = 0; i < vtis.length(); i++) {
                    JSONObject vtijo = vtis.optJSONObject(i);
                    VideoTabItem vti = new VideoTabItem();
                    vti.menuUrl = vtijo.optString("MenuUrl");
                    vti.menuId = vtijo.optInt("MenuId");
                    vti.placeId = vtijo.optInt("PlaceId");
                    vti.menuType = vtijo.optInt("MenuType");
                    vti.menuName = vtijo.optString("MenuName");
                    videoList.add(vti);
                }
            }
        }
    }
}
