/*
 * Shows the user's favourites in an XListView placed inside the inflated clist_view layout, beside
 * an empty view and a footer. init installs the adapter and a ScrollLoadListener, then starts
 * loadTask on a new thread. loadTask fetches the page held in page and posts showPage back through
 * handler, which appends the rows to the list the adapter shares and switches between the content
 * and empty views. The static accessors let the helper listeners read and change this state. page
 * must be raised with prepareLoad before loadTask runs again, or the same page is fetched and
 * appended a second time.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.XListView;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.BaseListAdapter;
import unnamed.FeedItem;
import unnamed.FeedList;
import unnamed.ListHomeClickListener;
import unnamed.FeedAdapter;
import unnamed.FavoriteRemoveRunnable;
import unnamed.ScrollLoadListener;

/**
 * The favourites list: the user's favourites a page at a time, loading the next page when the last
 * row shows. A long press removes a favourite; with none left the empty view shows.
 */
public class CListView extends LinearLayout {
	private BaseActivity activity;
	private View contentView;
	private View emptyView;
	private View footer;
	private XListView listView;
	private FavoriteAdapter adapter;
	/**
	 * The same list object is handed to FavoriteAdapter, so rows added here are what getCount and
	 * getItem see after notifyDataSetChanged.
	 */
	private ArrayList items = new ArrayList();
	/**
	 * Bound to the looper of the thread that builds the view, which is where the posted results of
	 * loadTask run.
	 */
	private Handler handler = new Handler();
	/**
	 * The 1-based page that the next run of loadTask fetches; pageCount is taken from the latest
	 * successful result.
	 */
	private int page = 1;
	private int pageCount = 1;
	private int lastIndex = -1;
	private boolean loading;

	private final Runnable loadTask = new Runnable() {
		public void run() {
			// Set on the worker thread before the fetch, so isLoading reports true while it runs;
			// showPage clears it on every outcome.
			loading = true;
			FeedList result = null;
			try {
				result = ApiClient.loadFavorites(activity, page);
			} catch (Exception e) {
				// On any failure result stays null, which showPage reports as a network error.
				ApiClient.log("CListView", e.toString());
			}
			// A final copy, since the anonymous Runnable below can only capture final locals.
			final FeedList loaded = result;
			// showPage touches views, so it is posted to handler rather than called from this
			// worker thread.
			handler.post(new Runnable() {
				public void run() {
					showPage(loaded);
				}
			});
		}
	};

	public CListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.clist_view, this);
		this.contentView = findViewById(R.id.clist_content);
		this.emptyView = findViewById(R.id.clist_empty);
		this.footer = findViewById(R.id.clist_footer);
		this.listView = new XListView(context);
		((LinearLayout) this.contentView).addView(this.listView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		findViewById(R.id.clist_home).setOnClickListener(new ListHomeClickListener(this));
	}

	/** Shows the favourites and loads their first page. */
	public void init(BaseActivity activity) {
		this.activity = activity;
		this.adapter = new FavoriteAdapter(this, activity, this.items);
		this.listView.setAdapter(this.adapter);
		this.listView.setCallbacks(null, null, new ScrollLoadListener(this));
		new Thread(this.loadTask).start();
	}

	private void showPage(FeedList result) {
		this.loading = false;
		// Loading ends and the footer hides before the checks, so a failed load also clears the
		// busy state.
		this.footer.setVisibility(View.GONE);
		if (result == null) {
			ActionLauncher.showError(this.activity, this.activity.getString(R.string.networkerr), null);
			return;
		}
		if (!result.actionInfo.success) {
			ActionLauncher.showError(this.activity, result.actionInfo.message, result.actionInfo);
			return;
		}
		this.pageCount = result.pageCount;
		// Pages are appended, never replaced: after a page of 20 and a second page of 20 the list
		// holds 40 rows.
		this.items.addAll(result.feedItems);
		this.adapter.notifyDataSetChanged();
		// Checked after the append, so the empty view shows only when no page so far has brought
		// any rows.
		this.contentView.setVisibility(this.items.isEmpty() ? View.GONE : View.VISIBLE);
		this.emptyView.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
	}

	public static Context getContext(CListView view) {
		return view.getContext();
	}

	public static View getContentView(CListView view) {
		return view.contentView;
	}

	public static View getEmptyView(CListView view) {
		return view.emptyView;
	}

	public static View getFooter(CListView view) {
		return view.footer;
	}

	public static BaseAdapter getAdapter(CListView view) {
		return view.adapter;
	}

	public static int getLastIndex(CListView view) {
		return view.lastIndex;
	}

	public static void setLastIndex(CListView view, int index) {
		view.lastIndex = index;
	}

	public static int getPage(CListView view) {
		return view.page;
	}

	public static int getPageCount(CListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(CListView view) {
		return view.loading;
	}

	public static void setLoading(CListView view, boolean loading) {
		view.loading = loading;
	}

	/** The next load fetches the next page. */
	public static void prepareLoad(CListView view) {
		// Only increments; it does not compare page with pageCount.
		view.page++;
	}

	public static Runnable getLoadTask(CListView view) {
		return view.loadTask;
	}

	/** The favourite rows: image, title and summary; a row opens the favourite's first action. */
	public static final class FavoriteAdapter extends BaseListAdapter {
		/**
		 * Used to reach the outer view's activity when binding rows and launching actions.
		 */
		public final CListView listView;
		public final Context context;
		public final ArrayList items;

		FavoriteAdapter(CListView listView, BaseActivity activity, ArrayList items) {
			super(activity, null, items);
			this.listView = listView;
			this.context = activity;
			this.items = items;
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

		protected View createItemView(int position, View convertView, ViewGroup parent) {
			final FeedItem item = (FeedItem) this.items.get(position);
			View row = convertView != null ? convertView : LayoutInflater.from(this.context).inflate(R.layout.list_item, null);
			FeedAdapter.bindRow(this.listView.activity, row, item.title, item.summary, item.imageUrl);
			// Listeners are set on every bind, since a recycled row still carries those of the
			// item it showed before.
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A favourite without actions ignores the tap; only its first action is ever
					// launched.
					if (item.actions.size() > 0) {
						ActionLauncher.launch(listView.activity, (ActionItem) item.actions.get(0), null);
					}
				}
			});
			row.setOnLongClickListener(new RemoveClickListener(this, item));
			return row;
		}
	}

	/** A long press on a row asks whether to remove it from the favourites. */
	public static final class RemoveClickListener implements View.OnLongClickListener {
		public final FavoriteAdapter adapter;
		public final FeedItem target;

		RemoveClickListener(FavoriteAdapter adapter, FeedItem target) {
			this.adapter = adapter;
			this.target = target;
		}

		public boolean onLongClick(View v) {
			// The cancel button has no listener, so it only closes the dialog.
			new AlertDialog.Builder(this.adapter.listView.activity).setTitle(R.string.prompt).setMessage(R.string.favorremove)
					.setPositiveButton(R.string.global_ok, new RemoveConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
			// True consumes the long press, so no click follows it.
			return true;
		}
	}

	/** OK removes the favourite on the server, off the UI thread. */
	public static final class RemoveConfirmListener implements DialogInterface.OnClickListener {
		public final RemoveClickListener parent;

		RemoveConfirmListener(RemoveClickListener parent) {
			this.parent = parent;
		}

		public void onClick(DialogInterface dialog, int which) {
			// Each confirmation starts its own thread; FavoriteRemoveRunnable gets this listener
			// and, through parent, the adapter and the target item.
			new Thread(new FavoriteRemoveRunnable(this)).start();
		}
	}
}
