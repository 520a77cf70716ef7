/*
 * A ReloadCallback that hands reload requests to the module page view's reloadPage.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ModulePageView;

public final class ModulePageReloadCallback implements ReloadCallback {
    private ModulePageView view;

    public ModulePageReloadCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void reload() {
        ModulePageView.reloadPage(this.view);
    }
}
