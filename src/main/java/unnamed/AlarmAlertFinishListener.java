/*
 * Dialog button listener that closes the alert activity it was built with, whichever button fired
 * and whatever dialog is passed in.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.AlarmAlert;

public final class AlarmAlertFinishListener implements DialogInterface.OnClickListener {
    private AlarmAlert mActivity;

    public AlarmAlertFinishListener(AlarmAlert parent) {
        mActivity = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.finish();
    }
}
