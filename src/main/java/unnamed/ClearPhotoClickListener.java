/*
 * Removes the taken photo from the ActionView by clearing its stored Uri and bitmap and hiding the
 * preview, which then takes no layout space.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.ralrotra.client2034370.view.ActionView;

public final class ClearPhotoClickListener implements View.OnClickListener {
	private ActionView view;

	public ClearPhotoClickListener(ActionView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		ActionView.setPhotoUri(this.view, (Uri) null);
		ActionView.getPhotoHolder(this.view).imageView.setImageBitmap(null);
		ActionView.getPhotoHolder(this.view).previewLayout.setVisibility(View.GONE);
	}
}
