/*
 * Keeps the open activities in a stack whose top is the most recently added one, so any code can
 * get the current screen or close every screen. The single instance is created on the first
 * getInstance call.
 */
package com.jalrotro.xjx.app;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities (BaseActivity adds and removes itself).
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<AppCompatActivity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(AppCompatActivity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(AppCompatActivity activity) {
        activityStack.remove(activity);
    }

    /** The activity on top, or null when none is open. */
    public AppCompatActivity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishAllActivity() {
        // Loops over a copy, because finishing may lead to removeActivity changing the stack
        // during the loop.
        for (AppCompatActivity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /** Closes every activity and ends the process. */
    public void exitApp(Context context) {
        finishAllActivity();
        // The process ends right after the finish calls are issued.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
