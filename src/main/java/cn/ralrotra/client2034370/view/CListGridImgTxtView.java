/*
 * A three-column GridView whose items are loaded a page at a time. init creates the loading dialog
 * and CellAdapter, attaches a GridScrollListener and installs reload and resume callbacks on the
 * activity, then calls startReload. Every load runs loadRunnable on a new thread, which asks
 * ApiClient for currentPage and posts showPage to the main handler. showPage clears the loading
 * flag, dismisses the dialog, and either shows an error or appends the page to items, clearing
 * them first when reload is set, then hands a copy to the adapter. Outside paging code moves on
 * with nextPage and setReload.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.FeedItem;
import unnamed.FeedList;
import unnamed.GridLoadCallback;
import unnamed.GridRefreshCallback;
import unnamed.GridScrollListener;
import unnamed.LoadingDialog;
import unnamed.TitledItemLayout;

/**
 * A grid of a source's feed items, each a picture over its title, a page at a time. It reloads
 * when a screen it opened comes back with a result.
 */
public class CListGridImgTxtView extends LinearLayout {
	private BaseActivity activity;
	private GridView gridView;
	private CellAdapter adapter;
	/**
	 * Holds every page loaded since the last reload; the adapter only ever gets copies.
	 */
	private ArrayList items = new ArrayList();
	private LoadingDialog loadingDialog;
	private Handler handler = new Handler();
	private String source = "";
	private int currentPage = 1;
	private int pageCount = 1;
	private int lastFirstVisible = -1;
	/**
	 * Set true at the start of every load and false in showPage, which runs on failures too.
	 */
	private boolean loading;
	/**
	 * showPage never resets this; it stays true until setReload changes it, and while true each
	 * page replaces the items.
	 */
	private boolean reload = true;

	private final Runnable loadRunnable = new Runnable() {
		public void run() {
			loading = true;
			FeedList result = null;
			try {
				// Runs off the UI thread; an exception leaves result null, which showPage reports
				// as a network error.
				result = ApiClient.loadList(activity, source, "", currentPage, 0, "");
			} catch (Exception e) {
				ApiClient.log("CListGridImgTxtView", e.toString());
			}
			final FeedList loaded = result;
			handler.post(new Runnable() {
				public void run() {
					showPage(loaded);
				}
			});
		}
	};

	public CListGridImgTxtView(Context context) {
		super(context);
		this.gridView = new GridView(context);
		// Three columns, matching the screenWidth / 3 cell size used by CellAdapter.
		this.gridView.setNumColumns(3);
		addView(this.gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the grid of the action's source and loads its first page. */
	public void init(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.source = action.sourceId;
		this.loadingDialog = LoadingDialog.create(activity);
		this.adapter = new CellAdapter(activity);
		this.gridView.setAdapter(this.adapter);
		this.gridView.setOnScrollListener(new GridScrollListener(this));
		activity.reloadCallback = new GridLoadCallback(this);
		activity.resumeCallback = new GridRefreshCallback(this);
		// Must come after the dialog is created above, because startReload shows it.
		startReload(this);
	}

	private void showPage(FeedList result) {
		this.loading = false;
		this.loadingDialog.dismiss();
		// On either error pageCount and items are left as they were.
		if (result == null) {
			ActionLauncher.showError(this.activity, this.activity.getString(R.string.networkerr), null);
		} else if (!result.actionInfo.success) {
			ActionLauncher.showError(this.activity, result.actionInfo.message, result.actionInfo);
		} else {
			this.pageCount = result.pageCount;
			if (this.reload) {
				this.items.clear();
			}
			// Example: after startReload, page 1 with 20 items leaves 20; after nextPage,
			// setReload(false) and a load of page 2 with 20 more, the grid holds 40.
			this.items.addAll(result.feedItems);
			// update takes a copy, so later edits to items reach the grid only at the next update.
			this.adapter.update(this.items);
		}
	}

	/** Loads page 1 again in place of what the grid holds. */
	public static void startReload(CListGridImgTxtView view) {
		view.reload = true;
		view.currentPage = 1;
		view.lastFirstVisible = -1;
		view.loadingDialog.show();
		new Thread(view.loadRunnable).start();
	}

	public static void nextPage(CListGridImgTxtView view) {
		view.currentPage++;
	}

	public static CellAdapter getAdapter(CListGridImgTxtView view) {
		return view.adapter;
	}

	public static ArrayList getItems(CListGridImgTxtView view) {
		return view.items;
	}

	public static int getCurrentPage(CListGridImgTxtView view) {
		return view.currentPage;
	}

	public static int getPageCount(CListGridImgTxtView view) {
		return view.pageCount;
	}

	public static int getLastFirstVisible(CListGridImgTxtView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListGridImgTxtView view, int position) {
		view.lastFirstVisible = position;
	}

	public static boolean isLoading(CListGridImgTxtView view) {
		return view.loading;
	}

	public static void setReload(CListGridImgTxtView view, boolean reload) {
		view.reload = reload;
	}

	public static LoadingDialog getLoadingDialog(CListGridImgTxtView view) {
		return view.loadingDialog;
	}

	public static Runnable getLoadRunnable(CListGridImgTxtView view) {
		return view.loadRunnable;
	}

	/** The cells: the feed item's picture over its title; a cell opens the item's first action. */
	public static final class CellAdapter extends BaseAdapter {
		private BaseActivity activity;
		private ArrayList items = new ArrayList();

		CellAdapter(BaseActivity activity) {
			this.activity = activity;
		}

		public void update(ArrayList items) {
			// Copied so the caller's list can change without the adapter's count going out of step
			// before notifyDataSetChanged.
			this.items = new ArrayList(items);
			notifyDataSetChanged();
		}

		public int getCount() {
			return this.items.size();
		}

		public Object getItem(int position) {
			return this.items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final FeedItem item = (FeedItem) this.items.get(position);
			// A recycled cell is reused only when it is a TitledItemLayout; otherwise a new one is
			// built.
			TitledItemLayout cell = convertView instanceof TitledItemLayout ? (TitledItemLayout) convertView : new TitledItemLayout(this.activity, this.activity);
			cell.titleView.setText(item.title);
			// A screen 1080 px wide asks for 360 by 360 px images, one third of the width per
			// cell.
			int size = this.activity.screenWidth / 3;
			this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, size, size), (ImageView) cell.contentView,
					this.activity.defaultImage, size, size, null, 0);
			cell.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A cell whose item has no actions does nothing when tapped.
					if (item.actions.size() > 0) {
						ActionLauncher.launch(activity, (ActionItem) item.actions.get(0), null);
					}
				}
			});
			return cell;
		}
	}
}
