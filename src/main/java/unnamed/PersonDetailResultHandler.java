/*
 * Posted to the UI handler when a person detail load returns a failed status; it hands that status
 * to the page view's showResult.
 */
package unnamed;

import cn.ralrotra.client2034370.view.PersonDetailPageView;

final class PersonDetailResultHandler implements Runnable {
    private PersonDetailLoadTask task;
    private ActionInfo result;

    PersonDetailResultHandler(PersonDetailLoadTask loadTask, ActionInfo actionInfo) {
        task = loadTask;
        result = actionInfo;
    }

    @Override
    public final void run() {
        task.view.showResult(PersonDetailPageView.getContext(task.view), result);
    }
}
