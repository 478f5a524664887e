/*
 * Shows the African countries as a scrolling strip of flags. Tapping a flag fills in that
 * country's name, flag and map, and the chosen id survives activity recreation.
 * QuizDataHelper.africa maps each strip position to an index into QuizDataHelper.masterList. Utils
 * uses that same index to look up the flag and map drawables, so the region array, the name list
 * and the drawables must agree on numbering.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

public class AfricaActivity extends Activity {
	TextView countryName;
	ImageView selectedImage;
	ImageView selectedCountry;
	/**
	 * Index into QuizDataHelper.masterList of the country last shown; it is written to the
	 * saved-state bundle under "countryId".
	 */
	int countryId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_africa);
		Gallery gallery = (Gallery) findViewById(R.id.gallery1);
		selectedImage = (ImageView) findViewById(R.id.imageFlagAfrica);
		selectedCountry = (ImageView) findViewById(R.id.imageCountryAfrica);
		countryName = (TextView) findViewById(R.id.textAfrica);
		countryName.setText("");
		selectedImage.setImageBitmap(null);
		if(savedInstanceState != null) {
			countryId = savedInstanceState.getInt("countryId");
			countryName.setText(QuizDataHelper.masterList.get(countryId));
			selectedImage.setImageResource(Utils.getFlagResId(countryId,selectedImage.getContext()));
			selectedCountry.setImageResource(Utils.getMapResId(countryId,selectedImage.getContext()));
		}
		gallery.setSpacing(2);
		gallery.setAdapter(new LearningImageAdapter(this,QuizDataHelper.africa));
		// Starts the strip in the middle: 9 entries gives 9/2 = 4, the fifth flag.
		gallery.setSelection(QuizDataHelper.africa.length/2);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id){
				countryId = QuizDataHelper.africa[position];    	 
				countryName.setText(QuizDataHelper.masterList.get(countryId));
				selectedImage.setImageResource(Utils.getFlagResId(countryId, selectedImage.getContext()));
				selectedCountry.setImageResource(Utils.getMapResId(countryId,selectedImage.getContext()));
			}
		});
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("countryId",countryId);
	}
	
}
