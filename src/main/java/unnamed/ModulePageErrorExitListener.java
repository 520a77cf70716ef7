/*
 * Exit button of the module page error dialog; it finishes the activity holding the page, reached
 * through the dialog's owning load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.ModulePageView;

final class ModulePageErrorExitListener implements DialogInterface.OnClickListener {
    private ModulePageErrorDialog owner;

    ModulePageErrorExitListener(ModulePageErrorDialog errorDialog) {
        owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ModulePageView.getActivity(owner.owner.view).finish();
    }
}
