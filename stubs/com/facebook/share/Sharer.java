// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
package com.facebook.share;

public interface Sharer {
	class Result {
		private final String postId;

		public Result(String postId) {
			this.postId = postId;
		}

		public String getPostId() {
			return postId;
		}
	}
}
