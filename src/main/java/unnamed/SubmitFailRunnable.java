/*
 * Shows the StatusInfo message of a failed WsOrderFinish request on the evaluation view.
 * SubmitEvaluationRunnable posts it to the root view, so it runs on the UI thread.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

final class SubmitFailRunnable
    implements Runnable
{

    private ActionInfo result;
    private SubmitEvaluationRunnable task;

    SubmitFailRunnable(SubmitEvaluationRunnable submitevaluationrunnable, ActionInfo actioninfo)
    {
        task = submitevaluationrunnable;
        result = actioninfo;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(task.clickListener.evaluationView, WeShopEvaluationView.getContext(task.clickListener.evaluationView), result.message);
    }
}
