/*
 * Handles two kinds of broadcast. A push broadcast, whose action is "android.cn.zhui.push"
 * followed by the package_name_tail string, becomes a status-bar notification, but only inside the
 * user's hour window and while background notifications are on; tapping it opens AlarmAlert with
 * the notice's fields. Boot completion, or the "cn.ralrotra.push.destroy" action, runs startPush,
 * which starts the HTTP polling service or the socket push service according to push_service; the
 * activity manager is cleared when startPush returns false.
 */
package cn.ralrotra.client2034370;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.ZhuiNotice;
import unnamed.UrlConfig;

public class BootReceiver extends BroadcastReceiver 
{
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) 
	{	
		ApiClient.log("TuisongService", "in BootReceivce");
		ApiClient.log("TuisongService", "android.cn.zhui.push" + context.getString(R.string.package_name_tail));
		ApiClient.log("TuisongService", "intent.getAction() = " + intent.getAction());
		// The expected action is built from package_name_tail, so a push carrying another suffix
		// falls through to the boot and destroy branch.
		if(intent.getAction().equals("android.cn.zhui.push" + context.getString(R.string.package_name_tail)))
		{		
			if(notificationManager == null)
			{
				notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			}
    		SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client2034370_preferences", context.MODE_PRIVATE);     
    		// Hours come from preference strings, with defaults 7 and 20. Both ends are inclusive:
    		// with those defaults a push at 20:59 is shown and one at 21:00 or 6:59 is dropped.
    		int startTime = Integer.parseInt(prefs.getString("starttime", "7"));
    		int endTime = Integer.parseInt(prefs.getString("endtime", "20"));
            boolean vibrate = prefs.getBoolean("vibrate", false); 
            SimpleDateFormat sdf = new SimpleDateFormat("HH");
            int hour = Integer.parseInt(sdf.format(new Date()));
        	// Both tests must hold, so a start hour later than the end hour matches no hour at
        	// all.
        	if(hour >= startTime && hour <= endTime)
        	{   	
        		// The default for bgnotification is taken from the bgnotification string resource,
        		// where "1" means on.
        		boolean bgNotificationOn = prefs.getBoolean("bgnotification", context.getString(R.string.bgnotification).equals("1"));
                if(bgNotificationOn)
                {
                    Bundle bundle = intent.getExtras();
                    if(bundle != null)
                    {
                        ZhuiNotice zhuiNotice = new ZhuiNotice();
        		        zhuiNotice.scId = bundle.getInt("SCID");
        		        zhuiNotice.softId = bundle.getInt("SoftID");
        		        zhuiNotice.newLastId = bundle.getLong("NewLastID");
        		        zhuiNotice.newContent = bundle.getString("NewContent");
        		        zhuiNotice.zhuiType = bundle.getInt("ZhuiType");
        		        zhuiNotice.zhuiId = bundle.getInt("ZhuiID");
        	  
        		        Notification notification = new Notification(R.drawable.icon, context.getString(R.string.notifyTicker), System.currentTimeMillis());
        		        // With vibrate on, DEFAULT_ALL adds vibration and lights to the default
        		        // sound; with it off only the sound is used.
        		        if(vibrate == true)
        		        {
        		        	notification.defaults = Notification.DEFAULT_ALL;
        	            }
        		        else
        		        {
        		        	notification.defaults = Notification.DEFAULT_SOUND; 	
        		        }
        			
        		        notification.flags |= Notification.FLAG_AUTO_CANCEL; 
        		        Intent it = new Intent(context, AlarmAlert.class);    
        		        Bundle bnd = new Bundle();
        		        bnd.putInt("SCID", zhuiNotice.scId);
        		        bnd.putInt("SoftID", zhuiNotice.softId);
        		        bnd.putLong("NewLastID", zhuiNotice.newLastId);
        		        bnd.putString("NewContent", zhuiNotice.newContent);
        		        bnd.putInt("ZhuiType", zhuiNotice.zhuiType);
        		        bnd.putInt("ZhuiID", zhuiNotice.zhuiId);
        		        it.putExtras(bnd);
        		        // NEW_TASK is needed because a receiver's context is not an activity;
        		        // CLEAR_TOP closes anything above an AlarmAlert already in the task.
        		        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	   	    
        		        // Each notice's request code is its id, so FLAG_UPDATE_CURRENT rewrites only
        		        // the extras of that notice's PendingIntent.
        		        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)zhuiNotice.newLastId, it, PendingIntent.FLAG_UPDATE_CURRENT);
        		        notification.setLatestEventInfo(context, context.getString(R.string.app_name), zhuiNotice.newContent, pendingIntent);
        		        // The notification id is the same int cast of newLastId as the request
        		        // code, so a second push with that id replaces the first notification
        		        // instead of adding one.
        		        notificationManager.notify((int)zhuiNotice.newLastId, notification); 	  	
                    }
                } 
        	}
		}	
	    else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) || intent.getAction().equals("cn.ralrotra.push.destroy"))
	    {
			ApiClient.log("CheckNewService", "program start");
			if(!startPush(context))
			{
				MyApplication.activityManager.clear();
			}
		}
	}

	/** Starts the push service that push_service names, for a saved login while notifications are on. */
	static boolean startPush(Context context)
	{
			SharedPreferences setting = context.getSharedPreferences("cn.ralrotra.client2034370_preferences", context.MODE_PRIVATE);   
			// Login lives in a separate "login" preferences file; a missing or empty loginstr
			// counts as logged out and makes this return false.
			SharedPreferences settingLogin = context.getSharedPreferences("login", context.MODE_PRIVATE); 
			boolean bgNotificationOn = setting.getBoolean("bgnotification", context.getString(R.string.bgnotification).equals("1"));
			if(bgNotificationOn)
			{	
				String userString = settingLogin.getString("loginstr", "");
				if(!userString.equals(""))
				{ 
	    	     	ApiClient.log("CheckNewService", "user has login");
	    	       	UrlConfig.loginString = userString;
	    	        // Each service starts only when main.isServiceRunning does not find it
	    	        // running; a push_service value other than "http" or "socket" starts nothing,
	    	        // yet a saved login still returns true.
	    	        if(context.getString(R.string.push_service).equals("http") && !main.isServiceRunning(context, "cn.ralrotra.client2034370.CheckNewService"))
                    {
	    	       	    context.startService(new Intent("cn.ralrotra.client2034370.CheckNewService").setPackage(context.getPackageName()));
                    }
	    	        if(context.getString(R.string.push_service).equals("socket") && !main.isServiceRunning(context, "cn.ralrotra.push.TuisongService"))
	    	        {
                        context.startService(new Intent("cn.ralrotra.push.TuisongService").setPackage(context.getPackageName()));
                    }
	    	        return true;
				}
				ApiClient.log("CheckNewService", "user has no login");
				return false;
			}
			ApiClient.log("CheckNewService", "bgnotification is false");
			return false;
	}
}
