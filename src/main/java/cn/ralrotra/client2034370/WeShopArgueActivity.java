/*
 * Shows the complaint form for one order. onCreate keeps the order, the message field and a
 * loading dialog, and wires back and send to their listeners, which reach these three through the
 * static getters.
 */
package cn.ralrotra.client2034370;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.ActionItem;
import unnamed.ArgueBackClickListener;
import unnamed.ArgueSubmitClickListener;
import unnamed.LoadingDialog;

/**
 * The complaint screen for an order: the order comes as the extra "ActionItem", whose parameter
 * names it. Send passes the message to the server; its answer is shown, and a taken complaint
 * closes the screen.
 */
public class WeShopArgueActivity extends Activity {
	private ActionItem order;
	private EditText messageInput;
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first because the findViewById calls below need it.
		setContentView(R.layout.weshop_argue);
		// Null if the intent carries no "ActionItem".
		this.order = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		this.messageInput = (EditText) findViewById(R.id.argue_message);
		// Created in onCreate, so getProgressDialog never returns null once the screen is built.
		this.progressDialog = LoadingDialog.create(this);
		findViewById(R.id.argue_back).setOnClickListener(new ArgueBackClickListener(this));
		findViewById(R.id.argue_send).setOnClickListener(new ArgueSubmitClickListener(this));
	}

	public static ActionItem getOrder(WeShopArgueActivity activity) {
		return activity.order;
	}

	public static EditText getMessageInput(WeShopArgueActivity activity) {
		return activity.messageInput;
	}

	public static LoadingDialog getProgressDialog(WeShopArgueActivity activity) {
		return activity.progressDialog;
	}
}
