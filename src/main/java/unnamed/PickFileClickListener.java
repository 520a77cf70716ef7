/*
 * Opens FileListActivity with the "isExtends" flag set and waits for its result on the
 * ActionView's activity under request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.FileListActivity;
import cn.ralrotra.client2034370.view.ActionView;

public final class PickFileClickListener implements View.OnClickListener {
	private ActionView view;

	public PickFileClickListener(ActionView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(), FileListActivity.class);
		intent.putExtra("isExtends", true);
		ActionView.getActivity(this.view).startActivityForResult(intent, 3);
	}
}
