package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.component.LayoutRelative;
import cn.ralrotra.client2034370.main;

/**
 * Opens an action: the loader task or activity that its actionType names. A type with no row of
 * its own opens the host page with the action's extras.
 */
public final class ActionLauncher {
	public static final int TYPE_HOME = 100;
	public static final int TYPE_MESSAGE = 101;
	public static final int TYPE_FAVORITES = 102;
	public static final int TYPE_SETTINGS = 105;
	/** A content list of the action's source (CListFullView). */
	public static final int TYPE_CONTENT_LIST = 110;
	/** The products a coupon can be used on (CouponListLoadTask, MListView). */
	public static final int TYPE_COUPON_LIST = 111;

	/** An action that the client holds itself, for the menu's fixed entries. */
	public static ActionItem fixedAction(int type, String title) {
		ActionItem item = new ActionItem();
		item.actionType = type;
		item.title = title;
		return item;
	}

	public static void launch(Context context, ActionItem item, InnerItem innerItem) {
		launchWithParam(context, item, "", innerItem, null);
	}

	/** Opens the action with param appended to its actionParam. */
	public static void launchWithParam(Context context, ActionItem item, String param, InnerItem innerItem, LayoutRelative container) {
		Intent intent;
		switch (item.actionType) {
		case TYPE_HOME:
			intent = new Intent(context, main.class);
			// CLEAR_TOP with SINGLE_TOP returns to the running home instead of starting another.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			break;
		case TYPE_COUPON_LIST:
			new CouponListLoadTask(context, item, 0, innerItem, container, null).execute();
			return;
		default:
			intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			intent.putExtra("ZID", item.zid);
			intent.putExtra("ActionID", item.actionId);
			intent.putExtra("SourceID", item.sourceId);
			intent.putExtra("ActionParam", item.actionParam + param);
			intent.putExtra("InnerItem", innerItem);
			if (!item.keepHistory) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Shows a failed request's message; info is the server's status when there was an answer. */
	public static void showError(Activity activity, String message, ActionInfo info) {
		if (activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.global_ok, new DismissDialogListener(null)).show();
	}
}
