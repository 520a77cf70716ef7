/*
 * Callback that passes the evaluation view's current picture list back into its own setter.
 * Whatever that setter does with a list therefore runs again on the current value.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback
    implements ActionCallback
{

    private WeShopEvaluationView evaluationView;

    public EvaluationRefreshCallback(WeShopEvaluationView weshopevaluationview)
    {
        evaluationView = weshopevaluationview;
    }

    @Override
    public final void onAction()
    {
        WeShopEvaluationView.setPicList(evaluationView, WeShopEvaluationView.getPicList(evaluationView));
    }
}
