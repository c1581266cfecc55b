package com.solrovia.video;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放控制器管理，每个页面（按Activity类名）一个VideoPlayController
 */
public class VideoPlayerManager {

    private static VideoPlayerManager instance = null;

    private final Map<String, VideoPlayController> controllers = new HashMap<>();

    private VideoPlayerManager() {
    }

    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 为页面创建控制器，替换同名页面之前登记的控制器
     */
    public VideoPlayController getController(Activity activity) {
        VideoPlayController controller = new VideoPlayController(activity);
        controllers.put(activity.getClass().getName(), controller);
        return controller;
    }

    /**
     * 按页面类名找已登记的控制器，没有则返回null
     */
    public VideoPlayController getController(String activityName) {
        return controllers.get(activityName);
    }

    public void release(String activityName) {
        controllers.remove(activityName);
    }

    /**
     * 停掉所有播放器并清空登记
     */
    public void release() {
        for (VideoPlayController controller : new ArrayList<>(controllers.values())) {
            controller.reset();
        }
        controllers.clear();
    }
}
