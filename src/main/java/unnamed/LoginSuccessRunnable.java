/*
 * Runs on the login view's handler after a successful login. It toasts the server's message and
 * then finishes the hosting activity.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {

	private LoginRunnable parent;
	private LoginResult result;

	LoginSuccessRunnable(LoginRunnable loginrunnable, LoginResult loginresult) {

		parent = loginrunnable;
		result = loginresult;
	}

	@Override
	public final void run() {

		Toast.makeText(WeShopLoginView.getActivity(parent.parent.view), result.info.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(parent.parent.view).finish();
	}
}
