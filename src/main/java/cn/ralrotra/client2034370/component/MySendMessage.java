/*
 * Lays out a text field that takes the spare width beside a send button; the button's click
 * listener, a separate class, reaches the private listener, input field and input method manager
 * through the static accessors, and the registered SendListener then reads the text with getText.
 */
package cn.ralrotra.client2034370.component;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client2034370.R;

import unnamed.SendMessageClickListener;

/**
 * The input line of a conversation: the text field and its send button, which hands the text on
 * to the send listener.
 */
public class MySendMessage extends LinearLayout {
	/**
	 * onSend carries no text; the receiver calls getText, and can replace the field's text with
	 * setMessage.
	 */
	public interface SendListener {
		void onSend();
	}

	private EditText inputView;
	private InputMethodManager inputManager;
	private SendListener sendListener;
	public Button sendButton;

	public MySendMessage(Context context) {
		super(context);
		// Fetched once from the constructing context and kept for the click listener to reach.
		this.inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.inputView = new EditText(context);
		this.sendButton = new Button(context);
		this.sendButton.setText(R.string.send);
		this.sendButton.setOnClickListener(new SendMessageClickListener(this));
		addView(this.inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(this.sendButton);
	}

	public void setSendListener(SendListener listener) {
		this.sendListener = listener;
	}

	public String getText() {
		return this.inputView.getText().toString();
	}

	public void setMessage(String text) {
		this.inputView.setText(text);
	}

	public static SendListener getSendListener(MySendMessage message) {
		return message.sendListener;
	}

	public static InputMethodManager getInputManager(MySendMessage message) {
		return message.inputManager;
	}

	public static EditText getInputView(MySendMessage message) {
		return message.inputView;
	}
}
