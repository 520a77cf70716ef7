/*
 * Click listener from OptionListAdapter that opens LocalSettingsActivity from the adapter's
 * activity. No result is requested back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.LocalSettingsActivity;

final class OpenSettingsClickListener implements View.OnClickListener {
	private OptionListAdapter parent;
	
	OpenSettingsClickListener(OptionListAdapter parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.parent.activity, LocalSettingsActivity.class);
		this.parent.activity.startActivity(intent);
	}
}
