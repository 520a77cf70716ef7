/*
 * Binds CommentItem rows, reusing recycled rows through a CommentItemHolder kept in the row's tag.
 * Every bind shows or hides each part of the row from the comment's fields. It also rebuilds the
 * delete, reply, approval and avatar listeners, each capturing this adapter and the comment. The
 * list's action type decides whether a row offers approval or reply. comments is the same list
 * handed to the base class, so changes to it show in getCount at once.
 */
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
public final class CommentListViewAdapter extends BaseListAdapter {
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

    public CommentListViewAdapter(WeShopCommentListView p0, BaseActivity p1, ListConfig config, ArrayList comments) {
        // Passing comments to the base class as well makes items and comments the same list
        // object, so a removal through either is seen by both.
        super(p1, config, comments);
        this.view = p0;
        // This field hides the base class field of the same name; both are set to p1.
        this.activity = p1;
        // The inflater is taken from the activity once and reused for every row.
        this.inflater = LayoutInflater.from(p1);
        this.comments = comments;
        // 40dp converted to pixels, e.g. 80 px at density 2.0. It is both the requested image size
        // and the displayed size.
        this.avatarSize = DisplayUtil.dipToPx(p1, 40.0f);
    }

    @Override
    public final int getCount() {
        // The size is read on each call, so notifyDataSetChanged must be called after comments
        // changes.
        return this.comments.size();
    }

    @Override
    public final Object getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1; the list view asks
        // only within getCount.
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
                v = this.inflater.inflate(R.layout.weshop_comment_item, null);
                // The holder is built with the list view and filled with every sub-view once; the
                // tag keeps it, so later binds of this row skip findViewById.
                holder = new CommentItemHolder(this.view);
                holder.avatar = (ImageView) v.findViewById(R.id.comment_avatar);
                holder.nameText = (TextView) v.findViewById(R.id.text_name);
                holder.genderIcon = (ImageView) v.findViewById(R.id.comment_gender);
                holder.timeText = (TextView) v.findViewById(R.id.comment_time);
                holder.contentText = (TextView) v.findViewById(R.id.text_content);
                holder.replyIcon = (ImageView) v.findViewById(R.id.comment_reply);
                holder.deleteText = (TextView) v.findViewById(R.id.comment_delete);
                // The picture grid is a LayoutImageView that is given the whole URL list in one
                // call below.
                holder.imageGrid = (LayoutImageView) v.findViewById(R.id.comment_pictures);
                holder.countText = (TextView) v.findViewById(R.id.comment_approval_count);
                holder.approvalLayout = (LinearLayout) v.findViewById(R.id.comment_approval);
                // Setting the tag is what lets the reuse branch above recognise this row later.
                v.setTag(holder);
            }
            // 如果请求类型为222
            if (WeShopCommentListView.getActionItem(this.view).actionType == 222) {
                // Type 222 shows the approval block with label and count, e.g. the label plus "
                // 5", and hides the reply icon. Other types do the opposite.
                holder.approvalLayout.setVisibility(View.VISIBLE);
                holder.replyIcon.setVisibility(View.GONE);
                holder.countText.setText(this.activity.getResources().getString(
                        R.string.approval) + " " + comment.approvalCount);
            } else {
                // The reply icon's listener is still set below even when approvals are shown and
                // the icon is hidden.
                holder.replyIcon.setVisibility(View.VISIBLE);
                holder.approvalLayout.setVisibility(View.GONE);
            }
            // 设置评论中的图片
            if (comment.images == null || comment.images.size() <= 0) {
                // A null or empty images list hides the grid, so a recycled row never shows the
                // previous comment's pictures.
                holder.imageGrid.setVisibility(View.GONE);
            } else {
                // The grid is shown again explicitly because a recycled row may have had it
                // hidden.
                holder.imageGrid.setVisibility(View.VISIBLE);
                holder.imageGrid.setImageResource(this.activity, comment.images);
            }
            // 设置评论项的头像
            if (!comment.avatarUrl.equals("")) {
                holder.avatar.setVisibility(View.VISIBLE);
                // The URL is built for a square of avatarSize, e.g. 80 by 80 px, and the same size
                // is passed to the loader together with the activity's defaultImage.
                this.activity.imageLoader.loadImage(this.activity, ApiClient
                                .getImageUrl(this.activity, comment.avatarUrl, this.avatarSize,
                                        this.avatarSize), holder.avatar,
                        this.activity.defaultImage, this.avatarSize, this.avatarSize, null,
                        0);
            } else {
                // An empty avatar URL hides the avatar, though its click listener is still set
                // below.
                holder.avatar.setVisibility(View.GONE);
            }
            // 设置评论用户名称
            if (!comment.nickName.equals("")) {
                // nickName, time and content must be non-null because equals is called on them. An
                // empty string hides the matching view.
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(comment.nickName);
            } else {
                holder.nameText.setVisibility(View.GONE);
            }
            // 设置评论项头像旁边的角标
            if (comment.gender != 0) {
                holder.genderIcon.setVisibility(View.VISIBLE);
                // Gender 1 gets one icon; every other nonzero gender shares the second icon.
                if (comment.gender == 1) {
                    holder.genderIcon.setImageResource(R.drawable.icon_male);
                } else {
                    holder.genderIcon.setImageResource(R.drawable.icon_female);
                }
            } else {
                // Gender 0 hides the icon, so a recycled row drops the previous comment's icon.
                holder.genderIcon.setVisibility(View.GONE);
            }
            // 设置评论发布时间
            if (!comment.time.equals("")) {
                // The time is shown exactly as the server's string, with no formatting.
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(comment.time);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
            // 设置评论内容
            if (!comment.content.equals("")) {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(comment.content);
            } else {
                holder.contentText.setVisibility(View.GONE);
            }
            // 评论可删除时显示按钮并设置点击事件
            if (comment.deletable) {
                // The delete button appears only for deletable comments. On a recycled row it is
                // hidden otherwise, though it keeps its previous listener.
                holder.deleteText.setVisibility(View.VISIBLE);
                // The listener captures this comment and its position i as of this bind.
                holder.deleteText.setOnClickListener(new CommentDeleteClickListener(
                        this, comment, i));
            } else {
                holder.deleteText.setVisibility(View.GONE);
            }
            // 设置回复按钮的点击事件
            holder.replyIcon.setOnClickListener(new ReplyClickListener(this,
                    comment, i));
            // 设置赞同某个评论按钮的点击事件
            holder.approvalLayout
                    .setOnClickListener(new ApprovalClickListener(this, comment,
                            holder));
            // Like the listeners above, this is rebuilt on every bind, so a recycled row acts on
            // the comment it now shows.
            holder.avatar.setOnClickListener(new UserProfileClickListener(
                    this, comment));
        }
        // When a row was inflated above, this is that new view rather than the convertView passed
        // in.
        return v;
    }
}
