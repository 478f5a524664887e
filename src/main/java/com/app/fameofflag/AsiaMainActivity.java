/*
 * Screen that only displays the activity_asia_main layout; it wires no listeners and keeps no
 * state.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.os.Bundle;

public class AsiaMainActivity extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_asia_main);
	}

}
