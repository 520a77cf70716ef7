/*
 * Lists the user's receiver addresses with an add button. init either binds the list the opener
 * passed right away or fetches it on a worker thread. The list is held in the addresses field,
 * which the tasks read and replace through getAddressList and setAddresses. A refresh posts
 * BindReceiverAdapterTask to the handler built in init, so refreshAddressList can be called from
 * the loader thread.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.BindReceiverAdapterTask;
import unnamed.LoadReceiverAddressesTask;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddress;
import unnamed.ReceiverMgtResultHandler;

/**
 * The user's receiver addresses: pick one for the page that asked, open one, or add one. The list
 * comes from the opener, or from the server when the opener gave none.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout {
	private BaseActivity activity;
	private LoadingDialog progressDialog;
	/**
	 * Created in init on the calling thread, so posts from refreshAddressList run there.
	 */
	private Handler uiHandler;
	private Button addButton;
	private ListView addressListView;
	/**
	 * Null until given by the opener or set by a load; the bind task reads it through
	 * getAddressList.
	 */
	private ReceiverAddress addresses;

	public WeShopReceiverAddressMgtView(Context context) {
		super(context);
	}

	/**
	 * Must run on a thread with a looper, because it creates uiHandler; the inflate must come
	 * before the findViewById lookups.
	 */
	public void init(BaseActivity activity, ReceiverAddress addresses) {
		this.activity = activity;
		this.progressDialog = LoadingDialog.create(activity);
		this.uiHandler = new Handler();
		LayoutInflater.from(activity).inflate(R.layout.wshop_receiver_mgt, this);
		this.addButton = (Button) findViewById(R.id.receiver_add);
		this.addressListView = (ListView) findViewById(R.id.receiver_list);
		activity.titleText.setText(R.string.wshop_receiver_title);
		// Results of screens opened from this list now go to ReceiverMgtResultHandler.
		activity.resultCallback = new ReceiverMgtResultHandler(this);
		if (addresses == null) {
			// Without a list from the opener the page starts empty and the worker thread fills it.
			reloadAddresses(this);
		} else {
			this.addresses = addresses;
			// Runs the bind task directly on init's thread instead of posting it, so the list
			// shows before init returns.
			new BindReceiverAdapterTask(this).run();
		}
	}

	public static BaseActivity getActivity(WeShopReceiverAddressMgtView view) {
		return view.activity;
	}

	public static LoadingDialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}

	public static Button getAddButton(WeShopReceiverAddressMgtView view) {
		return view.addButton;
	}

	public static ListView getAddressListView(WeShopReceiverAddressMgtView view) {
		return view.addressListView;
	}

	public static ReceiverAddress getAddressList(WeShopReceiverAddressMgtView view) {
		return view.addresses;
	}

	public static void setAddresses(WeShopReceiverAddressMgtView view, ReceiverAddress addresses) {
		view.addresses = addresses;
	}

	/** Shows the addresses held now; callable from any thread. */
	public static void refreshAddressList(WeShopReceiverAddressMgtView view) {
		view.uiHandler.post(new BindReceiverAdapterTask(view));
	}

	/** Fetches the addresses again on a worker thread. */
	public static void reloadAddresses(WeShopReceiverAddressMgtView view) {
		// A new thread on every call; two quick calls start two loads that run side by side.
		new Thread(new LoadReceiverAddressesTask(view)).start();
	}
}
