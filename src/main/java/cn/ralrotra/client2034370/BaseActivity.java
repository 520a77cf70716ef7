/*
 * Hosts every page of the app in one activity. onCreate inflates the base layout and wires the
 * title bar, menu button, container, tab bar and side menu. It then reads the intent's action item
 * and serializable extras and adds to the container each page that they select. Pages hook back in
 * by setting the public callback fields, which the lifecycle methods call only when set. The
 * static tabs and menuItems lists are shared by every instance and read by showBars, so they must
 * be filled before an activity is created. Analytics follow the statistics_type string: "1" uses
 * NdAnalytics sessions and "2" uses ApiClient.
 */
package cn.ralrotra.client2034370;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.component.LayoutRelative;
import cn.ralrotra.client2034370.view.ActionView;
import cn.ralrotra.client2034370.view.BaseMenuBar;
import cn.ralrotra.client2034370.view.WeShopMyOrderView;
import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressDetailView;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressMgtView;
import cn.ralrotra.client2034370.view.WeShopSelectCityView;
import cn.ralrotra.client2034370.view.WeShopCartView;
import cn.ralrotra.client2034370.view.WeShopOrderCartView;
import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;
import cn.ralrotra.client2034370.view.CListFullView;
import cn.ralrotra.client2034370.view.CListGridImgTxtView;
import cn.ralrotra.client2034370.view.CListGridView;
import cn.ralrotra.client2034370.view.CListView;
import cn.ralrotra.client2034370.view.MListView;
import cn.ralrotra.client2034370.view.WeShopCommentListView;
import cn.ralrotra.client2034370.view.CListMapView;
import cn.ralrotra.client2034370.view.WeShopDetailPageView;
import cn.ralrotra.client2034370.view.ModulePageView;
import cn.ralrotra.client2034370.view.WeShopAroundDetailView;
import cn.ralrotra.client2034370.view.WeShopAroundView;
import cn.ralrotra.client2034370.view.WeShopShopHomeView;
import cn.ralrotra.client2034370.view.CShakeView;
import cn.ralrotra.client2034370.view.WeShopAlbumView;
import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;
import cn.ralrotra.client2034370.view.WeShopUserInfoView;
import cn.ralrotra.client2034370.view.CommodityDetailPageView;
import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;
import cn.ralrotra.client2034370.view.WeShopLoginView;
import cn.ralrotra.client2034370.view.WeShopMessageHistroyListView;
import cn.ralrotra.client2034370.view.ContentShowView;
import cn.ralrotra.client2034370.view.WeShopEvaluationView;
import cn.ralrotra.client2034370.view.WeShopFinishView;
import cn.ralrotra.client2034370.view.WeShopLogisticView;
import cn.ralrotra.client2034370.view.PersonDetailPageView;
import cn.ralrotra.client2034370.view.WeiboDetailPageView;

import com.nd.analytics.NdAnalytics;

import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.HomePageResult;
import unnamed.UserInfoResponse;
import unnamed.ActivityResultCallback;
import unnamed.ActionLauncher;
import unnamed.ActionResult;
import unnamed.MyOrderResult;
import unnamed.OrderDetailData;
import unnamed.ActivityIndexClickListener;
import unnamed.CityListInfo;
import unnamed.ReceiverAddress;
import unnamed.ReceiverInfo;
import unnamed.ShopCartListResult;
import unnamed.OrderSubmitResult;
import unnamed.ApiClient;
import unnamed.BaseActivityTouchListener;
import unnamed.TabBarTouchListener;
import unnamed.CouponListResult;
import unnamed.FeedList;
import unnamed.FriendDynamicInfo;
import unnamed.MyOrderLoadTask;
import unnamed.CListMapPauseHandler;
import unnamed.CListMapRestoreHandler;
import unnamed.DestroyCallback;
import unnamed.FormStateSaver;
import unnamed.ReloadCallback;
import unnamed.ContentInfo;
import unnamed.LogisticInfo;
import unnamed.ContentShowMenuHolder;
import unnamed.HideViewClickListener;
import unnamed.HideViewRunnable;
import unnamed.ImageLoader;
import unnamed.MenuBarClickListener;
import unnamed.PageResult;
import unnamed.ShopHomeResult;
import unnamed.ShopItem;
import unnamed.TitledItemLayout;
import unnamed.WeShopDetailData;

/**
 * The host of every page: a title bar with the menu button, the container that pages are added
 * to, the tab bar and the side menu. The action it was opened for comes in the extra "ActionItem".
 */
public class BaseActivity extends Activity implements BaseMenuBar.FavoriteListener {
	/** The home's tabs and menu entries, as main loaded them. */
	public static ArrayList tabs = new ArrayList();
	/**
	 * Shared by all instances like tabs; showBars hands it to the side menu together with the
	 * current title text.
	 */
	public static ArrayList menuItems = new ArrayList();

	/**
	 * Holds every page view; onCreate adds pages to it, and LoginActivity clears it to put its own
	 * form in.
	 */
	public LayoutRelative container;
	/**
	 * Its text also goes to the side menu as the current title in setupMenu and showBars, so a new
	 * title must be set before the menu items are.
	 */
	public TextView titleText;
	public BaseMenuBar menuView;
	public LinearLayout tabBar;
	public ImageLoader imageLoader;
	public Handler imageHandler;
	public Bitmap defaultImage;
	/**
	 * Screen size in pixels, read once in onCreate from the display metrics.
	 */
	public int screenWidth;
	public int screenHeight;
	/**
	 * Null when the opener put no "ActionItem" extra; then the title is the app name and only
	 * pages chosen by other extras appear.
	 */
	public ActionItem actionItem;
	/**
	 * Stays -1 until showTab marks a tab, which showBars does when a tab's type and title match
	 * this action.
	 */
	public int tabIndex = -1;
	/** The container, which lets the side menu take a swipe only while it is touchable. */
	public LayoutRelative slidingView;
	/** The page's options menu, when it has one. */
	public ContentShowMenuHolder menuHolder;
	/** Runs each time the page shows again, as a page that must refresh sets it. */
	public ActionCallback resumeCallback;
	/** Reloads the page when a screen that it opened for a result comes back. */
	public ReloadCallback reloadCallback;
	/** Told of every result that a screen opened from the page hands back. */
	public ActivityResultCallback resultCallback;
	/** What the page shown wants done when the activity pauses, saves or restores its state, or ends. */
	public CListMapPauseHandler pauseHandler;
	public FormStateSaver stateSaver;
	public CListMapRestoreHandler restoreHandler;
	/**
	 * Runs in onDestroy before super.onDestroy, while the activity is still alive.
	 */
	public DestroyCallback destroyCallback;
	/** The state saved before the activity was made again (a rotation), which pages restore from. */
	public Bundle savedState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept before any page is built, so the pages created below can restore from it.
		this.savedState = savedInstanceState;
		MyApplication.activityManager.register(this);
		// Only the ApiClient analytics ("2") needs an init here; NdAnalytics ("1") is only started
		// and stopped in onResume and onPause.
		if (getString(R.string.statistics_type).equals("2")) {
			ApiClient.initAnalytics(this);
		}
		// The layout must be set before the findViewById calls below, which would return null
		// otherwise.
		setContentView(R.layout.base);
		this.container = (LayoutRelative) findViewById(R.id.container);
		// slidingView starts as the very same object as container.
		this.slidingView = this.container;
		this.titleText = (TextView) findViewById(R.id.title);
		this.menuView = (BaseMenuBar) findViewById(R.id.menu);
		// This activity implements BaseMenuBar.FavoriteListener and is registered with the side
		// menu as such.
		this.menuView.setFavoriteListener(this);
		this.tabBar = (LinearLayout) findViewById(R.id.nav);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		this.screenWidth = metrics.widthPixels;
		this.screenHeight = metrics.heightPixels;
		this.imageLoader = new ImageLoader(this);
		this.imageHandler = new Handler();
		this.defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

		// The menu button, the title, container touches and tab bar touches each get a listener
		// built around this activity or its side menu.
		findViewById(R.id.btn_menu).setOnClickListener(new MenuBarClickListener(this.menuView));
		this.titleText.setOnClickListener(new HideViewClickListener(this));
		this.container.setOndispatchTouchEvent(new BaseActivityTouchListener(this));
		this.tabBar.setOnTouchListener(new TabBarTouchListener(this));

		// Read after the views are wired, because the title, showBars and every page builder below
		// use it.
		this.actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// With an action titled "News" the title bar shows "News"; without an action item it shows
		// the app name.
		this.titleText.setText(this.actionItem != null ? this.actionItem.title : getString(R.string.app_name));
		// showBars runs before showPage, so the tabs exist and the matching tab is selected before
		// any page is added.
		showBars();
		showPage();
		// These checks are not exclusive: every extra or type that matches adds its own page after
		// the ones before it, in this order, so a later page is stacked over an earlier one in the
		// container.
		FriendDynamicInfo friendDynamic = (FriendDynamicInfo) getIntent().getSerializableExtra("FriendDynamicList");
		if (friendDynamic != null) {
			WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(this);
			dynamicView.bind(this, friendDynamic);
			this.container.addView(dynamicView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		// Nothing is added here for a pay result; a MyOrderLoadTask is started instead and is
		// given the container and full-size layout params.
		if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_PAY_RESULT) {
			new MyOrderLoadTask(this, this.actionItem, -1, null, this.container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
		}
		if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_PHONE_LOGIN) {
			// Login and album pages wrap their content in height, while the other pages fill the
			// container.
			this.container.addView(new WeShopLoginView(this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		// Both the store-album and the pick-pictures types open the same album view.
		if (this.actionItem != null && (this.actionItem.actionType == ActionLauncher.TYPE_STORE_ALBUM || this.actionItem.actionType == ActionLauncher.TYPE_PICK_PICTURES)) {
			this.container.addView(new WeShopAlbumView(this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		}
		if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_MESSAGE) {
			this.container.addView(new WeShopMessageHistroyListView(this, this.actionItem.actionParam), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		// A "WeShopItemInfo" extra wins over the comment, shake and map types in this chain, so at
		// most one of these four pages is added.
		if (getIntent().hasExtra("WeShopItemInfo")) {
			WeShopDetailPageView page = new WeShopDetailPageView(this);
			page.bindData(this, this.actionItem, (WeShopDetailData) getIntent().getSerializableExtra("WeShopItemInfo"));
			this.container.addView(page, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		} else if (this.actionItem != null && (this.actionItem.actionType == ActionLauncher.TYPE_ITEM_COMMENTS || this.actionItem.actionType == ActionLauncher.TYPE_COMMENTS)) {
			WeShopCommentListView comments = new WeShopCommentListView(this);
			comments.setData(this, this.actionItem);
			this.container.addView(comments, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		} else if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_SHAKE) {
			CShakeView shakeView = new CShakeView(this);
			shakeView.setData(this, this.actionItem);
			this.container.addView(shakeView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		} else if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_MAP) {
			// The map view is attached to the container before setData, while the comment and
			// shake views get their data first; the content, weibo, person and commodity pages
			// below follow the map's order.
			CListMapView mapView = new CListMapView(this);
			this.container.addView(mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			mapView.setData(this, this.actionItem);
		}
		if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_CONTENT) {
			ContentShowView contentView = new ContentShowView(this);
			this.container.addView(contentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			contentView.show(this, this.actionItem);
		}
		if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_WEIBO_DETAIL) {
			WeiboDetailPageView weiboView = new WeiboDetailPageView(this);
			this.container.addView(weiboView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			weiboView.show(this, this.actionItem);
		}
		if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_PERSON_DETAIL) {
			PersonDetailPageView personView = new PersonDetailPageView(this);
			this.container.addView(personView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			personView.show(this, this.actionItem);
		}
		if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_COMMODITY_DETAIL) {
			CommodityDetailPageView commodityView = new CommodityDetailPageView(this);
			this.container.addView(commodityView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			commodityView.show(this, this.actionItem);
		}

		// Chosen by the LogisticInfo extra alone, whatever the action type.
		LogisticInfo logistic = (LogisticInfo) getIntent().getSerializableExtra("LogisticInfo");
		if (logistic != null) {
			WeShopLogisticView logisticView = new WeShopLogisticView(this);
			this.container.addView(logisticView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			logisticView.init(this, logistic);
		}
		if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_EVALUATION) {
			WeShopEvaluationView evaluationView = new WeShopEvaluationView(this);
			this.container.addView(evaluationView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			evaluationView.show(this, this.actionItem);
		}
		if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_FINISH) {
			WeShopFinishView finishView = new WeShopFinishView(this);
			this.container.addView(finishView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			finishView.show(this, this.actionItem);
		}

		// ModulePage, Order, OrderDetailInfo and ApiFormShowList pages use
		// LayoutRelative.LayoutParams rather than RelativeLayout's; all of them fill the
		// container.
		PageResult modulePage = (PageResult) getIntent().getSerializableExtra("ModulePage");
		if (modulePage != null) {
			ModulePageView pageView = new ModulePageView(this);
			pageView.showPage(this, this.actionItem, modulePage);
			this.container.addView(pageView, new LayoutRelative.LayoutParams(LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.MATCH_PARENT));
		}
		ShopHomeResult shopHome = (ShopHomeResult) getIntent().getSerializableExtra("ShopHomeIndex");
		if (shopHome != null) {
			WeShopShopHomeView shopHomeView = new WeShopShopHomeView(this);
			shopHomeView.setData(this, this.actionItem, shopHome);
			this.container.addView(shopHomeView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		ShopItem shopDetail = (ShopItem) getIntent().getSerializableExtra("AroundShopDetail");
		if (shopDetail != null) {
			WeShopAroundDetailView detailView = new WeShopAroundDetailView(this);
			detailView.setData(this, shopDetail);
			this.container.addView(detailView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_SHOPS_AROUND) {
			WeShopAroundView aroundView = new WeShopAroundView(this);
			this.container.addView(aroundView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			aroundView.setData(this, this.actionItem);
		}

		MyOrderResult orders = (MyOrderResult) getIntent().getSerializableExtra("Order");
		if (orders != null) {
			WeShopMyOrderView orderView = new WeShopMyOrderView(this);
			this.container.addView(orderView, new LayoutRelative.LayoutParams(LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.MATCH_PARENT));
			// Reads actionItem.actionParam, so an intent with the Order extra must also carry an
			// action item; hintStr is null when absent.
			orderView.init(this, orders, getIntent().getStringExtra("hintStr"), this.actionItem.actionParam);
		}
		OrderDetailData orderDetail = (OrderDetailData) getIntent().getSerializableExtra("OrderDetailInfo");
		if (orderDetail != null) {
			WeShopOrderDetailPage detailPage = new WeShopOrderDetailPage(this);
			this.container.addView(detailPage, new LayoutRelative.LayoutParams(LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.MATCH_PARENT));
			detailPage.init(this, orderDetail);
		}
		ActionResult actionResult = (ActionResult) getIntent().getSerializableExtra("ApiFormShowList");
		if (actionResult != null) {
			ActionView actionView = new ActionView(this);
			// ShareType is 0 when the opener did not set it.
			actionView.bind(this, this.actionItem, actionResult, getIntent().getIntExtra("ShareType", 0));
			this.container.addView(actionView, new LayoutRelative.LayoutParams(LayoutRelative.LayoutParams.MATCH_PARENT, LayoutRelative.LayoutParams.MATCH_PARENT));
		}
		HomePageResult homePage = (HomePageResult) getIntent().getSerializableExtra("HomePage");
		if (homePage != null) {
			WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(this);
			this.container.addView(centerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			centerView.setData(this, this.actionItem, homePage);
		}
		UserInfoResponse userInfo = (UserInfoResponse) getIntent().getSerializableExtra("UserInfo");
		if (userInfo != null) {
			WeShopUserInfoView infoView = new WeShopUserInfoView(this);
			this.container.addView(infoView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			infoView.bind(this, userInfo, getIntent().getStringExtra("PlusParams"));
		}
		// The address and city pages are added here by action type, between the user-info page and
		// the order-submit page.
		showAddressPage();
		OrderSubmitResult order = (OrderSubmitResult) getIntent().getSerializableExtra("WsOrderInfo");
		if (order != null) {
			WeShopOrderSubmitView orderSubmitView = new WeShopOrderSubmitView(this);
			orderSubmitView.init(this, order);
			this.container.addView(orderSubmitView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		ShopCartListResult cart = (ShopCartListResult) getIntent().getSerializableExtra("ShopCartListInfo");
		// An order-cart action shows the cart in the order-cart view; any other action with a cart
		// extra gets the plain cart view, and either way the action item must be present.
		if (cart != null && this.actionItem.actionType == ActionLauncher.TYPE_ORDER_CART) {
			WeShopOrderCartView orderView = new WeShopOrderCartView(this);
			orderView.init(this, cart);
			this.container.addView(orderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		} else if (cart != null) {
			WeShopCartView cartView = new WeShopCartView(this);
			cartView.init(this, cart);
			this.container.addView(cartView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		}
	}

	/** Adds the page that the action's type names, with what its opener put in the intent. */
	private void showAddressPage() {
		Intent intent = getIntent();
		// A null action item maps to 0, which matches no case, so nothing is added.
		switch (this.actionItem == null ? 0 : this.actionItem.actionType) {
		// Type 210 adds the management view, fed a ReceiverAddress read from the "ReceiverInfo"
		// extra.
		case 210:
			WeShopReceiverAddressMgtView mgtView = new WeShopReceiverAddressMgtView(this);
			mgtView.init(this, (ReceiverAddress) intent.getSerializableExtra("ReceiverInfo"));
			// These pages are added with the container's default layout params, unlike the pages
			// in onCreate.
			this.container.addView(mgtView);
			break;
		case 211:
		// Types 211 and 213 share the add view; IsModify and IsFirst are false when missing, and
		// here "ReceiverInfo" is read as a ReceiverInfo.
		case 213:
			WeShopReceiverAddressAddView addView = new WeShopReceiverAddressAddView(this);
			addView.init(this, intent.getBooleanExtra("IsModify", false), intent.getBooleanExtra("IsFirst", false),
					(ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"));
			this.container.addView(addView);
			break;
		case 200004:
			WeShopReceiverAddressDetailView detailView = new WeShopReceiverAddressDetailView(this);
			detailView.init(this, (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"));
			this.container.addView(detailView);
			break;
		case 200005:
			WeShopSelectCityView cityView = new WeShopSelectCityView(this);
			// level is 0 when absent; preCity is read as a parcelable list and is null when the
			// opener gave none.
			cityView.init(this, (CityListInfo) intent.getSerializableExtra("cityListInfo"), intent.getIntExtra("level", 0),
					intent.getParcelableArrayListExtra("preCity"));
			this.container.addView(cityView);
			break;
		default:
		}
	}

	/** A page's own menu entries, when its answer brings any. */
	public void applyExtras(ArrayList extras) {
		// A null or empty list leaves the side menu as it is; otherwise setupMenu gets a null
		// title, so the items are replaced and the title stays.
		if (extras != null && !extras.isEmpty()) {
			setupMenu(null, extras);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result callback runs first and the reload second; both run for every request and
		// result code, a cancelled screen included.
		if (this.resultCallback != null) {
			this.resultCallback.onActivityResult(requestCode, resultCode, data);
		}
		if (this.reloadCallback != null) {
			this.reloadCallback.reload();
		}
	}

	/** Shows title and the side menu's items; a null one keeps what is there. */
	public void setupMenu(String title, ArrayList items) {
		if (title != null) {
			this.titleText.setText(title);
		}
		if (items != null) {
			// The side menu gets the title bar's text after any new title is set: with title
			// "Orders" it gets "Orders", with a null title it gets whatever the bar already
			// showed.
			this.menuView.setItems(this, items, this.titleText.getText().toString());
		}
	}

	/** A list page's data came in: its title, when it has one, goes in the title bar. */
	public void onDataLoaded(FeedList data) {
		// An empty title keeps the current one.
		if (!data.title.equals("")) {
			this.titleText.setText(data.title);
		}
	}

	/** Shows title in the title bar. */
	public void showTitle(String title, View button) {
		this.titleText.setText(title);
	}

	/** Adds the page that the action opens (or that its loader task brought) to the container. */
	private void showPage() {
		// One params object serves whichever branch runs, since at most one branch runs.
		RelativeLayout.LayoutParams match = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// A "useCouponList" extra wins over the action type; favorites, content list, grid and
		// image-text grid are exclusive, and any other type adds nothing here.
		if (getIntent().hasExtra("useCouponList")) {
			MListView list = new MListView(this);
			list.init(this, this.actionItem, (CouponListResult) getIntent().getSerializableExtra("useCouponList"));
			this.container.addView(list, match);
		} else if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_FAVORITES) {
			CListView list = new CListView(this);
			// These list and grid views are attached to the container before init.
			this.container.addView(list, match);
			list.init(this);
		} else if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_CONTENT_LIST) {
			CListFullView list = new CListFullView(this);
			this.container.addView(list, match);
			list.init(this, this.actionItem);
		} else if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_GRID) {
			CListGridView grid = new CListGridView(this);
			this.container.addView(grid, match);
			grid.init(this, this.actionItem);
		} else if (this.actionItem != null && this.actionItem.actionType == ActionLauncher.TYPE_GRID_IMG_TXT) {
			CListGridImgTxtView grid = new CListGridImgTxtView(this);
			this.container.addView(grid, match);
			grid.init(this, this.actionItem);
		}
	}

	/** Builds the tab bar and the side menu from the home's tabs and menu entries. */
	public void showBars() {
		// Cleared first so a repeat call rebuilds the bar instead of adding the tabs twice.
		this.tabBar.removeAllViews();
		for (int i = 0; i < tabs.size(); i++) {
			ActionItem tab = (ActionItem) tabs.get(i);
			TitledItemLayout view = new TitledItemLayout(this, this);
			view.titleView.setText(tab.title);
			((ImageView) view.contentView).setImageResource(R.drawable.mod_icon_32);
			if (!tab.iconUrl.equals("")) {
				this.imageLoader.loadImage(this, tab.iconUrl, (ImageView) view.contentView, null, 64, 64, null, 0);
			}
			// The tab and its title each get a listener with the tab's index, so a tap on either
			// reaches the same tab.
			view.setOnClickListener(new ActivityIndexClickListener(this, i));
			view.titleView.setOnClickListener(new ActivityIndexClickListener(this, i));
			// Width 0 with weight 1 gives every tab an equal share: with four tabs each takes a
			// quarter of the bar.
			this.tabBar.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			// A tab counts as current only when both its type and its title equal the action's;
			// false marks it without launching the action again.
			if (this.actionItem != null && tab.actionType == this.actionItem.actionType && tab.title.equals(this.actionItem.title)) {
				showTab(i, false);
			}
		}
		// The bar is gone when the home has no tabs.
		this.tabBar.setVisibility(tabs.isEmpty() ? View.GONE : View.VISIBLE);
		// Uses the title bar's text as set in onCreate, so the current title reaches the side
		// menu.
		this.menuView.setItems(this, menuItems, this.titleText.getText().toString());
	}

	/** Marks tab index as the current one, and opens its action when open is set. */
	public void showTab(int index, boolean open) {
		// Selection is matched by child position, so index must be the tab's position in tabs;
		// with open set, an index outside tabs makes tabs.get throw.
		this.tabIndex = index;
		for (int i = 0; i < this.tabBar.getChildCount(); i++) {
			this.tabBar.getChildAt(i).setSelected(i == index);
		}
		if (open) {
			ActionLauncher.launch(this, (ActionItem) tabs.get(index), null);
		}
	}

	public void showFavorites() {
		// The side menu is toggled first, then a fixed favorites action titled by label_menui_fav
		// is launched.
		this.menuView.toggleMenu();
		ActionLauncher.launch(this, ActionLauncher.fixedAction(ActionLauncher.TYPE_FAVORITES, getString(R.string.label_menui_fav)), null);
	}

	/** Shows a page's loaded result: its title in the title bar. */
	public void showActionInfo(ContentInfo info) {
		this.titleText.setText(info.title);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Without a menu holder the default behaviour decides; with one, the holder fills the menu
		// and returning true makes it shown.
		if (this.menuHolder == null) {
			return super.onCreateOptionsMenu(menu);
		}
		this.menuHolder.bindMenu(menu);
		return true;
	}

	/** A touch on the page closes the side menu. */
	public void onScreenTouch() {
		// Toggles only while the menu is visible, so a touch on the page never opens it.
		if (this.menuView.getVisibility() == View.VISIBLE) {
			this.menuView.toggleMenu();
		}
	}

	/** A touch on the tab bar takes the side menu away at once. */
	public void onUserTouch() {
		// Posted to the handler made in onCreate, so HideViewRunnable runs after the current touch
		// event has been handled.
		this.imageHandler.post(new HideViewRunnable(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The app's current activity is this one each time it comes to the front.
		MyApplication.currentActivity = this;
		// Runs on every resume, the first one after onCreate included.
		if (this.resumeCallback != null) {
			this.resumeCallback.onAction();
		}
		// statistics_type values other than "1" and "2" start and stop no analytics.
		if (getString(R.string.statistics_type).equals("1")) {
			NdAnalytics.onStartSession(this);
		} else if (getString(R.string.statistics_type).equals("2")) {
			ApiClient.startAnalytics(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page's pause work runs before the analytics session stops.
		if (this.pauseHandler != null) {
			this.pauseHandler.pause();
		}
		if (getString(R.string.statistics_type).equals("1")) {
			NdAnalytics.onStopSession(this);
		} else if (getString(R.string.statistics_type).equals("2")) {
			ApiClient.stopAnalytics(this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The page's saver adds its own values to outState after the framework has saved the view
		// state.
		if (this.stateSaver != null) {
			this.stateSaver.saveState(outState);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The page's restore handler gets the same bundle after the framework has restored the
		// view state.
		if (this.restoreHandler != null) {
			this.restoreHandler.restoreState(savedInstanceState);
		}
	}

	@Override
	protected void onDestroy() {
		// The page's destroy work runs before super.onDestroy.
		if (this.destroyCallback != null) {
			this.destroyCallback.onDestroy();
		}
		super.onDestroy();
	}
}
