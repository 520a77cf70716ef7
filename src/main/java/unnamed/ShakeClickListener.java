/*
 * Launches the first action of the shake view's data on click; that action list must not be empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CShakeView;

final class ShakeClickListener implements View.OnClickListener {
	private ShakeItemHolder holder;

	ShakeClickListener(ShakeItemHolder shakeItemHolder) {
		holder = shakeItemHolder;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(CShakeView.getActivity(holder.view),(ActionItem) CShakeView.getData(holder.view).actions.get(0), null);
	}
}
