/*
 * Builds the order-from-cart screen from a ShopCartListResult. init converts each shop's gift
 * pairs into CartGroupInfo lists and starts one group per shop, with that shop's id in the first
 * entry. It then copies the promotions, binds CartListAdapter to the products and wires the
 * receiver, action and submit controls. Finally it installs ReceiverResultCallback on the
 * activity, computes the totals and, if the cart names a receiver, feeds it to that callback at
 * once. recalculate is the only place that sets the group sums, goods amount, discount and the
 * total shown. So after any listener or adapter changes quantities, promotion selections or
 * freight, recalculate must run again for the total to follow.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.CartActionClickListener;
import unnamed.CartClickListener;
import unnamed.CartDismissDialogListener;
import unnamed.CartGroupInfo;
import unnamed.CartItemInfo;
import unnamed.CartListAdapter;
import unnamed.CartProductItem;
import unnamed.CartSummaryAdapter;
import unnamed.LoadingDialog;
import unnamed.ReceiverResultCallback;
import unnamed.ShopCartListResult;
import unnamed.SubmitOrderClickListener;

/**
 * The cart to order: each shop's group with its pieces, subtotal, gifts and promotions, then its
 * items with their quantities; the receiver, whose choice brings each group's freight; and the
 * total, goods less discount plus freight.
 */
public class WeShopOrderCartView extends LinearLayout {
	/** Shop id to its gifts (CartGroupInfo: shopName the gift, quantity its count). */
	public HashMap giftGroups = new HashMap();
	/** Shop id to its promotions (CartItemInfo). */
	public HashMap promotionGroups = new HashMap();
	/** One list per shop; its first entry carries the freight: quantity the shop id, then label and text. */
	public ArrayList groups = new ArrayList();
	/** The buyer's remarks to the shops (OrderRemark) and the coupons the order may use (CouponItem). */
	public ArrayList remarks = new ArrayList();
	public ArrayList coupons = new ArrayList();
	/**
	 * Both parameter strings start empty and are only appended to here.
	 */
	private String commentParams = "";
	private String couponParams = "";
	private BaseActivity activity;
	private ShopCartListResult cartInfo;
	private LoadingDialog loadingDialog;
	/**
	 * Created in init, so it posts to the thread that ran init.
	 */
	private Handler uiHandler;
	private CartListAdapter cartAdapter;
	private TextView receiverNameView;
	private TextView receiverAddressView;
	private TextView receiverEmptyView;
	private TextView totalView;
	private long receiverId;
	private int lastReceiverId;
	private int selectedPromotion = -1;
	/**
	 * goodsAmount and discount are rebuilt from scratch by recalculate. Freight changes only
	 * through setFreight and addFreight, and recalculate adds it as it stands.
	 */
	private double goodsAmount;
	private double discount;
	private double freight;

	public WeShopOrderCartView(Context context) {
		super(context);
	}

	/**
	 * Must run once before recalculate or any accessor that reads cartInfo, the views or the
	 * adapter.
	 */
	public void init(BaseActivity activity, ShopCartListResult cart) {
		this.activity = activity;
		this.cartInfo = cart;
		this.loadingDialog = LoadingDialog.create(activity);
		this.uiHandler = new Handler();
		LayoutInflater.from(activity).inflate(R.layout.wshop_order_cart, this);
		activity.titleText.setText(R.string.wshop_order_cart_title);
		this.receiverNameView = (TextView) findViewById(R.id.order_cart_receiver_name);
		this.receiverAddressView = (TextView) findViewById(R.id.order_cart_receiver_address);
		this.receiverEmptyView = (TextView) findViewById(R.id.order_cart_receiver_empty);
		this.totalView = (TextView) findViewById(R.id.order_cart_total);
		for (Object key : cart.gifts.keySet()) {
			ArrayList gifts = new ArrayList();
			// Each gift entry is a String pair, name then count. A count that is not an integer
			// makes parseInt throw and stops init. Example: {"A", "2"} gives a gift named A with
			// quantity 2.
			for (Object each : (ArrayList) cart.gifts.get(key)) {
				CartGroupInfo gift = new CartGroupInfo(this);
				gift.shopName = ((String[]) each)[0];
				gift.quantity = Integer.parseInt(((String[]) each)[1]);
				gifts.add(gift);
			}
			this.giftGroups.put(key, gifts);
			// A group is made only for shops that have a gift entry, in the gift map's key order.
			// Keys must be Integers, or the cast below throws.
			ArrayList group = new ArrayList();
			CartGroupInfo freightInfo = new CartGroupInfo(this);
			freightInfo.quantity = ((Integer) key).intValue();
			group.add(freightInfo);
			this.groups.add(group);
		}
		// putAll copies references, so the promotion lists are the cart's own lists, and selection
		// flags set on those items are what recalculate sums.
		this.promotionGroups.putAll(cart.promotions);
		this.cartAdapter = new CartListAdapter(this, cart.products, activity);
		((ListView) findViewById(R.id.order_cart_list)).setAdapter(this.cartAdapter);
		findViewById(R.id.order_cart_receiver).setOnClickListener(new CartClickListener(this));
		if (cart.action != null) {
			findViewById(R.id.order_cart_action).setOnClickListener(new CartActionClickListener(this));
		}
		// The cart's coupon list replaces the empty one the field started with.
		this.coupons = cart.coupons;
		findViewById(R.id.order_cart_submit).setOnClickListener(new SubmitOrderClickListener(this));
		// The callback is installed before the default receiver is replayed through it.
		// recalculate runs first, so a total shows even when there is no receiver.
		activity.resultCallback = new ReceiverResultCallback(this);
		recalculate(this);
		if (cart.receiver != null) {
			// The default receiver shows, and brings its freight, as if it had been chosen.
			activity.resultCallback.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", cart.receiver));
		}
	}

	/** Sums each group's pieces and subtotal, the goods and the selected promotions' discount. */
	public static void recalculate(WeShopOrderCartView view) {
		view.goodsAmount = 0;
		// Products form one flat list: entries with a null title are group headers, and the other
		// entries are items that point at a header through groupId.
		for (Object each : view.cartInfo.products) {
			CartProductItem group = (CartProductItem) each;
			if (group.title == null) {
				group.quantity = 0;
				group.totalPrice = 0;
				// The whole list is scanned again for each header. Example: a header for group 7
				// with items of quantity 2 totalling 20.00 and quantity 1 totalling 5.50 gets
				// quantity 3 and subtotal 25.50, and 25.50 is added to goodsAmount.
				for (Object other : view.cartInfo.products) {
					CartProductItem item = (CartProductItem) other;
					if (item.title != null && item.groupId == group.groupId) {
						group.quantity += item.quantity;
						group.totalPrice += item.totalPrice;
					}
				}
				// String.format with no locale uses the device's default, so the decimal mark
				// follows the device.
				group.priceInfo.label = getPricePrefix(view) + String.format("%.2f", group.totalPrice);
				view.goodsAmount += group.totalPrice;
			}
		}
		view.discount = 0;
		for (Object list : view.promotionGroups.values()) {
			for (Object each : (ArrayList) list) {
				CartItemInfo promotion = (CartItemInfo) each;
				// Only selected promotions of type 1 or 3 count, and their reduction amount must
				// parse as a double or this throws. Example: goods 25.50, one selected reduction
				// of "5" and freight 8 give a total of 25.50 - 5 + 8 = 28.50.
				if (promotion.selected && (promotion.type == 1 || promotion.type == 3)) {
					view.discount += Double.parseDouble(promotion.reduction.amount);
				}
			}
		}
		// Refreshes the rows so the new group labels and counts show.
		view.cartAdapter.notifyDataSetChanged();
		view.totalView.setText(getTotalPrefix(view) + String.format("%.2f", view.goodsAmount - view.discount + view.freight));
	}

	/** One line per gift: its name and count. */
	public void fillGiftLayout(List gifts, LinearLayout layout) {
		// The layout is cleared first, so an empty gift list leaves it empty.
		layout.removeAllViews();
		for (Object each : gifts) {
			TextView line = new TextView(getContext());
			line.setText(getResources().getString(R.string.wshop_order_cart_gift, ((CartGroupInfo) each).shopName, ((CartGroupInfo) each).quantity));
			layout.addView(line);
		}
	}

	/** The group's promotions, then its gifts. */
	public static void showPromotionDialog(WeShopOrderCartView view, int groupId, List gifts, ArrayList promotions) {
		// A fresh dialog content is built on each call; gifts are shown under the promotion list.
		LinearLayout content = new LinearLayout(view.activity);
		content.setOrientation(VERTICAL);
		ListView list = new ListView(view.activity);
		list.setAdapter(new CartSummaryAdapter(view, view.activity, promotions));
		content.addView(list);
		LinearLayout giftLayout = new LinearLayout(view.activity);
		giftLayout.setOrientation(VERTICAL);
		view.fillGiftLayout(gifts, giftLayout);
		content.addView(giftLayout);
		new AlertDialog.Builder(view.activity).setTitle(R.string.wshop_order_cart_promotions).setView(content)
				.setNeutralButton(R.string.wshop_dialog_close, new CartDismissDialogListener(view)).show();
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.wshop_systips).setMessage(message)
				.setNeutralButton(R.string.wshop_dialog_close, new CartDismissDialogListener(view)).show();
	}

	public static void appendCommentParam(WeShopOrderCartView view, String param) {
		// Appends with no separator, so the caller supplies any joining characters.
		view.commentParams += param;
	}

	public static void appendCouponParam(WeShopOrderCartView view, String param) {
		view.couponParams += param;
	}

	public static String getCommentParams(WeShopOrderCartView view) {
		return view.commentParams;
	}

	public static String getCouponParams(WeShopOrderCartView view) {
		return view.couponParams;
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static ShopCartListResult getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView view) {
		return view.cartInfo.cartId;
	}

	public static LoadingDialog getLoadingDialog(WeShopOrderCartView view) {
		return view.loadingDialog;
	}

	public static Handler getUiHandler(WeShopOrderCartView view) {
		return view.uiHandler;
	}

	public static CartListAdapter getCartAdapter(WeShopOrderCartView view) {
		return view.cartAdapter;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView view) {
		return view.receiverNameView;
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView view) {
		return view.receiverAddressView;
	}

	public static View getReceiverEmptyView(WeShopOrderCartView view) {
		return view.receiverEmptyView;
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		return view.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView view, long id) {
		view.receiverId = id;
	}

	public static int getLastReceiverId(WeShopOrderCartView view) {
		return view.lastReceiverId;
	}

	public static void setLastReceiverId(WeShopOrderCartView view, int id) {
		view.lastReceiverId = id;
	}

	public static void setSelectedPromotion(WeShopOrderCartView view, int id) {
		view.selectedPromotion = id;
	}

	public static String getPricePrefix(WeShopOrderCartView view) {
		// Read from resources on each call rather than cached.
		return view.getResources().getString(R.string.wshop_price_prefix);
	}

	public static String getTotalPrefix(WeShopOrderCartView view) {
		return view.getResources().getString(R.string.wshop_order_cart_total);
	}

	public static double getGoodsAmount(WeShopOrderCartView view) {
		return view.goodsAmount;
	}

	public static double getDiscount(WeShopOrderCartView view) {
		return view.discount;
	}

	public static double getFreight(WeShopOrderCartView view) {
		return view.freight;
	}

	public static void setFreight(WeShopOrderCartView view, double freight) {
		view.freight = freight;
	}

	public static void addFreight(WeShopOrderCartView view, double amount) {
		// This adds to the freight already kept; the total shown changes only when recalculate
		// runs next.
		view.freight += amount;
	}
}
