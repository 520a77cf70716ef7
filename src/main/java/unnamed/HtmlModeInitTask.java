/*
 * Sets up the web-mode activity: it finds the toolbar buttons, attaches their listeners or hides
 * them, configures the WebView and loads the start page. Every listener and client gets this task
 * and reaches the same HtmlModeActivity through its host field. They therefore share the
 * activity's url, title, buttons and WebView.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ralrotra.client2034370.HtmlModeActivity;
import cn.ralrotra.client2034370.JavascriptInterface;
import cn.ralrotra.client2034370.R;

final class HtmlModeInitTask implements Runnable {
    final HtmlModeHolder host;

    HtmlModeInitTask(HtmlModeHolder holder) {
        host = holder;
    }

    /**
     * 初始化网页版
     */
    @Override
    public final void run() {
        // Starts from the default URL with an empty title; the page load at the end reads this url
        // field.
        host.activity.title = "";
        host.activity.url = host.activity.webModeInfo.defaultUrl;
        HtmlModeActivity.setToolbar(host.activity, (LinearLayout) host.activity.findViewById(R.id.controls));
        HtmlModeActivity.setBtnBack(host.activity, (ImageView) host.activity.findViewById(R.id.back));
        HtmlModeActivity.setBtnHome(host.activity, (ImageView) host.activity.findViewById(R.id.nav));
        HtmlModeActivity.setBtnShare(host.activity, (ImageView) host.activity.findViewById(R.id.share));
        HtmlModeActivity.setBtnClose(host.activity, (ImageView) host.activity.findViewById(R.id.exit));
        HtmlModeActivity.setBtnForward(host.activity, (ImageView) host.activity.findViewById(R.id.forward));
        HtmlModeActivity.setBtnRefresh(host.activity, (ImageView) host.activity.findViewById(R.id.refresh));
        // The forward button is hidden here whether or not controls are shown.
        HtmlModeActivity.getBtnForward(host.activity).setVisibility(View.GONE);

        // The buttons must be looked up above before any listener is attached. The close button
        // gets both a click and a touch listener, and a separate drag view gets its own touch
        // listener.
        if (host.activity.webModeInfo.showControls) {
            HtmlModeActivity.getBtnRefresh(host.activity).setOnClickListener(new HtmlModeRefreshListener(this));
            HtmlModeActivity.getBtnHome(host.activity).setOnClickListener(new HtmlModeNavListener(this));
            HtmlModeActivity.getBtnShare(host.activity).setOnClickListener(new HtmlModeShareListener(this));
            HtmlModeActivity.getBtnClose(host.activity).setOnClickListener(new HtmlModeExitListener(this));
            HtmlModeActivity.getBtnClose(host.activity).setOnTouchListener(new HtmlTouchListener(this));
            HtmlModeActivity.getDragView(host.activity).setOnTouchListener(new DragTouchListener(this));
        } else {
            HtmlModeActivity.getBtnClose(host.activity).setVisibility(View.GONE);
            HtmlModeActivity.getDragView(host.activity).setVisibility(View.GONE);
            HtmlModeActivity.getToolbar(host.activity).setVisibility(View.GONE);
        }

        host.activity.webView = (WebView) host.activity.findViewById(R.id.htmlwebview);
        host.activity.webView.getSettings().setJavaScriptEnabled(true);
        host.activity.webView.getSettings().setSaveFormData(false);
        host.activity.webView.getSettings().setSavePassword(false);
        host.activity.webView.getSettings().setSupportZoom(false);
        host.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        host.activity.webView.requestFocus(View.FOCUS_DOWN);
        host.activity.webView.getSettings().setDatabaseEnabled(true);
        host.activity.webView.getSettings().setDomStorageEnabled(true);
        
        // The chrome client wraps a plain WebChromeClient and also receives this task.
        host.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));

        host.activity.webView.setOnTouchListener(new ControlsTouchListener(this));
        host.activity.webView.setDownloadListener(new HtmlModeDownloadListener(this));
        host.activity.webView.getSettings().setSupportMultipleWindows(false);
        host.activity.webView.getSettings().setUseWideViewPort(true);
        host.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        host.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The JavaScript bridge is added under the name zhuievent before loadUrl, so scripts on
        // the first page can call it.
        host.activity.webView.addJavascriptInterface(new JavascriptInterface(host.activity), "zhuievent");
        host.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
        host.activity.webView.getSettings().setBlockNetworkImage(true);
        // Loading comes last, so the first page is fetched with all the settings, clients and the
        // bridge above already in place.
        host.activity.webView.loadUrl(host.activity.url);
        ApiClient.log("ZhuiDebug", host.activity.url);
    }
}
