/*
 * Status callback that sets result code 1 on the finish view's activity, but only when the
 * reported state equals 4.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopFinishView;

public final class FinishResultListener implements StatusCallback {

    private WeShopFinishView view;

    public FinishResultListener(WeShopFinishView finishView) {
        this.view = finishView;
    }

    @Override
    public final void onStatusChanged(int state) {
        // Every other state is ignored, so the activity's result is left untouched.
        if (state == 4) {
            WeShopFinishView.getActivity(view).setResult(1);
        }
    }
}
