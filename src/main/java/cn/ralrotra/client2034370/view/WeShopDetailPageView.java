/*
 * Builds a store item's page from one WeShopDetailData in bindData, then hands its widgets and
 * state to the listeners and tasks it creates. Each of those takes this view and reaches back
 * through the static accessors below. bindData must run before any accessor that returns a widget,
 * since every widget is found in the layout it inflates. Tab clicks go through setTab, which keeps
 * the tab row and the three panels in step by index. The spec panel's position is shared between
 * two places: the layout listener parks it below while folded, and setHeightOffset moves it.
 * Callers set the expanded and animating flags that govern both through the accessors.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.ImageGallery;
import cn.ralrotra.client2034370.component.LayoutRelative;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.CommentListAdapter;
import unnamed.CommentSendClickListener;
import unnamed.ContactClickListener;
import unnamed.DetailAvatarAdapter;
import unnamed.DetailExpandClickListener;
import unnamed.DetailLinkAltClickListener;
import unnamed.DetailShopNameClickListener;
import unnamed.ExpandClickListener;
import unnamed.FirstItemClickListener;
import unnamed.FirstTabClickListener;
import unnamed.HpUidClickListener;
import unnamed.ImageListAdapter;
import unnamed.ListTouchListener;
import unnamed.PictureClickListener;
import unnamed.SecondItemClickListener;
import unnamed.ShopCartCountTask;
import unnamed.ShopIdClickListener;
import unnamed.ShopImageLoader;
import unnamed.ShopLink;
import unnamed.TabOneClickListener;
import unnamed.TabTwoClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.WeShopDetailData;
import unnamed.WeShopDetailDataTask;
import unnamed.WeShopDetailLoader;

/**
 * A store item's page: its pictures scrolling by themselves, title and price, the shop with its
 * links, three tabs (the first comments with an input to post, the description, the pictures
 * users showed), and the buy bar that unfolds the spec and count before buying.
 */
public class WeShopDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private WeShopDetailData detailData;
	/**
	 * Bound to the looper of the thread that constructs the view, and handed out through
	 * getUiHandler.
	 */
	private final Handler uiHandler = new Handler();
	private InputMethodManager inputManager;

	private ImageGallery gallery;
	private boolean reverse;
	private boolean interacted;

	private EditText commentInput;
	private ListView commentListView;
	private CommentListAdapter commentListAdapter;
	private TextView noCommentsView;
	private String replyTarget;
	private long replyId;
	private long replyParentId;

	private LinearLayout tabBar;
	private View[] panels;

	private View contentView;
	private ImageView arrowView;
	private RadioGroup specGroup;
	private NumberPicker buyCountView;
	private TextView badgeView;
	/** The next click on the arrow unfolds the spec and count; false while they show. */
	private Boolean expanded = Boolean.TRUE;
	/**
	 * While true, the layout listener leaves the spec panel's translation alone, so a layout pass
	 * during an animation does not snap the panel back below.
	 */
	private boolean animating;
	private ShopCartCountTask cartCountTask;
	private WeShopDetailDataTask detailDataTask;

	public WeShopDetailPageView(Context context) {
		super(context);
		// Fetched once here and handed out through getInputManager.
		this.inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** Builds the page for the item in data, opened by item in activity. */
	public void bindData(BaseActivity activity, ActionItem item, WeShopDetailData data) {
		this.activity = activity;
		this.detailData = data;
		// Inflates the page's layout as children of this view; every findViewById below, and every
		// accessor that returns a widget, depends on this having run.
		LayoutInflater.from(activity).inflate(R.layout.weshop_detail_page, this);

		((LayoutRelative) findViewById(R.id.detail_touch)).setOndispatchTouchEvent(new ListTouchListener(this));
		this.gallery = (ImageGallery) findViewById(R.id.detail_gallery);
		// The height is 739/1000 of the screen width, multiplied first so integer division keeps
		// the fraction: a 1080 pixel wide screen gives 739*1080/1000 = 798 pixels.
		this.gallery.getLayoutParams().height = 739 * activity.screenWidth / 1000;
		this.gallery.setAdapter(new ImageListAdapter(this, data.data.pics));
		this.gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		// With no pictures the gallery is hidden, and isGalleryVisible then reports false.
		this.gallery.setVisibility(data.data.pics.isEmpty() ? View.GONE : View.VISIBLE);
		// Auto-scrolling starts only when there is more than one picture to move between; the
		// thread is marked daemon so it does not hold the runtime open on its own.
		if (data.data.pics.size() > 1) {
			Thread scroller = new Thread(new AutoScrollRunnable(this));
			scroller.setDaemon(true);
			scroller.start();
		}
		((TextView) findViewById(R.id.detail_title)).setText(data.data.title);
		((TextView) findViewById(R.id.detail_price)).setText(data.data.price);
		((TextView) findViewById(R.id.detail_description)).setText(data.data.description);

		TextView shopName = (TextView) findViewById(R.id.detail_shop_name);
		shopName.setText(data.shop.name);
		shopName.setOnClickListener(new DetailShopNameClickListener(this));
		findViewById(R.id.detail_shop_image).setOnClickListener(new DetailLinkAltClickListener(this));
		findViewById(R.id.detail_shop_owner).setOnClickListener(new HpUidClickListener(this));
		findViewById(R.id.detail_shop_home).setOnClickListener(new ShopIdClickListener(this));
		findViewById(R.id.detail_contact).setOnClickListener(new ContactClickListener(this));
		// The shop image is loaded on its own thread, and only when the shop's extra key is not
		// empty.
		if (!data.shop.extraInfo.key.equals("")) {
			new Thread(new ShopImageLoader(this)).start();
		}
		LinearLayout links = (LinearLayout) findViewById(R.id.detail_links);
		View.OnClickListener[] linkListeners = { new FirstItemClickListener(this), new SecondItemClickListener(this), new ThirdItemClickListener(this) };
		// At most three links are shown, each given the listener at the same index; with two links
		// the third listener is never attached, and a fourth link is dropped.
		for (int i = 0; i < data.links.size() && i < linkListeners.length; i++) {
			TextView link = new TextView(activity);
			link.setPadding(12, 12, 12, 12);
			link.setText(((ShopLink) data.links.get(i)).title);
			link.setOnClickListener(linkListeners[i]);
			links.addView(link);
		}

		this.tabBar = (LinearLayout) findViewById(R.id.detail_tabs);
		this.tabBar.getChildAt(0).setOnClickListener(new FirstTabClickListener(this));
		this.tabBar.getChildAt(1).setOnClickListener(new TabOneClickListener(this));
		this.tabBar.getChildAt(2).setOnClickListener(new TabTwoClickListener(this));
		// Panel i belongs to tab child i; setTab walks both by the panels' length, so the tab row
		// needs at least three children.
		this.panels = new View[] { findViewById(R.id.detail_panel_comments), findViewById(R.id.detail_panel_description), findViewById(R.id.detail_panel_pictures) };

		this.commentInput = (EditText) findViewById(R.id.detail_comment_input);
		findViewById(R.id.detail_comment_send).setOnClickListener(new CommentSendClickListener(this));
		this.commentListView = (ListView) findViewById(R.id.detail_comments);
		this.noCommentsView = (TextView) findViewById(R.id.detail_no_comments);
		// With no comments the list is hidden and no adapter is made, so getCommentListAdapter
		// returns null until setCommentListAdapter supplies one.
		if (data.commentData.comments.isEmpty()) {
			this.commentListView.setVisibility(View.GONE);
			this.noCommentsView.setVisibility(View.VISIBLE);
			this.noCommentsView.setText(R.string.no_comments);
		} else {
			this.commentListAdapter = new CommentListAdapter(this, data.commentData.comments);
			this.commentListView.setAdapter(this.commentListAdapter);
		}
		TextView allComments = (TextView) findViewById(R.id.detail_all_comments);
		allComments.setText(activity.getString(R.string.comment_count, data.commentData.count));
		allComments.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActionItem comments = new ActionItem();
				comments.actionType = ActionLauncher.TYPE_ITEM_COMMENTS;
				comments.title = activity.getString(R.string.tab_comments);
				// For item 5 in shop 7 this builds "&ItemID=5&ShopID=7"; detailData is read at
				// click time, not when the listener is made.
				comments.actionParam = "&ItemID=" + detailData.data.itemId + "&ShopID=" + detailData.shop.shopId;
				ActionLauncher.launch(activity, comments, null);
			}
		});

		findViewById(R.id.detail_pictures_all).setOnClickListener(new PictureClickListener(this));
		((GridView) findViewById(R.id.detail_pictures)).setAdapter(new DetailAvatarAdapter(this, data.pictures));

		this.contentView = findViewById(R.id.detail_spec_panel);
		this.arrowView = (ImageView) findViewById(R.id.detail_arrow);
		this.arrowView.setOnClickListener(new ExpandClickListener(this));
		// The buy button gets its own expand listener, separate from the arrow's.
		findViewById(R.id.detail_buy).setOnClickListener(new DetailExpandClickListener(this));
		this.specGroup = (RadioGroup) findViewById(R.id.detail_specs);
		for (int i = 0; i < data.data.specNames.size(); i++) {
			RadioButton spec = new RadioButton(activity);
			// Ids start at 1 so a checked id maps back to specIds by subtracting 1 in getSkuId:
			// the second spec gets id 2 and reads specIds.get(1).
			spec.setId(i + 1);
			spec.setText((String) data.data.specNames.get(i));
			this.specGroup.addView(spec);
		}
		// The first spec is preselected, so getSkuId returns a real SKU unless the item has no
		// specs.
		if (!data.data.specNames.isEmpty()) {
			this.specGroup.check(1);
		}
		this.buyCountView = (NumberPicker) findViewById(R.id.detail_buy_count);
		this.buyCountView.setMinValue(1);
		// The upper bound is at least 1, so a stock of 0 still leaves the picker the single value
		// 1.
		this.buyCountView.setMaxValue(Math.max(1, data.data.stock));
		this.badgeView = (TextView) findViewById(R.id.detail_cart_badge);
		// The folded spec and count wait below the buy bar, as far down as they are high.
		this.contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Only while folded and not animating: a panel whose bottom minus top is 300 gets
				// translationY 300, its own height.
				if (expanded.booleanValue() && !animating) {
					v.setTranslationY(bottom - top);
				}
			}
		});
		// Replaces any earlier resume callback on the activity with a loader for this page and
		// data.
		activity.resumeCallback = new WeShopDetailLoader(this, data);
		// The page opens on the comments tab.
		setTab(0);
	}

	/** Shows tab index and its panel. */
	public void setTab(int index) {
		// Selects exactly one tab and shows exactly one panel; an index outside 0..2 leaves every
		// tab unselected and every panel hidden.
		for (int i = 0; i < this.panels.length; i++) {
			this.tabBar.getChildAt(i).setSelected(i == index);
			this.panels[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static WeShopDetailData getDetailData(WeShopDetailPageView view) {
		return view.detailData;
	}

	public static Handler getUiHandler(WeShopDetailPageView view) {
		return view.uiHandler;
	}

	public static InputMethodManager getInputManager(WeShopDetailPageView view) {
		return view.inputManager;
	}

	public static ImageGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static boolean isGalleryVisible(WeShopDetailPageView view) {
		return view.gallery.getVisibility() == View.VISIBLE;
	}

	public static boolean isReverse(WeShopDetailPageView view) {
		return view.reverse;
	}

	public static void setReverse(WeShopDetailPageView view, boolean reverse) {
		view.reverse = reverse;
	}

	public static void setInteracted(WeShopDetailPageView view, boolean interacted) {
		view.interacted = interacted;
	}

	public static EditText getCommentInput(WeShopDetailPageView view) {
		return view.commentInput;
	}

	public static ListView getCommentListView(WeShopDetailPageView view) {
		return view.commentListView;
	}

	public static CommentListAdapter getCommentListAdapter(WeShopDetailPageView view) {
		return view.commentListAdapter;
	}

	public static void setCommentListAdapter(WeShopDetailPageView view, CommentListAdapter adapter) {
		view.commentListAdapter = adapter;
	}

	public static View getCommentsContainer(WeShopDetailPageView view) {
		// Returns the same list view as getCommentListView.
		return view.commentListView;
	}

	public static View getNoCommentsView(WeShopDetailPageView view) {
		return view.noCommentsView;
	}

	public static TextView getNoCommentsText(WeShopDetailPageView view) {
		// The same view as getNoCommentsView, typed as a TextView.
		return view.noCommentsView;
	}

	public static String getReplyTarget(WeShopDetailPageView view) {
		return view.replyTarget;
	}

	public static void setReplyTarget(WeShopDetailPageView view, String target) {
		view.replyTarget = target;
	}

	public static long getReplyId(WeShopDetailPageView view) {
		return view.replyId;
	}

	public static void setReplyId(WeShopDetailPageView view, long id) {
		view.replyId = id;
	}

	public static long getReplyParentId(WeShopDetailPageView view) {
		return view.replyParentId;
	}

	public static void setReplyParentId(WeShopDetailPageView view, long id) {
		view.replyParentId = id;
	}

	public static View getContentView(WeShopDetailPageView view) {
		return view.contentView;
	}

	public static ImageView getArrowView(WeShopDetailPageView view) {
		return view.arrowView;
	}

	public static Boolean isExpanded(WeShopDetailPageView view) {
		return view.expanded;
	}

	public static void setExpanded(WeShopDetailPageView view, Boolean expanded) {
		view.expanded = expanded;
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static void setAnimating(WeShopDetailPageView view, boolean animating) {
		view.animating = animating;
	}

	/** Moves the spec and count up by offset pixels (down when negative). */
	public static void setHeightOffset(WeShopDetailPageView view, int offset) {
		// Offsets add up on the current translation: from 300, offsets of 100 then 200 reach 0,
		// and one of -300 puts the panel back.
		view.contentView.setTranslationY(view.contentView.getTranslationY() - offset);
	}

	/** The SKU of the chosen spec, 0 when the item has none. */
	public static long getSkuId(WeShopDetailPageView view) {
		// RadioGroup reports -1 when nothing is checked, so any id not above 0 yields 0 instead of
		// indexing specIds.
		int checked = view.specGroup.getCheckedRadioButtonId();
		return checked > 0 ? ((Long) view.detailData.data.specIds.get(checked - 1)).longValue() : 0L;
	}

	public static NumberPicker getBuyCountView(WeShopDetailPageView view) {
		return view.buyCountView;
	}

	public static TextView getBadgeView(WeShopDetailPageView view) {
		return view.badgeView;
	}

	public static ShopCartCountTask getCartCountTask(WeShopDetailPageView view) {
		return view.cartCountTask;
	}

	public static void setCartCountTask(WeShopDetailPageView view, ShopCartCountTask task) {
		view.cartCountTask = task;
	}

	public static WeShopDetailDataTask getDetailDataTask(WeShopDetailPageView view) {
		return view.detailDataTask;
	}

	public static void setDetailDataTask(WeShopDetailPageView view, WeShopDetailDataTask task) {
		view.detailDataTask = task;
	}

	/** Shows a server's message over the page. */
	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
		ActionLauncher.showError(activity, message, null);
	}
}
