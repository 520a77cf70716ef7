/*
 * On click, calls the MySendMessage's send listener and then hides the soft keyboard from the
 * input view's window. With no listener set, nothing happens and the keyboard stays open.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener {
	private MySendMessage message;

	public SendMessageClickListener(MySendMessage message) {
		this.message = message;
	}

	public final void onClick(View v) {
		if (MySendMessage.getSendListener(this.message) != null) {
			MySendMessage.getSendListener(this.message).onSend();
			MySendMessage.getInputManager(this.message).hideSoftInputFromWindow(MySendMessage.getInputView(this.message).getWindowToken(), 0);
		}
	}
}
