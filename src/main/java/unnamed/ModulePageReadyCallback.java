/*
 * An ActionCallback that, when its action fires, tells the module page view its content is ready
 * via onContentReady.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ModulePageView;

public final class ModulePageReadyCallback implements ActionCallback {
    private ModulePageView view;

    public ModulePageReadyCallback(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        ModulePageView.onContentReady(this.view);
    }
}
