/*
 * Opens the app-wide secondary link from the login view. When MyApplication.secondaryLink holds
 * text, an action with id 20 and type 10 is launched, carrying the link as its sourceId.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2034370.MyApplication;
import cn.ralrotra.client2034370.view.WeShopLoginView;

public final class SecondaryLinkClickListener implements View.OnClickListener {

    private WeShopLoginView view;

    public SecondaryLinkClickListener(WeShopLoginView weShopLoginView)
    {
        view = weShopLoginView;
    }

    @Override
    public final void onClick(View view1)
    {
        // A null link and an empty link both count as missing, and either one leads to the short
        // no-link toast.
        if (MyApplication.secondaryLink != null && !MyApplication.secondaryLink.equals(""))
        {
            ActionItem actionItem = new ActionItem();
            actionItem.actionId = 20;
            actionItem.actionType = 10;
            actionItem.sourceId = MyApplication.secondaryLink;
            ActionLauncher.launch(WeShopLoginView.getActivity(view), actionItem, null);
        } else
        {
            Toast.makeText(WeShopLoginView.getActivity(view), WeShopLoginView.getActivity(view).getResources().getString(R.string.no_link), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
