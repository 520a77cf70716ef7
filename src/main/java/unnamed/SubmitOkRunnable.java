/*
 * Ends the evaluation screen after the WsOrderFinish request succeeds: it shows a done toast, sets
 * result code 60235 for the caller, then finishes. It differs from SubmitDoneRunnable only in that
 * result code.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

final class SubmitOkRunnable
    implements Runnable
{

    private SubmitEvaluationRunnable task;

    SubmitOkRunnable(SubmitEvaluationRunnable submitevaluationrunnable)
    {
        task = submitevaluationrunnable;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopEvaluationView.getContext(task.clickListener.evaluationView), R.string.evaluation_done, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getContext(task.clickListener.evaluationView).setResult(60235);
        WeShopEvaluationView.getContext(task.clickListener.evaluationView).finish();
    }
}
