package vn.quaririx.iwin;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseSystem;

import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.VisibilityListener;
import vn.me.sdklib.android.SdklibAndroidApplication;
import vn.quaratra.services.FileImageCache;
import vn.quaratra.services.TrackingService;
import vn.quaririx.iwin.analytics.CountlyAnalytics;
import vn.quaririx.iwin.imagecontroller.CropImageLayout;
import vn.quaririx.iwin.imagecontroller.ImagePickerController;
import vn.stub.pay.UnpaidStore;

/**
 * The launcher activity: makes the Android platform, starts the game in it, and carries the
 * results of the SMS sends, the image picker and the crop dialog back to the game.
 */
public class MainActivity extends SdklibAndroidApplication {

	/** Broadcast actions of the two SMS senders of AndroidPlatform: sent and delivered. */
	static final String ACTION_SMS_SENT = "vn.quaririx.iwin.SMS_SENT";
	static final String ACTION_SMS_DELIVERED = "vn.quaririx.iwin.SMS_DELIVERED";
	static final String ACTION_INVITE_SENT = "vn.quaririx.iwin.INVITE_SENT";
	static final String ACTION_INVITE_DELIVERED = "vn.quaririx.iwin.INVITE_DELIVERED";

	public static MainActivity instance;

	public AndroidPlatform platform;
	public ImagePickerController imageController;
	/** The crop dialog while it is shown. */
	public Dialog cropDialog;
	/** Told the outcome of the SMS being sent; one send at a time. */
	VisibilityListener sendListener;

	private BroadcastReceiver[] receivers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		TrackingService.tracker = new CountlyAnalytics();
		platform = new AndroidPlatform(this);
		// an opened push notification names the screen and the game to open (QuickJoinAction,
		// JoinRoomAction read them from the platform)
		if (iWinApplication.referrerCode != null) {
			platform.shareUrl = iWinApplication.referrerCode;
		}
		if (iWinApplication.deviceId != null) {
			platform.shareText = iWinApplication.deviceId;
		}
		imageController = new ImagePickerController(this);
		// the phone's store (Google Play billing): its stand-in
		PurchaseSystem.setManager(new UnpaidStore(PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE));
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		config.stencil = 8;
		super.onCreate(savedInstanceState);
		initialize(new IWinGame(platform), config);
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener());
		receivers = new BroadcastReceiver[] { new ErrorReceiver(this), new ResultReceiver(this),
				new RetryReceiver(this), new CallbackReceiver(this) };
		String[] actions = { ACTION_SMS_SENT, ACTION_SMS_DELIVERED, ACTION_INVITE_SENT, ACTION_INVITE_DELIVERED };
		for (int i = 0; i < receivers.length; i++) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(receivers[i], new IntentFilter(actions[i]), Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(receivers[i], new IntentFilter(actions[i]));
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (receivers != null) {
			for (BroadcastReceiver receiver : receivers) {
				unregisterReceiver(receiver);
			}
			receivers = null;
		}
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		imageController.onActivityResult(requestCode, resultCode, data);
		if (platform.socialNetwork != null) {
			platform.socialNetwork.callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** The SMS went out: the send listener hears it on the game's thread. */
	public void postToGdx(final Object data) {
		final VisibilityListener listener = sendListener;
		sendListener = null;
		if (listener != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					listener.onShow(data);
				}
			});
		}
	}

	/** The SMS could not be sent: the send listener hears it on the game's thread. */
	public void onSendFailed(final Object data) {
		final VisibilityListener listener = sendListener;
		sendListener = null;
		if (listener != null) {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					listener.onHide(data);
				}
			});
		}
	}

	/**
	 * Tells the game how tall the on-screen keyboard is, in the screens' units, each time it shows
	 * (the part of the window it covers); the chat panels open at that height.
	 */
	private final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
		private final Rect visible = new Rect();

		@Override
		public void onGlobalLayout() {
			View root = getWindow().getDecorView();
			root.getWindowVisibleDisplayFrame(visible);
			int rootHeight = root.getHeight();
			int keyboard = rootHeight - visible.bottom;
			// a keyboard covers more than a sixth of the window; smaller gaps are system bars
			if (rootHeight > 0 && keyboard > rootHeight / 6) {
				final float height = keyboard * (float) AbstractScreen.VIEWPORT_HEIGHT / rootHeight;
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						FileImageCache.getInstance().setKeyboardHeight(height);
					}
				});
			}
		}
	}

	/** Shows the picked image in the crop dialog; its result goes back to the image controller. */
	public void showCropDialog(final Intent data) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CropImageLayout layout = new CropImageLayout(MainActivity.this);
				layout.setData2(MainActivity.this, data);
				layout.setOnComplete(new PickerResultListener(MainActivity.this));
				cropDialog = new Dialog(MainActivity.this);
				cropDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				cropDialog.setContentView(layout);
				cropDialog.setCancelable(false);
				cropDialog.show();
			}
		});
	}
}
