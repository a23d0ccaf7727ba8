/*
 * Carries two lists of app entries, reviewApps and disabledGPlus. Each entry names an app by
 * bundle, version and platform code, and also holds a status. Entries are matched through
 * compareApp, and both classes build toString summaries for logging.
 */
package iwin.vn.json.message;

import java.util.ArrayList;

public class AppleReviewObject {
	public static final String LINK = "http://av.portal.example/wf/help/review";
	public ArrayList<ReviewApp> reviewApps;
	public ArrayList<ReviewApp> disabledGPlus;

	@Override
	public String toString() {
		return "AppleReviewObject [reviewApps=" + reviewApps
				+ ", disabledGPlus=" + disabledGPlus + "]";
	}

	public static class ReviewApp {
		public static final int IOS = 0;
		public static final int MAC = 1;
		public static final int ANDROID = 2;
		public static final int WINDOWS = 3;
		public String bundle = "";
		public String version = "";
		public int status;
		/**
		 * Starts at -1, which matches none of the four platform codes above, so an entry whose
		 * platform was never set can be told apart.
		 */
		public int platform = -1;

		/**
		 * Returns 0 for a match and 1 otherwise; it gives no ordering. Status is not compared, so
		 * two entries with platform 0 and equal bundle and version still give 0 when their
		 * statuses are 1 and 2. A null argument gives 1.
		 */
		public int compareApp(ReviewApp app) {
			return app != null && this.platform == app.platform
					&& this.bundle.equals(app.bundle)
					&& this.version.equals(app.version) ? 0 : 1;
		}

		@Override
		public String toString() {
			return "ReviewApp [bundle=" + bundle + ", version=" + version
					+ ", status=" + status + ", platform=" + platform + "]";
		}

	}

}
