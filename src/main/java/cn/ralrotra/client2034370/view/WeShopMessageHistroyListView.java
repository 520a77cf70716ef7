/*
 * Builds a chat screen for one conversation: a ListView stacked from the bottom above a
 * MySendMessage input row. The constructor sets the loading flag and starts a background thread
 * that runs loadTask. loadTask fetches page currentPage + 1, page 1 on start, and posts the result
 * back through the handler, so the list and the paging counters change only on the UI thread.
 * HistoryScrollListener and HistoryLoader are built with this view. They reach the messages, the
 * paging state and loadTask through the static accessors.
 */
package cn.ralrotra.client2034370.view;

import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.MySendMessage;

import unnamed.ActionInfo;
import unnamed.ApiClient;
import unnamed.EmptyClickListener;
import unnamed.HistoryLoader;
import unnamed.HistoryScrollListener;
import unnamed.MessageAdapter;
import unnamed.SendResult;

/**
 * A conversation: its messages, oldest first, with older pages loaded when the list is scrolled
 * to its top, and the input line that sends a new one.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
	/** Who the conversation is with, as request parameters. */
	public static final class UserParams {
		/**
		 * Passed unchanged as the conversation argument of getMessageHistory.
		 */
		public String query;
	}

	private BaseActivity activity;
	/**
	 * Bound to the looper of the constructing thread, which loadPage's results are posted to.
	 */
	private Handler handler = new Handler();
	private UserParams userParams = new UserParams();
	private MySendMessage inputDialog;
	private ListView listView;
	/**
	 * Kept oldest first, because older pages are inserted at index 0. The adapter is built on this
	 * same list, so it must change only on the UI thread.
	 */
	private ArrayList messages = new ArrayList();
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String lastSendTime;
	/**
	 * Stays 0 until the first page arrives, so the first run of loadTask asks for page 1.
	 */
	private int currentPage;
	/**
	 * Stays 1 until an answer arrives, then takes the server's Paging.PageCount.
	 */
	private int pageCount = 1;
	/**
	 * Set before a load starts and cleared on the UI thread when that load's answer, or its
	 * failure, is handled.
	 */
	private boolean loading;
	/**
	 * Reads currentPage when it runs, so running the same Runnable again always asks for the page
	 * after the last one loaded.
	 */
	private Runnable loadTask = new Runnable() {
		public void run() {
			loadPage(currentPage + 1);
		}
	};
	/**
	 * Stays null until the first successful page; after that the same adapter is only notified.
	 */
	public MessageAdapter adapter;

	public WeShopMessageHistroyListView(BaseActivity activity, String query) {
		super(activity);
		this.activity = activity;
		this.userParams.query = query;
		setOrientation(VERTICAL);
		setOnClickListener(new EmptyClickListener(this));
		this.listView = new ListView(activity);
		// Stacking from the bottom keeps the newest messages in view when the list is shorter than
		// the screen.
		this.listView.setStackFromBottom(true);
		// A height of 0 with weight 1 gives the list all the height the input row leaves.
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		this.inputDialog = new MySendMessage(activity);
		// Built once, so every send goes through the same loader.
		final HistoryLoader sender = new HistoryLoader(this);
		this.inputDialog.setSendListener(new MySendMessage.SendListener() {
			public void onSend() {
				sender.loadHistory();
			}
		});
		addView(this.inputDialog, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The flag is set before the thread starts, so a scroll during the first load already sees
		// it set.
		setLoading(this);
		new Thread(this.loadTask).start();
		this.listView.setOnScrollListener(new HistoryScrollListener(this));
	}

	/** Loads one page of the conversation, page 1 the newest, and puts it above the rows shown. */
	private void loadPage(final int page) {
		JSONObject answer = null;
		// This part runs on the worker thread. Any exception is logged and leaves answer null,
		// which the UI step reports as a network error.
		try {
			answer = ApiClient.getMessageHistory(this.activity, this.userParams.query, page);
		} catch (Exception e) {
			ApiClient.log("WeShopMessageHistroyListView", e.toString());
		}
		final JSONObject result = answer;
		// Everything that touches views or fields shared with the UI happens in this posted block.
		this.handler.post(new Runnable() {
			public void run() {
				loading = false;
				ActionInfo status = new ActionInfo(result != null ? result.optJSONObject("StatusInfo") : null);
				if (!status.success) {
					// A missing answer shows the networkerr string and a refused one the server's
					// message. The page counters stay as they were, so the same page is asked for
					// next time.
					showMessage(WeShopMessageHistroyListView.this, activity, result != null ? status.message : activity.getString(R.string.networkerr));
					return;
				}
				JSONArray older = result.optJSONArray("Messages");
				// Walking the page backwards while inserting at 0 keeps its order: for a page [a,
				// b, c], c goes in first, then b, then a, giving a, b, c ahead of the rows already
				// shown.
				for (int i = older.length() - 1; i >= 0; i--) {
					messages.add(0, new SendResult.Message(older.optJSONObject(i)));
				}
				currentPage = page;
				pageCount = result.optJSONObject("Paging").optInt("PageCount");
				if (adapter == null) {
					adapter = new MessageAdapter(WeShopMessageHistroyListView.this, activity, messages);
					listView.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				// Page 1 jumps to the last, newest row. Later pages select the first row after the
				// inserted ones, so with 20 older messages added, position 20 keeps the user where
				// they were reading.
				listView.setSelection(page == 1 ? messages.size() - 1 : older.length());
			}
		});
	}

	public static void showMessage(WeShopMessageHistroyListView view, BaseActivity activity, String text) {
		// The text shows as a short toast on the given activity.
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}

	public static UserParams getUserParams(WeShopMessageHistroyListView view) {
		return view.userParams;
	}

	public static MySendMessage getInputDialog(WeShopMessageHistroyListView view) {
		return view.inputDialog;
	}

	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}

	public static ArrayList getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}

	public static SimpleDateFormat getTimeFormat(WeShopMessageHistroyListView view) {
		return view.timeFormat;
	}

	public static String getLastSendTime(WeShopMessageHistroyListView view) {
		return view.lastSendTime;
	}

	public static void setLastSendTime(WeShopMessageHistroyListView view, String time) {
		view.lastSendTime = time;
	}

	public static int getCurrentPage(WeShopMessageHistroyListView view) {
		return view.currentPage;
	}

	public static int getPageCount(WeShopMessageHistroyListView view) {
		return view.pageCount;
	}

	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}

	public static void setLoading(WeShopMessageHistroyListView view) {
		// This only ever sets the flag; it is cleared in loadPage's posted step.
		view.loading = true;
	}

	public static Runnable getLoadTask(WeShopMessageHistroyListView view) {
		return view.loadTask;
	}
}
