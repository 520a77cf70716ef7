package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ShopCartAdapter;
import unnamed.ShopCartListResult;

/**
 * The cart: its items shop by shop with their counts and amounts, and the total.
 */
public class WeShopCartView extends LinearLayout {
	public WeShopCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void init(BaseActivity activity, ShopCartListResult cart) {
		activity.titleText.setText(R.string.wshop_cart_title);
		TextView total = new TextView(activity);
		total.setText(activity.getString(R.string.wshop_cart_total, cart.total));
		addView(total);
		ListView list = new ListView(activity);
		list.setAdapter(new ShopCartAdapter(this, cart.items));
		addView(list, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
