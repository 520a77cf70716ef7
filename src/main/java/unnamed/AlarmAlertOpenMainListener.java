/*
 * Dialog button listener that moves from the alert screen to the main activity and hands the
 * notice fields over as extras. On click it copies six fields of the ZhuiNotice into a Bundle
 * under fixed keys. It then starts main in a new task and finishes the alert activity, so the
 * alert does not stay behind main.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client2034370.AlarmAlert;
import cn.ralrotra.client2034370.main;

public final class AlarmAlertOpenMainListener implements DialogInterface.OnClickListener {
    private AlarmAlert mActivity;
    private ZhuiNotice mInfo;

    public AlarmAlertOpenMainListener(AlarmAlert parent, ZhuiNotice info) {
        mActivity = parent;
        mInfo = info;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	Intent intent = new Intent(mActivity, main.class);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	Bundle bundle = new Bundle();
    	bundle.putInt("SCID", mInfo.scId);
    	bundle.putInt("SoftID", mInfo.softId);
    	bundle.putLong("NewLastID", mInfo.newLastId);
    	bundle.putString("NewContent", mInfo.newContent);
    	bundle.putInt("ZhuiType", mInfo.zhuiType);
    	bundle.putInt("ZhuiID", mInfo.zhuiId);
    	intent.putExtras(bundle);
    	mActivity.startActivity(intent);
        mActivity.finish();
    }
}
