/*
 * Shows one shop. The constructor inflates the layout and sets up its web view with JavaScript, a
 * page client, a chrome client that wraps a default WebChromeClient, and a download listener.
 * setData stores the activity and shop, wires the dial button to that shop and posts the updater
 * that fills the views. The view getters look up each view by id on every call instead of keeping
 * it.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.AlertWebChromeClient;
import unnamed.DialClickListener;
import unnamed.ShopDetailDownloadListener;
import unnamed.ShopDetailUpdater;
import unnamed.ShopDetailWebClient;
import unnamed.ShopItem;

/**
 * One shop location: its name, picture, hours, address, phone (with a dial button), description
 * and its web page.
 */
public class WeShopAroundDetailView extends LinearLayout {
	private BaseActivity activity;
	private ShopItem shopItem;
	/**
	 * Created with the view, so it posts to the thread that built it.
	 */
	private Handler uiHandler = new Handler();
	private WebView webView;

	public WeShopAroundDetailView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.shop_detail, this);
		this.webView = (WebView) findViewById(R.id.shop_web);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new ShopDetailWebClient(this));
		// The wrapper gets this view together with a fresh default client.
		this.webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
		this.webView.setDownloadListener(new ShopDetailDownloadListener(this));
	}

	public void setData(BaseActivity activity, ShopItem shop) {
		this.activity = activity;
		this.shopItem = shop;
		// The listener is made on each call with the shop given, so a later setData dials the new
		// shop.
		findViewById(R.id.shop_dial).setOnClickListener(new DialClickListener(this, shop));
		// Posted rather than run, so the views are filled on the handler's next turn, after
		// setData has returned.
		this.uiHandler.post(new ShopDetailUpdater(this));
	}

	public static BaseActivity getHostActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	public static ShopItem getShopItem(WeShopAroundDetailView view) {
		return view.shopItem;
	}

	public static Handler getUiHandler(WeShopAroundDetailView view) {
		return view.uiHandler;
	}

	public static WebView getWebView(WeShopAroundDetailView view) {
		return view.webView;
	}

	public static ImageView getImageView(WeShopAroundDetailView view) {
		// Looked up again on each call; findViewById gives null if the inflated layout has no such
		// id.
		return (ImageView) view.findViewById(R.id.shop_image);
	}

	public static TextView getNameView(WeShopAroundDetailView view) {
		return (TextView) view.findViewById(R.id.shop_name);
	}

	public static TextView getHoursView(WeShopAroundDetailView view) {
		return (TextView) view.findViewById(R.id.shop_hours);
	}

	public static TextView getAddressView(WeShopAroundDetailView view) {
		return (TextView) view.findViewById(R.id.shop_address);
	}

	public static TextView getDescView(WeShopAroundDetailView view) {
		return (TextView) view.findViewById(R.id.shop_desc);
	}

	public static TextView getPhoneView(WeShopAroundDetailView view) {
		return (TextView) view.findViewById(R.id.shop_phone);
	}

	public static TextView getLabelView(WeShopAroundDetailView view) {
		return (TextView) view.findViewById(R.id.shop_label);
	}

	public static TextView getDiscountView(WeShopAroundDetailView view) {
		return (TextView) view.findViewById(R.id.shop_discount);
	}
}
