/*
 * Dialog button handler that opens ManageAccountActivity from the activity reached through
 * parent.owner. The isExtends extra is set to true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2034370.ManageAccountActivity;

final class OpenAccountClickListener implements DialogInterface.OnClickListener {
	private AccountClickListener parent;
	
	OpenAccountClickListener(AccountClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int idx) {
		Intent intent = new Intent(this.parent.owner.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		this.parent.owner.activity.startActivity(intent);
	}
}
