/*
 * Reacts to the repeating alarm that CheckNewService sets. When background notifications are on,
 * the broadcast carries this app's AppID, the device has a usable connection and the current hour
 * lies in the user's window, it starts an AlarmCheckTask with this receiver and the context; every
 * other case only logs or returns. The context and a NotificationManager are stored in fields on
 * each broadcast, so they are set before the task is created with this receiver.
 */
package cn.ralrotra.client2034370;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiClient;
import unnamed.AlarmCheckTask;

public class CheckAlarmReceiver extends BroadcastReceiver 
{
	private Context context;
	public static int alarmCount = 0;
	public NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) 
	{	
		this.context = context;
        
		ApiClient.log("CheckNewService", "CheckAlarmReceiver:onReceive");
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		SharedPreferences prefs = context.getSharedPreferences("cn.ralrotra.client2034370_preferences", context.MODE_PRIVATE);
		boolean bgNotificationOn = prefs.getBoolean("bgnotification", context.getString(R.string.bgnotification).equals("1"));
		if(bgNotificationOn)
		{	
    		try
    		{
    			// A broadcast with no extras makes getString throw, and the catch turns that into
    			// a silent return; only an AppID equal to this package name goes on.
    			Bundle bundle = intent.getExtras();
    			String appId = bundle.getString("AppID");
    			if(appId == null)
    			{
    				ApiClient.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:null");
    				return;
    			}
    			else if(appId != null && !appId.equals("cn.ralrotra.client2034370"))
    			{
    				ApiClient.log("CheckNewService", "CheckAlarmReceiver:Extras:AppID:" + appId);
    				return;
    			}
    		}
    		catch(Exception e)
    		{
    			return;
    		}
        	int startTime = Integer.parseInt(prefs.getString("starttime", "7"));
         	int endTime = Integer.parseInt(prefs.getString("endtime", "20"));
    		ApiClient.log("CheckNewService", "starttime:" + startTime + ",endtime" + endTime);
    		SimpleDateFormat sdf = new SimpleDateFormat("HH");
    		int hour = Integer.parseInt(sdf.format(new Date()));
        	boolean isNetworkConnect = true;	
         	
    		ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE); 
    		TelephonyManager telephonyManager = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
    		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo(); 

    		// No active network, or background data switched off, counts as disconnected.
    		if (activeNetInfo != null && cm.getBackgroundDataSetting()) 
    		{
    			int netType = activeNetInfo.getType(); 
    			int netSubtype = activeNetInfo.getSubtype();
    	
    			// Mobile data counts only with a nonzero subtype and while not roaming, and Wi-Fi
    			// counts when connected; roaming mobile, subtype 0 and every other network type
    			// are treated as offline.
    			if (netType == ConnectivityManager.TYPE_MOBILE && netSubtype > 0 && !telephonyManager.isNetworkRoaming()) 
    			{ 
    				isNetworkConnect = activeNetInfo.isConnected();	    	  	                  
    			}
    			else if (netType == ConnectivityManager.TYPE_WIFI) 
    			{     	
    				isNetworkConnect = activeNetInfo.isConnected();	  
    			}
    			else
    			{
    				isNetworkConnect = false; 
    			}
    		}
    		else
    		{
    			isNetworkConnect = false; 	
    		}
            	
    		if(!isNetworkConnect)
    		{		
    			ApiClient.log("CheckNewService", "Network not connect");   	
    		}
    		else
    		{
    			// The same inclusive hour window as in BootReceiver: with defaults 7 and 20 a
    			// check at 20:30 runs, while one at 21:05 is only logged as "Time error".
    			if(hour >= startTime && hour <= endTime)
    			{   		    		    		
    				AlarmCheckTask alarmCheck = new AlarmCheckTask(this, context);
   		    		alarmCheck.start();
    			}
    			else
    			{
    	    		ApiClient.log("CheckNewService", "Time error");  
    			}
    		}
		}
	}

}
