package cn.ralrotra.client2034370;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.component.LayoutRelative;
import cn.ralrotra.client2034370.view.BaseMenuBar;
import cn.ralrotra.client2034370.view.CListFullView;
import cn.ralrotra.client2034370.view.CListView;
import cn.ralrotra.client2034370.view.MListView;

import com.nd.analytics.NdAnalytics;

import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityIndexClickListener2;
import unnamed.ApiClient;
import unnamed.BaseActivityTouchListener;
import unnamed.BaseActivityTouchListener2;
import unnamed.CouponListResult;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.ImageLoader;
import unnamed.MenuBarClickListener;
import unnamed.TitledItemLayout;

/**
 * The host of every page: a title bar with the menu button, the container that pages are added
 * to, the tab bar and the side menu. The action it was opened for comes in the extra "ActionItem".
 */
public class BaseActivity extends Activity {
	/** The home's tabs and menu entries, as main loaded them. */
	public static ArrayList tabs = new ArrayList();
	public static ArrayList menuItems = new ArrayList();

	public LayoutRelative container;
	public TextView titleText;
	public BaseMenuBar menuView;
	public LinearLayout tabBar;
	public ImageLoader imageLoader;
	public Handler imageHandler;
	public Bitmap defaultImage;
	public int screenWidth;
	public int screenHeight;
	public ActionItem actionItem;
	public int tabIndex = -1;
	/** What the shown page does when the activity comes back to the front. */
	public ActionCallback resumeCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.activityManager.register(this);
		if (getString(R.string.statistics_type).equals("2")) {
			ApiClient.initAnalytics(this);
		}
		setContentView(R.layout.base);
		this.container = (LayoutRelative) findViewById(R.id.container);
		this.titleText = (TextView) findViewById(R.id.title);
		this.menuView = (BaseMenuBar) findViewById(R.id.menu);
		this.tabBar = (LinearLayout) findViewById(R.id.nav);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		this.screenWidth = metrics.widthPixels;
		this.screenHeight = metrics.heightPixels;
		this.imageLoader = new ImageLoader(this);
		this.imageHandler = new Handler();
		this.defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

		findViewById(R.id.btn_menu).setOnClickListener(new MenuBarClickListener(this.menuView));
		this.titleText.setOnClickListener(new HideViewClickListener(this));
		this.container.setOndispatchTouchEvent(new BaseActivityTouchListener(this));
		this.tabBar.setOnTouchListener(new BaseActivityTouchListener2(this));

		this.actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		this.titleText.setText(this.actionItem != null ? this.actionItem.title : getString(R.string.app_name));
		showBars();
		showPage();
	}

	/** Adds the page that the action opens (or that its loader task brought) to the container. */
	private void showPage() {
		RelativeLayout.LayoutParams match = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (getIntent().hasExtra("useCouponList")) {
			MListView list = new MListView(this);
			list.init(this, this.actionItem, (CouponListResult) getIntent().getSerializableExtra("useCouponList"));
			this.container.addView(list, match);
		} else if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_FAVORITES) {
			CListView list = new CListView(this);
			this.container.addView(list, match);
			list.init(this);
		} else if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_CONTENT_LIST) {
			CListFullView list = new CListFullView(this);
			this.container.addView(list, match);
			list.init(this, this.actionItem);
		}
	}

	/** Builds the tab bar and the side menu from the home's tabs and menu entries. */
	public void showBars() {
		this.tabBar.removeAllViews();
		for (int i = 0; i < tabs.size(); i++) {
			ActionItem tab = (ActionItem) tabs.get(i);
			TitledItemLayout view = new TitledItemLayout(this, this);
			view.titleView.setText(tab.title);
			((ImageView) view.contentView).setImageResource(R.drawable.mod_icon_32);
			if (!tab.iconUrl.equals("")) {
				this.imageLoader.loadImage(this, tab.iconUrl, (ImageView) view.contentView, null, 64, 64, null, 0);
			}
			view.setOnClickListener(new ActivityIndexClickListener(this, i));
			view.titleView.setOnClickListener(new ActivityIndexClickListener2(this, i));
			this.tabBar.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			if (this.actionItem != null && tab.actionType == this.actionItem.actionType && tab.title.equals(this.actionItem.title)) {
				showTab(i, false);
			}
		}
		this.tabBar.setVisibility(tabs.isEmpty() ? View.GONE : View.VISIBLE);
		this.menuView.setItems(this, menuItems, this.titleText.getText().toString());
	}

	/** Marks tab index as the current one, and opens its action when open is set. */
	public void showTab(int index, boolean open) {
		this.tabIndex = index;
		for (int i = 0; i < this.tabBar.getChildCount(); i++) {
			this.tabBar.getChildAt(i).setSelected(i == index);
		}
		if (open) {
			ActionLauncher.launch(this, (ActionItem) tabs.get(index), null);
		}
	}

	/** A touch on the page closes the side menu. */
	public void onScreenTouch() {
		if (this.menuView.getVisibility() == View.VISIBLE) {
			this.menuView.toggleMenu();
		}
	}

	/** A touch on the tab bar takes the side menu away at once. */
	public void onUserTouch() {
		this.imageHandler.post(new HideViewRunnable(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
		if (this.resumeCallback != null) {
			this.resumeCallback.onAction();
		}
		if (getString(R.string.statistics_type).equals("1")) {
			NdAnalytics.onStartSession(this);
		} else if (getString(R.string.statistics_type).equals("2")) {
			ApiClient.startAnalytics(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (getString(R.string.statistics_type).equals("1")) {
			NdAnalytics.onStopSession(this);
		} else if (getString(R.string.statistics_type).equals("2")) {
			ApiClient.stopAnalytics(this);
		}
	}
}
