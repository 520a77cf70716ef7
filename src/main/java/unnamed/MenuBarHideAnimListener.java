/*
 * Tracks a menu bar's hide animation. The bar is marked animating on start, then marked hidden and
 * idle on end, so its flags match what is on screen afterwards.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2034370.view.BaseMenuBar;

public final class MenuBarHideAnimListener implements Animation.AnimationListener {
	private BaseMenuBar menuBar;

	public MenuBarHideAnimListener( BaseMenuBar menuBar ) {
		this.menuBar = menuBar;
	}

	public final void onAnimationEnd( Animation animation ) {
		BaseMenuBar.setMenuShown( this.menuBar, false );
		BaseMenuBar.setAnimating( this.menuBar, false );
	}

	public final void onAnimationRepeat( Animation animation ) {
	}

	public final void onAnimationStart( Animation animation ) {
		BaseMenuBar.setAnimating( this.menuBar, true );
	}
}
