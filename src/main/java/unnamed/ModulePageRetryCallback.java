package unnamed;

import cn.ralrotra.client2034370.view.ModulePageView;

/**
 * Retry does the same thing as reload: it calls reloadPage.
 */
public final class ModulePageRetryCallback implements ReloadCallback {
    private ModulePageView view;

    public ModulePageRetryCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void reload() {
        ModulePageView.reloadPage(this.view);
    }
}
