/*
 * Lists the shops around an action, page by page. setData wires the search, scroll, item and
 * category listeners, then runs the fetch task on a new thread. The fetched answer is stored with
 * setResponse, and postUpdate moves the list update onto the UI thread. The category list is
 * filled once, from the first answer, and offered in a popup under the category label. Paging
 * state, the keyword and the selected category live here; the listeners and tasks read and change
 * them through the static accessors.
 */
package cn.ralrotra.client2034370.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionItem;
import unnamed.CityEntry;
import unnamed.ListConfig;
import unnamed.ShopAroundAdapter;
import unnamed.ShopAroundCategoryAdapter;
import unnamed.ShopAroundCategoryClickListener;
import unnamed.ShopAroundErrorDismissListener;
import unnamed.ShopAroundFetchTask;
import unnamed.ShopAroundItemClickListener;
import unnamed.ShopAroundResult;
import unnamed.ShopAroundScrollListener;
import unnamed.ShopAroundSearchActionListener;
import unnamed.ShopAroundSearchClickListener;
import unnamed.ShopAroundSearchWatcher;
import unnamed.ShopAroundUpdateTask;

/**
 * Shops around: the shops of a category (all at first) and keyword, 10 a page, the next page
 * loading at the end of the list. The category label opens the category list.
 */
public class WeShopAroundView extends LinearLayout implements View.OnClickListener {
	/**
	 * Static, so one popup is shared by all instances. Each click replaces it, and
	 * getCategoryPopup returns the last one shown.
	 */
	private static PopupWindow categoryPopup;

	public InputMethodManager inputMethodManager;
	private BaseActivity activity;
	private ActionItem action;
	private ShopAroundResult response;
	private CityEntry selectedCategory;
	private ArrayList categories = new ArrayList();
	private String keyword = "";
	/**
	 * Pages count from 1; nextPage moves on by one.
	 */
	private int page = 1;
	private int pageCount;
	/**
	 * Starts at -1, below every real list position, so the first position reported always differs
	 * from it.
	 */
	private int lastFirstVisible = -1;
	private boolean loading;
	private boolean refreshing;
	private ArrayList shops = new ArrayList();
	private ShopAroundAdapter shopAdapter;
	/**
	 * A ListConfig that setData installs as the list's scroll listener, with the view's own scroll
	 * callback placed inside it.
	 */
	private ListConfig scrollListener = new ListConfig();
	private ShopAroundFetchTask fetchTask = new ShopAroundFetchTask(this);
	/**
	 * Created with the view, so it posts to the thread that built it.
	 */
	private Handler handler = new Handler();
	private ListView listView;
	private EditText searchInput;
	private View searchIcon;
	private TextView categoryLabel;

	public WeShopAroundView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.shop_around, this);
		this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.listView = (ListView) findViewById(R.id.shop_list);
		this.searchInput = (EditText) findViewById(R.id.shop_search);
		this.searchIcon = findViewById(R.id.shop_search_icon);
		this.categoryLabel = (TextView) findViewById(R.id.shop_category);
	}

	/** Shows the shops around for action and loads the first page. */
	public void setData(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.action = action;
		// Every listener is wired here and not in the constructor, because they need the activity
		// and action given to setData.
		this.categoryLabel.setOnClickListener(this);
		this.searchInput.setOnClickListener(new ShopAroundSearchClickListener(this));
		this.searchInput.setOnEditorActionListener(new ShopAroundSearchActionListener(this));
		this.searchInput.addTextChangedListener(new ShopAroundSearchWatcher(this));
		this.scrollListener.callback = new ShopAroundScrollListener(this);
		this.listView.setOnScrollListener(this.scrollListener);
		this.listView.setOnItemClickListener(new ShopAroundItemClickListener(this));
		// The first fetch runs on a new thread while page is still 1.
		new Thread(this.fetchTask).start();
	}

	/** The category label: the list of categories to pick from. */
	public void onClick(View view) {
		// A fresh list and adapter on every click, over the shared categories list.
		ListView list = new ListView(this.activity);
		list.setAdapter(new ShopAroundCategoryAdapter(this, this.activity, this.categories));
		list.setOnItemClickListener(new ShopAroundCategoryClickListener(this));
		// Twice the label's width and as tall as its content; focusable, so it takes input while
		// it is shown.
		categoryPopup = new PopupWindow(list, this.categoryLabel.getWidth() * 2, LayoutParams.WRAP_CONTENT, true);
		categoryPopup.showAsDropDown(this.categoryLabel);
	}

	/** Shows the fetched page on the UI thread; the first answer brings the categories. */
	public static void postUpdate(WeShopAroundView view) {
		// Only the first answer fills the categories, copied on the calling thread before the
		// post; the categories in later answers are ignored.
		if (view.categories.isEmpty()) {
			view.categories.addAll(view.response.categories);
		}
		// The list update runs on the handler's thread.
		view.handler.post(new ShopAroundUpdateTask(view));
	}

	public static void showError(WeShopAroundView view, Activity activity, String message) {
		// The OK button's listener gets the view.
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.global_ok, new ShopAroundErrorDismissListener(view)).show();
	}

	public static void nextPage(WeShopAroundView view) {
		// Only increments; nothing here compares the page with pageCount.
		view.page++;
	}

	public static PopupWindow getCategoryPopup() {
		return categoryPopup;
	}

	public static BaseActivity getHostActivity(WeShopAroundView view) {
		return view.activity;
	}

	public static ActionItem getAction(WeShopAroundView view) {
		return view.action;
	}

	public static ShopAroundResult getResponse(WeShopAroundView view) {
		return view.response;
	}

	public static void setResponse(WeShopAroundView view, ShopAroundResult response) {
		view.response = response;
	}

	public static CityEntry getSelectedCategory(WeShopAroundView view) {
		return view.selectedCategory;
	}

	public static void setSelectedCategory(WeShopAroundView view, CityEntry category) {
		view.selectedCategory = category;
	}

	public static ArrayList getCategories(WeShopAroundView view) {
		return view.categories;
	}

	public static String getKeyword(WeShopAroundView view) {
		return view.keyword;
	}

	public static void setKeyword(WeShopAroundView view, String keyword) {
		view.keyword = keyword;
	}

	public static int getPage(WeShopAroundView view) {
		return view.page;
	}

	public static void setPage(WeShopAroundView view, int page) {
		view.page = page;
	}

	public static int getPageCount(WeShopAroundView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopAroundView view, int pageCount) {
		view.pageCount = pageCount;
	}

	public static int getLastFirstVisible(WeShopAroundView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(WeShopAroundView view, int first) {
		view.lastFirstVisible = first;
	}

	public static boolean isLoading(WeShopAroundView view) {
		return view.loading;
	}

	public static void setLoading(WeShopAroundView view, boolean loading) {
		view.loading = loading;
	}

	public static void setRefreshing(WeShopAroundView view, boolean refreshing) {
		view.refreshing = refreshing;
	}

	public static ArrayList getShops(WeShopAroundView view) {
		return view.shops;
	}

	public static ShopAroundAdapter getShopAdapter(WeShopAroundView view) {
		return view.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView view, ShopAroundAdapter adapter) {
		view.shopAdapter = adapter;
	}

	public static ListConfig getScrollListener(WeShopAroundView view) {
		return view.scrollListener;
	}

	public static ListView getListView(WeShopAroundView view) {
		return view.listView;
	}

	public static ShopAroundFetchTask getFetchTask(WeShopAroundView view) {
		return view.fetchTask;
	}

	public static EditText getSearchInput(WeShopAroundView view) {
		return view.searchInput;
	}

	public static View getSearchIcon(WeShopAroundView view) {
		return view.searchIcon;
	}

	public static TextView getCategoryLabel(WeShopAroundView view) {
		return view.categoryLabel;
	}
}
