// Stands in for MVPArms' ArmsUtils: starts screens from the activity in front and inflates layouts.
package com.jess.arms.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens call startActivity without a context, so the Application hands its activities to
 * track(Application): the one in front is the last created or resumed that is not yet destroyed.
 */
public class ArmsUtils {
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Called once by the Application in onCreate; forgets the activities of an earlier one.
     */
    public static void track(Application app) {
        activities.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static void startActivity(Class<?> activityClass) {
        Activity activity = frontActivity();
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void startActivity(Intent intent) {
        frontActivity().startActivity(intent);
    }

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    private static Activity frontActivity() {
        return activities.get(activities.size() - 1);
    }
}
