/*
 * Robolectric tests for the learning side: the menu's seven buttons each start their screen, every
 * continent gallery fills from its id array and shows the tapped country's name, flag and map even
 * after recreation, the country picker lists all countries sorted, and the Asia overview shows its
 * title.
 */
package com.app.fameofflag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

	/**
	 * Reads back which drawable resource an ImageView was built from, through its Robolectric
	 * shadow, so tests can compare it with the id Utils computes.
	 */
	private static int shown(Activity activity, int imageId) {
		return shadowOf(((ImageView) activity.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity activity, int textId) {
		return ((TextView) activity.findViewById(textId)).getText().toString();
	}

	/**
	 * The buttons and screens arrays are parallel; getNextStartedActivity removes the intent it
	 * returns, so each pass checks only the intent from its own click.
	 */
	@Test
	public void menuOpensEachLearningScreen() {
		LearningActivity menu = Robolectric.buildActivity(LearningActivity.class).setup().get();
		int[] buttons = { R.id.africa, R.id.asia, R.id.europe, R.id.northamerica, R.id.southamerica, R.id.oceania, R.id.byCountry };
		Class<?>[] screens = { AfricaActivity.class, AsiaActivity.class, EuropeActivity.class, NorthAmericaActivity.class,
				SouthAmericaActivity.class, OceaniaActivity.class, CountryActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void galleryTapShowsTheCountryAndSurvivesRecreation() {
		// Each row holds, in this order, the screen class, its continent id array, gallery id,
		// name text id, flag image id and map image id; the casts below depend on that order.
		Object[][] screens = {
				{ AfricaActivity.class, QuizDataHelper.africa, R.id.gallery1, R.id.textAfrica, R.id.imageFlagAfrica, R.id.imageCountryAfrica },
				{ AsiaActivity.class, QuizDataHelper.asia, R.id.gallery6, R.id.textAsia, R.id.imageFlagAsia, R.id.imageCountryAsia },
				{ EuropeActivity.class, QuizDataHelper.europe, R.id.gallery2, R.id.textEurope, R.id.imageFlagEurope, R.id.imageCountryEurope },
				{ NorthAmericaActivity.class, QuizDataHelper.northamerica, R.id.gallery4, R.id.textNAmerica, R.id.imageFlagNAmerica, R.id.imageCountryNAmerica },
				{ SouthAmericaActivity.class, QuizDataHelper.southamerica, R.id.gallery3, R.id.textSAmerica, R.id.imageFlagSAmerica, R.id.imageCountrySAmerica },
				{ OceaniaActivity.class, QuizDataHelper.oceania, R.id.gallery5, R.id.textOceania, R.id.imageFlagOceania, R.id.imageCountryOceania } };
		for (Object[] s : screens) {
			ActivityController<? extends Activity> controller =
					Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class)).setup();
			int[] ids = (int[]) s[1];
			Gallery gallery = controller.get().findViewById((Integer) s[2]);
			assertEquals(ids.length, gallery.getAdapter().getCount());
			// Building position 1 with a null convertView forces a fresh ImageView and checks the
			// adapter maps position 1 to the second id of the array, so each continent needs at
			// least two countries.
			ImageView item = (ImageView) gallery.getAdapter().getView(1, null, gallery);
			assertEquals(Utils.getFlagResId(ids[1], item.getContext()), shadowOf(item.getDrawable()).getCreatedFromResId());

			// The last position is tapped so an off-by-one between gallery position and id array
			// would show up.
			int position = ids.length - 1;
			gallery.performItemClick(item, position, position);
			// The same three checks run before and after recreate; controller.get() returns the
			// new instance, so the tapped country must survive recreation.
			for (int round = 0; round < 2; round++) {
				Activity screen = controller.get();
				assertEquals(QuizDataHelper.masterList.get(ids[position]), text(screen, (Integer) s[3]));
				assertEquals(Utils.getFlagResId(ids[position], screen), shown(screen, (Integer) s[4]));
				assertEquals(Utils.getMapResId(ids[position], screen), shown(screen, (Integer) s[5]));
				controller.recreate();
			}
		}
	}

	/**
	 * The picker reuses the Europe screen's view ids for name, flag and map.
	 */
	@Test
	public void countryPickerListsAllCountriesAndShowsThePick() {
		CountryActivity screen = Robolectric.buildActivity(CountryActivity.class).setup().get();
		Spinner spinner = screen.findViewById(R.id.spinnerCountry);
		// 196 entries are expected, read back and compared with a sorted copy, so the adapter must
		// already be in alphabetical order.
		assertEquals(196, spinner.getAdapter().getCount());
		String[] names = new String[196];
		for (int i = 0; i < names.length; i++) {
			names[i] = (String) spinner.getAdapter().getItem(i);
		}
		String[] sorted = names.clone();
		Arrays.sort(sorted);
		assertEquals(Arrays.asList(sorted), Arrays.asList(names));

		int pick = Arrays.asList(names).indexOf("Western Sahara");
		spinner.setSelection(pick);
		// Idling the main looper lets the posted selection callback run before the shown country
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Western Sahara", text(screen, R.id.textEurope));
		assertEquals(Utils.getFlagResId("Western Sahara", screen), shown(screen, R.id.imageFlagEurope));
		assertEquals(Utils.getMapResId("Western Sahara", screen), shown(screen, R.id.imageCountryEurope));
	}

	@Test
	public void asiaOverviewShowsItsLayout() {
		AsiaMainActivity screen = Robolectric.buildActivity(AsiaMainActivity.class).setup().get();
		// The first child of the content root is the inflated layout, whose first child is
		// expected to be the title text.
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(screen.getString(R.string.asia), ((TextView) layout.getChildAt(0)).getText().toString());
	}
}
