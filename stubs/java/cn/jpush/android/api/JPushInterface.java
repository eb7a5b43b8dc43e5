// Stand-in for the JPush push service SDK (cn.jpush.android.api.JPushInterface). No push service
// is available here, so the device has no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * The push registration id LoginActivity sends with the login; "" as nothing is registered.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
