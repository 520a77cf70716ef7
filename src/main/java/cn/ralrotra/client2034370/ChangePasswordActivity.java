/*
 * Shows ChangePasswordLayout in place of whatever BaseActivity's container held, and gives the
 * layout this activity's Handler, bound to the main thread, through a static getter.
 */
package cn.ralrotra.client2034370;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

public class ChangePasswordActivity extends BaseActivity {
	private Handler handler = new Handler();

	public static Handler getHandler(ChangePasswordActivity instance) {
		return instance.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);

    	container.removeAllViews();
    	ChangePasswordLayout changePasswordLayout = new ChangePasswordLayout(this,this);
    	container.addView(changePasswordLayout);
	}
	
}
