package com.evvanor.gym.base;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.jess.arms.base.BaseActivity;
import com.evvanor.gym.activity.login.StartAppActivity;
import com.evvanor.gym.fragment.MainIndexFragment;

import java.io.File;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The helpers the app's screens share on top of BaseActivity.
 */
public abstract class MyBaseArmActivity extends BaseActivity {

    public static void setTranslucent(Activity activity) {
        StartAppActivity.setTranslucent(activity);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View v) {
        MainIndexFragment.hideKeyboard(v);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes: what login, register and the password
     * changes send as the password.
     */
    public String BaseMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Dims the window behind a popup; 1f restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The content type guessed from the file name, or application/octet-stream.
     */
    public String getMimeType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }

    /**
     * A plain-text multipart part.
     */
    public RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
