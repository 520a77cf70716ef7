/*
 * Shows a short toast with the message of an exception raised while a CouponListLoadRunnable
 * loaded its list, using that list view's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.MListView;

final class ListErrorToast implements Runnable {
		private CouponListLoadRunnable loader;
		private Exception error;

		ListErrorToast(CouponListLoadRunnable loader, Exception e) {
			this.loader = loader;
			this.error = e;
		}

		public final void run() {
			Toast.makeText(MListView.getActivity(loader.listView), error.getMessage(), Toast.LENGTH_SHORT).show();
		}
}
