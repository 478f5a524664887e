/*
 * Home screen that opens the quiz, settings, learning and instruction screens, and can share the
 * app on the user's Facebook wall. onCreate builds the Facebook client from the app id string
 * resource and gives it any access token and expiry saved from an earlier login. Sharing first
 * checks whether that session is valid. If it is, the post goes out at once; otherwise the login
 * dialog opens, and LoginDialogListener saves the new credentials and posts when login completes.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class MainActivity extends Activity {
	
	
	Button startQuizButton;
	Button timerButton;
	Button learning;
	Button settings;
	TextView timerText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// APP_ID starts as an empty string and must be read from resources before the Facebook
		// client is constructed with it.
		APP_ID = getResources().getString(R.string.app_id);
		facebook = new Facebook(APP_ID);
		// The return value is ignored here; shareOnFacebook checks session validity again when the
		// user shares.
		restoreCredentials(facebook);
		setContentView(R.layout.activity_main);	
		
		startQuizButton = (Button) findViewById(R.id.startQuizButton);
		
		startQuizButton.setOnClickListener(new View.OnClickListener() {
			 @Override
			public void onClick(View v) {
			        // Start the quiz launcher activity
				  Intent intent = new Intent(MainActivity.this, QuizLauncherActivity.class);
				  
				  startActivity(intent);
			      } 
		});
		
		settings = (Button) findViewById(R.id.settings);
		
		settings.setOnClickListener(new View.OnClickListener() {
			 @Override
			public void onClick(View v) {
			        // Start the settings activity
				  Intent intent = new Intent(MainActivity.this, QuizSettingsActivity.class);
				  
				  startActivity(intent);
			      } 
		});
		
		learning = (Button) findViewById(R.id.learning);
		
		learning.setOnClickListener(new View.OnClickListener() {
			 @Override
			public void onClick(View v) {
			        // Start the learning activity
				  Intent intent = new Intent(MainActivity.this, LearningActivity.class);
				  
				  startActivity(intent);
			      } 
		});
		
		Button instruction = (Button) findViewById(R.id.instruction);
		
		instruction.setOnClickListener(new View.OnClickListener() {
			 @Override
			public void onClick(View v) {
			        // Start the instruction activity
				  Intent intent = new Intent(MainActivity.this, InstructionActivity.class);
				  startActivity(intent);
			      } 
		});
		
		Button shareFB = (Button) findViewById(R.id.share);
		
		shareFB.setOnClickListener(new View.OnClickListener() {
			 @Override
			public void onClick(View v) {
			       //share it on facebook
				  shareOnFacebook();
			      } 
		});
	}
	
	private Facebook facebook;
	private SharedPreferences sharedPrefs;
	private String APP_ID = "";
	/**
	 * Permission list passed to authorize when the user has to log in.
	 */
	private String[] PERMISSIONS =
	{ "publish_stream" };
	private static final String SHARED_PREFS_FILE = "testfile";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	/**
	 * Name of the private SharedPreferences file that holds the token under TOKEN and the expiry
	 * under EXPIRES.
	 */
	private static final String KEY = "facebook-credentials";

	//check for previous authentications or ask for authentication

	public void shareOnFacebook()
	{

	if (!facebook.isSessionValid())
	{
		Log.d("FF", "Login & post");
	loginAndPostToWall();
	}

	else
	{
		Log.d("FF", "Direct post");
	postToWall();
	}

	}

	//method to authenticate the app on facebook

	public void loginAndPostToWall()
	{
	// The outcome arrives through LoginDialogListener, which does the posting on success, so
	// nothing here follows the call.
	facebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH,
	new LoginDialogListener());

	}

	@SuppressWarnings("deprecation")
	//method to post message on facebook wall
	public void postToWall()
	{
		Log.d("FF", "Calling postToWall");
		
		Bundle params = new Bundle();
		params.putString("name", getResources().getString(R.string.app_name));
		params.putString("caption", "Flag Quiz");
		params.putString("description", getResources().getString(R.string.ver2));
		params.putString("link", "https://play.google.com/store/apps/details?id=com.app.fameofflag");
		params.putString("picture", "http://s28.postimg.org/lrf3m8j3d/icon_ver2.png");

		try
		{
		// The profile request's result is discarded; only the feed POST response is checked.
		facebook.request("me");
		String response = facebook.request("me/feed", params, "POST");
		Log.d("Tests", "got response: " + response);
		// A null, empty or "false" body counts as a blank response; any other body is reported as
		// a successful post.
		if (response == null || response.equals("") ||
			response.equals("false"))
		{
			showToast("Blank response.");
		}
		else
		{
			showToast("Message posted to your facebook wall!");
		}
		}
		catch (Exception e)
		{
			 // An exception from either request lands here, so the user sees one failure message
			 // whatever went wrong.
			 showToast("Failed to post to wall!");
			e.printStackTrace();
		}

	}

	//to display toasts on screen
	private void showToast(String message)
	{
	Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	//Login listener class

	 class LoginDialogListener implements Facebook.DialogListener
	{
	@Override
	public void onComplete(Bundle values)
	{
		Log.d("FF", "Calling postToWall from LoginDialogListener");
		// Credentials are saved before posting, so restoreCredentials on the next launch can find
		// a valid session and skip the login dialog.
		saveCredentials(facebook);
		postToWall();
	}

	@Override
	public void onFacebookError(FacebookError error)
	{
		error.printStackTrace();
		showToast("Authentication with Facebook failed!");
		// Login errors and cancel also close this home activity with finish(), not just show a
		// toast.
		finish();
	}

	@Override
	public void onError(DialogError error)
	{
		error.printStackTrace();
		showToast("Authentication with Facebook failed!");
		finish();
	}

	@Override
	public void onCancel()
	{
		showToast("Authentication with Facebook cancelled!");
		finish();
	}

	}

	//to save the credentials for next time use

	private boolean saveCredentials(Facebook facebook)
	{
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, facebook.getAccessToken());
		editor.putLong(EXPIRES, facebook.getAccessExpires());
		// commit() writes synchronously and returns whether the write succeeded; the caller
		// ignores the result.
		return editor.commit();
	}

	//to restore the credentials from previous logins

	private boolean restoreCredentials(Facebook facebook)
	{
		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE);
		// With no saved login, the token is null and the expiry falls back to the 5000L default,
		// so isSessionValid decides whether a login is needed.
		facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 5000L));
		return facebook.isSessionValid();
	}	

}
