/*
 * Tracks a menu bar's show animation. The bar is marked animating when the animation starts, then
 * marked shown and no longer animating when it ends, so the flags match what is on screen.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2034370.view.BaseMenuBar;

public final class MenuBarAnimListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuBarAnimListener( BaseMenuBar menuBar ) {
		this.menuBar = menuBar;
	}

	public final void onAnimationEnd( Animation animation ) {
		BaseMenuBar.setMenuShown( this.menuBar, true );
		BaseMenuBar.setAnimating( this.menuBar, false );
	}

	public final void onAnimationRepeat( Animation animation ){
	}

	public final void onAnimationStart( Animation animation ) {
		BaseMenuBar.setAnimating( this.menuBar, true );
	}
}
