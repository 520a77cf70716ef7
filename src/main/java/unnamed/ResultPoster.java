/*
 * Shows the result dialog for a request whose ActionInfo reported failure, using the grid view's
 * activity; GridRequestTask posts it with that ActionInfo and its message.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ResultPoster implements Runnable {

	private ActionInfo result;
	private String text;
	private GridRequestTask parent;

	ResultPoster(GridRequestTask task, ActionInfo actionInfo, String text) {
		parent = task;
		result = actionInfo;
		this.text = text;
	}

	@Override
	public final void run() {
		parent.view.showResultDialog(CListGridView.getActivity(parent.view), result);

		List <Map <String, String>> fillMaps = new ArrayList <Map <String, String>>();
		Map <String, String> map = new HashMap <String, String>();
		map.put("text", text);
		
		fillMaps.add(map);

	}

}
