/*
 * Runs on the thread that ApprovalClickListener starts. It builds the approval URL for the clicked
 * comment, sends it with HttpClient.request and wraps the response's StatusInfo object in an
 * ActionInfo. Depending on its success flag, it posts ApprovalSuccessRunnable or
 * ApprovalFailRunnable to the comment list view's UI handler. An exception anywhere in the try
 * posts ApprovalDismissRunnable instead, so the progress dialog shown on click is still closed.
 */
package unnamed;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopCommentListView;

final class ApprovalRequestRunnable implements Runnable {
    final ApprovalClickListener outer;
    ApprovalRequestRunnable(ApprovalClickListener p0){
        super();
        this.outer = p0;
    }
    public final void run(){
        try{
            BaseActivity activity = outer.adapter.activity;
            long id = outer.comment.id;
            //赞同请求的url
            String temp = UrlConfig.getServerUrl(activity,"");
            // Server base, then the approval path with UrlConfig.extension and commentId, then the
            // common params. For example, id 15 ends in "?commentId=15" before those params.
            temp += "/weshop/item/WsCommentApproval." + UrlConfig.extension + "?commentId=" + id;
            temp += UrlConfig.getCommonParams(activity);
            //赞同请求的返回结果
            ActionInfo result = new ActionInfo(HttpClient.request(activity,temp,0,true,false).optJSONObject("StatusInfo"));
            if(result.success){
                WeShopCommentListView.getUiHandler(outer.adapter.view)
                .post(new ApprovalSuccessRunnable(this,result));
            }else{
                WeShopCommentListView.getUiHandler(outer.adapter.view)
                .post(new ApprovalFailRunnable(this,result));
            }
        }catch(Exception ex){
            // Only the dialog is dismissed on this path; unlike the refused-by-server path, no
            // toast tells the user the approval failed.
            ex.printStackTrace();
            WeShopCommentListView.getUiHandler(outer.adapter.view)
            .post(new ApprovalDismissRunnable(this));
        }
    }
}
