/*
 * Plain holder for the views of one comment row used with WeShopCommentListView. Its fields are
 * package-private, so only code in this package can set them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.component.LayoutImageView;
import cn.ralrotra.client2034370.view.WeShopCommentListView;

public final class CommentItemHolder {
    TextView nameText;

    TextView timeText;

    TextView contentText;

    LayoutImageView imageGrid;

    ImageView avatar;

    LinearLayout approvalLayout;

    TextView deleteText;

    ImageView genderIcon;

    TextView countText;

    ImageView replyIcon;

    /**
     * The list view argument is not kept.
     */
    CommentItemHolder(WeShopCommentListView view) {
    }
}
