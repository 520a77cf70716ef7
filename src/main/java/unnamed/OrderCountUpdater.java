/*
 * Runs on the user-info view's handler after OrderCountTask succeeds, hiding the loading indicator
 * and updating five count badges from the response. Each badge follows the same rule: shown with
 * its number when the count is above zero, hidden otherwise, so a zero or negative count leaves no
 * badge.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

final class OrderCountUpdater implements Runnable
{
	private OrderCountTask task;
    private OrderCountResponse result;
    
    OrderCountUpdater(OrderCountTask task, OrderCountResponse result){
    	this.task = task;
        this.result = result;
    }

    public final void run()
    {
    	// The loading view is hidden first, whatever the counts are.
    	WeShopUserInfoView.getLoadingView(task.view).setVisibility(View.GONE);
        if(result.firstCount > 0)
        {
            WeShopUserInfoView.getFirstCountView(task.view).setVisibility(View.VISIBLE);
            // The count is turned into text, e.g. 3 becomes "3"; an int passed straight to setText
            // would be taken as a resource id.
            WeShopUserInfoView.getFirstCountView(task.view).setText((new StringBuilder()).append(result.firstCount).toString());
        } else
        {
            WeShopUserInfoView.getFirstCountView(task.view).setVisibility(View.GONE);
        }
        if(result.secondCount > 0)
        {
            WeShopUserInfoView.getSecondCountView(task.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getSecondCountView(task.view).setText((new StringBuilder()).append(result.secondCount).toString());
        } else
        {
            WeShopUserInfoView.getSecondCountView(task.view).setVisibility(View.GONE);
        }
        if(result.thirdCount > 0)
        {
            WeShopUserInfoView.getThirdCountView(task.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getThirdCountView(task.view).setText((new StringBuilder()).append(result.thirdCount).toString());
        } else
        {
            WeShopUserInfoView.getThirdCountView(task.view).setVisibility(View.GONE);
        }
        if(result.fourthCount > 0)
        {
            WeShopUserInfoView.getFourthCountView(task.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getFourthCountView(task.view).setText((new StringBuilder()).append(result.fourthCount).toString());
        } else
        {
            WeShopUserInfoView.getFourthCountView(task.view).setVisibility(View.GONE);
        }
        // Badges are independent of each other; counts 2, 0, 0, 0, 5 show only the first and fifth
        // badges.
        if(result.fifthCount > 0)
        {
            WeShopUserInfoView.getFifthCountView(task.view).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getFifthCountView(task.view).setText((new StringBuilder()).append(result.fifthCount).toString());
        } else
        {
            WeShopUserInfoView.getFifthCountView(task.view).setVisibility(View.GONE);
        }
    }
}
