/*
 * Lists the user's coupons in an XListView and acts on them. Loading runs on worker threads
 * (CouponPageLoadTask, ExpiredCouponLoadTask, DrawCouponTask, and the accept, reject and delete
 * work), and results come back to the UI through CouponHandler. The tasks read and write the page
 * numbers, the response and the coupon lists through the static accessors. currentPage decides
 * which page is loaded: refresh and the first list callback reset it to 1, and the second raises
 * it by one.
 */
package cn.ralrotra.client2034370;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.ralrotra.client2034370.component.XListView;

import unnamed.AcceptCouponTask;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ReloadCallback;
import unnamed.CouponCodeSubmitListener;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListResponse;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRefreshRetryTask;
import unnamed.CouponRefreshTask;
import unnamed.DialogDismissListener;
import unnamed.DrawCouponTask;
import unnamed.DrawResultCloseListener;
import unnamed.ExpiredCouponLoadTask;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.RejectCouponTask;
import unnamed.UrlConfig;

/**
 * The user's coupons, 20 a page, each kind in its own row; the expired ones on their own tab. A
 * coupon is drawn by its key, used (its products open in a list page) or deleted. Opened with
 * "LogID=.." it first asks whether to accept or reject the coupon sent in that log.
 */
public class MyCouponActivity extends BaseActivity {
	private XListView listView;
	private View emptyView;
	private CouponHandler handler;
	private LoadingDialog progressDialog;
	/**
	 * Holds whatever a loader stores through setResponse; null until then.
	 */
	private CouponListResponse response;
	/**
	 * Starts empty, so showCoupons before any load gives an empty list.
	 */
	private ArrayList coupons = new ArrayList();
	private ArrayList filteredCoupons = new ArrayList();
	/**
	 * Pages count from 1; pageCount stays 1 until a loader sets it.
	 */
	private int currentPage = 1;
	private int pageCount = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.container.addView(View.inflate(this, R.layout.my_coupon, null), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		this.handler = new CouponHandler(this);
		this.progressDialog = LoadingDialog.create(this);
		this.listView = (XListView) findViewById(R.id.coupon_list);
		this.emptyView = findViewById(R.id.coupon_empty);
		// The first callback goes back to page 1 before CouponRefreshTask runs; the second moves
		// one page on before CouponRefreshRetryTask runs, so that task finds the next page number
		// already set.
		this.listView.setCallbacks(new ReloadCallback() {
			public void reload() {
				currentPage = 1;
				handler.post(new CouponRefreshTask(MyCouponActivity.this));
			}
		}, new ReloadCallback() {
			public void reload() {
				currentPage++;
				handler.post(new CouponRefreshRetryTask(MyCouponActivity.this));
			}
		}, null);
		this.listView.setOnItemClickListener(new CouponItemClickListener(this));
		findViewById(R.id.coupon_tab_all).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				refresh(MyCouponActivity.this);
			}
		});
		findViewById(R.id.coupon_tab_expired).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Expired coupons load on their own thread; the page counter is not touched.
				new Thread(new ExpiredCouponLoadTask(MyCouponActivity.this)).start();
			}
		});
		findViewById(R.id.coupon_draw).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDrawDialog();
			}
		});
		// actionParam is parsed as a query string by prefixing "?": "LogID=12&X=1" yields "12".
		// With no actionItem or no LogID the dialog is skipped.
		String logId = this.actionItem == null ? null : Uri.parse("?" + this.actionItem.actionParam).getQueryParameter("LogID");
		if (logId != null) {
			// LogID must be a decimal integer; parseInt throws on anything else.
			showLogDialog(Integer.parseInt(logId));
		}
		// The first page loads at once, whether or not the log dialog is showing.
		loadCoupons(this);
	}

	/** Asks for a coupon's key; OK draws it. */
	private void showDrawDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.coupon_draw_dialog);
		dialog.setTitle(R.string.coupon_draw);
		// The listener gets both the key field and the dialog, so it can read the key and close
		// the dialog.
		dialog.findViewById(R.id.coupon_draw_ok).setOnClickListener(new CouponCodeSubmitListener(this, (EditText) dialog.findViewById(R.id.coupon_key), dialog));
		dialog.findViewById(R.id.coupon_draw_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	/** Asks whether to take the coupon sent in log logId; either answer goes to the server. */
	private void showLogDialog(final int logId) {
		new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.coupon_gift)
				.setPositiveButton(R.string.coupon_accept, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Both answers run on a new thread and pass the same logId.
						new Thread(new AcceptCouponTask(MyCouponActivity.this, logId)).start();
					}
				}).setNegativeButton(R.string.coupon_reject, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new Thread(new RejectCouponTask(MyCouponActivity.this, logId)).start();
					}
				}).show();
	}

	/** Loads the current page off the UI thread. */
	public static void loadCoupons(MyCouponActivity activity) {
		// Any refresh indicator still spinning on the list is stopped before the new load starts.
		activity.listView.stopRefresh();
		new Thread(new CouponPageLoadTask(activity)).start();
	}

	/** Loads the first page again. */
	public static void refresh(MyCouponActivity activity) {
		// Resetting the page before loading is what makes this the first page, whatever page was
		// shown.
		activity.currentPage = 1;
		loadCoupons(activity);
	}

	public static void showCoupons(MyCouponActivity activity) {
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// A new adapter over the current coupons list replaces the old one each time.
		activity.listView.setAdapter(new CouponListAdapter(activity, activity, activity.coupons));
		activity.listView.stopRefresh();
	}

	public static void drawCoupon(MyCouponActivity activity, String key) {
		// The loading dialog shows on the UI thread before the draw request starts.
		activity.progressDialog.show();
		new Thread(new DrawCouponTask(activity, key)).start();
	}

	/** Tells which coupon the key brought; closing the message shows the list again. */
	public static void showDrawResult(MyCouponActivity activity, CouponItem coupon) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.coupon_draw_result);
		((TextView) dialog.findViewById(R.id.coupon_draw_message)).setText(activity.getString(R.string.coupon_drawn, coupon == null ? "" : coupon.title));
		dialog.findViewById(R.id.coupon_draw_close).setOnClickListener(new DrawResultCloseListener(activity, dialog));
		dialog.show();
	}

	/** Opens the products that coupon id can be used on. */
	public static void useCoupon(MyCouponActivity activity, int id) {
		ActionItem item = new ActionItem();
		item.actionType = ActionLauncher.TYPE_COUPON_LIST;
		item.title = activity.getString(R.string.coupon_use);
		// For id 7 the list page receives "CouponID=7".
		item.actionParam = "CouponID=" + id;
		ActionLauncher.launch(activity, item, null);
	}

	/** Deletes coupon id on the server, then refreshes; a refusal shows its message. */
	public static void deleteCoupon(final MyCouponActivity activity, final int id) {
		new Thread() {
			public void run() {
				try {
					// The request is the server URL + "/weshop/coupon/WsDeleteCoupon.json?id=" +
					// id + the common parameters; only the response's "StatusInfo" object is read.
					final ActionInfo info = new ActionInfo(HttpClient.request(activity, UrlConfig.getServerUrl(activity, "") + "/weshop/coupon/WsDeleteCoupon.json?id=" + id
							+ UrlConfig.getCommonParams(activity), 0, false, false).getJSONObject("StatusInfo"));
					// The result is posted to the handler, so the refresh or the toast happens on
					// the UI thread.
					activity.handler.post(new Runnable() {
						public void run() {
							if (info.success) {
								refresh(activity);
							} else {
								Toast.makeText(activity, info.message, Toast.LENGTH_SHORT).show();
							}
						}
					});
				} catch (Exception e) {
					// A network or parse failure is only printed; the user sees nothing and the
					// list is not refreshed.
					e.printStackTrace();
				}
			}
		}.start();
	}

	public static Context getContext(MyCouponActivity activity) {
		// The activity itself, as a Context for the tasks.
		return activity;
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static XListView getListView(MyCouponActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static LoadingDialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static CouponListResponse getResponse(MyCouponActivity activity) {
		return activity.response;
	}

	public static void setResponse(MyCouponActivity activity, CouponListResponse response) {
		activity.response = response;
	}

	public static ArrayList getCoupons(MyCouponActivity activity) {
		return activity.coupons;
	}

	public static void setCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.coupons = coupons;
	}

	public static ArrayList getFilteredCoupons(MyCouponActivity activity) {
		return activity.filteredCoupons;
	}

	public static void setFilteredCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.filteredCoupons = coupons;
	}

	public static int getCurrentPage(MyCouponActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity activity, int page) {
		activity.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity activity) {
		return activity.pageCount;
	}

	public static void setPageCount(MyCouponActivity activity, int count) {
		activity.pageCount = count;
	}
}
