/*
 * Shows the instructions screen by inflating its layout on creation; it keeps no state and no
 * logic.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.os.Bundle;

/**
 * Explains how the game is played.
 */
public class InstructionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instruction);
	}

}
