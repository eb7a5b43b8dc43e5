/*
 * Writes a bitmap as a quality-100 JPEG into the shared Pictures directory, registers the file
 * with the media scanner and reports the outcome to the user by Toast.
 */
package com.evvanor.gym.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存。
 */
public class ImgUtils {

    /**
     * 把图片存成公共 Pictures 目录下的 jpg, 再让媒体库扫描它, 相册里就能看到; 结果用 Toast 告诉用户。
     * Android 9 及以下要有 WRITE_EXTERNAL_STORAGE 权限, Android 10 要在清单里开
     * requestLegacyExternalStorage, Android 11 起应用可直接在 Pictures 里建自己的图片。
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is not checked: if the directory is missing, opening the stream
        // throws and the failure branch runs.
        dir.mkdirs();
        // A millisecond timestamp keeps the names of successive saves apart.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes the partly written file so that a broken image is not left behind.
            file.delete();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan runs asynchronously with no callback, so the success Toast can appear before
        // the gallery lists the image.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
