/*
 * Stand-in for PermissionGen (kr.co.namee.permissiongen.PermissionGen): own code holding only the
 * members this app calls. Permissions already granted lead straight to the activity's
 * @PermissionSuccess method for the request code; otherwise the missing ones are asked of the
 * system, and the activity hands the answer back through onRequestPermissionsResult, which calls
 * the @PermissionSuccess or the @PermissionFail method for the code (private methods too).
 */
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    private final Activity activity;

    private int requestCode;

    private String[] permissions;

    private PermissionGen(Activity activity) {
        this.activity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        needPermission(activity, requestCode, permissions);
    }

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        // Before Android 6 permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            invoke(activity, requestCode, true);
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invoke(activity, requestCode, true);
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    /**
     * An empty answer means the request was interrupted, which counts as refused.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invoke(activity, requestCode, granted);
    }

    /**
     * Calls the first method of the activity's class (or a superclass) marked for the request code.
     */
    private static void invoke(Activity activity, int requestCode, boolean granted) {
        for (Class<?> type = activity.getClass(); type != null && type != Activity.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (marked(method, requestCode, granted)) {
                    method.setAccessible(true);
                    try {
                        method.invoke(activity);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                    return;
                }
            }
        }
    }

    private static boolean marked(Method method, int requestCode, boolean granted) {
        if (granted) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            return success != null && success.requestCode() == requestCode;
        }
        PermissionFail fail = method.getAnnotation(PermissionFail.class);
        return fail != null && fail.requestCode() == requestCode;
    }
}
