/*
 * Loads page 1 of friend dynamics (20 items) off the UI thread while a loading dialog shows. It
 * then either adds a WeShopFriendDynamicView to the given container or opens BaseActivity with the
 * result and the action's details. The constructor shows the dialog, so the task must be created
 * on the UI thread, and onPostExecute dismisses it on every branch. The fetched data is held in a
 * field that the background step writes and onPostExecute reads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.component.LayoutRelative;
import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask
{

    /**
     * Shown in the constructor and dismissed after the result is handled.
     */
    private LoadingDialog progressDialog;
    /**
     * Written by loadFriendDynamic on the background thread. It stays null if the fetch throws on
     * a first run.
     */
    private FriendDynamicInfo friendDynamic;
    private ActionItem actionItem;
    private InnerItem innerItem;
    /**
     * A value below 0 embeds the view, 0 starts the activity, and 1 starts it for result with code
     * 60234. Any other non-negative value builds the intent but starts nothing.
     */
    private int actionType;
    private Context context;
    /**
     * The target container for the embedded view when actionType is below 0, used together with
     * layoutParams.
     */
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private Intent intent;

    @Override
    protected final Object doInBackground(Object params[])
    {
        return loadFriendDynamic();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        FriendDynamicInfo result = (FriendDynamicInfo)obj;
        // Null here means the fetch threw, and it is reported as a network error.
        if(friendDynamic != null)
        {
            if(friendDynamic.status.success)
            {
                if(actionType < 0)
                {
                    WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(context);
                    dynamicView.setLayoutParams(layoutParams);
                    // bind needs the context cast to BaseActivity, so embedding only works with a
                    // BaseActivity context.
                    dynamicView.bind((BaseActivity)context, friendDynamic);
                    container.addView(dynamicView);
                } else
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("FriendDynamicList", friendDynamic);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, the opened activity is flagged to stay out of the back
                    // stack.
                    if(!actionItem.keepHistory)
                    {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if(actionType == 0)
                    {
                        context.startActivity(intent);
                    } else
                    if(actionType == 1)
                    {
                        ((Activity)context).startActivityForResult(intent, 60234);
                    }
                }
            } else
            {
                // A failed status shows the server's message. This and the network-error branch
                // cast context to Activity.
                ActionLauncher.showError((Activity)context, friendDynamic.status.message, friendDynamic.status);
            }
        } else
        {
            ActionLauncher.showError((Activity)context, context.getString(R.string.networkerr), null);
        }
        // Runs after every branch above.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    public FriendDynamicLoadTask(Context context, ActionItem actionItem, int i, InnerItem innerItem, LayoutRelative container, android.widget.RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.actionItem = actionItem;
        actionType = i;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    /**
     * Runs on the background thread. An exception is printed and leaves friendDynamic as it was.
     */
    private FriendDynamicInfo loadFriendDynamic()
    {
        try
        {
            friendDynamic = ApiClient.fetchFriendDynamic(context, 1, 20);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            progressDialog.dismiss();
        }
        return friendDynamic;
    }
}
