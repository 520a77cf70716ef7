/*
 * Posted to the login view's handler after a failed login. It shows the result's message in a
 * short toast and leaves the login page open.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable {

	private LoginRunnable parent;
	private LoginResult result;
	
	LoginFailureRunnable(LoginRunnable loginrunnable, LoginResult loginresult) {

		parent = loginrunnable;
		result = loginresult;
	}

	@Override
	public final void run() {

		Toast.makeText(WeShopLoginView.getActivity(parent.parent.view), result.info.message, Toast.LENGTH_SHORT).show();
		
	}
}
