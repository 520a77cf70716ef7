/*
 * Toggles the detail page's expandable content with a stepped height animation and ignores taps
 * while one is running. This listener only reads the expanded flag. HeightAnimationTask flips it
 * when it finishes, and the page's animating flag, set before that task starts, blocks a second
 * task.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

public final class ExpandClickListener
    implements android.view.View.OnClickListener
{

    private WeShopDetailPageView detailView;

    public ExpandClickListener(WeShopDetailPageView weshopdetailpageview)
    {
        detailView = weshopdetailpageview;
    }

    @Override
    public final void onClick(View view)
    {
        if(!WeShopDetailPageView.isAnimating(detailView))
        {
            // If expanded is true, the content is made visible and animated with step 15.
            // Otherwise the step is -22, and HeightAnimationTask adds a rebound only for positive
            // steps.
            if(WeShopDetailPageView.isExpanded(detailView).booleanValue())
            {
                WeShopDetailPageView.getContentView(detailView).setVisibility(View.VISIBLE);
                // setRotation exists only from API 11, so older devices skip turning the arrow.
                if(Build.VERSION.SDK_INT >= 11)
                {
                    WeShopDetailPageView.getArrowView(detailView).setRotation(180F);
                }
                // The distance is the content's current height. For example, 300 px at step 15
                // gives 20 steps.
                new HeightAnimationTask(detailView).execute(new Integer[] {
                    Integer.valueOf(Math.abs(WeShopDetailPageView.getContentView(detailView).getHeight())),
                    Integer.valueOf(15)
                });
            } else
            {
                if(Build.VERSION.SDK_INT >= 11)
                {
                    WeShopDetailPageView.getArrowView(detailView).setRotation(360F);
                }
                new HeightAnimationTask(detailView).execute(new Integer[] {
                    Integer.valueOf(Math.abs(WeShopDetailPageView.getContentView(detailView).getHeight())),
                    Integer.valueOf(-22)
                });
            }
        }
    }
}
