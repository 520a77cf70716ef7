/*
 * Each click calls dismiss on the same Dialog. The clicked view is ignored, so any view this
 * listener is set on closes that dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

/**
 * Click listener that dismisses the dialog given at construction. The view argument is not kept.
 */
public final class DeliveryCancelListener
    implements android.view.View.OnClickListener
{
    public DeliveryCancelListener(WeShopOrderSubmitView view, Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    private Dialog dialog;
}
