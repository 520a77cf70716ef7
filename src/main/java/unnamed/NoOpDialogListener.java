/*
 * A dialog button listener that does nothing, for buttons whose only effect is closing the dialog;
 * the activity argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.BaseActivity;

/**
 * 无动作的对话框按钮监听器
 * 
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
  public NoOpDialogListener(BaseActivity activity) {
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
