/*
 * Handles a tap by starting a LoginRunnable on a new thread, with this listener as its link back
 * to the login view.
 */
package unnamed;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client2034370.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {

    /**
     * Kept so that code handed this listener can reach the login view.
     */
    final WeShopLoginView view;
	
	public PhoneLoginClickListener(WeShopLoginView weShopLoginView) {

        view = weShopLoginView;
	}

	@Override
    public final void onClick(View view1) {

        // Hides the soft keyboard through the code field's window token. The login request then
        // runs on a worker thread, off the UI thread.
        InputMethodManager inputmethodmanager = WeShopLoginView.getInputMethodManager(view);
        IBinder ibinder = WeShopLoginView.getCodeInput(view).getWindowToken();
		// Flags 0 sets no HIDE_ option, so the keyboard is hidden however it was shown.
		inputmethodmanager.hideSoftInputFromWindow(ibinder, 0);
		new Thread(new LoginRunnable(this)).start();
	}
}
