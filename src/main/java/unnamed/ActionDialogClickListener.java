/*
 * Dispatches a dialog choice by its index into three groups: the page's action list, an optional
 * load-more entry, and a final entry that closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
	private ActionView actionView;
	private ActionInfo pageData;
	private CharSequence[] options;

	public ActionDialogClickListener( ActionView actionView, ActionInfo pageData, CharSequence[] options ) {
		this.actionView = actionView;
		this.pageData = pageData;
		this.options = options;
	}

	public final void onClick( DialogInterface dialog, int which ) {
		// Example: with 3 actions and 5 options, indexes 0 to 2 open an action, 3 starts loading
		// more if not all actions are loaded, and 4 finishes the activity.
		if ( which < this.pageData.actions.size() ) {
			ActionLauncher.openAction( ActionView.getActivity( this.actionView ), (ActionItem)this.pageData.actions.get( which ), null );
		} else if ( ( which == this.pageData.actions.size() ) && !this.pageData.allLoaded ) {
			ActionView.getLoadingDialog( this.actionView ).show();
			new Thread( ActionView.getLoadRunnable( this.actionView ) ).start();
		} else if ( which == this.options.length - 1 ) {
			ActionView.getActivity( this.actionView ).finish();
		}
	}
}
