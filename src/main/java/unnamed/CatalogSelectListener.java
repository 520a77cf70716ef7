/*
 * Reloads a dependent spinner's options when a selection is made. The selected position picks a
 * value from nextField's options, a worker thread requests the catalog for field, and the reply
 * replaces field's options and adapter. Server failures and exceptions end in a long toast posted
 * to the view's handler. field.options and the adapter's names are filled in the same order, so a
 * spinner position indexes the matching CatalogItem.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ActionView;

import java.util.ArrayList;

public final class CatalogSelectListener implements AdapterView.OnItemSelectedListener {
	private FormField field;
	private FormField nextField;
	final ActionView view;

	public CatalogSelectListener(ActionView actionView, FormField entry, FormField fullEntry) {
		this.view = actionView;
		this.field = entry;
		this.nextField = fullEntry;
	}

	public final void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
		// The options load on a worker thread; the spinner is refilled through the view's handler.
		new Thread(new Runnable() {
			public void run() {
				try {
					BaseActivity context = ActionView.getActivity(CatalogSelectListener.this.view);
					int zid = ActionView.getActionItem(CatalogSelectListener.this.view).zid;
					int actionId = ActionView.getActionItem(CatalogSelectListener.this.view).actionId;
					String cataLogId = CatalogSelectListener.this.field.item.catalogId;
					// i must be a valid index into nextField.options. An out-of-range position
					// throws, and the catch below reports it as an error toast.
					String cataValue = ((CatalogItem) CatalogSelectListener.this.nextField.options.get(i)).value;
					String sourceId = ActionView.getActionItem(CatalogSelectListener.this.view).sourceId;
					String actionParam = ActionView.getActionItem(CatalogSelectListener.this.view).actionParam;
					ActionItem action = ActionView.getActionItem(CatalogSelectListener.this.view);
					// Example: ActionID 5, ZID 2 and CataLogID c give
					// "/action/Catalog.<ext>?ActionID=5&ZID=2&CataLogID=c" followed by the common
					// parameters. SourceID and CataValue are added only when non-null, and
					// actionParam is appended as is, with no separator.
					String url = UrlConfig.getServerUrl(context, action.hostType) + "/action/Catalog." + UrlConfig.extension + "?ActionID=" + actionId + "&ZID=" + zid + "&CataLogID=" + cataLogId + UrlConfig.getCommonParams(context);
					if (sourceId != null) {
						url = url + "&SourceID=" + sourceId;
					}
					if (cataValue != null) {
		                url += "&CataValue=" + cataValue;
		            }
		            if (actionParam != null) {
		                url += actionParam;
		            }
					// The fourth argument is true only when cacheTime is zero or more.
					CatalogResult CatalogResult = new CatalogResult(HttpClient.request(context, url, action.cacheTime, action.cacheTime >= 0, false));
		            if (CatalogResult.status.success) {
		                // refill the dependent spinner with the loaded options on the UI thread
		                CatalogSelectListener.this.view.handler.post(new Runnable() {
		                    public void run() {
		                        if (field.input instanceof Spinner) {
		                            Spinner spinner = (Spinner)field.input;
		                            int size = CatalogResult.items.size();
		                            ArrayList array = field.options;
		                            // Clearing in place keeps field.options as the same list
		                            // object, so any holder of that reference sees the new
		                            // options.
		                            array.clear();
		                            ArrayList array_v = new ArrayList();
		                            for(int count = 0; count < size; count++) {
		                                array.add(CatalogResult.items.get(count));
		                                array_v.add(((CatalogItem) CatalogResult.items.get(count)).name);
		                            }
		                            ArrayAdapter adapter = new ArrayAdapter(ActionView.getActivity(CatalogSelectListener.this.view), R.layout.woapp_spinner_driver_item, array_v.toArray(new String[0]));
		                            adapter.setDropDownViewResource(R.layout.woapp_spinner_driver_item);
		                            spinner.setAdapter(adapter);
		                        }
		                    }
		                });
		            } else {
		                String errMsg = CatalogResult.status.message;
		                // The server's status message is shown, and no options are changed.
		                CatalogSelectListener.this.view.handler.post(new ToastMessageTask(CatalogSelectListener.this, errMsg));
		            }
				} catch (Exception e) {
					// Any exception, including a failed request or a bad reply, shows its message
					// as a toast.
					CatalogSelectListener.this.view.handler.post(new ErrorToastTask(CatalogSelectListener.this, e));
				}
			}
		}).start();
	}

	/**
	 * Clearing the selection does nothing.
	 */
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
