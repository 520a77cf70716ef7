/*
 * A side menu built on a LinearLayout that holds one ListView of rows, filled by setItems.
 * toggleMenu picks its direction from the shown flag and starts a 250 ms TranslateAnimation across
 * the bar's own width: in from the left when hidden, out to the left when shown. A listener object
 * bound to this bar is attached to each animation. toggleMenu never writes the shown or animating
 * flags itself; they change only through the static setters that take the bar, and while animating
 * is true every toggle is ignored.
 */
package cn.ralrotra.client2034370.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.MenuBarAnimListener;
import unnamed.MenuBarHideAnimListener;
import unnamed.MenuListAdapter;

/**
 * The side menu: its rows slide in and out over the page.
 */
public class BaseMenuBar extends LinearLayout {
	/** Who shows the favourites when the menu's favourites entry is picked. */
	public interface FavoriteListener {
		void showFavorites();
	}

	private boolean menuShown;
	private boolean animating;
	private FavoriteListener favoriteListener;
	private ImageLoader imageLoader;
	private ListView listView;

	public BaseMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One loader per bar, handed out only through getImageLoader.
		this.imageLoader = new ImageLoader(context);
	}

	/** Fills the menu with its rows. */
	public void setItems(Activity activity, ArrayList items, String title) {
		// The ListView is created on the first call only, so later calls swap the adapter instead
		// of stacking another list into the layout.
		if (this.listView == null) {
			this.listView = new ListView(getContext());
			addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		this.listView.setAdapter(new MenuListAdapter(this, activity, items, title));
	}

	public void setFavoriteListener(FavoriteListener listener) {
		this.favoriteListener = listener;
	}

	public boolean isMenuShown() {
		return this.menuShown;
	}

	/** Slides the menu in when it is hidden and out when it is shown; ignored while it moves. */
	public void toggleMenu() {
		if (this.animating) {
			return;
		}
		Animation animation;
		if (this.menuShown) {
			// Moves from x 0 to minus the width: a 300 px wide bar ends 300 px left of its place,
			// fully off screen. Before layout getWidth() is 0, so the slide then covers no
			// distance.
			animation = new TranslateAnimation(0, -getWidth(), 0, 0);
			animation.setAnimationListener(new MenuBarHideAnimListener(this));
			setVisibility(View.GONE);
		} else {
			// The bar is made visible and raised above its siblings before the slide-in starts, so
			// the animation is drawn over the page.
			setVisibility(View.VISIBLE);
			bringToFront();
			animation = new TranslateAnimation(-getWidth(), 0, 0, 0);
			animation.setAnimationListener(new MenuBarAnimListener(this));
		}
		animation.setDuration(250);
		startAnimation(animation);
	}

	public static void setMenuShown(BaseMenuBar bar, boolean shown) {
		bar.menuShown = shown;
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	public static FavoriteListener getFavoriteListener(BaseMenuBar bar) {
		return bar.favoriteListener;
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.imageLoader;
	}
}
