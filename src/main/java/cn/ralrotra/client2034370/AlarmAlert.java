/*
 * Turns the extras of a push notice back into a ZhuiNotice and shows it in a dialog whose message
 * is the notice's content; the positive button hands the notice to AlarmAlertOpenMainListener and
 * the negative button goes to AlarmAlertFinishListener. The activity registers itself with the
 * application's activity manager, and resume and pause start and stop an analytics session picked
 * by the statistics_type string.
 */
package cn.ralrotra.client2034370;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.nd.analytics.NdAnalytics;

import unnamed.ApiClient;
import unnamed.AlarmAlertFinishListener;
import unnamed.AlarmAlertOpenMainListener;
import unnamed.ZhuiNotice;

public class AlarmAlert extends Activity
{

    @Override
    protected void onCreate(android.os.Bundle b)
    {
        super.onCreate(b);
        MyApplication.activityManager.register(this);
        // These keys are the ones BootReceiver writes into the notification's intent, so the two
        // lists must change together.
        Bundle bundle = getIntent().getExtras();
        ZhuiNotice zhuiNotice = new ZhuiNotice();
        zhuiNotice.scId = bundle.getInt("SCID");
        zhuiNotice.softId = bundle.getInt("SoftID");
        zhuiNotice.newLastId = bundle.getLong("NewLastID");
        zhuiNotice.newContent = bundle.getString("NewContent");
        zhuiNotice.zhuiType = bundle.getInt("ZhuiType");
        zhuiNotice.zhuiId = bundle.getInt("ZhuiID");
        ApiClient.log("ZhuiDebug", "Alam:PushType:" + 0 + ":PushID0");
        new AlertDialog.Builder(this)
        .setIcon(R.drawable.icon)
        .setTitle(R.string.notice_title)
        .setMessage(zhuiNotice.newContent)
        .setPositiveButton(R.string.pic_save_open, new AlarmAlertOpenMainListener(this, zhuiNotice))
        .setNegativeButton(R.string.cancel, new AlarmAlertFinishListener(this))
        .show();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // statistics_type "1" and "2" select one of two analytics back ends; any other value
        // records nothing, and onPause has to make the same choice so each started session is
        // stopped.
        if (getString(R.string.statistics_type).equals("1"))
        {
            NdAnalytics.onStartSession(this);
        }
        else if (getString(R.string.statistics_type).equals("2"))
        {
            ApiClient.startAnalytics(this);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        if (getString(R.string.statistics_type).equals("1"))
        {
            NdAnalytics.onStopSession(this);
        }
        else if (getString(R.string.statistics_type).equals("2"))
        {
            ApiClient.stopAnalytics(this);
        }
    }

}
