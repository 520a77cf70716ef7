/*
 * Replaces the WebView's JavaScript alert with a cancelable app dialog on the current activity,
 * showing the page's message under the prompt title with a single OK button. The wrapped client is
 * handed to the superclass, and the detail view argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2034370.MyApplication;
import cn.ralrotra.client2034370.MyWebChromeClient;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient {
    public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient client) {
        super(client);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        DialogInterface.OnClickListener listener = new JsAlertDismissListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
                .setTitle(R.string.prompt)
                .setMessage(message)
                .setNegativeButton(R.string.global_ok, listener);
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // The JsResult is cancelled at once, so the script resumes without waiting for the dialog;
        // returning true keeps the WebView from showing its own alert.
        result.cancel();
        return true;
    }
}
