/*
 * Dialog button listener that dismisses the dialog whichever button was pressed; the constructor
 * argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(Object view) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
