/*
 * A grid of a source's items, with a text menu list and the button that opens it, all inflated
 * from one layout. init sets the source and per-cell image size and runs the one shared
 * GridRequestTask on a new thread behind the loading dialog. Scrolling to the last cell runs the
 * same task for the next page, and picking a menu action runs it for page 1 with a new filter.
 * showResult copies the page count from the FeedList stored by setResult and posts a
 * GridDataLoader to the main handler; needsReset tells it whether the page replaces the grid. A
 * refused request goes to showResultDialog.
 */
package cn.ralrotra.client2034370.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.FeedList;
import unnamed.GridItemClickListener;
import unnamed.GridRequestTask;
import unnamed.LoadingDialog;
import unnamed.TextItemAdapter;

/**
 * A grid of a source's feed items or images a page at a time, with a text menu of the actions the
 * list offers: picking one filters the grid by it. A tapped image shows its item in detail mode.
 */
public class CListGridView extends LinearLayout {
	/** What the grid asks for: its source, and in detail mode the item whose detail it shows. */
	public static final class Request {
		/**
		 * Both fields start empty; selectAction clears itemId again when leaving detail mode.
		 */
		public String sourceId = "";
		public String itemId = "";
	}

	private BaseActivity activity;
	private GridView gridView;
	private ListView menuView;
	private TextView menuButton;
	private LoadingDialog dialog;
	private Handler handler = new Handler();
	private Request request = new Request();
	private GridRequestTask requestTask = new GridRequestTask(this);
	private FeedList data;
	private ArrayList feedItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	private ArrayList menuItems = new ArrayList();
	private String filter = "";
	private int page = 1;
	private int pageCount = 1;
	private int imageSize;
	/**
	 * -1 means no menu action is picked; it is also what indexOf gives for an item not in the
	 * menu.
	 */
	private int selectedIndex = -1;
	private boolean loading;
	/**
	 * Written only through setPending here; nothing in this class reads it.
	 */
	private boolean pending;
	private boolean detailMode;

	public CListGridView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.clist_grid, this);
		this.gridView = (GridView) findViewById(R.id.grid);
		this.menuView = (ListView) findViewById(R.id.grid_menu);
		this.menuButton = (TextView) findViewById(R.id.grid_menu_button);
		this.menuButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				menuView.setVisibility(menuView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		// The next page loads when the last cell comes into view; a page that fits loads no more.
		this.gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: 30 cells, 12 visible, the first at 18: 18 + 12 reaches 30, so with page
				// 1 of 3 and no load running, page 2 is requested.
				if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount >= totalItemCount && page < pageCount && !loading) {
					// Set before the thread starts, so the many onScroll calls of one fling start
					// a single load; it is cleared by setLoading or showResultDialog.
					loading = true;
					page++;
					dialog.show();
					new Thread(requestTask).start();
				}
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
	}

	/** Shows the grid of the action's source and loads its first page. */
	public void init(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.request.sourceId = action.sourceId;
		// Example: a 720 px screen and 3 columns give 240 px images.
		this.imageSize = activity.screenWidth / this.gridView.getNumColumns();
		// The dialog exists only after init, and the scroll listener and selectAction both show
		// it, so init must run before either.
		this.dialog = LoadingDialog.create(activity);
		this.dialog.show();
		new Thread(this.requestTask).start();
	}

	/** The text menu shows items; the button that opens it shows while there are any. */
	public void showActions(ArrayList items) {
		this.menuItems = items;
		this.menuView.setAdapter(new TextItemAdapter(this, items));
		this.menuButton.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/** A refused request: its message with the actions it offers, and retry unless it is barred. */
	public void showResultDialog(Activity activity, ActionInfo info) {
		this.dialog.dismiss();
		this.loading = false;
		// One slot per offered action plus one for retry unless barred: 2 actions with retry
		// allowed give 3 labels, with retry last at index 2.
		CharSequence[] labels = new CharSequence[info.actionItems.size() + (info.retryDisabled ? 0 : 1)];
		for (int i = 0; i < info.actionItems.size(); i++) {
			labels[i] = ((ActionItem) info.actionItems.get(i)).title;
		}
		if (!info.retryDisabled) {
			labels[labels.length - 1] = activity.getString(R.string.retry);
		}
		// The click listener gets the info, the activity and the labels array built above.
		new AlertDialog.Builder(activity).setTitle(info.message).setItems(labels, new GridItemClickListener(this, info, activity, labels)).show();
	}

	/** Later pages keep the menu; a page that brings one shows it. */
	public static void updateActions(CListGridView view, ArrayList items) {
		// An empty list leaves the current menu and button unchanged, where showActions would hide
		// the button.
		if (!items.isEmpty()) {
			view.showActions(items);
		}
	}

	/** Marks item in the text menu and reloads the grid filtered by it. */
	public static void selectAction(CListGridView view, ActionItem item) {
		// indexOf compares with equals; an item not in the menu gives -1.
		view.selectedIndex = view.menuItems.indexOf(item);
		view.menuButton.setText(item.title);
		view.filter = item.actionParam;
		// Leaving detail mode and going back to page 1 makes needsReset true, so the filtered page
		// replaces the grid. The loading flag is neither checked nor set here.
		view.request.itemId = "";
		view.detailMode = false;
		view.page = 1;
		view.dialog.show();
		new Thread(view.requestTask).start();
	}

	public static void closeMenu(CListGridView view) {
		view.menuView.setVisibility(View.GONE);
	}

	/** Shows the loaded page on the UI thread. */
	public static void showResult(CListGridView view) {
		view.pageCount = view.data.pageCount;
		view.handler.post(new unnamed.GridDataLoader(view));
	}

	/** A first page replaces what the grid holds. */
	public static boolean needsReset(CListGridView view) {
		return view.page == 1;
	}

	public static BaseActivity getActivity(CListGridView view) {
		return view.activity;
	}

	public static FeedList getData(CListGridView view) {
		return view.data;
	}

	public static void setResult(CListGridView view, FeedList data) {
		view.data = data;
	}

	public static LoadingDialog getDialog(CListGridView view) {
		return view.dialog;
	}

	public static GridView getGridView(CListGridView view) {
		return view.gridView;
	}

	public static Handler getHandler(CListGridView view) {
		return view.handler;
	}

	public static ArrayList getFeedItems(CListGridView view) {
		return view.feedItems;
	}

	public static ArrayList getImageItems(CListGridView view) {
		return view.imageItems;
	}

	public static String getFilter(CListGridView view) {
		return view.filter;
	}

	public static int getImageSize(CListGridView view) {
		return view.imageSize;
	}

	public static int getPage(CListGridView view) {
		return view.page;
	}

	public static void setPage(CListGridView view, int page) {
		view.page = page;
	}

	public static Request getRequest(CListGridView view) {
		return view.request;
	}

	public static GridRequestTask getRequestTask(CListGridView view) {
		return view.requestTask;
	}

	public static int getSelectedIndex(CListGridView view) {
		return view.selectedIndex;
	}

	public static void setDetailMode(CListGridView view, boolean detailMode) {
		view.detailMode = detailMode;
	}

	public static void setLoading(CListGridView view, boolean loading) {
		view.loading = loading;
	}

	public static void setPending(CListGridView view, boolean pending) {
		view.pending = pending;
	}
}
