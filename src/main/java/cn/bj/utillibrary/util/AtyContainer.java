/*
 * Keeps the activities of one multi-screen flow (login, register, bind) so the whole flow can be
 * closed at once when it succeeds. Each screen adds itself when it starts; finishAllActivity
 * finishes every one still open and empties the list.
 */
package cn.bj.utillibrary.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 容器
 */
public class AtyContainer {

    private static final AtyContainer instance = new AtyContainer();

    private final List<Activity> activityStack = new ArrayList<>();

    private AtyContainer() {
    }

    public static AtyContainer getInstance() {
        return instance;
    }

    /**
     * 添加 Activity；同一个实例只保存一次
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 移除 Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束所有保存的 Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
