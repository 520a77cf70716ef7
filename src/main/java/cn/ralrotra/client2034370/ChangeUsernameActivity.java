/*
 * Shows ChangeUsernameLayout in place of whatever BaseActivity's container held, and gives the
 * layout this activity's Handler, bound to the main thread, through a static getter.
 */
package cn.ralrotra.client2034370;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

public class ChangeUsernameActivity extends BaseActivity {
	private Handler handler = new Handler();

	public static Handler getHandler(ChangeUsernameActivity instance) {
		return instance.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	container.removeAllViews();
    	ChangeUsernameLayout changeUsernameLayout = new ChangeUsernameLayout(this,this);
    	container.addView(changeUsernameLayout);
	}
	
}
