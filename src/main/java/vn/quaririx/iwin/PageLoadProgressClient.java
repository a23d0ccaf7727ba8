/*
 * A WebViewClient that shows a progress bar and disables the owner's action button while a page
 * loads. It hides the bar and re-enables the button when the page finishes or fails, and reports
 * each started URL to the owner's optional callback.
 */
package vn.quaririx.iwin;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class PageLoadProgressClient extends WebViewClient {
 final ProgressBar progressBar;
 final  ShowWebDialogTask owner;
 
 PageLoadProgressClient (ShowWebDialogTask owner, ProgressBar progressBar) {
	 this.owner = owner;
	 this.progressBar = progressBar;
 }

@Override
public void onPageStarted(WebView view, String url, Bitmap favicon) {
	Log.d("AndroidPlatform", "onPageStarted : url=" + url);
	// The callback is optional, and loading proceeds the same without it.
	if(owner.callback != null){
		owner.callback.actionPerformed(url);
	}
	super.onPageStarted(view, url, favicon);
	progressBar.setVisibility(View.VISIBLE);
	owner.owner.actionButton.setEnabled(false);
}

@Override
public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	super.onReceivedError(view, errorCode, description, failingUrl);
	// The error path restores the same state as onPageFinished so the button is not left disabled
	// after a failed load.
	progressBar.setVisibility(View.GONE);
	owner.owner.actionButton.setEnabled(true);
}

@Override
public void onPageFinished(WebView view, String url) {
	super.onPageFinished(view, url);
	progressBar.setVisibility(View.GONE);
	owner.owner.actionButton.setEnabled(true);
}
}
