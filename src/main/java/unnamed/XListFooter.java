/*
 * Footer row for an XListView, holding a hint text and a progress bar that setState switches
 * between. Its other methods change the content view's bottom margin and height. The content's
 * layout params are cast to LinearLayout.LayoutParams, so its parent in the inflated layout must
 * be a LinearLayout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.XListView;

public final class XListFooter extends LinearLayout {
	private View footerView;

	private TextView statusText;
	private View progressView;
	private Context context;

	public XListFooter(XListView xListView, Context context) {
		super(context);
		this.context = context;
		// Inflating with no root drops the layout's own root params, so width and height are set
		// by hand after adding it.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.woapp_xlistview_footer, null);
		addView(layout);
		layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.footerView = layout.findViewById(R.id.xlistview_footer_content);
		this.progressView = layout.findViewById(R.id.xlistview_footer_progressbar);
		this.statusText = ((TextView) layout.findViewById(R.id.xlistview_footer_hint_textview));
	}

	public final void setState(int state) {
		// Both views are first made invisible so each state starts clean. State 1 shows the ready
		// hint, and 2 shows the progress bar beside whatever text was last set. 0 collapses both
		// so they take no space, and any other value shows the normal hint.
		this.statusText.setVisibility(View.INVISIBLE);
		this.progressView.setVisibility(View.INVISIBLE);
		if (state == 1) {
			this.statusText.setVisibility(View.VISIBLE);
			this.statusText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			this.progressView.setVisibility(View.VISIBLE);
			this.statusText.setVisibility(View.VISIBLE);
		} else if (state == 0) {
			this.statusText.setVisibility(View.GONE);
			this.progressView.setVisibility(View.GONE);
		} else {
			this.statusText.setVisibility(View.VISIBLE);
			this.statusText.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public final void setBottomMargin(int height) {
		// Negative heights are ignored, so this method never sets a margin below zero.
		if (height < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.footerView.getLayoutParams();
		lp.bottomMargin = height;
		this.footerView.setLayoutParams(lp);
	}

	public final int getBottomMargin() {
		return ((LinearLayout.LayoutParams) this.footerView.getLayoutParams()).bottomMargin;
	}

	public final void hideFooter() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.footerView.getLayoutParams();
		// Height 0 hides the content while the footer itself stays in place; showFooter restores
		// wrap-content.
		layoutParams.height = 0;
		this.footerView.setLayoutParams(layoutParams);
	}

	public final void showFooter() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.footerView.getLayoutParams();
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		this.footerView.setLayoutParams(layoutParams);
	}
}
