/*
 * OK button of the person detail error dialog; it finishes the activity that getContext returns
 * for the page rather than only closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.PersonDetailPageView;

final class PersonDetailErrorExitListener implements DialogInterface.OnClickListener {
    private PersonDetailErrorDialog owner;

    PersonDetailErrorExitListener(PersonDetailErrorDialog errorDialog) {
        owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PersonDetailPageView.getContext(owner.owner.view).finish();
    }
}
