/*
 * requestReviewData fetches the list over HTTP, and handleHttpResponse posts a successful body to
 * the main thread as a ReviewResponseTask, which parses it. setCurrentApp must be called first,
 * because parsing compares each listed app with currentApp and leaves status unchanged when it is
 * null. The result is kept in status, read through isUnderReview, and also passed to the Sdklib
 * account screen. A failed or cancelled request counts as under review.
 */
package vn.quaratra.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import iwin.vn.json.message.AppleReviewObject;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.network.HttpRequestManager;
import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.AbstractScreen;
import vn.me.sdklib.CreateIWinSdklibAccountScreen;
import vn.me.util.Utils;

/**
 * Checks a server-provided JSON list to find out whether the current app version is under store review.
 */
public class ReviewService implements Net.HttpResponseListener {
    /**
     * getInstance creates this on its first call, without locking.
     */
    static ReviewService instance;

    private Json json = new Json(JsonWriter.OutputType.json);

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_REVIEWING = 1;
    public static final int STATUS_NOT_REVIEWING = 2;

    /**
     * Stays STATUS_UNKNOWN until a response is parsed or the request fails.
     */
    private int status = STATUS_UNKNOWN;

    /** Where the review list is read; IWinGame points it at the server named by its setting. */
    public static String reviewUrl = "http://av.service.example/wf/help/review_new";

    private ReviewService() {
        // private - use getInstance() instead.
    }

    public AppleReviewObject.ReviewApp currentApp;// current application to check

    /**
     * Set by ReviewResponseTask on the main thread just before parsing.
     */
    public boolean dataLoaded = false;

    public static ReviewService getInstance() {
        if (instance == null) {
            instance = new ReviewService();
        }
        return instance;
    }

    /**
     * Reuses one ReviewApp object and overwrites its fields on each call.
     */
    public void setCurrentApp(int platform, String bundleId, String version) {
        if (currentApp == null) {
            currentApp = new AppleReviewObject.ReviewApp();
        }
        currentApp.bundle = bundleId;
        currentApp.platform = platform;
        currentApp.version = version;
    }

    public boolean isUnderReview() {
        return status == STATUS_REVIEWING;
    }

    public void requestReviewData() {
        Gdx.app.log("ReviewService", "requestDataFromServer");
        final String url = reviewUrl;

        final Net.HttpRequest request = TextUtils2.createHttpRequest(Net.HttpMethods.GET);
        request.setUrl(url);
        // This object receives the outcome through handleHttpResponse, failed or cancelled.
        HttpRequestManager.getInstance().request(url, request, false, this);
    }

    public void parseReviewResponse(String resultAsString) {
        // An empty body means no app is under review.
        if (Utils.isEmpty(resultAsString)) {
            this.status = STATUS_NOT_REVIEWING;
        } else {
        	json.setTypeName(null);
        	json.setIgnoreUnknownFields(true);
            AppleReviewObject allApps = json.fromJson(AppleReviewObject.class, resultAsString);
            if (allApps != null && allApps.reviewApps != null) {
                if (currentApp != null) {
                    AbstractScreen<IWinGame> currentScreen = GameController.game.getCurrentScreen();
                    // Defaults to not reviewing; the first listed app for which compareApp returns
                    // 0 switches status to reviewing and ends the scan.
                    this.status = STATUS_NOT_REVIEWING;

                    // Find if current App is being reviewed
                    for (AppleReviewObject.ReviewApp app : allApps.reviewApps) {
                        if (currentApp.compareApp(app) == 0) {
                            currentApp.status = STATUS_REVIEWING;
                            this.status = STATUS_REVIEWING;
                            Gdx.app.log("ReviewService", "currentApp.status = STATUS_REVIEWING;");
                            break;
                        }
                    }
                    currentApp.status = this.status;
                    // The screen held in GameController.screens takes priority; otherwise the flag
                    // goes to the current screen only if it is that account screen.
                    if (GameController.screens.sdklibAccountScreen != null) {
                        GameController.screens.sdklibAccountScreen.setAppReview(isUnderReview());
                    } else if (currentScreen instanceof CreateIWinSdklibAccountScreen) {
                        ((CreateIWinSdklibAccountScreen) currentScreen).setAppReview(isUnderReview());
                    }
                } else {
                    Gdx.app.log("ReviewService", "Current app = null. Client must set currentApp when init");
                }
            }
        }
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        final int statusCode = httpResponse.getStatus().getStatusCode();
        // Non-200 replies and empty bodies are dropped, so status keeps its earlier value.
        if (statusCode == 200) {
            final String resultAsString = httpResponse.getResultAsString();
            Gdx.app.log("ReviewService", "requestDataFromServer - handleHttpResponse: " + resultAsString);
            if (!Utils.isEmpty(resultAsString)) {
                // Process the result inside the GDX main thread
            	Gdx.app.postRunnable(new ReviewResponseTask(this, resultAsString));
            }
        }
    }

    @Override
    public void failed(Throwable t) {
        // A failed request counts as under review, so isUnderReview returns true.
        status = STATUS_REVIEWING;
    }

    @Override
    public void cancelled() {
        // A cancelled request is handled the same way as a failed one.
        status = STATUS_REVIEWING;
    }
}
