/*
 * Starts the camera or the gallery picker from a host activity and turns the result into a JPEG in
 * the app's cache photo directory, which it hands to a PhotoSelectListener. The host must pass
 * onActivityResult on to attachToActivityForResult, and the request codes match each result to its
 * request. For the camera, the target file is created in takePhoto and kept in mOutputFile until
 * the result arrives. For the gallery, the picked stream is copied into a fresh file when the
 * result comes in.
 */
package com.evvanor.gym.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照 / 从相册选图。结果在 attachToActivityForResult 里变成应用缓存目录 photo/ 下的一个 jpg,
 * 以 onFinish(文件, 该文件的 file: Uri) 交给调用方。
 * 相机通过 FileProvider (authority 为 包名 + ".fileprovider", 路径见 res/xml/file_paths.xml) 写入该文件。
 */
public class LQRPhotoSelectUtils {

    /**
     * These request codes tell this helper's results apart from others the activity receives; any
     * other code is ignored.
     */
    private static final int REQ_TAKE_PHOTO = 10101;
    private static final int REQ_SELECT_PHOTO = 10102;

    private Activity mActivity;
    private PhotoSelectListener mListener;
    /**
     * Set by takePhoto and read when the camera result arrives. A new instance starts with it
     * null, and a camera result is then dropped.
     */
    private File mOutputFile;

    /**
     * @param crop 是否裁剪。不支持裁剪, 调用方只传 false。
     */
    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean crop) {
        // The crop flag is not stored, and no code path crops.
        mActivity = activity;
        mListener = listener;
    }

    /**
     * 打开相机, 照片写入一个新文件。
     */
    public void takePhoto() {
        mOutputFile = newPhotoFile();
        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", mOutputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the private file through its FileProvider
        // content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    /**
     * 打开相册选一张图片。
     */
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    /**
     * 在 Activity.onActivityResult 里调用。取消或别的请求码不做任何事。
     * 选中的相册图片先复制成自己的文件, 之后上传、显示都不依赖相册的 Uri 权限。
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed requests return here without calling the listener.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                if (mOutputFile != null) {
                    mListener.onFinish(mOutputFile, Uri.fromFile(mOutputFile));
                }
                break;
            case REQ_SELECT_PHOTO:
                // Without a content Uri there is nothing to copy, so no file is created.
                if (data == null || data.getData() == null) return;
                File file = newPhotoFile();
                // Copies in 8 KB chunks until read returns -1 at the end of the stream;
                // try-with-resources closes both streams.
                try (InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                    Toast.makeText(mActivity, "图片读取失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener runs only after the copy has completed and both streams are closed.
                mListener.onFinish(file, Uri.fromFile(file));
                break;
        }
    }

    private File newPhotoFile() {
        File dir = new File(mActivity.getCacheDir(), "photo");
        dir.mkdirs();
        // The directory is in the app's cache, where the system may delete files when storage runs
        // low.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }
}
