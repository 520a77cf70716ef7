/*
 * Refreshes the evaluation view's remaining-character label after every edit. The other two
 * TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

public final class RemainingCharWatcher
    implements TextWatcher
{

    private WeShopEvaluationView evaluationView;

    public RemainingCharWatcher(WeShopEvaluationView weshopevaluationview)
    {
        evaluationView = weshopevaluationview;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Up to 140 characters; shows how many are left
        int i = 140 - editable.length();
        // The string resource holds a # placeholder, which is replaced by 140 minus the text
        // length. For example, 25 typed characters show 115, and text longer than 140 shows a
        // negative number.
        String s = WeShopEvaluationView.getContext(evaluationView).getString(R.string.evaluation_remaining);
        s = s.replace("#", String.valueOf(i));
        WeShopEvaluationView.getRemainingCharView(evaluationView).setText(s);
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
