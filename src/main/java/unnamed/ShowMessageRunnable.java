/*
 * Shows the evaluation_no_album message on the evaluation view. PicSelectClickListener posts it to
 * the root view when there are no cover entries, so it runs on the UI thread.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

final class ShowMessageRunnable
    implements Runnable
{

    private PicSelectClickListener clickListener;

    ShowMessageRunnable(PicSelectClickListener picselectclicklistener)
    {
        clickListener = picselectclicklistener;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(clickListener.evaluationView, WeShopEvaluationView.getContext(clickListener.evaluationView), WeShopEvaluationView.getContext(clickListener.evaluationView).getString(R.string.evaluation_no_album));
    }
}
