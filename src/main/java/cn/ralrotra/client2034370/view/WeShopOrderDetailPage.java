/*
 * Builds an order detail page. The constructor inflates the layout, keeps the list and the two
 * action buttons, and adds a padded TextView as the list footer. init installs
 * OrderDetailActivityResultListener on the activity and shows the given detail. show binds a fresh
 * OrderDetailAdapter and maps the detail's first two actions onto the buttons and the footer.
 * onDetailLoaded shows again, on the UI thread, whatever detail was last stored with setDetail.
 * The load task and listeners are built with this page and reach its state through the static
 * accessors.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionItem;
import unnamed.OrderDetailActivityResultListener;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailData;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailLastItemClickListener;
import unnamed.OrderDetailPageLoadTask;
import unnamed.OrderDetailPrimaryActionListener;
import unnamed.OrderDetailSecondaryActionListener;

/**
 * An order's detail: its items, then the goods total, freight and payment, and the order's actions
 * under the list. A screen opened for a result that comes back with 60235 reloads it.
 */
public class WeShopOrderDetailPage extends LinearLayout {
	private BaseActivity hostActivity;
	private OrderDetailData detail;
	/**
	 * Bound to the looper of the thread that constructs the page; onDetailLoaded posts through it.
	 */
	private Handler uiHandler = new Handler();
	private OrderDetailPageLoadTask loadTask = new OrderDetailPageLoadTask(this);
	private ListView listView;
	private TextView footer;
	private Button primaryButton;
	private Button secondaryButton;

	public WeShopOrderDetailPage(Context context) {
		super(context);
		inflate(context, R.layout.weshop_order_detail, this);
		this.listView = (ListView) findViewById(R.id.order_detail_list);
		this.primaryButton = (Button) findViewById(R.id.order_detail_action1);
		this.secondaryButton = (Button) findViewById(R.id.order_detail_action2);
		this.footer = new TextView(context);
		// Padding is given in pixels, not density-independent units.
		this.footer.setPadding(12, 12, 12, 12);
		// The footer is added before any adapter is set; on older Android versions addFooterView
		// must come before setAdapter.
		this.listView.addFooterView(this.footer);
	}

	public void init(BaseActivity activity, OrderDetailData detail) {
		this.hostActivity = activity;
		// This replaces whatever callback the activity held, so results from screens opened here
		// reach this page.
		activity.resultCallback = new OrderDetailActivityResultListener(this);
		show(detail);
	}

	private void show(OrderDetailData detail) {
		this.detail = detail;
		// A new adapter is made on each call, so the rows always reflect the detail passed in.
		this.listView.setAdapter(new OrderDetailAdapter(this, this.hostActivity, detail));
		Button[] buttons = { this.primaryButton, this.secondaryButton };
		for (int i = 0; i < buttons.length; i++) {
			// Actions beyond the second are never shown, and a button with no action is hidden.
			// Example: one action gives a visible primary button and a hidden secondary one.
			ActionItem action = i < detail.actions.size() ? (ActionItem) detail.actions.get(i) : null;
			buttons[i].setVisibility(action == null ? View.GONE : View.VISIBLE);
			if (action != null) {
				buttons[i].setText(action.title);
				// Position 0 gets the primary listener and position 1 the secondary listener, each
				// with its own action.
				buttons[i].setOnClickListener(i == 0 ? new OrderDetailPrimaryActionListener(this, action) : new OrderDetailSecondaryActionListener(this, action));
			}
		}
		// The last row offers the second action again while it may still run.
		boolean last = detail.actions.size() > 1 && ((ActionItem) detail.actions.get(1)).enabled;
		// With no usable second action, the footer shows empty text and its click listener is
		// removed by passing null.
		this.footer.setText(last ? ((ActionItem) detail.actions.get(1)).title : "");
		this.footer.setOnClickListener(last ? new OrderDetailLastItemClickListener(this) : null);
	}

	/** The reloaded detail (off the UI thread) shows on the UI thread. */
	public void onDetailLoaded() {
		this.uiHandler.post(new Runnable() {
			public void run() {
				// detail is read when the post runs, so a setDetail made before then is what
				// shows.
				show(detail);
			}
		});
	}

	public static void showError(WeShopOrderDetailPage page, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.global_ok, new OrderDetailDismissListener(page)).show();
	}

	public static BaseActivity getHostActivity(WeShopOrderDetailPage page) {
		return page.hostActivity;
	}

	public static OrderDetailData getDetail(WeShopOrderDetailPage page) {
		return page.detail;
	}

	public static void setDetail(WeShopOrderDetailPage page, OrderDetailData detail) {
		page.detail = detail;
	}

	public static Handler getUiHandler(WeShopOrderDetailPage page) {
		return page.uiHandler;
	}

	public static OrderDetailPageLoadTask getLoadTask(WeShopOrderDetailPage page) {
		return page.loadTask;
	}
}
