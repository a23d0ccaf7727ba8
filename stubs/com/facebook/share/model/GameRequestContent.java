// STAND-IN for the Facebook Android SDK (not served by Maven Central; its service cannot be reached here).
package com.facebook.share.model;

/**
 * Only recipient and message can be read back here; the Facebook SDK's class also returns title,
 * data and action type.
 */
public final class GameRequestContent {
	public enum ActionType {
		SEND, ASKFOR, TURN
	}

	private final Builder builder;

	private GameRequestContent(Builder builder) {
		this.builder = builder;
	}

	public String getTo() {
		return builder.to;
	}

	public String getMessage() {
		return builder.message;
	}

	public static class Builder {
		ActionType actionType;
		String data, message, to, title;

		public Builder setActionType(ActionType actionType) {
			this.actionType = actionType;
			return this;
		}

		public Builder setData(String data) {
			this.data = data;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTo(String to) {
			this.to = to;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(this);
		}
	}
}
