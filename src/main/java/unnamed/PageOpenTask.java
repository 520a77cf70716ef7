/*
 * Loads a module page in the background while a loading dialog is shown. Afterwards it either
 * starts an activity carrying the page and its action item as extras, or embeds a page view in a
 * given container. The dialog is created and shown in the constructor, so the task must be built
 * on a thread that can show dialogs; onPostExecute dismisses it after each outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.LayoutRelative;
import cn.ralrotra.client2034370.view.ModulePageView;

public final class PageOpenTask extends AsyncTask {
	private int mode;
	private Context context;
	private ActionItem item;
	private InnerItem innerItem;
	private Intent intent;
	private RelativeLayout.LayoutParams layoutParams;
	private LayoutRelative container;
	private PageResult result;
	private String path;
	private LoadingDialog dialog;

	protected final Object doInBackground( Object[] params ) {
		return loadPage();
	}

	// Opens the loaded page in a new activity, or embeds it in the container when mode is negative
	protected final void onPostExecute( Object result ) {
		PageResult res = (PageResult)result;

		// The outcome is read from the field set by loadPage, not from the argument. Null means no
		// page was loaded, for example because the request threw.
		if ( this.result != null ) {
			if ( this.result.status.success )
			{
				if ( mode >= 0 ) {
					intent = new Intent( this.context, BaseActivity.class );
					intent.putExtra( "ModulePage", this.result );
					intent.putExtra( "ActionItem", this.item );
					intent.putExtra( "ZID", this.item.zid );
					intent.putExtra( "ActionID", this.item.actionId );
					intent.putExtra( "SourceID", this.item.sourceId );
					intent.putExtra( "ActionParam", this.item.actionParam );
					intent.putExtra( "InnerItem", this.innerItem );

					// Without keepHistory, the new activity is left out of the back stack once the
					// user leaves it.
					if ( !item.keepHistory ) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					// Mode 0 starts the activity plainly, and mode 1 expects a result under
					// request code 60234. Other non-negative modes build the intent but start
					// nothing.
					if ( mode == 0 ) {
						context.startActivity(intent);
					}
					else if ( mode == 1 ) {
						((Activity)context).startActivityForResult(intent, 60234);
					}
				}
				else {
					// Embedding requires the context to be a BaseActivity and the container and
					// layout params to be set.
					ModulePageView pageView = new ModulePageView(context);

					pageView.setLayoutParams(layoutParams);
					pageView.showPage( (BaseActivity)context, item, this.result );
					container.addView(pageView);
				}
			} else { 
				ActionLauncher.showError( (Activity)context, this.result.status.message, this.result.status );
			}
		} else {
			ActionLauncher.showError( (Activity)context, context.getString( R.string.error_data ), null );
		}

		dialog.dismiss();

		super.onPostExecute( res );
	}

	public PageOpenTask( Context context, ActionItem item, String path, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams ) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.path = path;

		this.dialog = LoadingDialog.create( context );
		dialog.show();
	}

	private PageResult loadPage() {
		try {
			// The action parameter and path are joined as one string; for example, ?id=5 and &p=2
			// give ?id=5&p=2.
			this.result = ApiClient.loadModulePage( this.context, item.url, item.actionParam + path );

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}
}
