/*
 * Wires the address management screen. The add button gets an AddReceiverClickListener, which
 * reads mgtView through this task, and the address list gets a ReceiverAddressAdapter built on the
 * view and its activity.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressMgtView;

public final class BindReceiverAdapterTask implements Runnable {
	final WeShopReceiverAddressMgtView mgtView;
	
	public BindReceiverAdapterTask(WeShopReceiverAddressMgtView view) {
		this.mgtView = view;
	}
	
	@Override
	public final void run() {
		// Add event handler for add new address button
		WeShopReceiverAddressMgtView.getAddButton(this.mgtView).setOnClickListener(new AddReceiverClickListener(this));
		ReceiverAddressAdapter adapter = new ReceiverAddressAdapter(this.mgtView,
				WeShopReceiverAddressMgtView.getActivity(this.mgtView));
		WeShopReceiverAddressMgtView.getAddressListView(this.mgtView).setAdapter(adapter);
	}
}
