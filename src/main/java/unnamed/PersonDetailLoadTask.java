/*
 * Loads a person's detail record on a background thread and routes the result. A loading flag
 * turns away overlapping runs. The request uses ids and parameters from the page data, and the
 * reply is stored on the view. A failed status is then posted for showResult, success shows the
 * detail page, and an exception is posted as the retry error dialog.
 */
package unnamed;

import cn.ralrotra.client2034370.view.PersonDetailPageView;

public final class PersonDetailLoadTask implements Runnable {
    final PersonDetailPageView view;

    public PersonDetailLoadTask(PersonDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The guard and flag sit outside the try, so only the fetch and what follows it are
        // covered by the catch.
        if (!PersonDetailPageView.isLoading(this.view)) {
            PersonDetailPageView.setLoading(this.view, true);
            ApiClient.log("ZhuiDebug", "StartLoadingHtml");

            try {
                // sourceId, actionId and actionParam come from the page data, which is also passed
                // whole; the remaining arguments are fixed.
                PersonDetailPageView.setDetailData(this.view,
                        ApiClient.loadContentInfo(PersonDetailPageView.getContext(this.view),
                                PersonDetailPageView.getPageData(this.view).sourceId,
                                PersonDetailPageView.getPageData(this.view).actionId, "",
                                PersonDetailPageView.getPageData(this.view).actionParam, 1, 0, "", "", 200,
                                PersonDetailPageView.getPageData(this.view), true));

                ApiClient.log("ZhuiDebug", "EndLoadingHtml");
                // On a failed status the flag stays set and the progress dialog stays up here.
                if (!PersonDetailPageView.getDetailData(this.view).actionInfo.success) {
                    ActionInfo actionInfo = PersonDetailPageView.getDetailData(this.view).actionInfo;
                    PersonDetailPageView.getHandler(this.view).post(new PersonDetailResultHandler(this, actionInfo));
                } else {
                    // The success path shows the profile's phone.
                    PersonDetailPageView.showDetailPage(this.view, PersonDetailPageView.getContext(this.view),
                            PersonDetailPageView.getDetailData(this.view).phone);
                    PersonDetailPageView.setLoading(this.view, false);
                    PersonDetailPageView.getProgressDialog(this.view).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PersonDetailPageView.setLoading(this.view, false);
                PersonDetailPageView.getProgressDialog(this.view).dismiss();

                PersonDetailPageView.getHandler(this.view).post(new PersonDetailErrorDialog(this, e));
            }
        }
    }
}
