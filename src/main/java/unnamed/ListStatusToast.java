/*
 * Shows a short toast on the list's activity with the status message of the result that MListView
 * currently holds for the loader's list.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.MListView;

/**
 * Toasts the last result's status message; posted when the fetch status is not success.
 */
final class ListStatusToast implements Runnable {
		private CouponListLoadRunnable loader;

		ListStatusToast(CouponListLoadRunnable loader) {
			this.loader = loader;
		}

		public final void run() {
			Toast.makeText(MListView.getActivity(loader.listView), MListView.getResult(loader.listView).status.message, Toast.LENGTH_SHORT).show();
		}
}
