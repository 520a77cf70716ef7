/*
 * Builds the phone login form in the constructor and wires its buttons to listeners, each of which
 * gets this view. The static accessors below give those listeners the inputs, the code button, the
 * activity, the handler and the input manager. The view is ready once constructed, with no
 * separate bind step.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.EmptyDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.PrimaryLinkClickListener;
import unnamed.SecondaryLinkClickListener;
import unnamed.SendCodeClickListener;

/**
 * Login by phone: the server sends a code to the phone, the code logs in. The code button counts
 * down before it may be pressed again; two links open the pages the app names.
 */
public class WeShopLoginView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Bound to the looper of the thread that builds the view.
	 */
	private Handler handler = new Handler();
	private InputMethodManager inputMethodManager;
	private EditText phoneInput;
	private EditText codeInput;
	private Button countdownButton;

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Inflated into this view before any lookup, since every findViewById below depends on it.
		LayoutInflater.from(activity).inflate(R.layout.weshop_login, this);
		this.phoneInput = (EditText) findViewById(R.id.phone);
		this.codeInput = (EditText) findViewById(R.id.code);
		this.countdownButton = (Button) findViewById(R.id.send_code);
		// The send-code button is the one getCountdownButton returns.
		this.countdownButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.login).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.primary_link).setOnClickListener(new PrimaryLinkClickListener(this));
		findViewById(R.id.secondary_link).setOnClickListener(new SecondaryLinkClickListener(this));
	}

	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		// A prompt dialog whose OK button uses EmptyDialogClickListener.
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.global_ok, new EmptyDialogClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopLoginView view) {
		return view.handler;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		return view.inputMethodManager;
	}

	public static EditText getPhoneInput(WeShopLoginView view) {
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static Button getCountdownButton(WeShopLoginView view) {
		return view.countdownButton;
	}
}
