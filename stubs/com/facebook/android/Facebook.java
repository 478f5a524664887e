/*
 * Stand-in for the Facebook sign-in and Graph client that the home screen shares through. The
 * real service can't be reached here, so this keeps a session in memory: authorize grants one at
 * once, and a post to "me/feed" is kept here and answered with its id. Only the members that the
 * app calls are here.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	/** How long a granted session lasts, in milliseconds. */
	private static final long SESSION_LENGTH = 60L * 24 * 60 * 60 * 1000;

	private final String appId;
	private String accessToken;
	private long accessExpires;
	private final List<Bundle> feed = new ArrayList<Bundle>();

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	/** Valid while a token is set and its expiry (0 for none) has not passed. */
	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/** There is no service to ask, so the session is granted at once. */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		// Unlike the real client, which shows a login screen, this ignores all but the listener
		// and completes at once.
		accessToken = appId + "|" + UUID.randomUUID();
		accessExpires = System.currentTimeMillis() + SESSION_LENGTH;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_LENGTH / 1000));
		listener.onComplete(values);
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle params, String httpMethod) {
		if (!isSessionValid()) {
			throw new FacebookError("An active access token must be used to query information.");
		}
		// The real client calls the Graph API over HTTP; here nothing is sent.
		if ("POST".equals(httpMethod) && "me/feed".equals(graphPath)) {
			feed.add(params);
			return "{\"id\":\"" + feed.size() + "\"}";
		}
		return "{\"id\":\"me\"}";
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}
}
