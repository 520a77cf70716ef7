/*
 * Opens the app-wide primary link from the login view. When MyApplication.primaryLink holds text,
 * an action with id 20 and type 10 is launched, carrying the link as its sourceId.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2034370.MyApplication;
import cn.ralrotra.client2034370.view.WeShopLoginView;

public final class PrimaryLinkClickListener implements View.OnClickListener {

    private WeShopLoginView view;

    public PrimaryLinkClickListener(WeShopLoginView weShopLoginView)
    {
        view = weShopLoginView;
    }

    @Override
    public final void onClick(View view1)
    {
        // A null link and an empty link both count as missing, and either one leads to the short
        // no-link toast.
        if (MyApplication.primaryLink != null && !MyApplication.primaryLink.equals(""))
        {
            ActionItem actionitem = new ActionItem();
            actionitem.actionId = 20;
            actionitem.actionType = 10;
            actionitem.sourceId = MyApplication.primaryLink;
            ActionLauncher.launch(WeShopLoginView.getActivity(view), actionitem, null);
        } else
        {
            Toast.makeText(WeShopLoginView.getActivity(view), WeShopLoginView.getActivity(view).getResources().getString(R.string.no_link), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
