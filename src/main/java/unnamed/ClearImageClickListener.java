/*
 * Removes the chosen file from the ActionView: the stored Uri is cleared, the pick button is shown
 * again and the file preview is hidden.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2034370.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener {
	private ActionView view;

	public ClearImageClickListener(ActionView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		ActionView.setFileUri(this.view, (Uri) null);
		ActionView.getFileButton(this.view).setVisibility(View.VISIBLE);
		ActionView.getFileView(this.view).setVisibility(View.GONE);
	}
}
