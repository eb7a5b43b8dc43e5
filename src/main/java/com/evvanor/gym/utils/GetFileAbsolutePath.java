/*
 * Resolves a Uri to a filesystem path. It returns the path of a file Uri as it stands and asks the
 * content resolver for the media DATA column otherwise.
 */
package com.evvanor.gym.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由 Uri 取得它背后的文件路径。
 */
public class GetFileAbsolutePath {

    /**
     * file: (或没有 scheme) 的 Uri 返回它的路径; content: 的 Uri 向媒体库查询 _data 列。
     * 查不到时返回 null。
     */
    public static String getFileAbsolutePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A Uri with no scheme is handled like a file Uri, so a plain path parsed into a Uri comes
        // back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // try-with-resources closes the cursor on every way out, including the return from
            // inside the block.
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    // getColumnIndex gives -1 when the provider omits the column, and that case
                    // falls through to null.
                    if (index >= 0) return cursor.getString(index);
                }
            }
        }
        return null;
    }
}
