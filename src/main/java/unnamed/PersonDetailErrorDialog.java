/*
 * Shown on the UI thread after a person detail load throws. An alert with the exception message
 * offers Retry, which reruns the load, and OK, which finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable {
    /**
     * Package-visible so both listeners reach the page through owner.view.
     */
    final PersonDetailLoadTask owner;
    private Exception error;

    PersonDetailErrorDialog(PersonDetailLoadTask loadTask, Exception e) {
        owner = loadTask;
        error = e;
    }

    @Override
    public final void run() {
        // Any exception while building or showing the dialog is printed and dropped, so no dialog
        // appears and nothing is rethrown.
        try {
            DialogInterface.OnClickListener retryListener = new PersonDetailErrorRetryListener(this);
            DialogInterface.OnClickListener exitListener = new PersonDetailErrorExitListener(this);

            AlertDialog.Builder builder = new AlertDialog.Builder(PersonDetailPageView.getContext(owner.view))
                    .setIcon(R.drawable.dialog_icon)
                    .setTitle(R.string.prompt)
                    .setMessage(this.error.getMessage())
                    .setPositiveButton(R.string.global_retry, retryListener)
                    .setNegativeButton(R.string.global_ok, exitListener);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
