/*
 * Posted to the UI handler when a module page load returns a failed status; it shows that status
 * through the page view's showResult.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ModulePageView;

final class ModulePageResultHandler implements Runnable {
    private ModulePageLoadTask task;
    private ActionInfo result;

    ModulePageResultHandler(ModulePageLoadTask loadTask, ActionInfo actionInfo) {
        task = loadTask;
        result = actionInfo;
    }

    @Override
    public final void run() {
        task.view.showResult(ModulePageView.getActivity(task.view), result);
    }
}
