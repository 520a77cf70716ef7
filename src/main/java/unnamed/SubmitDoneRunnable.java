/*
 * Ends the evaluation screen after a successful postComment call: it shows a done toast, sets
 * result code 222 for the caller, then finishes. It is posted to the root view, so it runs on the
 * UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

final class SubmitDoneRunnable
    implements Runnable
{

    private SubmitEvaluationRunnable task;

    SubmitDoneRunnable(SubmitEvaluationRunnable submitevaluationrunnable)
    {
        task = submitevaluationrunnable;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopEvaluationView.getContext(task.clickListener.evaluationView), R.string.evaluation_done, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getContext(task.clickListener.evaluationView).setResult(222);
        WeShopEvaluationView.getContext(task.clickListener.evaluationView).finish();
    }
}
