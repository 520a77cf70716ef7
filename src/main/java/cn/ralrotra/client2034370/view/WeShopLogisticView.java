/*
 * Builds an order's logistics panel from a LogisticInfo. init inflates the layout, binds a
 * LogisticAdapter to the list and keeps the shipment list. When there is at least one shipment,
 * init shows the loading dialog and runs the first shipment's click listener at once, so its rows
 * load without a tap. setItems redraws the shipment buttons, and each button gets its own
 * LogisticItemClickListener over the same list. The listener and adapter classes are built with
 * this view and reach its private state through the static accessors: the dialog, handler,
 * adapter, date format and the previous row's year, month and day.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionItem;
import unnamed.DismissClickListener;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticInfo;
import unnamed.LogisticItemClickListener;

/**
 * An order's logistics: one button per shipment, how long the chosen shipment has been under
 * way, and its tracking rows with a day label where the date changes. A tap on a shipment queries
 * its rows; a refused query shows its status.
 */
public class WeShopLogisticView extends LinearLayout {
	private BaseActivity activity;
	private LogisticAdapter adapter;
	private LoadingDialog progressDialog;
	/**
	 * Created with no looper argument, so it posts to the looper of the thread that constructs the
	 * view.
	 */
	private final Handler handler = new Handler();
	/**
	 * Shared through getDateFormat; SimpleDateFormat keeps internal state, so it must be used from
	 * one thread at a time.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/** The date of the row above while day labels are worked out. */
	private int year;
	private int month;
	private int day;
	/**
	 * Starts empty so getSelectedIndex returns 0 before init; init and setItems replace it.
	 */
	private List shipments = new ArrayList();

	public WeShopLogisticView(Context context) {
		super(context);
	}

	/**
	 * Must run once before anything else; until then activity, adapter and progressDialog are
	 * null.
	 */
	public void init(BaseActivity activity, LogisticInfo info) {
		this.activity = activity;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weshop_logistic, this);
		this.progressDialog = LoadingDialog.create(activity);
		// The adapter starts on an empty list; the first shipment's rows reach it later.
		this.adapter = new LogisticAdapter(this, activity, new ArrayList());
		((ListView) findViewById(R.id.logistic_list)).setAdapter(this.adapter);
		// Stored before the first query so that getSelectedIndex can already see the shipments.
		this.shipments = info.data.actions;
		// With no shipments nothing is queried, no dialog shows and the list stays empty.
		if (!info.data.actions.isEmpty()) {
			this.progressDialog.show();
			// The first shipment is handled exactly as a tap on its button would be, with this
			// view passed as the clicked view.
			new LogisticItemClickListener(this, info.data.actions, (ActionItem) info.data.actions.get(0)).onClick(this);
		}
	}

	/** Shows one button per shipment, the selected one marked. */
	public void setItems(List list, int index) {
		this.shipments = list;
		LinearLayout packages = (LinearLayout) findViewById(R.id.logistic_packages);
		// Old buttons are removed first, so repeated calls replace the row rather than add to it.
		packages.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			ActionItem item = (ActionItem) list.get(i);
			Button button = new Button(this.activity);
			button.setText(item.title);
			// Only the button at index is selected; an index outside 0..size-1 leaves every button
			// unselected.
			button.setSelected(i == index);
			// Each listener receives the whole list as well as its own item.
			button.setOnClickListener(new LogisticItemClickListener(this, list, item));
			packages.addView(button);
		}
	}

	/** The position of the selected shipment in the view's list, 0 when none is. */
	public static int getSelectedIndex(WeShopLogisticView view) {
		// The first selected item wins; an empty list, or no item flagged, falls back to 0, the
		// same as the first shipment.
		for (int i = 0; i < view.shipments.size(); i++) {
			if (((ActionItem) view.shipments.get(i)).selected) {
				return i;
			}
		}
		return 0;
	}

	/** Shows a refused query's status; the rows shown stay. */
	public static void bindItems(WeShopLogisticView view, BaseActivity activity, String status) {
		// The status text shows as given, and the dismiss listener receives this view.
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(status).setPositiveButton(R.string.global_ok, new DismissClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	/**
	 * Unlike the inherited getContext(), this static overload returns the activity passed to init,
	 * which is null before init.
	 */
	public static BaseActivity getContext(WeShopLogisticView view) {
		return view.activity;
	}

	public static LoadingDialog getProgressDialog(WeShopLogisticView view) {
		return view.progressDialog;
	}

	public static Handler getHandler(WeShopLogisticView view) {
		return view.handler;
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView view) {
		return view.adapter;
	}

	public static SimpleDateFormat getDateFormat(WeShopLogisticView view) {
		return view.dateFormat;
	}

	public static TextView getDaysView(WeShopLogisticView view) {
		// The view is looked up on each call, not cached.
		return (TextView) view.findViewById(R.id.logistic_days);
	}

	/**
	 * The year, month and day start at 0 and change only through these setters.
	 */
	public static int getYear(WeShopLogisticView view) {
		return view.year;
	}

	public static void setYear(WeShopLogisticView view, int year) {
		view.year = year;
	}

	public static int getMonth(WeShopLogisticView view) {
		return view.month;
	}

	public static void setMonth(WeShopLogisticView view, int month) {
		view.month = month;
	}

	public static int getDay(WeShopLogisticView view) {
		return view.day;
	}

	public static void setDay(WeShopLogisticView view, int day) {
		view.day = day;
	}
}
