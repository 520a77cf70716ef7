/*
 * Hides the keyboard and, if the view says the evaluation cannot be submitted, shows a short toast
 * and stops. Otherwise it joins the first picture id of each picture group and hands the sending
 * to SubmitEvaluationRunnable on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

public final class SubmitClickListener
    implements android.view.View.OnClickListener
{

    /**
     * Package-visible so the submit runnables can reach the view and the action's settings.
     */
    final WeShopEvaluationView evaluationView;
    final ActionItem actionItem;

    public SubmitClickListener(WeShopEvaluationView weshopevaluationview, ActionItem actionitem)
    {
        evaluationView = weshopevaluationview;
        actionItem = actionitem;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopEvaluationView.getInputManager(evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getEvaluationEdit(evaluationView).getWindowToken(), 0);
        if(!WeShopEvaluationView.canSubmit(evaluationView))
        {
            Toast.makeText(WeShopEvaluationView.getContext(evaluationView), R.string.evaluation_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each id is followed by a comma, so groups with ids 7 and 9 give "7,9,". With no groups
        // the string stays empty, which the submitter treats as text only.
        String picIds = "";
        for(int i = 0; i < WeShopEvaluationView.getPicGroups(evaluationView).size(); i++)
        {
            picIds = picIds + ((PicInfoItem)((PicGroup)WeShopEvaluationView.getPicGroups(evaluationView).get(i)).items.get(0)).picId + ",";
        }
        (new Thread(new SubmitEvaluationRunnable(this, picIds))).start();
    }
}
