/*
 * Holds the owning activity, the list configuration and the row data for subclasses. getView
 * simply forwards to createItemView, so each subclass decides how its rows are inflated, recycled
 * and bound. getCount, getItem and getItemId are left to the subclasses.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.ralrotra.client2034370.BaseActivity;

/**
 * The base of the list pages' adapters: each row is made by createItemView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected BaseActivity activity;
	protected ListConfig config;
	protected List items;

	public BaseListAdapter(BaseActivity activity, ListConfig config, List items) {
		this.activity = activity;
		this.config = config;
		this.items = items;
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createItemView(position, convertView, parent);
	}
}
