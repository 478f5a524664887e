/*
 * Stand-in for the sign-in client's login dialog error (see Facebook.java).
 */
package com.facebook.android;

public class DialogError extends Exception {
}
