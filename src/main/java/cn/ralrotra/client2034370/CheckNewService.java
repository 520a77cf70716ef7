/*
 * Schedules the periodic new-content check: on creation, if background notifications are on, it
 * sets a repeating wake-up alarm that broadcasts to CheckAlarmReceiver with this app's AppID,
 * first firing at once and then every interval milliseconds. Binding returns a CheckNewBinder over
 * this service, and destruction cancels the alarm.
 */
package cn.ralrotra.client2034370;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.ApiClient;
import unnamed.CheckNewBinder;

public class CheckNewService extends Service 
{
	/**
	 * Six hours in milliseconds, 21,600,000; it is also the default when the "interval" preference
	 * is absent.
	 */
	private static long intervalMillis = ((long)1000 * 60 * 60 * 6);
	private AlarmManager am = null;
	private PendingIntent pendingIntent = null;

    private final IBinder myBinder = new CheckNewBinder(this);
  
    @Override  
    public IBinder onBind(Intent intent) 
    {  
    	ApiClient.log("CheckNewService", "service onBind"); 
        return myBinder;  
    }  

	@Override
	public void onCreate() 
	{	
		ApiClient.log("CheckNewService", "service create");  
		SharedPreferences prefs = this.getSharedPreferences("cn.ralrotra.client2034370_preferences", MODE_PRIVATE);
		boolean bgNotificationOn = prefs.getBoolean("bgnotification", this.getString(R.string.bgnotification).equals("1"));
    	if(bgNotificationOn)
    	{	
    		ApiClient.log("CheckNewService", "startING"); 
    		// Because the field is static, the value read here stays as the default for any later
    		// creation of the service in the same process.
    		intervalMillis = Long.parseLong(prefs.getString("interval", String.valueOf(intervalMillis)));
     		ApiClient.log("CheckNewService", "interval:" + intervalMillis); 
          	Intent intent = new Intent(this, CheckAlarmReceiver.class); 
          	intent.putExtra("AppID", "cn.ralrotra.client2034370");
          	am = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE); 
          	// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so
          	// setRepeating replaces any earlier alarm instead of adding one, and the cancel in
          	// onDestroy matches it.
          	pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
          	am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), intervalMillis, pendingIntent);
    	}
    	else
    	{
    		ApiClient.log("CheckNewService", "service:bgnotification false"); 	
    	}	
	}
	
	 @Override
	 public void onDestroy() 
	 {
		 ApiClient.log("CheckNewService", "onDestroy");  
		 // 去掉定时器
	        if (am != null && pendingIntent != null)
	            am.cancel(pendingIntent);
	        super.onDestroy();
	}

}
