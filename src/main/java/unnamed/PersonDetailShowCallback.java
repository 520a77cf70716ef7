/*
 * An ActionCallback that asks the page's activity to display the most recently stored detail data
 * through showActionInfo.
 */
package unnamed;

import cn.ralrotra.client2034370.view.PersonDetailPageView;

public final class PersonDetailShowCallback implements ActionCallback {
    private PersonDetailPageView view;

    public PersonDetailShowCallback(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        PersonDetailPageView.getContext(this.view).showActionInfo(PersonDetailPageView.getDetailData(this.view));
    }
}
