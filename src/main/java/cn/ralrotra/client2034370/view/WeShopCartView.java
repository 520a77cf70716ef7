/*
 * Builds the cart screen from a cart result. init sets the title, then stacks a check-out button,
 * the total line and the list of cart items. Check-out opens a new BaseActivity with an order-cart
 * action and this same cart.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ShopCartAdapter;
import unnamed.ShopCartListResult;

/**
 * The cart: its items shop by shop with their counts and amounts, and the total.
 */
public class WeShopCartView extends LinearLayout {
	public WeShopCartView(Context context) {
		super(context);
		// Children go top to bottom in the order init adds them.
		setOrientation(VERTICAL);
	}

	/** The check-out button opens the cart to order. */
	public void init(final BaseActivity activity, final ShopCartListResult cart) {
		activity.titleText.setText(R.string.wshop_cart_title);
		Button checkout = new Button(activity);
		// A fixed id, so the button can be found from the layout.
		checkout.setId(R.id.cart_checkout);
		checkout.setText(R.string.wshop_cart_checkout);
		checkout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActionItem item = new ActionItem();
				item.actionType = ActionLauncher.TYPE_ORDER_CART;
				// The cart already shown is passed on in the intent, with no new load.
				activity.startActivity(new Intent(activity, BaseActivity.class).putExtra("ActionItem", item).putExtra("ShopCartListInfo", cart));
			}
		});
		addView(checkout);
		TextView total = new TextView(activity);
		// The cart's total is formatted into the title string resource.
		total.setText(activity.getString(R.string.wshop_cart_total, cart.total));
		addView(total);
		ListView list = new ListView(activity);
		list.setAdapter(new ShopCartAdapter(this, cart.items));
		// The item list takes the height left below the button and the total.
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
