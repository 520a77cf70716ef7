/*
 * Moves the detail page's gallery back and forth on a background thread. Each pass waits three
 * seconds, clears the page's interacted flag and steps the gallery one item in the current
 * direction. The direction flag lives on the detail page and is flipped once the pass started at
 * the last or first picture.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

public final class AutoScrollRunnable
    implements Runnable
{

    private WeShopDetailPageView detailView;

    public AutoScrollRunnable(WeShopDetailPageView weshopdetailpageview)
    {
        detailView = weshopdetailpageview;
    }

    /**
     * The loop runs until the thread that runs it is interrupted.
     */
    @Override
    public final void run()
    {
        // Scrolls the gallery every three seconds, turning around at either end
        while(true)
        {
            try
            {
                Thread.sleep(3000L);
            }
            catch(InterruptedException interruptedexception)
            {
                // Returning on interrupt is the only way out of the loop.
                return;
            }
            // The position is read before scrolling, so the direction flips on the pass that
            // starts at an end. For example, with 5 pictures a forward pass from position 4 still
            // calls scrollToNext and then sets reverse.
            int i = WeShopDetailPageView.getGallery(detailView).getSelectedItemPosition();
            WeShopDetailPageView.setInteracted(detailView, false);
            if(WeShopDetailPageView.isReverse(detailView))
            {
                WeShopDetailPageView.getGallery(detailView).scrollToPrevious();
                if(i <= 0)
                {
                    WeShopDetailPageView.setReverse(detailView, !WeShopDetailPageView.isReverse(detailView));
                }
                continue;
            }
            WeShopDetailPageView.getGallery(detailView).scrollToNext();
            if(i >= WeShopDetailPageView.getDetailData(detailView).data.pics.size() - 1)
            {
                WeShopDetailPageView.setReverse(detailView, !WeShopDetailPageView.isReverse(detailView));
            }
        }
    }
}
