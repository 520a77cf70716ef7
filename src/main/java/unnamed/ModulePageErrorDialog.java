/*
 * Shown on the UI thread after a module page load throws. An alert carrying the exception message
 * offers Retry, which reruns the load, and Exit, which finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable {
    /**
     * Package-visible so the retry and exit listeners reach the page view through owner.view.
     */
    final ModulePageLoadTask owner;
    private Exception error;

    ModulePageErrorDialog(ModulePageLoadTask loadTask, Exception e) {
        owner = loadTask;
        error = e;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ModulePageView.getActivity(owner.view))
                .setIcon(R.drawable.dialog_icon)
                .setTitle(R.string.prompt)
                .setMessage(this.error.getMessage())
                .setPositiveButton(R.string.global_retry, new ModulePageErrorRetryListener(this))
                .setNegativeButton(R.string.global_exit, new ModulePageErrorExitListener(this));
        builder.show();
    }
}
