/*
 * Launches an action of type 200009 for a tapped avatar. The picture's uid goes in the hpUid
 * parameter, and the activity of the adapter's detail page does the launch.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

final class ImageItemClickListener
    implements android.view.View.OnClickListener
{

    private DetailAvatarAdapter adapter;
    private PicInfo picInfo;

    ImageItemClickListener(DetailAvatarAdapter detailavataradapter, PicInfo picinfo)
    {
        adapter = detailavataradapter;
        picInfo = picinfo;
    }

    @Override
    public final void onClick(View view)
    {
        ActionItem actionitem = new ActionItem();
        actionitem.actionType = 200009;
        // For example, uid 42 gives the parameter "&hpUid=42".
        actionitem.actionParam = (new StringBuilder("&hpUid=")).append(picInfo.uid).toString();
        ActionLauncher.launch(WeShopDetailPageView.getActivity(adapter.detailView), actionitem, null);
    }
}
