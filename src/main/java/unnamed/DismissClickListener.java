package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopLogisticView;

/**
 * Dismisses the dialog for any button. The view argument is not kept.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(WeShopLogisticView view) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
