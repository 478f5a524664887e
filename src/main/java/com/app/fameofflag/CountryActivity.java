/*
 * Lets the user pick any country by name from a drop-down list, then shows that country's name,
 * flag and map. Unlike the regional galleries, it works with the country name string itself. The
 * selected name is passed straight to the String versions of Utils.getFlagResId and getMapResId,
 * and the same string is saved and restored across recreation.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

public class CountryActivity extends Activity {
	TextView countryName;
	ImageView selectedImage;
	ImageView selectedCountry;
	private Spinner spinnerCountry;
	/**
	 * Name of the country currently shown; it stays null until a selection or a restore sets it.
	 */
	private String strCountry;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country);
		selectedImage = (ImageView) findViewById(R.id.imageFlagEurope);
		selectedCountry = (ImageView) findViewById(R.id.imageCountryEurope);
		countryName = (TextView) findViewById(R.id.textEurope);
		countryName.setText("");
		selectedImage.setImageBitmap(null);
		if(savedInstanceState != null) {
			strCountry = savedInstanceState.getString("strCountry");
			countryName.setText(strCountry);
			selectedImage.setImageResource(Utils.getFlagResId(strCountry,selectedImage.getContext()));
			selectedCountry.setImageResource(Utils.getMapResId(strCountry,selectedImage.getContext()));
		}
		
		spinnerCountry = (Spinner) findViewById(R.id.spinnerCountry);

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,QuizDataHelper.getAllCountry());
		 
		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 
		// attaching data adapter to spinner
		spinnerCountry.setAdapter(dataAdapter);
		
		// The spinner holds the strings from QuizDataHelper.getAllCountry(), so the selected
		// item's toString() is the country name passed to Utils.
		spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				// An item was selected. You can retrieve the selected item using
				// parent.getItemAtPosition(pos)
				strCountry = parent.getItemAtPosition(pos).toString();
				countryName.setText(strCountry);
				selectedImage.setImageResource(Utils.getFlagResId(strCountry, selectedImage.getContext()));
				selectedCountry.setImageResource(Utils.getMapResId(strCountry,selectedImage.getContext()));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("strCountry",strCountry);
	}
	
}
