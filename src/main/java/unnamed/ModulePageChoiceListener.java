/*
 * Handles a pick from a module page's choice dialog. An index below the action count launches that
 * ActionItem. The index equal to the count reruns the page load on a new thread unless retry is
 * disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.ModulePageView;

public final class ModulePageChoiceListener implements DialogInterface.OnClickListener {
    private ModulePageView view;
    private ActionInfo result;
    private Context context;
    private CharSequence[] items;

    public ModulePageChoiceListener(ModulePageView view, ActionInfo actionInfo, Context context, CharSequence[] sequences) {
        this.view = view;
        this.result = actionInfo;
        this.context = context;
        this.items = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With three action items, 0 to 2 launch an item, 3 reloads, and any higher index is
        // ignored.
        if (which < this.result.actionItems.size()) {
            ActionItem actionItem = (ActionItem) this.result.actionItems.get(which);
            ActionLauncher.launch(this.context, actionItem, null);
        } else if (which == this.result.actionItems.size()) {
            if (this.result.retryDisabled == false) {
                Thread loadTask = new Thread(ModulePageView.getLoadTask(this.view));
                loadTask.start();
            }
        }
    }
}
