/*
 * Builds a user's home page from a first page of results and keeps, for each tab, a page index, a
 * page count, the stored items and an adapter, all reached from outside only through the static
 * accessors at the bottom. setData must run first: it inflates the layout, wires the four tab
 * buttons to showTab, shows the default tab's page and starts the profile and user info loads.
 * Switching tabs either reuses the tab's adapter and reloads page 1 with the reloading flag set,
 * or loads page 1 for the first time. load records the page in the tab's field and runs that tab's
 * task on a new thread behind the progress dialog, while touches on the list pass through
 * DragTracker, which measures the pull for the pull listener.
 */
package cn.ralrotra.client2034370.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.XListView;

import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.CenterTouchListener;
import unnamed.HidePersonalViewTask;
import unnamed.HomePageResult;
import unnamed.LoadDefaultTabTask;
import unnamed.LoadFansTabTask;
import unnamed.LoadFollowTabTask;
import unnamed.LoadProfileTask;
import unnamed.LoadUserTabTask;
import unnamed.LoadingDialog;
import unnamed.LoginResultHandler;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterHolder;
import unnamed.PersonalCenterRefreshTask;
import unnamed.PersonalInfoLoadTask;
import unnamed.RefreshPersonalCenterTask;

/**
 * A user's home page: the profile (name, introduction, identity, role, the shop's fans with a
 * follow button) above four tabs (default, user, follow, fans), each a list of its own loaded 20
 * a page. Pulling the list down refreshes the tab; a row opens its action and the tab refreshes
 * when the page shows again.
 */
public class WeShopPersonalCenterView extends LinearLayout {
	/**
	 * Tab indices in the order of the tab buttons wired in setData; currentTab holds one of them
	 * and picks the adapter in showTab and the task in load.
	 */
	public static final int TAB_DEFAULT = 0;
	public static final int TAB_USER = 1;
	public static final int TAB_FOLLOW = 2;
	public static final int TAB_FANS = 3;

	/** How far the finger has moved up since it went down: negative while pulling down. */
	public final class DragTracker implements View.OnTouchListener {
		/**
		 * Pixels from the down point to the current point: a finger down at y 300 and now at 420
		 * gives 300 - 420 = -120. It stays 0 unless the list shows its first row.
		 */
		public int distance;
		private float downY;
		private final CenterTouchListener pull = new CenterTouchListener(WeShopPersonalCenterView.this);

		public boolean onTouch(View v, MotionEvent event) {
			// Only the down event sets the start point, so every later move and the up are
			// measured from it.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.downY = event.getY();
			}
			// While the list is scrolled past its first row a drag cannot be a pull past the top,
			// so the distance is forced to 0.
			this.distance = listView.getFirstVisiblePosition() == 0 ? (int) (this.downY - event.getY()) : 0;
			// The distance is set before the pull listener runs, so it always sees the value for
			// the current event.
			boolean handled = this.pull.onTouch(v, event);
			// Reset only after the listener has handled the up, so the listener still sees the
			// final distance and the next gesture starts from 0.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				this.distance = 0;
			}
			return handled;
		}
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Made with the view, so posts run on the looper of the thread that built it; getHandler and
	 * getUiHandler both return this same instance.
	 */
	private final Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private XListView listView;
	private View emptyView;
	private View headerView;
	private View pullHintView;
	private TextView nameView;
	private TextView introView;
	private TextView identityView;
	private TextView roleView;
	private View highlightView;
	/**
	 * Fades from 20% to full opacity; handed out through getHighlightAnimation.
	 */
	private final Animation highlightAnimation = new AlphaAnimation(0.2f, 1f);
	private View panel;
	private TextView countText;
	private TextView statusText;
	private final DragTracker dragTracker = new DragTracker();
	private HomePageResult.UserInfo userInfo;
	/**
	 * Set by refresh before a page-1 load of a tab that is already shown; read and cleared through
	 * isReloading and setReloading.
	 */
	private boolean reloading;
	/**
	 * Set through setNeedRefresh; the resume callback clears it and posts one refresh, so each
	 * setting leads to at most one refresh.
	 */
	private boolean needRefresh;
	/**
	 * Raised in setData just before the first user info load; read and changed through
	 * needsUserReload and setNeedsUserReload.
	 */
	private boolean needsUserReload;
	private int currentTab;

	/**
	 * The page last asked for on each tab, starting at 1. load sets it before starting the task,
	 * since the task is given only this view.
	 */
	private int defaultTabPage = 1, userTabPage = 1, followTabPage = 1, fansTabPage = 1;
	/**
	 * Page counts per tab, 0 until a result for that tab is stored; the default tab's count comes
	 * from setData.
	 */
	private int defaultTabPageCount, userTabPageCount, followTabPageCount, fansTabPageCount;
	private ArrayList defaultTabItems = new ArrayList(), userTabItems = new ArrayList(), followTabItems = new ArrayList(), fansTabItems = new ArrayList();
	/**
	 * Only the default and fans tabs keep a separate list of the rows shown, built from the stored
	 * items.
	 */
	private ArrayList defaultTabDisplayItems, fansTabDisplayItems;
	private HomePageResult defaultTabResult, userTabResult, followTabResult, fansTabResult;
	private PersonalCenterHolder defaultTabAdapter, fansTabAdapter;
	private PersonalCenterAdapter userTabAdapter, followTabAdapter;

	public WeShopPersonalCenterView(Context context) {
		super(context);
	}

	/** Shows the first page that PageLoadTask loaded, then the user's info and profile. */
	public void setData(BaseActivity activity, ActionItem item, HomePageResult result) {
		this.activity = activity;
		this.actionItem = item;
		this.userInfo = result.userInfo;
		// The layout must be inflated into this view before the findViewById calls below, or they
		// return null.
		inflate(activity, R.layout.personal_center, this);
		this.listView = (XListView) findViewById(R.id.pc_list);
		this.emptyView = findViewById(R.id.pc_empty);
		this.headerView = findViewById(R.id.pc_header);
		this.pullHintView = findViewById(R.id.pc_pull_hint);
		this.nameView = (TextView) findViewById(R.id.pc_name);
		this.introView = (TextView) findViewById(R.id.pc_intro);
		this.identityView = (TextView) findViewById(R.id.pc_identity);
		this.roleView = (TextView) findViewById(R.id.pc_role);
		this.highlightView = findViewById(R.id.pc_highlight);
		this.panel = findViewById(R.id.pc_panel);
		this.countText = (TextView) findViewById(R.id.pc_count);
		this.statusText = (TextView) findViewById(R.id.pc_status);
		this.progressDialog = LoadingDialog.create(activity);
		this.listView.setOnTouchListener(this.dragTracker);
		int[] tabs = { R.id.pc_tab_default, R.id.pc_tab_user, R.id.pc_tab_follow, R.id.pc_tab_fans };
		for (int i = 0; i < tabs.length; i++) {
			// Copied to a final local so each listener keeps its own index, 0 to 3, matching the
			// TAB_ constants.
			final int tab = i;
			findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showTab(tab);
				}
			});
		}

		this.defaultTabItems = result.entries;
		this.defaultTabPage = result.paging.pageIndex;
		this.defaultTabPageCount = result.paging.pageCount;
		// No more pages remain when the first result is already the last: page 1 of 1 gives true,
		// page 1 of 3 gives false.
		this.listView.allLoaded = this.defaultTabPage == this.defaultTabPageCount;
		// The adapter gets the stored items without nulls, so its rows can be fewer than
		// defaultTabItems.
		this.defaultTabDisplayItems = toDisplayList(this, this.defaultTabItems);
		this.defaultTabAdapter = new PersonalCenterHolder(this, activity, this.defaultTabDisplayItems);
		this.listView.setAdapter(this.defaultTabAdapter);
		// Whether the list is empty is judged by the stored items, not by the display rows.
		this.emptyView.setVisibility(this.defaultTabItems.isEmpty() ? View.VISIBLE : View.GONE);

		// The fans label, a space, then the count, so a count of 12 shows as the label followed by
		// " 12".
		this.countText.setText(activity.getString(R.string.wshop_fans) + " " + this.userInfo.count);
		this.statusText.setText(this.userInfo.completed ? R.string.wshop_followed : R.string.wshop_follow);
		this.statusText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Once the info is completed, clicks do nothing; until then each click starts
				// another background load.
				if (!userInfo.completed) {
					new Thread(new PersonalInfoLoadTask(WeShopPersonalCenterView.this)).start();
				}
			}
		});
		if (this.userInfo.isSelf) {
			// Posted rather than run now, so it runs only after setData has returned.
			this.handler.post(new HidePersonalViewTask(this));
		}

		// The user's info loads as after a login, and again whenever a page opened for a result returns.
		LoginResultHandler login = new LoginResultHandler(this);
		// Replaces any result callback the activity had, so pages started for a result report back
		// to this handler.
		activity.resultCallback = login;
		// Raised before the call below so the handler already sees that a reload is wanted.
		this.needsUserReload = true;
		// Called directly with a fixed request code, a success result and no data, so the first
		// load happens now without any page having opened.
		login.onActivityResult(60234, Activity.RESULT_OK, null);
		new Thread(new LoadProfileTask(this)).start();
		activity.resumeCallback = new ActionCallback() {
			public void onAction() {
				if (needRefresh) {
					// Cleared before posting, so a second resume before the refresh runs does not
					// post another.
					needRefresh = false;
					handler.post(new RefreshPersonalCenterTask(WeShopPersonalCenterView.this));
				}
			}
		};
	}

	/** Shows tab: its list as it was, then loads it afresh, or loads it for the first time. */
	void showTab(int tab) {
		// Set first, because load, including the call through refresh, picks the tab's task from
		// it.
		this.currentTab = tab;
		// A null adapter means the tab has never been loaded; any index other than 0 to 2 falls to
		// the fans adapter.
		ListAdapter adapter = tab == TAB_DEFAULT ? this.defaultTabAdapter : tab == TAB_USER ? this.userTabAdapter
				: tab == TAB_FOLLOW ? this.followTabAdapter : this.fansTabAdapter;
		if (adapter != null) {
			this.listView.setAdapter(adapter);
			// The old rows show at once while page 1 is loaded again in the background.
			refresh(this);
		} else {
			// A first load goes without the reloading flag.
			load(1);
		}
	}

	private void load(int page) {
		// The dialog shows on the calling thread before the task starts; it is not dismissed here.
		this.progressDialog.show();
		Runnable task;
		switch (this.currentTab) {
		case TAB_USER:
			this.userTabPage = page;
			task = new LoadUserTabTask(this);
			break;
		case TAB_FOLLOW:
			this.followTabPage = page;
			task = new LoadFollowTabTask(this);
			break;
		case TAB_FANS:
			this.fansTabPage = page;
			task = new LoadFansTabTask(this);
			break;
		default:
			this.defaultTabPage = page;
			task = new LoadDefaultTabTask(this);
		}
		// Runs the task off the calling thread, and this method returns without waiting for its
		// result.
		new Thread(task).start();
	}

	/** Loads the current tab's first page again into its list. */
	public static void refresh(WeShopPersonalCenterView view) {
		// Set before load, so the flag is already true by the time the task started there runs.
		view.reloading = true;
		view.load(1);
	}

	/** A pull far enough down was let go: the header goes back and the tab refreshes. */
	public static void startPullRefresh(WeShopPersonalCenterView view) {
		// The hint hides at once; the refresh itself is posted and runs after this returns.
		view.pullHintView.setVisibility(View.GONE);
		view.handler.post(new PersonalCenterRefreshTask(view));
	}

	/** The rows that the list shows for stored items: those there are, in their order. */
	public static ArrayList toDisplayList(WeShopPersonalCenterView view, ArrayList items) {
		// A new list on every call. items is only read, so the caller's list keeps its nulls: [a,
		// null, b] gives [a, b], and an empty list gives an empty list.
		ArrayList display = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) != null) {
				display.add(items.get(i));
			}
		}
		return display;
	}

	public static XListView getListView(WeShopPersonalCenterView view) { return view.listView; }
	/**
	 * The same field as getHostActivity, returned as a Context.
	 */
	public static Context getHostContext(WeShopPersonalCenterView view) { return view.activity; }
	public static BaseActivity getHostActivity(WeShopPersonalCenterView view) { return view.activity; }
	public static Handler getHandler(WeShopPersonalCenterView view) { return view.handler; }
	/**
	 * The same handler as getHandler.
	 */
	public static Handler getUiHandler(WeShopPersonalCenterView view) { return view.handler; }
	public static LoadingDialog getProgressDialog(WeShopPersonalCenterView view) { return view.progressDialog; }
	public static View getEmptyView(WeShopPersonalCenterView view) { return view.emptyView; }
	public static View getHeaderView(WeShopPersonalCenterView view) { return view.headerView; }
	public static View getPullHintView(WeShopPersonalCenterView view) { return view.pullHintView; }
	public static TextView getNameView(WeShopPersonalCenterView view) { return view.nameView; }
	public static TextView getIntroView(WeShopPersonalCenterView view) { return view.introView; }
	public static TextView getIdentityView(WeShopPersonalCenterView view) { return view.identityView; }
	public static TextView getRoleView(WeShopPersonalCenterView view) { return view.roleView; }
	public static View getHighlightView(WeShopPersonalCenterView view) { return view.highlightView; }
	public static Animation getHighlightAnimation(WeShopPersonalCenterView view) { return view.highlightAnimation; }
	public static View getPanel(WeShopPersonalCenterView view) { return view.panel; }
	public static TextView getCountText(WeShopPersonalCenterView view) { return view.countText; }
	public static TextView getStatusText(WeShopPersonalCenterView view) { return view.statusText; }
	public static DragTracker getDragTracker(WeShopPersonalCenterView view) { return view.dragTracker; }
	public static ActionItem getActionItem(WeShopPersonalCenterView view) { return view.actionItem; }
	public static HomePageResult.UserInfo getUserInfo(WeShopPersonalCenterView view) { return view.userInfo; }
	/**
	 * The same field as getUserInfo.
	 */
	public static HomePageResult.UserInfo getInfo(WeShopPersonalCenterView view) { return view.userInfo; }
	public static void setUserInfo(WeShopPersonalCenterView view, HomePageResult.UserInfo info) { view.userInfo = info; }
	public static boolean isReloading(WeShopPersonalCenterView view) { return view.reloading; }
	public static void setReloading(WeShopPersonalCenterView view, boolean reloading) { view.reloading = reloading; }
	public static void setNeedRefresh(WeShopPersonalCenterView view, boolean need) { view.needRefresh = need; }
	public static boolean needsUserReload(WeShopPersonalCenterView view) { return view.needsUserReload; }
	public static void setNeedsUserReload(WeShopPersonalCenterView view, boolean need) { view.needsUserReload = need; }

	public static int getDefaultTabPage(WeShopPersonalCenterView view) { return view.defaultTabPage; }
	public static void setDefaultTabPage(WeShopPersonalCenterView view, int page) { view.defaultTabPage = page; }
	public static int getDefaultTabPageCount(WeShopPersonalCenterView view) { return view.defaultTabPageCount; }
	public static void setDefaultTabPageCount(WeShopPersonalCenterView view, int count) { view.defaultTabPageCount = count; }
	/**
	 * Returns the stored list itself, so changes made through it change this view's state.
	 */
	public static ArrayList getDefaultTabItems(WeShopPersonalCenterView view) { return view.defaultTabItems; }
	public static void setDefaultTabItems(WeShopPersonalCenterView view, ArrayList items) { view.defaultTabItems = items; }
	public static ArrayList getDefaultTabDisplayItems(WeShopPersonalCenterView view) { return view.defaultTabDisplayItems; }
	public static void setDefaultTabDisplayItems(WeShopPersonalCenterView view, ArrayList items) { view.defaultTabDisplayItems = items; }
	public static PersonalCenterHolder getDefaultTabAdapter(WeShopPersonalCenterView view) { return view.defaultTabAdapter; }
	public static void setDefaultTabResult(WeShopPersonalCenterView view, HomePageResult result) { view.defaultTabResult = result; }

	/**
	 * Each tab's group of accessors has the same shape: page, page count, stored items, adapter
	 * and result.
	 */
	public static int getUserTabPage(WeShopPersonalCenterView view) { return view.userTabPage; }
	public static void setUserTabPage(WeShopPersonalCenterView view, int page) { view.userTabPage = page; }
	public static int getUserTabPageCount(WeShopPersonalCenterView view) { return view.userTabPageCount; }
	public static void setUserTabPageCount(WeShopPersonalCenterView view, int count) { view.userTabPageCount = count; }
	public static ArrayList getUserTabItems(WeShopPersonalCenterView view) { return view.userTabItems; }
	public static void setUserTabItems(WeShopPersonalCenterView view, ArrayList items) { view.userTabItems = items; }
	public static PersonalCenterAdapter getUserTabAdapter(WeShopPersonalCenterView view) { return view.userTabAdapter; }
	public static void setUserTabAdapter(WeShopPersonalCenterView view, PersonalCenterAdapter adapter) { view.userTabAdapter = adapter; }
	public static void setUserTabResult(WeShopPersonalCenterView view, HomePageResult result) { view.userTabResult = result; }

	public static int getFollowTabPage(WeShopPersonalCenterView view) { return view.followTabPage; }
	public static void setFollowTabPage(WeShopPersonalCenterView view, int page) { view.followTabPage = page; }
	public static int getFollowTabPageCount(WeShopPersonalCenterView view) { return view.followTabPageCount; }
	public static void setFollowTabPageCount(WeShopPersonalCenterView view, int count) { view.followTabPageCount = count; }
	public static ArrayList getFollowTabItems(WeShopPersonalCenterView view) { return view.followTabItems; }
	public static void setFollowTabItems(WeShopPersonalCenterView view, ArrayList items) { view.followTabItems = items; }
	public static PersonalCenterAdapter getFollowTabAdapter(WeShopPersonalCenterView view) { return view.followTabAdapter; }
	public static void setFollowTabAdapter(WeShopPersonalCenterView view, PersonalCenterAdapter adapter) { view.followTabAdapter = adapter; }
	public static void setFollowTabResult(WeShopPersonalCenterView view, HomePageResult result) { view.followTabResult = result; }

	public static int getFansTabPage(WeShopPersonalCenterView view) { return view.fansTabPage; }
	public static void setFansTabPage(WeShopPersonalCenterView view, int page) { view.fansTabPage = page; }
	public static int getFansTabPageCount(WeShopPersonalCenterView view) { return view.fansTabPageCount; }
	public static void setFansTabPageCount(WeShopPersonalCenterView view, int count) { view.fansTabPageCount = count; }
	public static ArrayList getFansTabItems(WeShopPersonalCenterView view) { return view.fansTabItems; }
	/**
	 * Null until a display list is stored through setFansTabDisplayItems.
	 */
	public static ArrayList getFansTabDisplayItems(WeShopPersonalCenterView view) { return view.fansTabDisplayItems; }
	public static void setFansTabDisplayItems(WeShopPersonalCenterView view, ArrayList items) { view.fansTabDisplayItems = items; }
	public static PersonalCenterHolder getFansTabAdapter(WeShopPersonalCenterView view) { return view.fansTabAdapter; }
	public static void setFansTabAdapter(WeShopPersonalCenterView view, PersonalCenterHolder adapter) { view.fansTabAdapter = adapter; }
	public static void setFansTabResult(WeShopPersonalCenterView view, HomePageResult result) { view.fansTabResult = result; }
}
