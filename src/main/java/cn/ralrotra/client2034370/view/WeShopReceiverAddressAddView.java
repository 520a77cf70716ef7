/*
 * Fills a receiver address form for adding or changing an address and wires its area picker and
 * save button to listeners that work on this view through its static accessors. init must run
 * first: it inflates the layout, sets the title, fills the fields from the given info when
 * changing, and makes the activity send results to a city listener so a picked area can come back
 * to this form.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.CityEntry;
import unnamed.CityPickClickListener;
import unnamed.CityResultListener;
import unnamed.DialogNoopClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.SaveAddressClickListener;

/**
 * The form of a receiver address, new or to be changed: province, city and district from the city
 * picker, the address, the receiver's name, mobile and post code, and whether it is the default.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
	/**
	 * Created in init and public, so code outside this class can show and dismiss it directly.
	 */
	public LoadingDialog loadingDialog;
	private BaseActivity activity;
	private Handler uiHandler;
	private boolean modify;
	private ReceiverInfo receiverInfo;
	/**
	 * Null until setSelectedCities stores a choice.
	 */
	private ArrayList<CityEntry> selectedCities;
	private TextView provinceText;
	private TextView cityText;
	private TextView districtText;
	private EditText addressEdit;
	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText postCodeEdit;
	private CheckBox defaultCheck;

	public WeShopReceiverAddressAddView(Context context) {
		super(context);
	}

	/** A first address is made the default. */
	public void init(BaseActivity activity, boolean isModify, boolean isFirst, ReceiverInfo info) {
		this.activity = activity;
		this.modify = isModify;
		// A null info becomes an empty one, so getReceiverInfo never returns null after init.
		this.receiverInfo = info != null ? info : new ReceiverInfo();
		this.loadingDialog = LoadingDialog.create(activity);
		// Bound to the looper of the thread running init.
		this.uiHandler = new Handler();
		// The layout must be inflated before the findViewById calls below.
		LayoutInflater.from(activity).inflate(R.layout.wshop_receiver_add, this);
		this.provinceText = (TextView) findViewById(R.id.receiver_province);
		this.cityText = (TextView) findViewById(R.id.receiver_city);
		this.districtText = (TextView) findViewById(R.id.receiver_district);
		this.addressEdit = (EditText) findViewById(R.id.receiver_address_edit);
		this.nameEdit = (EditText) findViewById(R.id.receiver_name_edit);
		this.mobileEdit = (EditText) findViewById(R.id.receiver_mobile_edit);
		this.postCodeEdit = (EditText) findViewById(R.id.receiver_postcode_edit);
		this.defaultCheck = (CheckBox) findViewById(R.id.receiver_default_check);
		activity.titleText.setText(isModify ? R.string.wshop_receiver_edit_title : R.string.wshop_receiver_add_title);
		if (isModify) {
			// Split on single spaces: "A B C" fills province A, city B and district C. Parts after
			// the third are ignored, and with fewer than three parts the area fields keep their
			// layout text.
			String[] places = this.receiverInfo.fullAddress.split(" ");
			if (places.length > 2) {
				this.provinceText.setText(places[0]);
				this.cityText.setText(places[1]);
				this.districtText.setText(places[2]);
			}
			// These fields are filled only when changing an address; a new address leaves them as
			// the layout sets them.
			this.addressEdit.setText(this.receiverInfo.address);
			this.nameEdit.setText(this.receiverInfo.receiverName);
			this.mobileEdit.setText(this.receiverInfo.mobileNumber);
			this.postCodeEdit.setText(this.receiverInfo.postCode);
		}
		// Checked when this is the first address or when the stored one is already the default.
		this.defaultCheck.setChecked(isFirst || this.receiverInfo.isDefault);
		findViewById(R.id.receiver_area).setOnClickListener(new CityPickClickListener(this));
		findViewById(R.id.receiver_save).setOnClickListener(new SaveAddressClickListener(this));
		// Replaces the activity's result callback, so a result from the city picker is handled for
		// this form.
		activity.resultCallback = new CityResultListener(this);
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getUiHandler(WeShopReceiverAddressAddView view) {
		return view.uiHandler;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
		return view.receiverInfo;
	}

	public static ArrayList<CityEntry> getSelectedCities(WeShopReceiverAddressAddView view) {
		return view.selectedCities;
	}

	public static void setSelectedCities(WeShopReceiverAddressAddView view, ArrayList<CityEntry> cities) {
		view.selectedCities = cities;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return view.provinceText;
	}

	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return view.cityText;
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return view.districtText;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
		return view.addressEdit;
	}

	public static EditText getNameEdit(WeShopReceiverAddressAddView view) {
		return view.nameEdit;
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
		return view.mobileEdit;
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
		return view.postCodeEdit;
	}

	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
		// Reads the checkbox at call time, so it reflects the user's last change rather than the
		// value set in init.
		return view.defaultCheck.isChecked();
	}

	/** Shows a message from the server; call on the UI thread. */
	public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		// Built on the given activity; the neutral button's listener is given this view.
		new AlertDialog.Builder(activity).setIcon(R.drawable.wshop_icon_err).setTitle(R.string.wshop_systips).setMessage(message)
				.setNeutralButton(R.string.wshop_dialog_close, new DialogNoopClickListener(view)).show();
	}
}
