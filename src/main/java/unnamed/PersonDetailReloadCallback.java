/*
 * A ReloadCallback that refreshes the person detail page, passing refreshDetail the page's own
 * context from getContext.
 */
package unnamed;

import cn.ralrotra.client2034370.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements ReloadCallback {
    private PersonDetailPageView view;

    public PersonDetailReloadCallback(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void reload() {
        PersonDetailPageView.refreshDetail(this.view, PersonDetailPageView.getContext(this.view));
    }
}
