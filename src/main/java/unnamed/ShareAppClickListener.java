/*
 * Starts ShareActivity from the option list's activity. The app name is used twice: as the Title
 * extra, and as the title of the fixed home action passed under the ActionItem extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.ShareActivity;

/**
 * Share: shares the client's home.
 */
final class ShareAppClickListener implements View.OnClickListener {
	private final OptionListAdapter parent;

	ShareAppClickListener(OptionListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		String title = this.parent.activity.getString(R.string.app_name);
		Intent intent = new Intent(this.parent.activity, ShareActivity.class);
		intent.putExtra("ActionItem", ActionLauncher.fixedAction(ActionLauncher.TYPE_HOME, title));
		intent.putExtra("Title", title);
		this.parent.activity.startActivity(intent);
	}
}
