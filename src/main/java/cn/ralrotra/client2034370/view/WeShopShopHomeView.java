/*
 * Shows a shop's products in a ListView, two to each row. The constructor adds the list at once,
 * and setData stores the activity, action and result before posting ShopHomeRefreshTask. refresh
 * then rebuilds the rows and either makes the adapter or feeds it the new rows. The screen width
 * is copied once in setData and read back through getScreenWidth.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;

import unnamed.ActionItem;
import unnamed.ListItem;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeItem;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeResult;

/**
 * A shop's home: its products two to a row.
 */
public class WeShopShopHomeView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ShopHomeResult result;
	private ListView listView;
	/**
	 * Created on the first refresh and reused after, so the list keeps one adapter.
	 */
	private ShopHomeAdapter adapter;
	private int screenWidth;

	public WeShopShopHomeView(Context context) {
		super(context);
		// Made in the constructor so listView exists before setData or refresh runs.
		this.listView = new ListView(context);
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setData(BaseActivity activity, ActionItem item, ShopHomeResult result) {
		this.activity = activity;
		this.actionItem = item;
		this.result = result;
		this.screenWidth = activity.screenWidth;
		// Posting runs the refresh after setData returns, on the thread whose looper the new
		// Handler takes.
		new Handler().post(new ShopHomeRefreshTask(this));
	}

	/** Pairs the products into rows; an odd last one has no right product. */
	public static void refresh(WeShopShopHomeView view) {
		ArrayList rows = new ArrayList();
		for (int i = 0; i < view.result.products.size(); i += 2) {
			ShopHomeItem row = new ShopHomeItem(view);
			row.leftItem = (ListItem) view.result.products.get(i);
			row.rightItem = i + 1 < view.result.products.size() ? (ListItem) view.result.products.get(i + 1) : null;
			rows.add(row);
		}
		// The first refresh attaches a new adapter; later ones swap its rows and call
		// notifyDataSetChanged, so the list keeps its place.
		if (view.adapter == null) {
			view.adapter = new ShopHomeAdapter(view, view.activity, rows);
			view.listView.setAdapter(view.adapter);
		} else {
			view.adapter.setItems(rows);
			view.adapter.notifyDataSetChanged();
		}
	}

	public static int getScreenWidth(WeShopShopHomeView view) {
		return view.screenWidth;
	}
}
