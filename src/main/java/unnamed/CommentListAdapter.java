/*
 * Binds the detail page's comment list into recycled rows. Each row's child views are cached in a
 * CommentViewHolder that is stored as the row's tag. Each bind hides any field whose value is
 * empty and shows the rest. It also attaches delete, reply and avatar listeners that carry the
 * current item and its position. The `comments` list is shared with the delete flow:
 * DeleteAnimationListener removes an entry from it and then calls notifyDataSetChanged on the
 * page's adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.component.LayoutImageView;
import cn.ralrotra.client2034370.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Avatar edge in pixels, from 40 dp. The same value sizes both the requested image URL and the
	 * loader's target.
	 */
	private int iconSize;

    final WeShopDetailPageView view;
    /**
     * Raw list whose elements are cast to CommentItem in getView. The delete flow removes entries
     * from it, so getCount follows those removals after each refresh.
     */
    ArrayList comments;
	
    public CommentListAdapter(WeShopDetailPageView weShopDetailPageView, ArrayList arraylist) {

        view = weShopDetailPageView;
        // The inflater comes from the page's activity, so inflated rows use that activity's theme
        // and resources.
        inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(weShopDetailPageView));
        comments = arraylist;
        iconSize = DisplayUtil.dipToPx(WeShopDetailPageView.getActivity(weShopDetailPageView), 40F);
    }

	@Override
    public final int getCount() {

        return comments.size();
	}

	@Override
    public final Object getItem(int i) {

		return comments.get(i);
	}

	@Override
    public final long getItemId(int i) {

		// The position itself serves as the id, so ids shift when an earlier comment is removed.
		return i;
	}

	@Override
    public final View getView(int i, View view, ViewGroup viewgroup) {

        View view1;
        View view2 = view1 = view;
        CommentItem commentitem;
        CommentViewHolder commentviewholder;
        // When the item at this position is null, the recycled view is returned exactly as passed
        // in, and nothing is bound.
        if ((commentitem = (CommentItem) comments.get(i)) != null)
        {
            if (view1 == null)
            {
                // A row is inflated only when there is no view to recycle. Its eight child views
                // are looked up once here and kept in the holder.
                view1 = inflater.inflate(R.layout.weshop_comment_item, null);
                commentviewholder = new CommentViewHolder(this);
                commentviewholder.avatar = (ImageView)view1.findViewById(R.id.comment_avatar);
                commentviewholder.nameText = (TextView)view1.findViewById(R.id.text_name);
                commentviewholder.genderIcon = (ImageView)view1.findViewById(R.id.comment_gender);
                commentviewholder.timeText = (TextView)view1.findViewById(R.id.comment_time);
                commentviewholder.contentText = (TextView)view1.findViewById(R.id.text_content);
                commentviewholder.replyIcon = (ImageView)view1.findViewById(R.id.comment_reply);
                commentviewholder.deleteText = (TextView)view1.findViewById(R.id.comment_delete);
                commentviewholder.pictureLayout = (LayoutImageView)view1.findViewById(R.id.comment_pictures);
                view1.setTag(commentviewholder);
            } else
            {
                commentviewholder = (CommentViewHolder)view1.getTag();
            }
            // A null or empty image list hides the picture area. This is needed because a recycled
            // row may still show the previous item's pictures.
            if (commentitem.images == null || commentitem.images.size() <= 0)
            {
                commentviewholder.pictureLayout.setVisibility(View.GONE);
            } else
            {
                commentviewholder.pictureLayout.setVisibility(View.VISIBLE);
                commentviewholder.pictureLayout.setImageResource(WeShopDetailPageView.getActivity(this.view), commentitem.images);
            }
            // An empty avatar URL hides the avatar. Otherwise the URL is requested at iconSize ×
            // iconSize and loaded with the activity's default image as a placeholder.
            if (!commentitem.avatarUrl.equals(""))
            {
                commentviewholder.avatar.setVisibility(View.VISIBLE);
                BaseActivity activity = WeShopDetailPageView.getActivity(this.view);
                String s2 = ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.view), commentitem.avatarUrl, iconSize, iconSize);
                ImageView imageview1 = commentviewholder.avatar;
                activity.imageLoader.loadImage(activity, s2, imageview1, activity.defaultImage, iconSize, iconSize, null, 0);
            } else
            {
                commentviewholder.avatar.setVisibility(View.GONE);
            }
            if (!commentitem.nickName.equals(""))
            {
                commentviewholder.nameText.setVisibility(View.VISIBLE);
                commentviewholder.nameText.setText(commentitem.nickName);
            } else
            {
                commentviewholder.nameText.setVisibility(View.GONE);
            }
            // Gender 0 hides the icon, 1 shows the male icon, and any other value shows the female
            // icon.
            if (commentitem.gender != 0)
            {
                commentviewholder.genderIcon.setVisibility(View.VISIBLE);
                if (commentitem.gender == 1)
                {
                    commentviewholder.genderIcon.setImageResource(R.drawable.icon_male);
                } else
                {
                    commentviewholder.genderIcon.setImageResource(R.drawable.icon_female);
                }
            } else
            {
                commentviewholder.genderIcon.setVisibility(View.GONE);
            }
            if (!commentitem.time.equals(""))
            {
                commentviewholder.timeText.setVisibility(View.VISIBLE);
                commentviewholder.timeText.setText(commentitem.time);
            } else
            {
                commentviewholder.timeText.setVisibility(View.GONE);
            }
            if (!commentitem.content.equals(""))
            {
                commentviewholder.contentText.setVisibility(View.VISIBLE);
                commentviewholder.contentText.setText(commentitem.content);
            } else
            {
                commentviewholder.contentText.setVisibility(View.GONE);
            }
            // deleteText is shown only for deletable comments, and clicking it runs the delete
            // listener. replyIcon starts a reply.
            if (commentitem.deletable)
            {
                commentviewholder.deleteText.setVisibility(View.VISIBLE);
            } else
            {
                commentviewholder.deleteText.setVisibility(View.GONE);
            }
            // Listeners are rebuilt on every bind, so a recycled row always acts on the item and
            // position it currently shows.
            commentviewholder.deleteText.setOnClickListener(new ItemDeleteClickListener(this, commentitem, i));
            commentviewholder.replyIcon.setOnClickListener(new DetailReplyClickListener(this, commentitem, i));
            commentviewholder.avatar.setOnClickListener(new DetailUserProfileClickListener(this, commentitem));
            // Only after a successful bind is the filled row returned in place of the original
            // argument.
            view2 = view1;
        }
        return view2;
	}
}
