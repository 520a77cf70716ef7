/*
 * Intercepts WebView downloads by asking the user first: Yes hands the URL to
 * DownloadConfirmListener, and No goes to DownloadCancelListener. Only the URL is passed on; user
 * agent, disposition, MIME type and length are not used. The page view given to the constructor is
 * not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2034370.MyApplication;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ModulePageView;

public final class ModulePageDownloadListener implements DownloadListener {
    public ModulePageDownloadListener(ModulePageView view) {
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
                .setIcon(R.drawable.dialog_icon)
                .setTitle(R.string.prompt)
                .setMessage(R.string.download_message)
                .setPositiveButton(R.string.global_yes, new DownloadConfirmListener(this, url));
        builder.setNegativeButton(R.string.global_no, new DownloadCancelListener(this));
        builder.show();
    }
}
