/*
 * Status callback that sets result code 60235 on the message history view's activity when the
 * reported state is 4, and does nothing for any other state.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopMessageHistroyListView;

public final class HistoryResultListener implements StatusCallback {

    private WeShopMessageHistroyListView view;

    public HistoryResultListener(WeShopMessageHistroyListView listView) {
        this.view = listView;
    }

    @Override
    public final void onStatusChanged(int state) {
        if (state == 4) {
            WeShopMessageHistroyListView.getActivity(view).setResult(60235);
        }
    }
}
