/*
 * Carries the service instance so that a bound client can call CheckNewService methods on it
 * directly.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client2034370.CheckNewService;

/** What CheckNewService hands to a client that binds to it. */
public final class CheckNewBinder extends Binder {
	public final CheckNewService service;

	public CheckNewBinder(CheckNewService service) {
		this.service = service;
	}
}
