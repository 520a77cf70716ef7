/*
 * Shows an exception's message as a long toast on the ActionView's activity. CatalogSelectListener
 * posts it to the view's handler after a failed catalog load.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.ActionView;

final class ErrorToastTask implements Runnable {
    private CatalogSelectListener parent;
    private Exception error;
    ErrorToastTask(CatalogSelectListener parent, Exception error) {
        this.parent = parent;
        this.error = error;
    }

    public final void run() {
        Toast.makeText(ActionView.getActivity(this.parent.view), this.error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
