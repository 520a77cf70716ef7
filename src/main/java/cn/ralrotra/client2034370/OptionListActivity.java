/*
 * Builds the options page. onCreate reads the two extras, creates the loading dialog and adds
 * OptionListLayout. fillList fills listView with the rows in a fixed order, each row carrying its
 * own number.
 */
package cn.ralrotra.client2034370;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The option list: favourites, account, settings, messages, share, the update check and logout.
 * The extra "HideAccount" leaves the account row out; "isFromUserInfo" goes back with the logout
 * result.
 */
public class OptionListActivity extends BaseActivity {
	/**
	 * Created with the activity on the main thread, so runnables posted to it run there.
	 */
	public Handler handler = new Handler();
	public ListView listView;
	public boolean isFromUserInfo;
	/** The account row is left out, so each row after the first takes the icon one further on. */
	public boolean shiftIcons;
	private LoadingDialog progressDialog;

	public static LoadingDialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}

	public static void fillList(OptionListActivity activity) {
		// Rows in order: favourites, account (only when shiftIcons is false), settings, messages,
		// share, update check, sign-out; seven rows, or six with HideAccount. Each row keeps its
		// number whichever rows are shown.
		ArrayList items = new ArrayList();
		items.add(new OptionItem(activity, activity.getString(R.string.label_menui_fav), 1));
		if (!activity.shiftIcons) {
			items.add(new OptionItem(activity, activity.getString(R.string.account_settings), 5));
		}
		items.add(new OptionItem(activity, activity.getString(R.string.label_menui_setting), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.label_menui_message), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.share), 6));
		items.add(new OptionItem(activity, activity.getString(R.string.check_update), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.sign_out), 7));
		// Reads listView, so fillList must run after listView has been set.
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		this.shiftIcons = getIntent().getBooleanExtra("HideAccount", false);
		// Created before the layout is built, so getProgressDialog returns it from then on.
		this.progressDialog = LoadingDialog.create(this);
		container.removeAllViews();
		container.addView(new OptionListLayout(this, this));
		showTitle(getString(R.string.options), null);
	}
}
