/*
 * Feeds a total into the activity's progress in steps of a signed size and marks the activity busy
 * while the task runs. Each step is published from the background thread and turned into that
 * step's amount on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client2034370.BaseActivity;

/**
 * 分块发布进度
 * 
 */
public final class ChunkedProgressTask extends AsyncTask<Integer, Integer, Void> {
  private BaseActivity activity;
  
  public ChunkedProgressTask(BaseActivity activity) {
    this.activity = activity;
  }
  
  @Override
  protected final Void doInBackground(Integer... params) {
    // This is the ceiling of the total over the step size: a total of 10 with a step of 3 gives 3
    // + 1 = 4 steps.
    int progressCount = (((int) (params[0] / Math.abs(params[1]))) + (params[0] % Math.abs(params[1]) != 0 ? 1 : 0));
    for (int i = 0 ; i < progressCount ; i++) {
      publishProgress(params[0], params[1], (i + 1));
    }
    return null;
  }
  
  @Override
  protected final void onPostExecute(Void result) {
    BaseActivity.setBusy(activity, false);
    super.onPostExecute(result);
  }

  @Override
  protected final void onProgressUpdate(Integer... values) {
    int progress = 0;
    // This is what is left after this step. With total 10 and step 3, the fourth step leaves -2,
    // so that step adds 3 - 2 = 1, and a step of -3 gives -1. The steps always add up to the
    // total.
    int total = values[0] - Math.abs(values[1]) * values[2];
    if (values[1] < 0) {
      progress = total > 0 ? values[1] : -(Math.abs(values[1]) - Math.abs(total));
    } else {
      progress = total > 0 ? values[1] : Math.abs(values[1]) - Math.abs(total);
    }
    BaseActivity.setProgress(activity, progress);
  }

  @Override
  protected final void onPreExecute() {
    BaseActivity.setBusy(activity, true);
    Process.setThreadPriority(-19);
    super.onPreExecute();
  }
}
