/*
 * Posted to the login view's handler to show a send-code message through the view's showMessage.
 * The message is either the server's refusal or the network error text.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {

	private SendCodeRunnable parent;
	private ActionInfo result;
	
	SendCodeResultRunnable(SendCodeRunnable sendcoderunnable, ActionInfo actioninfo) {

		parent = sendcoderunnable;
		result = actioninfo;
	}

	@Override
	public final void run()
    {
        WeShopLoginView.showMessage(parent.parent.view, WeShopLoginView.getActivity(parent.parent.view), result.message);
    }
}
