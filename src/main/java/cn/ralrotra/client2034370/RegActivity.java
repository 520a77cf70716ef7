/*
 * Registers a user. A tap builds the register URL from the trimmed, URL-encoded fields, a worker
 * thread sends it and reads the server's status, and the UI thread shows the message and closes
 * the screen on success.
 */
package cn.ralrotra.client2034370;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import unnamed.ApiResponse;
import unnamed.HttpClient;
import unnamed.UrlConfig;

/**
 * Registers a new user with a user name and password; the server's message shows, and the screen
 * closes when it accepts.
 */
public class RegActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container.removeAllViews();
		container.addView(View.inflate(this, R.layout.reg, null));
		showTitle(getString(R.string.menu_welcome_register), null);
		final EditText username = (EditText) findViewById(R.id.reg_username);
		final EditText password = (EditText) findViewById(R.id.reg_password);
		findViewById(R.id.reg_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Built on the UI thread when the button is tapped, so the worker thread sends the
				// field values of that moment; a space in a field is sent as "+".
				final String url = UrlConfig.getServerUrl(RegActivity.this, "") + "/passport/UserReg." + UrlConfig.extension + "?u="
						+ URLEncoder.encode(username.getText().toString().trim()) + "&p=" + URLEncoder.encode(password.getText().toString().trim())
						+ UrlConfig.getCommonParams(RegActivity.this);
				new Thread() {
					public void run() {
						String message;
						boolean success = false;
						try {
							ApiResponse response = new ApiResponse(HttpClient.requestBytes(RegActivity.this, url, 0, false, true));
							message = response.status.message;
							success = response.status.success;
						} catch (Exception e) {
							// Any failure, network or parse, shows the network error and leaves
							// success false, so the screen stays open.
							message = getString(R.string.networkerr);
						}
						// Copied into finals because the Runnable below can only capture final
						// locals, and message and success are assigned in more than one place.
						final String shown = message;
						final boolean done = success;
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(RegActivity.this, shown, Toast.LENGTH_SHORT).show();
								if (done) {
									finish();
								}
							}
						});
					}
				}.start();
			}
		});
	}
}
