/*
 * Forwards successful activity results to an ActionView, holding them while the view is still
 * loading so that ActionViewBuilder can replay them later.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.ActionView;

public final class ActivityResultHandler implements ActivityResultCallback {
	private ActionView view;

	public ActivityResultHandler(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; canceled and other result codes are dropped. A second result
		// before loading ends overwrites the first.
		if (resultCode == -1) {
			// keep the result until the view has finished loading
			if (!ActionView.isLoaded(this.view)) {
				ActionView.setRequestCode(this.view, requestCode);
				ActionView.setResultCode(this.view, resultCode);
				ActionView.setResultData(this.view, data);
				ActionView.setPendingResult(this.view, Boolean.valueOf(true));
				return;
			}
			ActionView.setPendingResult(this.view, Boolean.valueOf(false));
			this.view.handleActivityResult(requestCode, resultCode, data);
		}
	}
}
