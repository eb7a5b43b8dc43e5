/*
 * Stand-in for the QR scanner library cn.bertsir.zbar (cn.bertsir.zbar.QrManager): own code holding
 * only the members this app calls. The camera is a device these machines lack, so startScan opens
 * a plain dialog instead of the camera: the code's text is typed into its field as the camera would
 * read it, and "确定" hands that text to onScanSuccess ("取消" or an empty field reads nothing).
 */
package cn.bertsir.zbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {

    private static final QrManager INSTANCE = new QrManager();

    private QrConfig config = new QrConfig.Builder().create();

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        EditText input = new EditText(activity);
        input.setSingleLine(true);
        input.setHint("二维码内容");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    String content = input.getText().toString();
                    if (!content.isEmpty()) {
                        ScanResult result = new ScanResult();
                        result.setContent(content);
                        callback.onScanSuccess(result);
                    }
                })
                .setNegativeButton("取消", null);
        if (config.showTitle) {
            builder.setTitle(config.titleText);
        }
        builder.show();
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
