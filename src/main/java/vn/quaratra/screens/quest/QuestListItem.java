/*
 * Wraps one server Quest as a list row for WinFreeAdapter. Title and detail come straight from the
 * quest, the icon is fetched through ImageService, and performAction turns the numeric action type
 * into a UI step, an external call or a network request. Many branches end in submitQuest, which
 * accepts just this quest. The social branches defer that to a callback object (SubmitCallback,
 * RewardCallback, ShareResultCallback, ConfirmResultCallback) that keeps a reference back to this
 * item and calls submitQuest when the result arrives.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import iwin.vn.json.message.payment.ChargeType;
import iwin.vn.json.message.quest.Quest;

import java.util.ArrayList;
import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.common.DisplayItem;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.ImageService;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.quaratra.tracking.TrackingHolder;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;
import vn.me.util.Utils;
import vn.me.sdklib.SdklibService;

public class QuestListItem implements DisplayItem {

	/**
	 * Shared by every row: ErrorDialogCallback holds no state, so one instance serves all case 11
	 * invites.
	 */
	private static final ActionCallback errorCallback = new ErrorDialogCallback();

	public Quest quest;
	public TextureRegion icon;
	/**
	 * Optional hook set by the caller. IconLoadCallback invokes it with the new region once a web
	 * icon loads; nothing happens while it is null.
	 */
	public ActionCallback iconLoadedCallback;
	
	public QuestListItem(Quest quest) {
		this.quest = quest;
	}
	
	@Override
	public String getTitle() {
		return quest.title;
	}

	@Override
	public TextureRegion getIcon() {
		// With an image URL, every call goes through ImageService again and replaces icon with its
		// current result (getWebImage2 puts the resolution id into a "***" URL). IconLoadCallback
		// overwrites it later. Without a URL, the last icon is returned unchanged.
		if (!Utils.isEmpty(quest.urlImage)) {
			AppLog.info("WinFreeIListModel", "getIcon");
			final IconLoadCallback callbackIcon = new IconLoadCallback(this);
			icon = ImageService.getWebImage2(ImageService.getPlaceholderRegion(), quest.urlImage, callbackIcon);
		}
		return icon;
	}

	@Override
	public TextureRegion getSecondaryIcon() {
		return null;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public String getInfo() {
		return null;
	}

	@Override
	public String getDetail() {
		return quest.description;
	}

	/**
	 * Wraps this one quest in a list for NetworkService.acceptQuest. It is package-private so the
	 * callback classes can call it when their async result comes back.
	 */
	final void submitQuest() {
		List<Quest> quests = new ArrayList<Quest>();
		quests.add(quest);
		NetworkService.acceptQuest(quests);
	}

	/**
	 * Logs the action type, then dispatches on it; unlisted values fall through to default and do
	 * nothing.
	 */
	public void performAction() {
		Gdx.app.log("WinFreeIListModel", quest.actionType + "");
		// the quest's action type decides how it is carried out
		switch (quest.actionType) {
			// Types 0, 9, 10 and 19 need no client step and are accepted at once.
			case 0:
			case 9:
			case 10:
				submitQuest();
				break;
			// Types 1, 2 and 5 open the link (in-app web viewer, platform link with listener,
			// plain platform link) and accept straight away, without waiting for the user to come
			// back.
			case 1:
				GameController.showWebViewer(quest.link);
				submitQuest();
				break;
			case 2:
				Platform.instance.openLinkWithListener(quest.link, null, null);
				submitQuest();
				break;
			// Unlike submitQuest, type 3 shows a wait dialog and sends NetworkService.submitQuest;
			// this method never hides that dialog.
			case 3:
				DialogUtil.showDefaultWaitDialog();
				List<Quest> quests = new ArrayList<Quest>();
				quests.add(quest);
				NetworkService.submitQuest(quests);
				break;
			// Opens the screen whose id the server sent, passing gameId as a byte or -1 when it is
			// null. screenID must not be null, since intValue is called on it.
			case 4:
				GameController.screens.openScreen(quest.screenID.intValue(), SlideDirection.fromRight, quest.gameId != null ? quest.gameId.byteValue() : (byte) -1);
				// For screen id 2 the charge type goes to the payment screen only when the SDK
				// login path is unavailable (not supported or no manager) and a charge type other
				// than none is set; for example, chargeType none skips it.
				if (quest.screenID.intValue() == 2 && (!SdklibService.isSupportLoginSdklib() || !SdklibService.hasManager()) && quest.chargeType != null && quest.chargeType != ChargeType.none) {
					GameController.screens.paymentScreen.onChargeType(quest.chargeType);
				}
				submitQuest();
				break;
			case 5:
				Platform.instance.openLink(quest.link, null);
				submitQuest();
				break;
			// Types 6 and 7 wait for a Facebook result: SubmitCallback, or RewardCallback through
			// shareJsonData, accepts when it fires.
			case 6:
				FacebookUtils.removeFriend(quest.link, new SubmitCallback(this));
				break;
			case 7:
				shareJsonData();
				break;
			// Sends a support request with the fixed id 3001 behind a wait dialog; the quest is
			// not accepted here.
			case 8:
				DialogUtil.showDefaultWaitDialog();
				NetworkService.requestSupport(3001);
				break;
			// Passes a null friend list and the shared errorCallback; no acceptance follows in
			// this method.
			case 11:
				FacebookUtils.sendInviteType1((String[]) null, errorCallback);
				break;
			// Cases 12 and 23 ask for confirmation with the link in the prompt. Yes runs
			// ShareLinkAction or ConfirmLinkAction, both of which post the link and accept only on
			// a String result; no has a null action.
			case 12: {
				DialogUtil.showConfirm(MessageText.getText(967) + " " + quest.link + "?", new ShareLinkAction(this), null);
				break;
			}
			case 13:
				// A yes/no question with the quest's text; yes submits the quest.
				DialogUtil.showConfirm(getDetail(), new ConfirmAnswerAction(new ConfirmSelectionCallback(this), true), new ConfirmAnswerAction(new ConfirmSelectionCallback(this), false));
				break;
			// Types 14, 15, 20, 21 and 22 never call submitQuest in this method.
			case 14:
				GameController.screens.showDiceScreen(SlideDirection.fromRight, quest.title);
				break;
			case 15:
				GameController.showWebViewer(quest.link);
				break;
			case 19:
				submitQuest();
				break;
			case 20:
				// Tracking runs only on iOS and Android, while the friend refresh runs on every
				// platform.
				if(Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android) {
					TrackingHolder.getInstance().trackAddFriend();
				}
				FacebookUtils.refreshFriends();
				break;
			case 21:
				// A value of -1 means no lucky-circle request; any other value is sent together
				// with the current resolution id.
				int bonusEventId = Integer.valueOf(quest.bonusEventId);
				if (bonusEventId != -1) {
					NetworkService.requestLuckyCircleInfo(bonusEventId, getResolutionId());
				}
				break;
			case 22:
				Gdx.net.openURI(quest.link);
				break;
			case 23:
				DialogUtil.showConfirm(MessageText.getText(967) + " " + quest.link + "?", new ConfirmLinkAction(this), null);
				break;
			default:
				break;
		}
	}

	// maps the loaded resource resolution to the id the server expects
	public static int getResolutionId() {
		// Starts at 1, which also covers "640960" and any unlisted resolution; for example,
		// "320480" yields 3.
		int resolutionId = 1;
		switch (GameController.game.resourceManager.resolution) {
			case "480800":
				resolutionId = 2;
				break;
			case "320480":
				resolutionId = 3;
				break;
			case "240320":
				resolutionId = 4;
				break;
			case "640960":
			default:
				break;
		}
		return resolutionId;
	}

	/**
	 * Only non-empty jsonData is sent to FacebookUtils.addFriend; null or empty jsonData leaves
	 * the quest unaccepted and shows nothing.
	 */
	private void shareJsonData() {
		if (quest.jsonData != null && quest.jsonData.length() > 0) {
			FacebookUtils.addFriend(quest.jsonData, new RewardCallback(this));
		}
	}

}
