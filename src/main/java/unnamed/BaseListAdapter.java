package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: each row is made by createItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected Context context;
	protected ListConfig config;

	public BaseListAdapter(Context context, ListConfig config, List items) {
		this.context = context;
		this.config = config;
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);

	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}
}
