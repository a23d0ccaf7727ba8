/*
 * Builds a dialog with a title row and a close button above a web view, shows it, and then loads
 * the link. The dialog and the button are stored on the owning platform (webDialog, actionButton),
 * and any earlier ones are replaced. The PageLoadProgressClient made here gets this task and the
 * progress bar. It reaches the button through owner.owner and the URL callback through this task.
 * It hides the bar and re-enables the button when a page finishes or fails.
 */
package vn.quaririx.iwin;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import vn.me.a.screen.ActionCallback;

/**
 * Runs on the UI thread: shows a page in a dialog with its title, a progress bar while it loads
 * and a close button (the platform's action button); the callback is told each URL that starts.
 */
class ShowWebDialogTask implements Runnable {
	final AndroidPlatform owner;
	final String link;
	final String title;
	final ActionCallback callback;

	ShowWebDialogTask(AndroidPlatform owner, String link, String title, ActionCallback callback) {
		this.owner = owner;
		this.link = link;
		this.title = title;
		this.callback = callback;
	}

	@Override
	public void run() {
		final Dialog dialog = new Dialog(owner.activity);
		owner.webDialog = dialog;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(owner.activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout header = new LinearLayout(owner.activity);
		header.setOrientation(LinearLayout.HORIZONTAL);
		TextView titleView = new TextView(owner.activity);
		titleView.setText(title);
		// With a width of 0 and a weight of 1, the title takes all the width the button leaves, so
		// the button sits at the right end.
		header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		// The button goes on the owner rather than in a local, so that the page client can disable
		// it while a page loads.
		owner.actionButton = new Button(owner.activity);
		owner.actionButton.setText("X");
		owner.actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		header.addView(owner.actionButton);
		layout.addView(header);

		FrameLayout body = new FrameLayout(owner.activity);
		WebView webView = new WebView(owner.activity);
		ProgressBar progressBar = new ProgressBar(owner.activity);
		// The bar stays hidden until the client's onPageStarted shows it.
		progressBar.setVisibility(View.GONE);
		webView.setWebViewClient(new PageLoadProgressClient(this, progressBar));
		body.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// It is added after the web view, so the frame draws it on top, centred over the page.
		body.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
		// A height of 0 with a weight of 1 lets the body fill the dialog below the header.
		layout.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		dialog.setContentView(layout);
		dialog.show();
		// The client was set before this load, so the first page's start also reaches the
		// callback.
		webView.loadUrl(link);
	}
}
