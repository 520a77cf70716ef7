/*
 * Builds the confirmation screen for a single-item order from an OrderSubmitResult. init fills the
 * item, count and receiver rows, copies the coupon amount, extra fee and reward amount, and works
 * out the opening total. It then wires the delivery, gift packet, coupon, code check, action,
 * send, count and receiver controls, and installs ReceiverResultListener on the activity. After
 * init, totalPrice is a running figure: applyDiscount and revertDiscount move it by an amount, and
 * useCoupon swaps one coupon amount for another that way rather than recomputing from the item.
 * The listener classes are built with this view and change the receiver, count, delivery, coupon
 * and total through the static accessors. Once an OrderSubmitResponse is stored with
 * setOrderResponse, the coupon list is taken from it.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.MyRange;

import unnamed.ApiClient;
import unnamed.BuyCountClickListener;
import unnamed.CalcClickListener;
import unnamed.CouponClickListener;
import unnamed.CouponItem;
import unnamed.OrderSubmitClickListener;
import unnamed.SubmitSummaryAdapter;
import unnamed.DeliveryCancelListener;
import unnamed.RangeDialogClickListener;
import unnamed.SpecSelectListener;
import unnamed.SubmitOrderListener;
import unnamed.LoadingDialog;
import unnamed.OrderSubmitDismissListener;
import unnamed.OrderSubmitResponse;
import unnamed.OrderSubmitResult;
import unnamed.ReceiverClickListener;
import unnamed.ReceiverInfo;
import unnamed.ReceiverResultListener;

/**
 * The order to confirm: the item with its count (changed in a range dialog), the receiver (chosen
 * on the address pages) and the total, the item's price times the count less the coupon and the
 * rewards plus the freight.
 */
public class WeShopOrderSubmitView extends LinearLayout {
	/** What the delivery option of type 0 offers to choose from: the pickup points. */
	public ArrayList deliverySelectData;
	private BaseActivity activity;
	private OrderSubmitResult orderInfo;
	private OrderSubmitResponse orderResponse;
	private LoadingDialog progressDialog;
	/**
	 * Created in init, so it posts to the thread that ran init; onCalcClick posts its result
	 * through it.
	 */
	private Handler handler;
	/**
	 * Read and written only through getCountDialog and setCountDialog.
	 */
	private Dialog countDialog;
	private TextView buyCountText;
	private TextView receiverLabel;
	private TextView receiverNameText;
	private TextView receiverPhoneText;
	private TextView receiverAddressText;
	private TextView noReceiverView;
	private TextView totalPriceText;
	private TextView deliveryText;
	private LinearLayout deliverySelectView;
	private TextView giftPacketText;
	private int deliveryId = -1;
	private int couponId = -1;
	private EditText couponCodeEdit;
	private EditText commentEdit;
	/**
	 * Starts empty and changes only through setComment.
	 */
	private String comment = "";
	/**
	 * Holds the coupon part of the submit parameters. A successful code check overwrites it,
	 * setCouponAmount clears it and appendOrderParams extends it.
	 */
	private String orderParams = "";
	private int newBuyCount;
	private boolean countChanged;
	/**
	 * Stays 0 until a receiver is known, and is sent with every code check.
	 */
	private long receiverId;
	private int areaId;
	/**
	 * couponAmount is what the current coupon took off totalPrice, and useCoupon needs it to put
	 * that amount back. extraFee is added and extraDiscount taken off only in init's total.
	 */
	private double couponAmount;
	private double extraFee;
	private double extraDiscount;
	private double totalPrice;

	public WeShopOrderSubmitView(Context context) {
		super(context);
	}

	/**
	 * Must run before any other use, because the accessors and listeners assume activity,
	 * orderInfo and the views are set.
	 */
	public void init(BaseActivity activity, OrderSubmitResult order) {
		this.activity = activity;
		this.orderInfo = order;
		this.progressDialog = LoadingDialog.create(activity);
		this.handler = new Handler();
		LayoutInflater.from(activity).inflate(R.layout.wshop_order_submit, this);
		activity.titleText.setText(R.string.wshop_order_submit_title);
		((TextView) findViewById(R.id.order_submit_title)).setText(order.item.title + " " + order.item.spec);
		((TextView) findViewById(R.id.order_submit_price)).setText(getPricePrefix(this) + order.item.price.amount);
		this.buyCountText = (TextView) findViewById(R.id.order_submit_count);
		this.buyCountText.setText(String.valueOf(order.item.buyCount));
		this.receiverLabel = (TextView) findViewById(R.id.order_submit_receiver_label);
		this.receiverNameText = (TextView) findViewById(R.id.order_submit_receiver_name);
		this.receiverPhoneText = (TextView) findViewById(R.id.order_submit_receiver_phone);
		this.receiverAddressText = (TextView) findViewById(R.id.order_submit_receiver_address);
		this.noReceiverView = (TextView) findViewById(R.id.order_submit_no_receiver);
		this.totalPriceText = (TextView) findViewById(R.id.order_submit_total);
		ReceiverInfo receiver = order.receiver;
		// The four receiver views and the no-receiver line always have opposite visibility.
		int shown = receiver == null ? View.GONE : View.VISIBLE;
		this.receiverLabel.setVisibility(shown);
		this.receiverNameText.setVisibility(shown);
		this.receiverPhoneText.setVisibility(shown);
		this.receiverAddressText.setVisibility(shown);
		this.noReceiverView.setVisibility(receiver == null ? View.VISIBLE : View.GONE);
		if (receiver != null) {
			this.receiverNameText.setText(receiver.receiverName);
			this.receiverPhoneText.setText(receiver.phoneNumber);
			this.receiverAddressText.setText(receiver.address);
			// With no receiver, receiverId and areaId stay 0.
			this.receiverId = receiver.id;
			this.areaId = receiver.cityId;
		}
		this.couponAmount = order.couponAmount;
		this.extraFee = order.extraFee;
		this.extraDiscount = order.rewardAmount;
		// The price string must parse as a double or init throws. Example: price "12.50", count 3,
		// coupon 5, rewards 2 and fee 6 give 37.50 - 5 - 2 + 6 = 36.50.
		this.totalPrice = Double.parseDouble(order.item.price.amount) * order.item.buyCount - this.couponAmount - this.extraDiscount + this.extraFee;
		// String.format with no locale uses the device's default decimal mark.
		this.totalPriceText.setText(getPricePrefix(this) + String.format("%.2f", this.totalPrice));
		this.deliverySelectData = order.pickupPoints;
		this.deliveryText = (TextView) findViewById(R.id.order_submit_delivery);
		this.deliverySelectView = (LinearLayout) findViewById(R.id.order_submit_pickup);
		this.giftPacketText = (TextView) findViewById(R.id.order_submit_gift_packet);
		this.giftPacketText.setText(getResources().getString(R.string.wyp_order_submit_gift_packet, order.giftPacketCount));
		// Both dialogs are built anew on each tap.
		this.deliveryText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDeliveryDialog();
			}
		});
		this.giftPacketText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showGiftPacketDialog();
			}
		});
		this.commentEdit = (EditText) findViewById(R.id.order_submit_comment);
		this.couponCodeEdit = (EditText) findViewById(R.id.order_submit_coupon_code);
		findViewById(R.id.order_submit_coupon).setOnClickListener(new CouponClickListener(this));
		findViewById(R.id.order_submit_calc).setOnClickListener(new CalcClickListener(this));
		((ListView) findViewById(R.id.order_submit_promotions)).setAdapter(new SubmitSummaryAdapter(this, activity, order.promotions));
		// The action row only reacts when the order carries an action; otherwise it gets no
		// listener.
		if (order.action != null) {
			findViewById(R.id.order_submit_action).setOnClickListener(new OrderSubmitClickListener(this));
		}
		findViewById(R.id.order_submit_send).setOnClickListener(new SubmitOrderListener(this));
		findViewById(R.id.order_submit_count_row).setOnClickListener(new BuyCountClickListener(this));
		findViewById(R.id.order_submit_receiver).setOnClickListener(new ReceiverClickListener(this));
		// This replaces whatever callback the activity held, so results from the address pages
		// reach this view.
		activity.resultCallback = new ReceiverResultListener(this);
	}

	/** The delivery options to choose one from. */
	private void showDeliveryDialog() {
		Dialog dialog = new Dialog(this.activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(this.activity);
		content.setOrientation(VERTICAL);
		ArrayList<String> labels = new ArrayList<String>();
		for (OrderSubmitResult.Delivery option : this.orderInfo.deliveryOptions) {
			// Type 1 shows its fee and threshold amount, type 3 its fee, and any other type the
			// postselect string.
			labels.add(option.type == 1 ? getResources().getString(R.string.wshop_delivery_free_from, option.fee.amount, option.threshold.amount)
					: option.type == 3 ? getResources().getString(R.string.wshop_delivery_express, option.fee.amount) : getResources().getString(R.string.postselect));
		}
		ListView list = new ListView(this.activity);
		list.setId(R.id.order_submit_delivery_options);
		list.setAdapter(new ArrayAdapter<String>(this.activity, android.R.layout.simple_list_item_1, labels));
		// Labels are added in deliveryOptions order, so a clicked position indexes the same
		// option. The listener receives the dialog along with this view.
		list.setOnItemClickListener(new SpecSelectListener(this, dialog));
		content.addView(list);
		Button cancel = new Button(this.activity);
		cancel.setText(R.string.cancel);
		cancel.setOnClickListener(new DeliveryCancelListener(this, dialog));
		content.addView(cancel);
		dialog.setContentView(content);
		dialog.show();
	}

	/** A range of gift packets, from 1 to the order's most. */
	private void showGiftPacketDialog() {
		Dialog dialog = new Dialog(this.activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(this.activity);
		content.setOrientation(VERTICAL);
		MyRange range = new MyRange(this.activity);
		range.setId(R.id.order_submit_gift_range);
		// The range's top is the order's giftPacketMax.
		range.setMax(this.orderInfo.giftPacketMax);
		// The starting count is at least 1, even when the order has 0 gift packets.
		range.setCount(Math.max(1, this.orderInfo.giftPacketCount));
		content.addView(range);
		Button confirm = new Button(this.activity);
		confirm.setId(R.id.confirm);
		confirm.setText(R.string.global_ok);
		// The confirm listener receives both the dialog and the range.
		confirm.setOnClickListener(new RangeDialogClickListener(this, dialog, range));
		content.addView(confirm);
		dialog.setContentView(content);
		dialog.show();
	}

	/** One line per pickup point. */
	public void fillDeliverySelect(ArrayList points, LinearLayout layout) {
		// The layout is cleared first, and each point is cast to String, so the list must hold
		// strings.
		layout.removeAllViews();
		for (Object point : points) {
			TextView line = new TextView(getContext());
			line.setText((String) point);
			layout.addView(line);
		}
	}

	public static EditText getCommentEdit(WeShopOrderSubmitView view) {
		return view.commentEdit;
	}

	public static String getComment(WeShopOrderSubmitView view) {
		return view.comment;
	}

	public static void setComment(WeShopOrderSubmitView view, String comment) {
		view.comment = comment;
	}

	/** The coupon chosen from the list, -1 for none. */
	public static int getCouponId(WeShopOrderSubmitView view) {
		return view.couponId;
	}

	/** The user's coupons for the order as last asked; the one chosen takes its amount off instead of the coupon before. */
	public static void onCouponClick(final WeShopOrderSubmitView view) {
		// Before any recalculated response exists, coupons come from the initial order; after
		// that, from the response's order.
		final ArrayList coupons = view.orderResponse == null ? view.orderInfo.coupons : view.orderResponse.order.coupons;
		// An empty coupon list gives a dialog with no choices.
		String[] titles = new String[coupons.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((CouponItem) coupons.get(i)).title;
		}
		new AlertDialog.Builder(view.activity).setTitle(R.string.wshop_coupon_choose).setItems(titles, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				CouponItem coupon = (CouponItem) coupons.get(which);
				// A coupon's amount must parse as a double. Example: a total of 36.50 with a
				// coupon of 5, after choosing one of 8, becomes 36.50 + 5 - 8 = 33.50.
				view.useCoupon(coupon.id, Double.parseDouble(coupon.amount));
			}
		}).show();
	}

	/** Asks the server what the coupon code typed takes off; a refused code shows the message. */
	public static void onCalcClick(final WeShopOrderSubmitView view) {
		// The code is read on the UI thread before the worker starts, so later edits do not change
		// this request.
		final String code = view.couponCodeEdit.getText().toString();
		new Thread() {
			public void run() {
				try {
					// URLEncoder.encode(String) uses the platform default encoding. The request
					// carries the item's params plus the code, the count, the receiver and the
					// sku.
					final OrderSubmitResponse response = ApiClient.getOrderSubmitInfo(view.activity, view.orderInfo.item.params + "&CouponCode=" + URLEncoder.encode(code),
							view.orderInfo.item.buyCount, view.receiverId, view.orderInfo.item.skuId);
					view.handler.post(new Runnable() {
						public void run() {
							// A success with a coupon count of 0 is handled like a refusal and
							// shows the status message.
							if (response.status.success && response.couponInfo.count > 0) {
								// The code's amount replaces the current coupon with id -1, so no
								// listed coupon stays chosen. orderParams is then overwritten with
								// just the code.
								view.useCoupon(-1, Double.parseDouble(response.couponInfo.amount.amount));
								view.orderParams = "&CouponCode=" + URLEncoder.encode(code);
							} else {
								showMessage(view, view.activity, response.status.message);
							}
						}
					});
				} catch (Exception e) {
					// An exception is only printed; no message shows and the total stays as it
					// was.
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void useCoupon(int id, double amount) {
		// couponAmount must still hold the old amount when revertDiscount runs. Setting it first
		// would put back the new amount instead of the old.
		revertDiscount(this, this.couponAmount);
		this.couponAmount = amount;
		applyDiscount(this, amount);
		this.couponId = id;
		// The shown total is refreshed from the running figure, with two decimals.
		this.totalPriceText.setText(getPricePrefix(this) + String.format("%.2f", this.totalPrice));
	}

	public static void appendOrderParams(WeShopOrderSubmitView view, String params) {
		// Appends with no separator, so the caller supplies the leading '&'.
		view.orderParams += params;
	}

	/** The coupon that the order takes: the code used, then the coupon chosen from the list. */
	public static String getOrderParams(WeShopOrderSubmitView view) {
		return view.orderParams;
	}

	/** The chosen delivery option's id, -1 for none. */
	public static String getDeliver(WeShopOrderSubmitView view) {
		return String.valueOf(view.deliveryId);
	}

	public static TextView getDeliveryText(WeShopOrderSubmitView view) {
		return view.deliveryText;
	}

	public static LinearLayout getDeliverySelectView(WeShopOrderSubmitView view) {
		return view.deliverySelectView;
	}

	public static void setDeliveryId(WeShopOrderSubmitView view, int id) {
		view.deliveryId = id;
	}

	public static TextView getGiftPacketText(WeShopOrderSubmitView view) {
		return view.giftPacketText;
	}

	public static void showMessage(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.wshop_systips).setMessage(message)
				.setNeutralButton(R.string.wshop_dialog_close, new OrderSubmitDismissListener(view)).show();
	}

	/** Takes amount off the total. */
	public static void applyDiscount(WeShopOrderSubmitView view, double amount) {
		view.totalPrice -= amount;
	}

	/** Puts an amount taken off before back on the total. */
	public static void revertDiscount(WeShopOrderSubmitView view, double amount) {
		view.totalPrice += amount;
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static OrderSubmitResult getOrderInfo(WeShopOrderSubmitView view) {
		return view.orderInfo;
	}

	public static OrderSubmitResult.Item getItem(WeShopOrderSubmitView view) {
		return view.orderInfo.item;
	}

	public static void setOrderResponse(WeShopOrderSubmitView view, OrderSubmitResponse response) {
		view.orderResponse = response;
	}

	public static LoadingDialog getProgressDialog(WeShopOrderSubmitView view) {
		return view.progressDialog;
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static Dialog getCountDialog(WeShopOrderSubmitView view) {
		return view.countDialog;
	}

	public static void setCountDialog(WeShopOrderSubmitView view, Dialog dialog) {
		view.countDialog = dialog;
	}

	public static int getNewBuyCount(WeShopOrderSubmitView view) {
		return view.newBuyCount;
	}

	public static void setNewBuyCount(WeShopOrderSubmitView view, int count) {
		view.newBuyCount = count;
	}

	public static boolean isCountChanged(WeShopOrderSubmitView view) {
		return view.countChanged;
	}

	public static void setCountChanged(WeShopOrderSubmitView view, boolean changed) {
		view.countChanged = changed;
	}

	public static TextView getBuyCountText(WeShopOrderSubmitView view) {
		return view.buyCountText;
	}

	public static long getReceiverId(WeShopOrderSubmitView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderSubmitView view, long id) {
		view.receiverId = id;
	}

	public static int getAreaId(WeShopOrderSubmitView view) {
		return view.areaId;
	}

	public static void setAreaId(WeShopOrderSubmitView view, int id) {
		view.areaId = id;
	}

	public static TextView getReceiverLabel(WeShopOrderSubmitView view) {
		return view.receiverLabel;
	}

	public static TextView getReceiverNameText(WeShopOrderSubmitView view) {
		return view.receiverNameText;
	}

	public static TextView getReceiverPhoneText(WeShopOrderSubmitView view) {
		return view.receiverPhoneText;
	}

	public static TextView getReceiverAddressText(WeShopOrderSubmitView view) {
		return view.receiverAddressText;
	}

	public static TextView getNoReceiverView(WeShopOrderSubmitView view) {
		return view.noReceiverView;
	}

	public static TextView getTotalPriceText(WeShopOrderSubmitView view) {
		return view.totalPriceText;
	}

	public static String getPricePrefix(WeShopOrderSubmitView view) {
		return view.getResources().getString(R.string.wshop_price_prefix);
	}

	public static double getTotalPrice(WeShopOrderSubmitView view) {
		return view.totalPrice;
	}

	public static void setTotalPrice(WeShopOrderSubmitView view, double total) {
		// Sets the running total outright; the total text is not updated here.
		view.totalPrice = total;
	}

	public static double getCouponAmount(WeShopOrderSubmitView view) {
		return view.couponAmount;
	}

	/** The server's coupon amount, in place of a coupon chosen or a code used before. */
	public static void setCouponAmount(WeShopOrderSubmitView view, double amount) {
		// Only the amount, the coupon id and the params change; totalPrice and the total text are
		// left as they were.
		view.couponAmount = amount;
		view.couponId = -1;
		view.orderParams = "";
	}

	public static double getExtraFee(WeShopOrderSubmitView view) {
		return view.extraFee;
	}

	public static void setExtraFee(WeShopOrderSubmitView view, double fee) {
		// This stores the fee only; totalPrice does not follow.
		view.extraFee = fee;
	}

	public static double getExtraDiscount(WeShopOrderSubmitView view) {
		return view.extraDiscount;
	}

	public static void setExtraDiscount(WeShopOrderSubmitView view, double amount) {
		// This stores the amount only; totalPrice does not follow.
		view.extraDiscount = amount;
	}
}
