/*
 * Fetches an article page by page on a worker thread and shows it in a web view, with a toolbar, a
 * floating back button and an options menu. show wires the web view and toolbar listeners,
 * registers the menu holder and reload callback with the activity, then shows the loading dialog
 * and starts ContentLoadRunnable. The public fields are the state those helpers share: the request
 * fields, the accumulated webcontent and two history stacks. getHtml wraps webcontent for display;
 * back, forward and refresh reopen entries or reload through the same loader.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Stack;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentActionClickListener;
import unnamed.ContentDownloadListener;
import unnamed.ContentInfo;
import unnamed.ContentLoadRunnable;
import unnamed.ContentShowMenuHolder;
import unnamed.ContentTouchListener;
import unnamed.ContentWebViewClient;
import unnamed.DialogShowRunnable;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.LoadingDialog;
import unnamed.NightModeMenuListener;
import unnamed.NoOptimizeMenuListener;
import unnamed.OpenInBrowserMenuListener;
import unnamed.RefreshClickListener;
import unnamed.ReloadCallbackImpl;
import unnamed.ShareClickListener;
import unnamed.ShareInfo;
import unnamed.ShowImageMenuListener;
import unnamed.TextSizeMenuListener;
import unnamed.ToolbarTouchListener;

/**
 * The content page: an article that the server gives page by page, shown in a web view with a
 * toolbar (back, forward, refresh, share) and a menu (text size, night mode, open in browser, no
 * optimisation, images, close). Links in the article open other content, actions or the original
 * pages, and back and forward move through what was shown.
 */
public class ContentShowView extends RelativeLayout {
	public BaseActivity context;
	public ActionItem requestInfo;
	/**
	 * The htmlshow preferences hold txtSize, ShowImg, NightMode and NoOptimize.
	 */
	public SharedPreferences prefs;
	public WebView webView;
	public View toolbar;
	public View menu;
	public View goback;
	public ImageView forward;
	public Menu mMenu;
	public AlertDialog dialog;
	public LoadingDialog progressDialog;
	public Handler mHandler = new Handler();
	public Runnable loadContent = new ContentLoadRunnable(this);
	public ContentInfo contentshowInfo;
	public ShareInfo shareInfo = new ShareInfo();
	/**
	 * The fetched article's HTML, which getHtml wraps for display.
	 */
	public StringBuilder webcontent = new StringBuilder();
	/**
	 * The top of historyback is the entry being shown; back needs at least two entries there,
	 * since it pops one and then peeks at the next.
	 */
	public Stack historyback = new Stack();
	public Stack historyforward = new Stack();
	/** The content asked for: its address and navigation id from a link, its page, a forced refresh. */
	public String url = "";
	public String NavID = "";
	public int CurrentPage = 1;
	public String Refresh = "0";
	/** The original address of the content, or of the page the web view shows itself. */
	public String OrgURL = "";
	public String webUrl;
	public boolean IsOrgURL;
	/**
	 * getHtml reads this field, while reloadMenu reads the NightMode preference.
	 */
	public boolean NightMode;
	public boolean loading;
	public int screenwidth;
	public int screenHeight;
	/** The floating back button's drag: where it started, whether it may and did move. */
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	public float x1;
	public float x2;

	public ContentShowView(Context context) {
		super(context);
	}

	public void show(BaseActivity activity, ActionItem item) {
		this.context = activity;
		this.requestInfo = item;
		this.prefs = activity.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		this.screenwidth = activity.screenWidth;
		this.screenHeight = activity.screenHeight;
		inflate(activity, R.layout.content_show, this);
		this.webView = (WebView) findViewById(R.id.webview);
		this.toolbar = findViewById(R.id.toolbar);
		this.menu = findViewById(R.id.content_menu);
		this.goback = findViewById(R.id.goback);
		this.forward = (ImageView) findViewById(R.id.forward);
		this.webView.setWebViewClient(new ContentWebViewClient(this, this.shareInfo));
		this.webView.setDownloadListener(new ContentDownloadListener(this));
		this.webView.setOnTouchListener(new ContentTouchListener(this, item));
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		this.forward.setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.refresh).setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.share).setOnClickListener(new ShareClickListener(this, item, this.shareInfo));
		this.goback.setOnTouchListener(new ToolbarTouchListener(this));
		this.menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ContentShowView.this.context.openOptionsMenu();
			}
		});
		activity.menuHolder = new ContentShowMenuHolder(this);
		// The menu holder and reload callback replace whatever the activity held, so its menu and
		// reload act on this view.
		activity.reloadCallback = new ReloadCallbackImpl(this);
		this.progressDialog = LoadingDialog.create(activity);
		this.progressDialog.show();
		new Thread(this.loadContent).start();
	}

	/** The page as the web view shows it, in the chosen text size, mode and with or without images. */
	public String getHtml() {
		// txtSize holds a text appearance style, TextAppearance_Small by default, whose textSize
		// attribute is read here.
		TypedArray size = this.context.obtainStyledAttributes(this.prefs.getInt("txtSize", android.R.style.TextAppearance_Small), new int[] { android.R.attr.textSize });
		// Pixels divided by density: 14sp at density 2 with normal font scale is 28 px, giving 14;
		// the 14 fallback applies when the style has no textSize.
		int px = Math.round(size.getDimension(0, 14) / getResources().getDisplayMetrics().density);
		// A TypedArray must be recycled after use.
		size.recycle();
		String body = this.webcontent.toString();
		if (this.prefs.getInt("ShowImg", 1) == 0) {
			// ShowImg set to 0 strips every img tag, with its attributes, before display.
			body = body.replaceAll("<img[^>]*>", "");
		}
		// Night mode paints a black background with grey text; the body is inserted unchanged.
		return "<html><body style=\"font-size:" + px + "px;" + (this.NightMode ? "background:#000000;color:#b0b0b0;" : "") + "\">" + body + "</body></html>";
	}

	/** Offers the actions of a refused load, and retry when the status allows it. */
	public void GetActionDialog(Context context, ActionInfo info) {
		CharSequence[] labels = new CharSequence[info.actionItems.size() + (info.retryDisabled ? 0 : 1)];
		for (int i = 0; i < info.actionItems.size(); i++) {
			labels[i] = ((ActionItem) info.actionItems.get(i)).title;
		}
		if (!info.retryDisabled) {
			labels[info.actionItems.size()] = context.getString(R.string.global_retry);
		}
		this.loading = false;
		// The builder is handed to DialogShowRunnable through mHandler, so the dialog work runs on
		// the handler's thread whatever thread calls this.
		this.mHandler.post(new DialogShowRunnable(this, new AlertDialog.Builder(context).setTitle(info.message)
				.setItems(labels, new ContentActionClickListener(this, info, context, labels))));
	}

	/** The options menu; open in browser only when the content has an original address. */
	public void reloadMenu(boolean hasOrgUrl) {
		// Rebuilt from scratch so each label matches the current preferences; mMenu must be set
		// before this runs.
		this.mMenu.clear();
		this.mMenu.add(R.string.text_size).setOnMenuItemClickListener(new TextSizeMenuListener(this));
		this.mMenu.add(this.prefs.getBoolean("NightMode", false) ? R.string.menu_day_mode : R.string.menu_night_mode)
				.setOnMenuItemClickListener(new NightModeMenuListener(this));
		if (hasOrgUrl) {
			this.mMenu.add(R.string.open_in_browser).setOnMenuItemClickListener(new OpenInBrowserMenuListener(this));
		}
		this.mMenu.add(this.prefs.getInt("NoOptimize", 0) == 0 ? R.string.menu_no_optimize : R.string.menu_optimize)
				.setOnMenuItemClickListener(new NoOptimizeMenuListener(this));
		this.mMenu.add(this.prefs.getInt("ShowImg", 1) == 0 ? R.string.menu_show_images : R.string.menu_hide_images)
				.setOnMenuItemClickListener(new ShowImageMenuListener(this));
		this.mMenu.add(R.string.close_menu).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	public void back() {
		// The shown entry moves to the forward stack, and the new top is opened without being
		// popped, so it stays current.
		this.historyforward.push(this.historyback.pop());
		open((HistoryEntry) this.historyback.peek());
	}

	public void forward() {
		// With nothing to go forward to, this does nothing.
		if (!this.historyforward.empty()) {
			HistoryEntry entry = (HistoryEntry) this.historyforward.pop();
			this.historyback.push(entry);
			open(entry);
		}
	}

	/** Loads the content again from the server, past its cache. */
	public void refresh() {
		// Refresh stays "1" afterwards, and the article starts again at page 1.
		this.Refresh = "1";
		this.CurrentPage = 1;
		this.progressDialog.show();
		new Thread(this.loadContent).start();
	}

	private void open(HistoryEntry entry) {
		this.IsOrgURL = entry.original;
		// Original pages load straight into the web view without the loading dialog; other entries
		// reset to page 1 and go through the loader.
		if (entry.original) {
			this.webUrl = entry.url;
			this.webView.loadUrl(entry.url);
		} else {
			this.url = entry.url;
			this.CurrentPage = 1;
			this.progressDialog.show();
			new Thread(this.loadContent).start();
		}
	}
}
