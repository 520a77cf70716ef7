package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.component.LayoutImageView;
import cn.ralrotra.client2034370.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * 评论列表适配器
 */
public final class CommentAdapter2 extends BaseListAdapter {
    /**
     * 匿名内部类所在的外部类
     */
    final WeShopCommentListView view;
    /**
     * 适配器所属的Activity
     */
    BaseActivity activity;
    /**
     * 布局填充器
     */
    private LayoutInflater inflater;
    /**
     * 评论列表数据
     */
    ArrayList comments;
    /**
     * 评论中头像的宽高
     */
    private int avatarSize;

    public CommentAdapter2(WeShopCommentListView p0, BaseActivity p1, ListConfig config, ArrayList comments) {
        super(p1, config, comments);
        this.view = p0;
        this.activity = p1;
        this.inflater = LayoutInflater.from(p1);
        this.comments = comments;
        // 40dp converted to pixels, e.g. 80 px at density 2.0. It is both the requested image size
        // and the displayed size.
        this.avatarSize = DisplayUtil.dipToPx(p1, 40.0f);
    }

    @Override
    public final int getCount() {
        return this.comments.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.comments.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids shift when a comment is removed from the list.
        return (long) i;
    }

    @Override
    public final View createItemView(int i, View v, ViewGroup g) {
        // 取出当前位置的评论
        CommentItem comment = (CommentItem) this.comments.get(i);
        // With a null comment or avatar nothing is bound, and v is returned as passed, possibly
        // null.
        if (comment != null && comment.avatarUrl != null) {
            // 定义一个评论项持有者
            CommentItemHolder holder;
            // 如果convertView不为空且tag也不为空，则复用convertView
            if (v != null && v.getTag() != null) {
                // A recycled row is reused only if it carries a holder tag; otherwise a new row is
                // inflated.
                holder = (CommentItemHolder) v.getTag();
            }
            // 否则就重新加载布局
            else {
                // Inflated with no parent, so the layout params of the XML root are not applied.
                v = this.inflater.inflate(2130903183, null);
                holder = new CommentItemHolder(this.view);
                holder.avatar = (ImageView) v.findViewById(2131361890);
                holder.nameText = (TextView) v.findViewById(2131361826);
                holder.levelIcon = (ImageView) v.findViewById(2131361976);
                holder.timeText = (TextView) v.findViewById(2131361891);
                holder.contentText = (TextView) v.findViewById(2131361825);
                holder.picView = (ImageView) v.findViewById(2131361999);
                holder.replyText = (TextView) v.findViewById(2131362394);
                holder.imageGrid = (LayoutImageView) v.findViewById(2131361830);
                holder.countText = (TextView) v.findViewById(2131362396);
                holder.replyLayout = (LinearLayout) v.findViewById(2131362395);
                v.setTag(holder);
            }
            // 如果请求类型为222
            if (WeShopCommentListView.getActionItem(this.view).actionType == 222) {
                // Type 222 shows the approval block with label and count, e.g. the label plus "
                // 5", and hides the reply icon. Other types do the opposite.
                holder.replyLayout.setVisibility(0);
                holder.picView.setVisibility(8);
                holder.countText.setText(this.activity.getResources().getString(
                        2131165653) + " " + comment.approvalCount);
            } else {
                holder.picView.setVisibility(0);
                holder.replyLayout.setVisibility(8);
            }
            // 设置评论中的图片
            if (comment.images == null || comment.images.size() <= 0) {
                holder.imageGrid.setVisibility(8);
            } else {
                holder.imageGrid.setVisibility(0);
                holder.imageGrid.setImageResource(this.activity, comment.images);
            }
            // 设置评论项的头像
            if (!comment.avatarUrl.equals("")) {
                holder.avatar.setVisibility(0);
                this.activity.imageLoader.loadImage(this.activity, ApiClient
                                .getImageUrl(this.activity, comment.avatarUrl, this.avatarSize,
                                        this.avatarSize), holder.avatar,
                        this.activity.defaultImage, this.avatarSize, this.avatarSize, null,
                        0);
            } else {
                holder.avatar.setVisibility(8);
            }
            // 设置评论用户名称
            if (!comment.nickName.equals("")) {
                // nickName, time and content must be non-null because equals is called on them. An
                // empty string hides the matching view.
                holder.nameText.setVisibility(0);
                holder.nameText.setText(comment.nickName);
            } else {
                holder.nameText.setVisibility(8);
            }
            // 设置评论项头像旁边的角标
            if (comment.gender != 0) {
                holder.levelIcon.setVisibility(0);
                // Level 1 gets one badge; every other nonzero level shares the second badge.
                if (comment.gender == 1) {
                    holder.levelIcon.setImageResource(2130837738);
                } else {
                    holder.levelIcon.setImageResource(2130837680);
                }
            } else {
                holder.levelIcon.setVisibility(8);
            }
            // 设置评论发布时间
            if (!comment.time.equals("")) {
                holder.timeText.setVisibility(0);
                holder.timeText.setText(comment.time);
            } else {
                holder.timeText.setVisibility(8);
            }
            // 设置评论内容
            if (!comment.content.equals("")) {
                holder.contentText.setVisibility(0);
                holder.contentText.setText(comment.content);
            } else {
                holder.contentText.setVisibility(8);
            }
            // 评论可删除时显示按钮并设置点击事件
            if (comment.deletable) {
                // The delete button appears only for deletable comments. On a recycled row it is
                // hidden otherwise, though it keeps its previous listener.
                holder.replyText.setVisibility(0);
                holder.replyText.setOnClickListener(new CommentDeleteClickListener(
                        this, comment, i));
            } else {
                holder.replyText.setVisibility(8);
            }
            // 设置回复按钮的点击事件
            holder.picView.setOnClickListener(new ReplyClickListener(this,
                    comment, i));
            // 设置赞同某个评论按钮的点击事件
            holder.replyLayout
                    .setOnClickListener(new ApprovalClickListener(this, comment,
                            holder));
            // Like the listeners above, this is rebuilt on every bind, so a recycled row acts on
            // the comment it now shows.
            holder.avatar.setOnClickListener(new UserProfileClickListener(
                    this, comment));
        }
        return v;
    }
}
