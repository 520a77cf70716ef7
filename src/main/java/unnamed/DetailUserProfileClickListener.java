/*
 * Opens a commenter's profile. A click builds a new ActionItem whose type is the constant set
 * below and whose param names the comment's user id, then launches it with the page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

final class DetailUserProfileClickListener implements View.OnClickListener {

    private CommentItem item;
    private CommentListAdapter adapter;

    DetailUserProfileClickListener(CommentListAdapter commentlistadapter, CommentItem commentitem)
    {
    	adapter = commentlistadapter;
    	item = commentitem;
    }

    @Override
    public final void onClick(View view)
    {
        // A user id of 0 or less does nothing. Otherwise the param is "&hpUid=" plus the id, for
        // example "&hpUid=42".
        if (item.userId > 0L)
        {
            ActionItem actionItem = new ActionItem();
            // Every profile gets this same type; only the param changes.
            actionItem.actionType = 0x30d49;
            actionItem.actionParam = (new StringBuilder("&hpUid=")).append(item.userId).toString();
            ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.view), actionItem, null);
        }
    }

}
