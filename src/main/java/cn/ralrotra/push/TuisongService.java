/*
 * Runs the push socket on its own thread started in onCreate, so the service's main thread never
 * blocks on the network. listen makes one connection, sends the hello line and passes each
 * received line to ZhuiNotice.deliver until the stream ends or fails. The socket field is shared
 * with onDestroy, whose close ends that thread.
 */
package cn.ralrotra.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

import org.json.JSONObject;

import cn.ralrotra.client2034370.R;

import unnamed.ApiClient;
import unnamed.UrlConfig;
import unnamed.ZhuiNotice;

/**
 * The socket push client. While it runs it holds a connection to the push server (the preference
 * "PushServer" as host:port, else the string resource push_server), says hello with one JSON line
 * (AppID, LoginStr, LastID) and hands on each notice that the server sends, one JSON line each.
 * Its destroy broadcast lets BootReceiver start it again.
 */
public class TuisongService extends Service {
	/**
	 * Written by the listening thread and read by onDestroy on the main thread; volatile makes the
	 * write visible there.
	 */
	private volatile Socket socket;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread() {
			public void run() {
				listen();
			}
		}.start();
	}

	private void listen() {
		try {
			// A value such as host:5224 splits into host and 5224; a value without a colon fails
			// when address[1] is read.
			String[] address = getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE)
					.getString("PushServer", getString(R.string.push_server)).split(":");
			this.socket = new Socket(address[0], Integer.parseInt(address[1]));
			OutputStream out = this.socket.getOutputStream();
			JSONObject hello = new JSONObject().put("AppID", getString(R.string.app_id)).put("LoginStr", UrlConfig.loginString).put("LastID", ZhuiNotice.lastId(this));
			// The newline ends the hello so the server can read it as one JSON line.
			out.write((hello + "\n").getBytes("UTF-8"));
			out.flush();
			BufferedReader in = new BufferedReader(new InputStreamReader(this.socket.getInputStream(), "UTF-8"));
			// readLine blocks until a line comes; null means the server closed the stream, and a
			// close from onDestroy throws and lands in the catch.
			for (String line; (line = in.readLine()) != null;) {
				ZhuiNotice.deliver(this, new JSONObject(line));
			}
		} catch (Exception e) {
			// Any failure here, from the port number to a bad JSON line, ends the connection; this
			// thread does not reconnect.
			ApiClient.log("TuisongService", "push connection ended: " + e);
		}
	}

	@Override
	public void onDestroy() {
		try {
			if (this.socket != null) {
				this.socket.close();
			}
		} catch (Exception e) {
		}
		// setPackage limits the broadcast to this app's own receivers.
		sendBroadcast(new Intent("cn.ralrotra.push.destroy").setPackage(getPackageName()));
		super.onDestroy();
	}
}
