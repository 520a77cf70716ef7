/*
 * Runs a MessageSendTask on a new thread each time loadHistory is called; the task reaches the
 * list view through the public view field.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopMessageHistroyListView;

public class HistoryLoader {
    public final WeShopMessageHistroyListView view;

    public HistoryLoader(WeShopMessageHistroyListView view) {
        this.view = view;
    }

    public void loadHistory() {
        new Thread(new MessageSendTask(this)).start();
    }
}
