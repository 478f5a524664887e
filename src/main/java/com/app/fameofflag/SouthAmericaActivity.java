/*
 * Lets the user browse South American countries in a horizontal Gallery of flags. Tapping a flag
 * looks up the country id in QuizDataHelper.southamerica and shows that country's name, flag and
 * map. The chosen id is saved across activity recreation and redrawn from it on restore.
 */
package com.app.fameofflag;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

public class SouthAmericaActivity extends Activity {
	
	int countryId;
	ImageView selectedCountry;
	ImageView selectedImage;
	TextView countryName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_southamerica);

		Gallery ga = (Gallery) findViewById(R.id.gallery3);
		selectedImage = (ImageView) findViewById(R.id.imageFlagSAmerica);
		selectedCountry = (ImageView) findViewById(R.id.imageCountrySAmerica);
		countryName = (TextView) findViewById(R.id.textSAmerica);

		countryName.setText("");

		selectedImage.setImageBitmap(null);

		// On recreation the saved id is redrawn. If no flag had been tapped, the saved value is
		// the field's default 0, so masterList entry 0 is shown.
		if (savedInstanceState != null)
		{
			countryId = savedInstanceState.getInt("countryId");

			countryName.setText(QuizDataHelper.masterList.get(countryId));			
			selectedImage.setImageResource(Utils.getFlagResId(countryId,selectedImage.getContext()));
			selectedCountry.setImageResource(Utils.getMapResId(countryId,selectedImage.getContext()));

		}

		// This sets two pixels between flags. The selection set below starts in the middle, for
		// example index 6 for 13 countries.
		ga.setSpacing(2);

		// Setting a custom adapter to the Gallery

		ga.setAdapter(new LearningImageAdapter(this, QuizDataHelper.southamerica));

		// By default, giving the selection to the middle of the list.

		ga.setSelection(QuizDataHelper.southamerica.length / 2);

		ga.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// position indexes the southamerica array, which maps gallery slots to ids in
				// masterList.
				countryId = QuizDataHelper.southamerica[position];

				countryName.setText(QuizDataHelper.masterList.get(countryId));			
				selectedImage.setImageResource(Utils.getFlagResId(countryId,selectedImage.getContext()));
				selectedCountry.setImageResource(Utils.getMapResId(countryId,selectedImage.getContext()));
			}
		});
		
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Only the id is kept, and the three views are rebuilt from it in onCreate.
	    outState.putInt("countryId", countryId);	    
	}
}
