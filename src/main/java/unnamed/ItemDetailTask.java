/*
 * Fetches an item's detail data on a background thread, then on the UI thread either launches
 * BaseActivity with it or adds a detail view into a given container. The constructor shows a
 * loading dialog at once. doInBackground builds the request URL from the action item's parameter
 * and stores the parsed response in itemInfo. onPostExecute reads that field, picks the path by
 * mode, shows an error on failure and then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.LayoutRelative;
import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * 先获取商品详情数据，再打开商品详情
 */
public final class ItemDetailTask extends
        AsyncTask < Object, Void, WeShopDetailData >
{
    /**
     * Cast to Activity on the error paths and for mode 1, and to BaseActivity for a negative mode.
     */
    private Context             context;
    private LoadingDialog       progressDialog;
    private LayoutRelative      container;
    /**
     * Selects the outcome. 0 starts the activity and 1 starts it for result with request code
     * 60234. A negative value adds an inline view to container. Any other positive value builds
     * the intent but launches nothing.
     */
    private int                 mode;
    private Intent              intent;
    private ActionItem          actionItem;

    /**
     * Set only by a successful fetch and parse; it stays null after an exception, which
     * onPostExecute treats as a network failure.
     */
    private WeShopDetailData    itemInfo;
    private RelativeLayout.LayoutParams layoutParams;
    private InnerItem           innerItem;


    @Override
    protected final WeShopDetailData doInBackground( Object[] params )
    {
        return fetchItemDetail();
    }


    @Override
    protected final void onPostExecute( WeShopDetailData result )
    {
        // Checks the field rather than the result parameter; both refer to the same object, since
        // doInBackground returns itemInfo.
        if( itemInfo != null )
        {
            if( itemInfo.status.success )
            {
                if( mode >= 0 )
                {
                    intent = new Intent(context, BaseActivity.class);

                    intent.putExtra("WeShopItemInfo", itemInfo);
                    intent.putExtra("ActionItem", actionItem);

                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);

                    intent.putExtra("SourceID", actionItem.sourceId);

                    intent.putExtra("ActionParam", actionItem.actionParam);

                    intent.putExtra("InnerItem", innerItem);

                    // Without keepHistory the opened page is left out of the back stack.
                    if( !actionItem.keepHistory )
                    {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    if( mode == 0 )
                    {
                        context.startActivity(intent);
                    }
                    else if( mode == 1 )
                    {
                        ((Activity) context).startActivityForResult(intent,
                                60234);
                    }
                }
                else
                {
                    WeShopDetailPageView detailPage = new WeShopDetailPageView(
                            context);
                    detailPage.setLayoutParams(layoutParams);
                    detailPage.bindData((BaseActivity) context,
                            actionItem,
                            itemInfo);
                    container.addView(detailPage);
                }
            }
            else
            {
                ActionLauncher.showError((Activity) context, itemInfo.status.message,
                        itemInfo.status);
            }
        }
        else
        {
            ActionLauncher.showError((Activity) context,
                    context.getString(R.string.openfail_net), null);
        }

        progressDialog.dismiss();

        super.onPostExecute(result);
    }


    /**
     * Shows the loading dialog as soon as the task is constructed, before execute is called;
     * onPostExecute dismisses it.
     */
    public ItemDetailTask( Context context,
            ActionItem actionItem,
            int mode,
            InnerItem innerItem,
            LayoutRelative container,
            RelativeLayout.LayoutParams layoutParams )
    {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;

        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }


    private WeShopDetailData fetchItemDetail()
    {
        try
        {
            Context context = this.context;
            String itemParams = actionItem.actionParam;
            // The action parameter is inserted as-is at the start of the query string, with the
            // common parameters appended after it.
            String url = UrlConfig.getServerUrl(context, "") + "/weshop/item/WsItemDetails."
                    + UrlConfig.extension + "?" + itemParams + UrlConfig.getCommonParams(context);

            itemInfo = new WeShopDetailData(HttpClient.request(context, url, 0,
                    true, false));
        }
        catch( Exception exception )
        {
            // A failure is only logged; itemInfo keeps its previous value, which is null on a
            // fresh task.
            exception.printStackTrace();
        }

        return itemInfo;
    }

}
