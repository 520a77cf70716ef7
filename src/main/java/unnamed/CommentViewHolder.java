/*
 * Caches the child views of one comment row so CommentListAdapter looks each one up only once per
 * inflated row. The adapter argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.component.LayoutImageView;

final class CommentViewHolder
{

    ImageView   avatar;
    ImageView   replyIcon;
    TextView   contentText;
    ImageView   genderIcon;
    TextView   nameText;
    LayoutImageView   pictureLayout;
    TextView   deleteText;
    TextView   timeText;

    CommentViewHolder(CommentListAdapter adapter)
    {
    }
}
