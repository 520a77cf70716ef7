package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.HtmlModeActivity;
import cn.ralrotra.client2034370.LocalSettingsActivity;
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
	public static final int TYPE_SHAKE = 130;
	/** A module page (PageOpenTask); embedded in the container when one is given. */
	public static final int TYPE_MODULE_PAGE = 140;
	/** Web mode (HtmlModeActivity): the action's page, its flags in the action's parameter. */
	public static final int TYPE_WEB_MODE = 141;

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
		case TYPE_SETTINGS:
			intent = new Intent(context, LocalSettingsActivity.class);
			break;
		case TYPE_WEB_MODE:
			intent = new Intent(context, HtmlModeActivity.class);
			intent.putExtra("WebModeInfo", new WebModeInfo(item));
			if (!item.iconUrl.equals("")) {
				intent.putExtra("advInfo", new AdvInfo(context, item));
			}
			break;
		case TYPE_MODULE_PAGE:
			new PageOpenTask(context, item, param, container == null ? 0 : -1, innerItem, container,
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)).execute();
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
