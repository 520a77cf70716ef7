/*
 * Action callback that, when fired, sets result code 1 on the activity behind the finish view it
 * was built with.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopFinishView;

public final class FinishClickListener implements ActionCallback {

    private WeShopFinishView view;

    public FinishClickListener(WeShopFinishView finishView) {
        this.view = finishView;
    }

    @Override
    public final void onAction() {
        WeShopFinishView.getActivity(view).setResult(1);
    }
}
