/*
 * Submits a result button's action, together with the result's item list, through the ActionView
 * held by the ActionViewBuilder that created the button, using the clicked view's context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.ActionView;

import java.util.ArrayList;

final class ButtonClickListener implements View.OnClickListener {
    private ActionViewBuilder builder;
    private ActionItem action;
    private ArrayList list;

    ButtonClickListener(ActionViewBuilder builder, ActionItem action, ArrayList list) {
        this.builder = builder;
        this.action = action;
        this.list = list;
    }

    public final void onClick(View v) {
        ActionView.submit(this.builder.view, v.getContext(), this.action, this.list);
    }
}
