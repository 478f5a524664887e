/*
 * Learning menu: on creation it wires seven buttons, one per continent flag gallery plus a country
 * picker, each to start its own screen through the open helper.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Learning menu: a button for each continent's flag gallery and one for the country picker.
 */
public class LearningActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learning);
		open(R.id.africa, AfricaActivity.class);
		open(R.id.asia, AsiaActivity.class);
		open(R.id.europe, EuropeActivity.class);
		open(R.id.northamerica, NorthAmericaActivity.class);
		open(R.id.southamerica, SouthAmericaActivity.class);
		open(R.id.oceania, OceaniaActivity.class);
		open(R.id.byCountry, CountryActivity.class);
	}

	/**
	 * Each listener captures its own target class, so one helper serves every button; a button id
	 * absent from activity_learning makes findViewById return null and this call throw.
	 */
	private void open(int buttonId, final Class<? extends Activity> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LearningActivity.this, screen));
			}
		});
	}

}
