/*
 * Shows one saved receiver address and connects its edit and set-default buttons. init must run
 * once before anything else: it inflates the layout, looks up the text views, fills them from the
 * ReceiverInfo and takes over the activity's resultCallback. The click listeners and the result
 * handler get this view and reach its state only through the static accessors. Those accessors let
 * them read the activity, dialog, handler and views and swap the held ReceiverInfo.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.EditAddressClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.ReceiverInfoResultHandler;
import unnamed.SetDefaultAddressClickListener;

/**
 * One receiver address: its places, receiver, address and phone, with edit and the button that
 * makes it the default.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout {
	/**
	 * Set in init; the listeners read it through getActivity, so init must run before any click.
	 */
	private BaseActivity activity;
	private LoadingDialog loadingDialog;
	/**
	 * Built in init on the calling thread, so it posts to that thread's looper.
	 */
	private Handler uiHandler;
	/**
	 * Replaced through setReceiverInfo; that swap alone does not change the text views.
	 */
	private ReceiverInfo receiverInfo;
	private TextView provinceView;
	private TextView cityView;
	private TextView districtView;
	private TextView streetView;
	private TextView nameView;
	private TextView addressView;
	private TextView phoneView;

	public WeShopReceiverAddressDetailView(Context context) {
		super(context);
	}

	/**
	 * Must be called once, on a thread with a looper, since it creates a Handler and inflates
	 * views.
	 */
	public void init(BaseActivity activity, ReceiverInfo info) {
		this.activity = activity;
		this.receiverInfo = info;
		this.loadingDialog = LoadingDialog.create(activity);
		this.uiHandler = new Handler();
		// Inflating into this view must come before the findViewById calls below, or they return
		// null.
		LayoutInflater.from(activity).inflate(R.layout.wshop_receiver_detail, this);
		this.provinceView = (TextView) findViewById(R.id.receiver_province);
		this.cityView = (TextView) findViewById(R.id.receiver_city);
		this.districtView = (TextView) findViewById(R.id.receiver_district);
		this.streetView = (TextView) findViewById(R.id.receiver_street);
		this.nameView = (TextView) findViewById(R.id.receiver_name);
		this.addressView = (TextView) findViewById(R.id.receiver_address);
		this.phoneView = (TextView) findViewById(R.id.receiver_phone);
		// The title is shared with the address list page, so both show the same heading.
		activity.titleText.setText(R.string.wshop_receiver_title);
		// fullAddress holds space-separated places and must give at least three pieces, because
		// indexes 0 to 2 are read without a check: "P C D S" fills all four views, while "P C D"
		// leaves the street empty.
		String[] places = (info.fullAddress + "   ").split(" ");
		this.provinceView.setText(places[0]);
		this.cityView.setText(places[1]);
		this.districtView.setText(places[2]);
		this.streetView.setText(places.length > 3 ? places[3] : "");
		this.nameView.setText(info.receiverName);
		this.addressView.setText(info.address);
		this.phoneView.setText(info.phoneNumber);
		findViewById(R.id.receiver_edit).setOnClickListener(new EditAddressClickListener(this));
		findViewById(R.id.receiver_set_default).setOnClickListener(new SetDefaultAddressClickListener(this));
		// From here on, results from screens this page opens go to ReceiverInfoResultHandler with
		// this view, replacing the previous page's handler.
		activity.resultCallback = new ReceiverInfoResultHandler(this);
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static LoadingDialog getLoadingDialog(WeShopReceiverAddressDetailView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopReceiverAddressDetailView view) {
		return view.uiHandler;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
		return view.receiverInfo;
	}

	/**
	 * Swaps only the held object; a caller that wants the page to change sets the text views
	 * through their getters.
	 */
	public static void setReceiverInfo(WeShopReceiverAddressDetailView view, ReceiverInfo info) {
		view.receiverInfo = info;
	}

	public static TextView getProvinceView(WeShopReceiverAddressDetailView view) {
		return view.provinceView;
	}

	public static TextView getCityView(WeShopReceiverAddressDetailView view) {
		return view.cityView;
	}

	public static TextView getDistrictView(WeShopReceiverAddressDetailView view) {
		return view.districtView;
	}

	public static TextView getStreetView(WeShopReceiverAddressDetailView view) {
		return view.streetView;
	}

	public static TextView getNameView(WeShopReceiverAddressDetailView view) {
		return view.nameView;
	}

	public static TextView getAddressView(WeShopReceiverAddressDetailView view) {
		return view.addressView;
	}

	public static TextView getPhoneView(WeShopReceiverAddressDetailView view) {
		return view.phoneView;
	}
}
