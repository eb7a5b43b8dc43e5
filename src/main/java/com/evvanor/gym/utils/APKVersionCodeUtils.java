/*
 * Reads this app's own versionName from the package manager and turns both a missing name and a
 * failed lookup into an empty string, so callers can show the result directly.
 */
package com.evvanor.gym.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取本应用的版本信息。
 */
public class APKVersionCodeUtils {

    /**
     * 清单里的 versionName, 如 "1.0"; 取不到时返回 ""。
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
