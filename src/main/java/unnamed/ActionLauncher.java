/*
 * Each launch first switches on the item's actionType. Types served by a loader task construct
 * that task and return without starting an activity. The task gets the context, the item, the
 * innerItem and, for most, the container. Every other type builds one Intent, and a shared tail
 * starts it. The three dialog helpers report failed or refused loads. showResult feeds a chosen
 * server action back into launch, so the dialogs and the launcher form one loop.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.WeShopArgueActivity;
import cn.ralrotra.client2034370.AlbumActivity;
import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.MyCouponActivity;
import cn.ralrotra.client2034370.HtmlModeActivity;
import cn.ralrotra.client2034370.FileListActivity;
import cn.ralrotra.client2034370.ImageViewDialogActivity;
import cn.ralrotra.client2034370.MediaPlayerActivity;
import cn.ralrotra.client2034370.LocalSettingsActivity;
import cn.ralrotra.client2034370.PaylistActivity;
import cn.ralrotra.client2034370.LoginActivity;
import cn.ralrotra.client2034370.OptionListActivity;
import cn.ralrotra.client2034370.component.LayoutRelative;
import cn.ralrotra.client2034370.main;
import cn.ralrotra.client2034370.view.CListGMapView;

/**
 * Opens an action: the loader task or activity that its actionType names. A type with no row of
 * its own opens the host page with the action's extras.
 */
public final class ActionLauncher {
	/**
	 * Each code is compared with ActionItem.actionType in launchWithParam. A code with no case of
	 * its own there falls to the default branch and opens BaseActivity. TYPE_MESSAGE,
	 * TYPE_FAVORITES, TYPE_STORE_ALBUM, TYPE_PHONE_LOGIN and TYPE_MAP do this.
	 */
	public static final int TYPE_HOME = 100;
	public static final int TYPE_MESSAGE = 101;
	public static final int TYPE_FAVORITES = 102;
	public static final int TYPE_SETTINGS = 105;
	public static final int TYPE_FRIEND_DYNAMIC = 271;
	public static final int TYPE_PHONE_LOGIN = 272;
	public static final int TYPE_STORE_ALBUM = 273;
	/** The pictures of a device album to pick for an evaluation (PicSelectClickListener, WeShopAlbumView), for result 50000. */
	public static final int TYPE_PICK_PICTURES = 200007;
	/** An order's pay action (WeShopPayTask, its param TID=..), and a pay action's list of ways to pay. */
	public static final int TYPE_ORDER_PAY = 274;
	/**
	 * Opens PaylistActivity with the whole item as its "ActionItem" extra.
	 */
	public static final int TYPE_PAYLIST = 275;
	/** The orders page that a payment ends on. */
	public static final int TYPE_PAY_RESULT = 200003;
	/**
	 * TYPE_CONTENT and the three detail types below all take the default branch, so they reach
	 * BaseActivity with the item's extras.
	 */
	public static final int TYPE_CONTENT = 150;
	public static final int TYPE_WEIBO_DETAIL = 151;
	public static final int TYPE_PERSON_DETAIL = 152;
	public static final int TYPE_COMMODITY_DETAIL = 153;
	/** After an order, each opened with the order in the parameter ("OrderID=.."). */
	public static final int TYPE_LOGISTIC = 160;
	public static final int TYPE_EVALUATION = 161;
	public static final int TYPE_FINISH = 162;
	public static final int TYPE_ARGUE = 163;
	public static final int TYPE_ITEM_DETAIL = 220;
	/** An item's comments, opened with "&ItemID=..&ShopID=..". */
	public static final int TYPE_ITEM_COMMENTS = 222;
	/** The same comments with reply and their writers' pages in place of approval. */
	public static final int TYPE_COMMENTS = 223;
	/**
	 * Has no case of its own, so it opens BaseActivity like the content types.
	 */
	public static final int TYPE_SHAKE = 130;
	/**
	 * LoginActivity and OptionListActivity are started with no extras at all.
	 */
	public static final int TYPE_LOGIN = 183;
	public static final int TYPE_OPTIONS = 184;
	/** An action's form or action grid (ActionTask); embedded in the container when one is given. */
	public static final int TYPE_ACTION_FORM = 185;
	/** My orders of the state that actionParam ends with (MyOrderLoadTask). */
	public static final int TYPE_MY_ORDERS = 232;
	/** An order's detail (OrderDetailLoadTask); actionParam names the order. */
	public static final int TYPE_ORDER_DETAIL = 187;
	public static final int TYPE_MAP = 131;
	/**
	 * The only code that the default branch sends to CListGMapView instead of BaseActivity.
	 */
	public static final int TYPE_GMAP = 132;
	/** The image preview, the album (its pictures in actionParam, comma-separated), the media player and the file list. */
	public static final int TYPE_IMAGE = 133;
	public static final int TYPE_ALBUM = 134;
	public static final int TYPE_MEDIA = 135;
	public static final int TYPE_FILES = 136;
	/** A user's home page, the personal center (PageLoadTask). */
	public static final int TYPE_PERSONAL_CENTER = 137;
	/** The logged-in user's info page (UserInfoLoadTask). */
	public static final int TYPE_USER_INFO = 138;
	/** A module page (PageOpenTask); embedded in the container when one is given. */
	public static final int TYPE_MODULE_PAGE = 140;
	/** Web mode (HtmlModeActivity): the action's page, its flags in the action's parameter. */
	public static final int TYPE_WEB_MODE = 145;
	/** Shops around (WeShopAroundView). */
	public static final int TYPE_SHOPS_AROUND = 146;
	/** A shop's home (ShopHomeLoadTask), its shop in the parameter: "&shopId=1". */
	public static final int TYPE_SHOP_HOME = 200010;
	/** A content list of the action's source (CListFullView). */
	public static final int TYPE_CONTENT_LIST = 110;
	/** The products a coupon can be used on (CouponListLoadTask, MListView). */
	public static final int TYPE_COUPON_LIST = 111;
	/** A grid of the source's feed items or images, with its text menu (CListGridView). */
	public static final int TYPE_GRID = 112;
	/** A grid of the source's feed items as picture and title cells (CListGridImgTxtView). */
	public static final int TYPE_GRID_IMG_TXT = 113;
	/** The user's coupons (MyCouponActivity); "LogID=.." asks about a coupon sent to the user. */
	public static final int TYPE_MY_COUPON = 114;
	/** The cart (ShopCartLoadTask, WeShopCartView). */
	public static final int TYPE_SHOP_CART = 240;
	/** The cart to order (WeShopOrderCartView), opened from the cart with its ShopCartListInfo. */
	public static final int TYPE_ORDER_CART = 242;
	/** Buy now: the order to confirm (OrderSubmitLoadTask, WeShopOrderSubmitView); its param names the item, spec and count. */
	public static final int TYPE_BUY_NOW = 230;

	/** An action that the client holds itself, for the menu's fixed entries. */
	public static ActionItem fixedAction(int type, String title) {
		// Only type and title are set; every other field keeps what ActionItem's no-argument
		// constructor gives. AdvInfo uses this with TYPE_HOME for its single tap action.
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.title = title;
		return item;
	}

	/**
	 * Passes an empty param and no container. The tasks that check the container therefore get 0,
	 * and the default branch's ActionParam is just item.actionParam.
	 */
	public static void launch(Context context, ActionItem item, InnerItem innerItem) {
		launchWithParam(context, item, "", innerItem, null);
	}

	/** Opens the action with param appended to its actionParam. */
	public static void launchWithParam(Context context, ActionItem item, String param, InnerItem innerItem, LayoutRelative container) {
		// Assigned by every case that breaks; the task cases return before the shared
		// startActivity tail, so they never need it.
		Intent intent;
		switch (item.actionType) {
		case TYPE_ITEM_DETAIL:
			// These tasks always get 0 in the third argument, even when a container is given. The
			// later tasks switch to -1 when a container is present.
			new ItemDetailTask(context, item, 0, innerItem, container, null).execute();
			return;
		case TYPE_BUY_NOW:
			new OrderSubmitLoadTask(context, item, 0, innerItem, container, null).execute();
			return;
		case TYPE_SHOP_CART:
			new ShopCartLoadTask(context, item, 0, innerItem, container, null).execute();
			return;
		case TYPE_LOGISTIC:
			// The third argument is 0 without a container and -1 with one. The layout params fill
			// the parent in both directions.
			new LogisticLoadTask(context, item, container == null ? 0 : -1, innerItem, container,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
			return;
		case TYPE_ARGUE:
			intent = new Intent(context, WeShopArgueActivity.class);
			// putExtra with an object requires ActionItem to be Serializable or Parcelable, and
			// the same holds for every extra of this kind below.
			intent.putExtra("ActionItem", item);
			break;
		case TYPE_HOME:
			intent = new Intent(context, main.class);
			// CLEAR_TOP with SINGLE_TOP returns to the running home instead of starting another.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			break;
		case TYPE_MY_COUPON:
			intent = new Intent(context, MyCouponActivity.class);
			intent.putExtra("ActionItem", item);
			break;
		case TYPE_COUPON_LIST:
			new CouponListLoadTask(context, item, 0, innerItem, container, null).execute();
			return;
		case TYPE_ORDER_PAY:
			// Neither param nor container reaches the pay task.
			new WeShopPayTask(context, item).execute();
			return;
		case TYPE_PAYLIST:
			intent = new Intent(context, PaylistActivity.class);
			intent.putExtra("ActionItem", item);
			break;
		case TYPE_FRIEND_DYNAMIC:
			new FriendDynamicLoadTask(context, item, 0, innerItem, container, null).execute();
			return;
		case TYPE_SETTINGS:
			intent = new Intent(context, LocalSettingsActivity.class);
			break;
		case TYPE_WEB_MODE:
			intent = new Intent(context, HtmlModeActivity.class);
			intent.putExtra("WebModeInfo", new WebModeInfo(item));
			// item.iconUrl must be non-null here, since equals is called on it. The advInfo extra
			// is added only for a non-empty icon.
			if (!item.iconUrl.equals("")) {
				intent.putExtra("advInfo", new AdvInfo(context, item));
			}
			break;
		case TYPE_IMAGE:
		case TYPE_MEDIA:
			// Image and media share one branch and differ only in the target class; both get the
			// source id and nothing else.
			intent = new Intent(context, item.actionType == TYPE_IMAGE ? ImageViewDialogActivity.class : MediaPlayerActivity.class);
			intent.putExtra("SourceID", item.sourceId);
			break;
		case TYPE_ALBUM:
			intent = new Intent(context, AlbumActivity.class);
			intent.putExtra("isExtends", true);
			// For example, "a.jpg,b.jpg" becomes {"a.jpg", "b.jpg"}. String.split drops trailing
			// empty entries, so "a.jpg,b.jpg," gives the same two.
			intent.putExtra("piclist", item.actionParam.split(","));
			break;
		case TYPE_FILES:
			intent = new Intent(context, FileListActivity.class);
			intent.putExtra("isExtends", true);
			break;
		case TYPE_LOGIN:
			intent = new Intent(context, LoginActivity.class);
			break;
		case TYPE_OPTIONS:
			intent = new Intent(context, OptionListActivity.class);
			break;
		case TYPE_SHOP_HOME:
			new ShopHomeLoadTask(context, item, container == null ? 0 : -1, innerItem, container,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
			return;
		case TYPE_MY_ORDERS:
			new MyOrderLoadTask(context, item, container == null ? 0 : -1, innerItem, container,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
			return;
		case TYPE_ORDER_DETAIL:
			new OrderDetailLoadTask(context, item, container == null ? 0 : -1, innerItem, container,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
			return;
		case TYPE_ACTION_FORM:
			new ActionTask(context, item, param, 0, container == null ? 0 : -1, innerItem, container,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
			return;
		case TYPE_PERSONAL_CENTER:
			new PageLoadTask(context, item, container == null ? 0 : -1, innerItem, container,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
			return;
		case TYPE_USER_INFO:
			// UserInfoLoadTask and PageOpenTask receive param as its own argument instead of
			// having it joined to actionParam.
			new UserInfoLoadTask(context, item, param, container == null ? 0 : -1, innerItem, container,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
			return;
		case TYPE_MODULE_PAGE:
			new PageOpenTask(context, item, param, container == null ? 0 : -1, innerItem, container,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
			return;
		default:
			// The Google map page is an activity of its own; every other page shows in the host.
			intent = new Intent(context, item.actionType == TYPE_GMAP ? CListGMapView.class : BaseActivity.class);
			intent.putExtra("ActionItem", item);
			intent.putExtra("ZID", item.zid);
			intent.putExtra("ActionID", item.actionId);
			intent.putExtra("SourceID", item.sourceId);
			// The two strings are joined as they are, so param must bring its own leading '&'. For
			// example, "&ID=5" plus "&Page=2" gives "&ID=5&Page=2".
			intent.putExtra("ActionParam", item.actionParam + param);
			intent.putExtra("InnerItem", innerItem);
			if (!item.keepHistory) {
				// With FLAG_ACTIVITY_NO_HISTORY the opened page is not kept on the back stack once
				// the user leaves it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
		}
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
		// an Activity. Examples are an application context, a service or a receiver.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Shows a failed request's message; info is the server's status when there was an answer. */
	public static void showError(Activity activity, String message, ActionInfo info) {
		// A dialog on an activity that is finishing may not attach to its window, so the message
		// is dropped instead.
		if (activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.global_ok, new DismissDialogListener(null)).show();
	}

	/** Offers retry, which runs reload, or OK, which closes the page, after a failed load. */
	public static void showRetry(final Activity activity, Exception error, final ReloadCallback reload) {
		if (activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(R.string.networkerr)
				.setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Runs on the UI thread from the button click; reload must be non-null for
						// this dialog.
						reload.reload();
					}
				}).setNegativeButton(R.string.global_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// OK closes the whole activity, not just the dialog, so the user leaves
						// the page that failed to load.
						activity.finish();
					}
				}).show();
	}

	/** Shows a refused load: the server's message over the actions it offers, then retry unless disabled. */
	public static void showResult(final Activity activity, final ActionInfo info, final ReloadCallback reload) {
		if (activity.isFinishing()) {
			return;
		}
		// With two server actions and retry allowed, the length is 3: indexes 0 and 1 are the
		// actions and index 2 is retry. With retryDisabled set, the length is 2.
		CharSequence[] labels = new CharSequence[info.actionItems.size() + (info.retryDisabled ? 0 : 1)];
		for (int i = 0; i < info.actionItems.size(); i++) {
			labels[i] = ((ActionItem) info.actionItems.get(i)).title;
		}
		if (!info.retryDisabled) {
			labels[info.actionItems.size()] = activity.getString(R.string.global_retry);
		}
		new AlertDialog.Builder(activity).setTitle(info.message).setItems(labels, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Any index below the action count launches that action. Only the extra retry
				// entry reaches reload, so with retryDisabled set reload is never called.
				if (which < info.actionItems.size()) {
					// The activity is the context here, so launchWithParam adds no NEW_TASK flag,
					// and no inner item is passed.
					launch(activity, (ActionItem) info.actionItems.get(which), null);
				} else {
					reload.reload();
				}
			}
		}).show();
	}
}
