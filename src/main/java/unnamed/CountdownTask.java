/*
 * Drives the login page's code button. The button is disabled before the task starts, relabelled
 * with the remaining seconds during the count, and re-enabled with the get-code label at the end.
 * The count runs in doInBackground and reaches the button only through onProgressUpdate.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client2034370.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {

    private WeShopLoginView view;
	
	CountdownTask(WeShopLoginView weShopLoginView) {

		super();
        view = weShopLoginView;
	}

	@Override
    protected final Object doInBackground(Object[] obj) {

        return countdown((Integer[]) obj);
	}

	@Override
    protected final void onPostExecute(Object obj) {

		WeShopLoginView.getCountdownButton(view).setEnabled(true);
        WeShopLoginView.getCountdownButton(view).setText(R.string.get_code);
	}

	@Override
    protected final void onProgressUpdate(Object[] obj) {

        Integer[] values = (Integer[]) obj;
		// The "#" in the countdown string is replaced by the current count.
		WeShopLoginView.getCountdownButton(view).setText(WeShopLoginView.getActivity(view).getString(R.string.code_countdown).replace("#", String.valueOf(values[0])));
	}

	@Override
    protected final void onPreExecute() {

        WeShopLoginView.getCountdownButton(view).setEnabled(false);
	}

	// Publishes the remaining seconds once per second down to zero
	private Void countdown(Integer... ainteger) {

		// Starting at 60, the loop publishes 60 down to 0, which is 61 updates, sleeping a second
		// after each. An interrupt is printed and the count continues.
		int i = ainteger[0];
		do {

			if (i < 0) return null;
			publishProgress(new Integer[]{i});
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
			i--;
		} while (true);
	}
}
