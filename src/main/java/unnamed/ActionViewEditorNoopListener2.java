package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.ActionView;

public final class ActionViewEditorNoopListener2 implements TextView.OnEditorActionListener {

    public ActionViewEditorNoopListener2(ActionView view) {
    }

    /**
     * Returns false so the editor action keeps its default handling. The ActionView is ignored.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
