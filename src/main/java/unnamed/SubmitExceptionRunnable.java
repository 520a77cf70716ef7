/*
 * Shows the message of an exception caught while submitting an evaluation, which getMessage may
 * return as null. SubmitEvaluationRunnable posts it to the root view, so it runs on the UI thread.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

final class SubmitExceptionRunnable
    implements Runnable
{

    private Exception exception;
    private SubmitEvaluationRunnable task;

    SubmitExceptionRunnable(SubmitEvaluationRunnable submitevaluationrunnable, Exception exception1)
    {
        task = submitevaluationrunnable;
        exception = exception1;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(task.clickListener.evaluationView, WeShopEvaluationView.getContext(task.clickListener.evaluationView), exception.getMessage());
    }
}
