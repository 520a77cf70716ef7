package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {

    final WeShopLoginView view;
	
	public SendCodeClickListener(WeShopLoginView weShopLoginView) {

        view = weShopLoginView;
	}

	@Override
    public final void onClick(View view2) {

		// Empty input and any length other than 11 each get their own toast. Only exactly 11
		// characters go on to the request.
		if (WeShopLoginView.getPhoneInput(view).getText().length() == 0) {

            Toast.makeText(WeShopLoginView.getActivity(view), R.string.phone_empty, Toast.LENGTH_LONG).show();
		} else {

			if (WeShopLoginView.getPhoneInput(view).getText().length() != 11) {

                Toast.makeText(WeShopLoginView.getActivity(view), R.string.phone_invalid, Toast.LENGTH_LONG).show();
				return;
			} else {

				// The request runs on a worker thread. The 60-second countdown starts at once,
				// whatever the request's result, on the pool so that it holds up no other task.
				new Thread(new SendCodeRunnable(this)).start();
				new CountdownTask(view).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{Integer.valueOf(60)});
				return;
			}
		}
	}
}
