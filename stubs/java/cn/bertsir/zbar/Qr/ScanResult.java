/*
 * Stand-in for the QR scanner library cn.bertsir.zbar (cn.bertsir.zbar.Qr.ScanResult): own code,
 * the text read from a code.
 */
package cn.bertsir.zbar.Qr;

public class ScanResult {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
