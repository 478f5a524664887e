/*
 * Shows Oceanian flags in a scrolling gallery and, on a tap, the matching country name, flag and
 * map. QuizDataHelper.oceania turns the tapped position into an index into
 * QuizDataHelper.masterList. Utils.getFlagResId and getMapResId take that same index to find the
 * drawables. The index goes into the instance-state bundle, so after rotation onCreate redraws the
 * same country.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

public class OceaniaActivity extends Activity {

	TextView countryName;
	ImageView selectedImage;
	ImageView selectedCountry;
	int countryId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oceania);
		Gallery gallery = (Gallery) findViewById(R.id.gallery5);
		selectedImage = (ImageView) findViewById(R.id.imageFlagOceania);
		selectedCountry = (ImageView) findViewById(R.id.imageCountryOceania);
		countryName = (TextView) findViewById(R.id.textOceania);
		countryName.setText("");
		// Starts with a blank name and flag; both stay blank unless state is restored or a flag is
		// tapped.
		selectedImage.setImageBitmap(null);
		if(savedInstanceState != null) {
			countryId = savedInstanceState.getInt("countryId");
			countryName.setText(QuizDataHelper.masterList.get(countryId));
			selectedImage.setImageResource(Utils.getFlagResId(countryId,selectedImage.getContext()));
			selectedCountry.setImageResource(Utils.getMapResId(countryId,selectedImage.getContext()));
		}
		gallery.setSpacing(2);
		// The adapter gets the same oceania array the click handler indexes, so gallery positions
		// and array positions line up.
		gallery.setAdapter(new LearningImageAdapter(this,QuizDataHelper.oceania));
		gallery.setSelection(QuizDataHelper.oceania.length/2);
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id){
				countryId = QuizDataHelper.oceania[position];   	 
				countryName.setText(QuizDataHelper.masterList.get(countryId));
				selectedImage.setImageResource(Utils.getFlagResId(countryId,selectedImage.getContext()));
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
