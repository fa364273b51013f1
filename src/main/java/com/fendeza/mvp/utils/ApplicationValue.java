/*
 * Keeps a shared, insertion-ordered list of activities that callers register and unregister, and
 * finishes groups of them by class name, by position from the newest end, or all at once.
 * getInstance builds one instance lazily, and later calls return that same instance. Constructing
 * an instance also installs a default uncaught-exception handler. That handler forwards to the
 * handler that was installed before it, or kills the process when there was none.
 */
package com.fendeza.mvp.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ApplicationValue {

    private static String TAG = "ApplicationValue";

    public List<Activity> activityList = new LinkedList<>();

    private static ApplicationValue instance;

    public void invokeGc() {
        new Thread(new Runnable() {
            @Override
            @SuppressWarnings({"unused", "deprecation"})
            public void run() {
                try {
                    finalize();
                } catch (Throwable th) {
                }
                System.gc();
            }
        }).start();
    }


    public static ApplicationValue getInstance() {
        if (null == instance) {
            instance = new ApplicationValue();
        }
        return instance;
    }


    public void addActivity(Activity activity) {
        // Duplicates are ignored, so registering the same activity twice still leaves a single
        // entry.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }


    public void removeActivity(Activity activity) {
        if (activityList.contains(activity)) {
            activityList.remove(activity);
        }
    }

    public boolean containsActivity(Activity activity) {
        if (activityList.contains(activity)) {
            return true;
        }
        return false;
    }


    /**
     * 关闭所有Activity
     */
    public void exit(boolean isDropuser) {
        // Activities are only finished here; their entries stay in the list unless removeActivity
        // is called for them.
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    // 关闭除与传入Activity同类之外的所有Activity
    public void exitLogin(Activity mactivity) {
        // Matching is by simple class name, so every tracked instance of the same activity class
        // is kept open.
        String packan = LogUtil.getClassName(mactivity);
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                if (!packan.equals(LogUtil.getClassName(activity))) {
                    activity.finish();
                }
            }
        }
    }

    public void exitPage(Activity mactivity, int page) {
        LogUtil.getClassName(mactivity);
        int size = activityList.size();
        // Finishes the last page entries counted from the tail. For example, size 5 and page 2
        // finishes indexes 4 and 3. When page is not below size, nothing is finished.
        if(page < size) {
            for (int idx = 0; idx < page; idx++) {
                activityList.get(size - idx - 1).finish();
            }
        }
    }

    public void removeActivitys(){
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                if(!"HomeActivityNew".equals(LogUtil.getClassName(activity))){
                    activity.finish();
                }
            }
        }
    }

    public void fishActivity(Class<?> clss) {
        // Walks from the newest entry down to index 1 and finishes each one. It stops right after
        // the entry whose local class name equals clss.getName(). Index 0 is never visited.
        for (int i = activityList.size() - 1; i > 0; i--) {
            Activity ac = activityList.get(i);
            if (!ac.isFinishing()) {
                ac.finish();
            }
            if (clss.getName().equals(ac.getLocalClassName())) {
                break;
            }
        }
    }

    /**
     * Read while the instance is being built, before the initializer below replaces the default,
     * so the new handler can delegate to whatever was installed earlier.
     */
    private Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

    private Thread.UncaughtExceptionHandler onBlooey = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            LogUtil.e(TAG, "Uncaught exception   " + ex);
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, ex);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };

    {
        Thread.setDefaultUncaughtExceptionHandler(onBlooey);
    }
}
