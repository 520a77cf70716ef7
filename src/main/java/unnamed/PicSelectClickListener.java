/*
 * Starts the picture picker for an evaluation when the view has at least one cover entry. It
 * passes the first cover, an action of type 200007 and the current selection, under request code
 * 60234, which EvaluationPicResultHandler checks for. With no cover entries it posts a
 * ShowMessageRunnable to the root view instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PicSelectClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Package-visible so ShowMessageRunnable can reach the view.
     */
    final WeShopEvaluationView evaluationView;

    public PicSelectClickListener(WeShopEvaluationView weshopevaluationview)
    {
        evaluationView = weshopevaluationview;
    }

    @Override
    public final void onClick(View view)
    {
        if(WeShopEvaluationView.getCoverInfos(evaluationView).size() > 0)
        {
            Intent intent = new Intent(WeShopEvaluationView.getContext(evaluationView), BaseActivity.class);
            ActionItem actionitem = new ActionItem();
            actionitem.actionType = 200007;
            intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverInfos(evaluationView).get(0));
            intent.putExtra("ActionItem", actionitem);
            // The current selection goes under the same key, SelectedPics, that the result handler
            // reads back.
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(evaluationView));
            WeShopEvaluationView.getContext(evaluationView).startActivityForResult(intent, 60234);
            return;
        } else
        {
            WeShopEvaluationView.getRootView(evaluationView).post(new ShowMessageRunnable(this));
            return;
        }
    }
}
