/*
 * Puts fetched module page data on screen in one of two modes. Non-empty HTML is shown in the
 * WebView against the server's base URL, with the native layout hidden. Otherwise the native
 * layout is shown, styled and filled by the page renderer. Both branches end in onContentReady. It
 * changes view visibility, so it has to run on the UI thread.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import cn.ralrotra.client2034370.view.ModulePageView;

public final class ModulePageContentLoader implements Runnable {
    private ModulePageView view;

    public ModulePageContentLoader(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!ModulePageView.getPageData(this.view).html.equals("")) {
            ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
            ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);

            WebView webView = ModulePageView.getWebView(this.view);
            String url = UrlConfig.getServerUrl(ModulePageView.getActivity(this.view), "");
            String data = ModulePageView.getPageData(this.view).html;
            String mimeType = "text/html";
            String encoding = "utf-8";
            String historyUrl = "";
            // The base URL lets relative links and resources in the HTML resolve against the
            // server. The loading flag is left set here and is cleared when
            // ModulePageWebViewClient.onPageFinished runs.
            webView.loadDataWithBaseURL(url, data, mimeType, encoding, historyUrl);
        } else {
            ModulePageView.getWebView(this.view).setVisibility(View.GONE);
            ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);

            // Zero is treated as unset, so a fully transparent color (ARGB 0) cannot be applied
            // this way.
            if (ModulePageView.getPageData(this.view).backgroundColor != 0)
                ModulePageView.getContentLayout(this.view).setBackgroundColor(ModulePageView.getPageData(this.view).backgroundColor);

            if (ModulePageView.getPageData(this.view).backgroundImage != null && !ModulePageView.getPageData(this.view).backgroundImage.equals("")) {
                ModulePageIconTask iconTask = new ModulePageIconTask(ModulePageView.getActivity(this.view), ModulePageView.getContentLayout(this.view), ModulePageView.getPageData(this.view).backgroundImage);
                iconTask.execute();
            }

            ModulePageView.getPageRenderer(this.view).render(ModulePageView.getPageData(this.view), ModulePageView.getActivity(this.view));
            ModulePageView.setLoading(this.view, false);
        }

        ModulePageView.onContentReady(this.view);
    }
}
