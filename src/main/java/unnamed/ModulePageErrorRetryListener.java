/*
 * Retry button of the module page error dialog: it shows the progress dialog again and reruns the
 * page's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.ModulePageView;

final class ModulePageErrorRetryListener implements DialogInterface.OnClickListener {
    private ModulePageErrorDialog owner;

    ModulePageErrorRetryListener(ModulePageErrorDialog errorDialog) {
        owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The load task dismisses this dialog on success and on exception.
        ModulePageView.getProgressDialog(owner.owner.view).show();
        Thread loadTask = new Thread(ModulePageView.getLoadTask(owner.owner.view));
        loadTask.start();
    }
}
