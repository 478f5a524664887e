/*
 * Stand-in for the sign-in client's error type (see Facebook.java): a failed request or login.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
