/*
 * Shows a message as a long toast on the ActionView's activity. CatalogSelectListener posts it
 * with the server's status message when a catalog load does not succeed.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.ActionView;

final class ToastMessageTask implements Runnable {
    private CatalogSelectListener parent;
    private String message;
    ToastMessageTask(CatalogSelectListener parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(ActionView.getActivity(this.parent.view), this.message, Toast.LENGTH_LONG).show();
    }
}
