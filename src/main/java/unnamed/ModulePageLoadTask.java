/*
 * Fetches a module page on a background thread and routes the outcome to the UI. A loading flag
 * keeps overlapping runs out. A failed status is posted to the UI handler for showResult, and
 * success calls onLoadSuccess and closes the progress dialog. An exception resets the flag and
 * posts the retry/exit error dialog.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ModulePageView;

public final class ModulePageLoadTask implements Runnable {
    final ModulePageView view;

    public ModulePageLoadTask(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // A run started while another is in progress returns at once and leaves the progress
            // dialog as it is.
            if (!ModulePageView.isLoading(this.view)) {
                ModulePageView.setLoading(this.view, true);

                ModulePageView.setPageResult(this.view, ApiClient.loadModulePage(ModulePageView.getActivity(this.view),
                        ModulePageView.getRequestUrl(this.view), ModulePageView.getRequestParams(this.view)));

                if (!ModulePageView.getPageData(this.view).status.success) {
                    ActionInfo r = ModulePageView.getPageData(this.view).status;
                    ModulePageView.getUiHandler(this.view).post(new ModulePageResultHandler(this, r));
                } else {
                    ModulePageView.onLoadSuccess(this.view);
                    ModulePageView.getProgressDialog(this.view).dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the flag first lets a retry pass the guard above.
            ModulePageView.setLoading(this.view, false);
            ModulePageView.getProgressDialog(this.view).dismiss();

            ModulePageView.getUiHandler(this.view).post(new ModulePageErrorDialog(this, e));
        }
    }
}
