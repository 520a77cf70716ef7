/*
 * Click handler for the forward button; each click delegates to the content view's forward
 * navigation without checking history itself.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class ForwardClickListener implements android.view.View.OnClickListener {
	private ContentShowView contentView;

	public ForwardClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final void onClick(View view) {
		contentView.forward();
	}
}
