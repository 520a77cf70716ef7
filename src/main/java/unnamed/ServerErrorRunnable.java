/*
 * Shows the server's status message on the evaluation view after postComment reports failure.
 * SubmitEvaluationRunnable posts it to the root view, so it runs on the UI thread.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

final class ServerErrorRunnable
    implements Runnable
{

    private EvaluationResponse result;
    private SubmitEvaluationRunnable task;

    ServerErrorRunnable(SubmitEvaluationRunnable submitevaluationrunnable, EvaluationResponse evaluationresponse)
    {
        task = submitevaluationrunnable;
        result = evaluationresponse;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(task.clickListener.evaluationView, WeShopEvaluationView.getContext(task.clickListener.evaluationView), result.status.message);
    }
}
