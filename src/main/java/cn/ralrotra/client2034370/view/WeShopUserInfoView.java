/*
 * Builds the logged-in user's page from a UserInfoResponse in bind. bind inflates the layout,
 * fills name and role, wires the click listeners and takes the activity's resultCallback. It then
 * starts the avatar load, the level bar animation and the order count load. The listeners and
 * tasks get this view and use its static accessors for its state, such as the badges, the shop
 * data they may replace and the chosen action type. The handler is created when the view is made,
 * so showMessage and the posted tasks run on the constructing thread.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.AvatarLoadTask;
import unnamed.DisplayUtil;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.FilterTypeClickListener;
import unnamed.ListItem;
import unnamed.OrderCountTask;
import unnamed.OrderTypeClickListener;
import unnamed.ProductClickListener;
import unnamed.ProgressTask;
import unnamed.ShopGroup;
import unnamed.ShowOptionsClickListener;
import unnamed.SubmitRequestClickListener;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoResponse;

/**
 * The logged-in user's info page: avatar, name and role, a level bar, the order count badges of
 * five order states (each opens my orders of its state), the shop's featured group, and entries to
 * the options, my orders, my shop and a request.
 */
public class WeShopUserInfoView extends LinearLayout {
	/** My orders, and the user's shop, whose return reloads the page's shop data. */
	private static final int TYPE_MY_ORDERS = 232;
	private static final int TYPE_MY_SHOP = 200009;
	/** The level bar's width when full. */
	private static final float PROGRESS_WIDTH_DP = 200;

	private BaseActivity activity;
	private UserInfoResponse userInfo;
	private UserInfoResponse.ShopData shopData;
	private String plusParams;
	/**
	 * Only read and written through getActionType and setActionType; bind leaves it at 0.
	 */
	private int actionType;
	/**
	 * Bound to the thread that constructs the view; showMessage and the avatar load post here.
	 */
	private final Handler handler = new Handler();
	private ImageView avatarView;
	private View loadingView;
	private View progressView;
	private LinearLayout featuredLayout;
	/**
	 * Index 0 to 4 follows the ids ui_count1 to ui_count5 filled in bind and read by the five
	 * count getters.
	 */
	private TextView[] countViews = new TextView[5];

	public WeShopUserInfoView(Context context) {
		super(context);
	}

	/**
	 * Must run once on a thread with a looper, after construction; userInfo and its avatarUrl must
	 * be non-null.
	 */
	public void bind(BaseActivity activity, UserInfoResponse userInfo, String plusParams) {
		this.activity = activity;
		this.userInfo = userInfo;
		this.shopData = userInfo.shopData;
		this.plusParams = plusParams;
		// The views must be inflated before the findViewById calls below, or they come back null.
		inflate(activity, R.layout.weshop_user_info, this);
		this.avatarView = (ImageView) findViewById(R.id.ui_avatar);
		this.loadingView = findViewById(R.id.ui_loading);
		this.progressView = findViewById(R.id.ui_progress);
		this.featuredLayout = (LinearLayout) findViewById(R.id.ui_featured);
		int[] counts = { R.id.ui_count1, R.id.ui_count2, R.id.ui_count3, R.id.ui_count4, R.id.ui_count5 };
		for (int i = 0; i < counts.length; i++) {
			this.countViews[i] = (TextView) findViewById(counts[i]);
		}
		((TextView) findViewById(R.id.ui_name)).setText(userInfo.name);
		((TextView) findViewById(R.id.ui_role)).setText(activity.getString(R.string.wshop_wr_role) + " " + userInfo.role);
		// Each listener gets this view and reaches its state through the static accessors.
		findViewById(R.id.ui_options).setOnClickListener(new ShowOptionsClickListener(this));
		findViewById(R.id.ui_request).setOnClickListener(new SubmitRequestClickListener(this));
		findViewById(R.id.ui_filter1).setOnClickListener(new FilterType3ClickListener(this));
		findViewById(R.id.ui_filter2).setOnClickListener(new FilterType4ClickListener(this));
		findViewById(R.id.ui_filter3).setOnClickListener(new FilterType5ClickListener(this));
		findViewById(R.id.ui_filter4).setOnClickListener(new FilterTypeClickListener(this));
		findViewById(R.id.ui_filter5).setOnClickListener(new FilterType8ClickListener(this));
		// My orders and my shop share one listener class and differ only by the type passed in.
		findViewById(R.id.ui_orders).setOnClickListener(new OrderTypeClickListener(this, TYPE_MY_ORDERS));
		findViewById(R.id.ui_shop).setOnClickListener(new OrderTypeClickListener(this, TYPE_MY_SHOP));
		activity.resultCallback = new UserInfoActivityResultListener(this);
		// An empty avatarUrl keeps the layout's own image; otherwise the load is posted and runs
		// after bind returns.
		if (!userInfo.avatarUrl.equals("")) {
			this.handler.post(new AvatarLoadTask(this));
		}
		// Shown only when both the shop data and its featured group exist; otherwise the featured
		// layout keeps its inflated look.
		if (this.shopData != null && this.shopData.featured != null) {
			showFeatured(this.shopData.featured, this.shopData.featured.items);
		}
		// The bar's target is the full width scaled by progress out of 100: if dipToPx gives 400
		// px for 200 dp, a progress of 40 gives 400 * 40 / 100 = 160.
		new ProgressTask(this).execute(DisplayUtil.dipToPx(activity, PROGRESS_WIDTH_DP) * userInfo.progress / 100, DisplayUtil.dipToPx(activity, 10));
		// Counts are loaded on every bind, after the views they fill are found.
		reloadOrderCounts(this);
	}

	/** The featured group: its title, then a row per item. */
	public void showFeatured(ShopGroup group, ArrayList items) {
		// Clearing first lets a repeat call replace the group instead of adding a second copy.
		this.featuredLayout.removeAllViews();
		this.featuredLayout.setVisibility(View.VISIBLE);
		TextView title = new TextView(this.activity);
		title.setText(group.title);
		// With no items the title stays plain text, so a tap does nothing.
		if (!items.isEmpty()) {
			title.setOnClickListener(new ProductClickListener(this, group));
		}
		this.featuredLayout.addView(title);
		for (int i = 0; i < items.size(); i++) {
			TextView row = new TextView(this.activity);
			row.setText(((ListItem) items.get(i)).title);
			this.featuredLayout.addView(row);
		}
	}

	/** Counts the orders of each state again; the badges follow. */
	public static void reloadOrderCounts(WeShopUserInfoView view) {
		// The loading view is shown before the thread starts; nothing here hides it again.
		view.loadingView.setVisibility(View.VISIBLE);
		new Thread(new OrderCountTask(view)).start();
	}

	/** Widens the level bar by width pixels. */
	public static void updateProgress(WeShopUserInfoView view, int width) {
		// Adds width to the current width and clamps at 0, so negative steps shrink the bar: 100
		// plus -150 gives 0.
		view.progressView.getLayoutParams().width = Math.max(0, view.progressView.getLayoutParams().width + width);
		view.progressView.requestLayout();
	}

	/**
	 * Posts the toast to the view's handler so a worker thread can call it.
	 */
	public static void showMessage(final WeShopUserInfoView view, final Context context, final String message) {
		view.handler.post(new Runnable() {
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static UserInfoResponse getUserInfo(WeShopUserInfoView view) {
		return view.userInfo;
	}

	public static UserInfoResponse.ShopData getShopData(WeShopUserInfoView view) {
		return view.shopData;
	}

	public static void setShopData(WeShopUserInfoView view, UserInfoResponse.ShopData shopData) {
		view.shopData = shopData;
	}

	/**
	 * Read from userInfo on each call, so it follows the response bind stored.
	 */
	public static String getHideAccount(WeShopUserInfoView view) {
		return view.userInfo.hideAccount;
	}

	public static int getActionType(WeShopUserInfoView view) {
		return view.actionType;
	}

	public static void setActionType(WeShopUserInfoView view, int type) {
		view.actionType = type;
	}

	public static Handler getHandler(WeShopUserInfoView view) {
		return view.handler;
	}

	public static ImageView getAvatarView(WeShopUserInfoView view) {
		return view.avatarView;
	}

	public static View getLoadingView(WeShopUserInfoView view) {
		return view.loadingView;
	}

	public static LinearLayout getFeaturedLayout(WeShopUserInfoView view) {
		return view.featuredLayout;
	}

	public static TextView getFirstCountView(WeShopUserInfoView view) {
		return view.countViews[0];
	}

	public static TextView getSecondCountView(WeShopUserInfoView view) {
		return view.countViews[1];
	}

	public static TextView getThirdCountView(WeShopUserInfoView view) {
		return view.countViews[2];
	}

	public static TextView getFourthCountView(WeShopUserInfoView view) {
		return view.countViews[3];
	}

	public static TextView getFifthCountView(WeShopUserInfoView view) {
		return view.countViews[4];
	}
}
