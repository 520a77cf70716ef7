/*
 * Loads the detail for one shop location on a background thread, then either opens it in a new
 * BaseActivity or adds it inline to a given layout. The constructor shows a loading dialog at
 * once. doInBackground fetches and parses the detail through loadDetail. onPostExecute routes the
 * result by openMode and dismisses the dialog on every path. The parsed result is kept in the
 * detailResult field, which stays null when the request is skipped or throws, so onPostExecute
 * then shows the init-failed error.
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
import cn.ralrotra.client2034370.view.WeShopAroundDetailView;

public final class AroundShopDetailTask extends AsyncTask
{
    private ActionItem actionItem;
    private Context context;
    private AroundShopDetailResult detailResult;
    /**
     * Routing choice for onPostExecute: 0 starts the activity, 1 starts it for a result, and any
     * negative value shows the detail inline in layout.
     */
    private int openMode;
    private int shopLocId;
    private Intent intent;
    private LoadingDialog loadingDialog;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams lp;
    private InnerItem innerItem;
    
    public AroundShopDetailTask(Context context, ActionItem ai, int openMode, int shopLocId, InnerItem item,
                                LayoutRelative layout, RelativeLayout.LayoutParams lp)
    {
        this.actionItem = ai;
        this.context = context;
        this.openMode = openMode;
        this.shopLocId = shopLocId;
        this.innerItem = item;
        this.layout = layout;
        this.lp = lp;
        // The dialog is created and shown in the constructor, so the task must be built on the UI
        // thread.
        loadingDialog = LoadingDialog.create(context);
        loadingDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        
        return loadDetail();
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
        AroundShopDetailResult detail = (AroundShopDetailResult)result;
        if (detail != null && detail.detail != null)
        {
            if (openMode >= 0)
            {
                ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...." + actionItem.actionType );
                ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...." + detail);
                intent = new Intent(context, BaseActivity.class);
                intent.putExtra("AroundShopDetail", detail.detail);
                intent.putExtra("ActionItem", actionItem);
                intent.putExtra("ZID", actionItem.zid);
                intent.putExtra("ActionID", actionItem.actionId);
                intent.putExtra("SourceID", actionItem.sourceId);
                intent.putExtra("ActionParam", actionItem.actionParam);
                intent.putExtra("InnerItem", innerItem);
                // When keepHistory is false the opened screen is left out of the back stack;
                // setFlags replaces, rather than adds to, any flags set before.
                if (!actionItem.keepHistory)
                {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                // Mode 1 casts context to Activity and starts the screen for a result with request
                // code 60234, the same code CityLoadRunnable and EditAddressClickListener use.
                if (openMode == 0)
                {
                    context.startActivity(intent);
                }
                else if (openMode == 1)
                {
                    ((Activity)context).startActivityForResult(intent, 60234);
                }
            }
            else
            {
                // negative mode: show the detail inline in the given layout
                WeShopAroundDetailView weShopDetailsView = new WeShopAroundDetailView(context);
                weShopDetailsView.setLayoutParams(lp);
                // The inline view needs the context to be a BaseActivity; lp sizes it inside
                // layout.
                weShopDetailsView.setData((BaseActivity)context, detail.detail);
                layout.addView(weShopDetailsView);
            }
        }
        else
        {
            // Reached when loading failed or the server reply parsed to no detail.
            ActionLauncher.showError((Activity)context, context.getString(R.string.wyp_action_init_failed), null);
        }
        loadingDialog.dismiss();
        super.onPostExecute(detail);
    }
    
    private AroundShopDetailResult loadDetail()
    {
        try
        {
            if (DisplayUtil.isReady(context))
            {
                String actionParam = actionItem.actionParam;
                // Example: for shopLocId 42 the query starts with ?locId=42, followed by the
                // common parameters from UrlConfig.
                String url = UrlConfig.getServerUrl(context, "") + "/weshop/shoploc/wslocdetails." + UrlConfig.extension
                    + "?locId=" + shopLocId + UrlConfig.getCommonParams(context);
                detailResult = new AroundShopDetailResult(HttpClient.request(context, url, 0, true, false));
            }
            else
            {
                ActionLauncher.showError((Activity)context, context.getString(R.string.wyp_network_error), null);
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            // The dialog is dismissed here on failure, and again in onPostExecute, which sees a
            // null detailResult.
            loadingDialog.dismiss();
        }
        return detailResult;
    }
}
