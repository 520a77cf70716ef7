/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed. The
 * evaluation view passed to the constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

public final class EvaluationDialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    public EvaluationDialogDismissListener(WeShopEvaluationView weshopevaluationview)
    {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
