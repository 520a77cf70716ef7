/*
 * Holds no state, because the constructor keeps nothing, so one instance can serve every button of
 * a dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * 关闭dialog弹框的监听器
 */
public final class CommentDialogDismissListener implements DialogInterface.OnClickListener {
    public CommentDialogDismissListener(WeShopCommentListView p0){
        super();
    }
    @Override
    public final void onClick(DialogInterface d,int w){
        // Whichever button is pressed, the dialog is only dismissed.
        d.dismiss();
    }
}
