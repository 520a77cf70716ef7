/*
 * Retry button of the person detail error dialog: it starts the page's reload task on a new
 * thread, then shows the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog owner;

    PersonDetailErrorRetryListener(PersonDetailErrorDialog errorDialog) {
        owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Thread reloadTask = new Thread(PersonDetailPageView.getReloadTask(owner.owner.view));
        reloadTask.start();
        PersonDetailPageView.getProgressDialog(owner.owner.view).show();
    }
}
