/*
 * Robolectric tests for the quiz rules, without any screen: question drawing per continent and per
 * level, the country list and its art, level settings and continent choice, the score store, score
 * and map helpers, resource lookup by name and id, and answer checking.
 */
package com.app.fameofflag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Keys run from 1 in argument order, the numbering the data helpers use.
	 */
	private static Map<Integer, String> map(String... names) {
		Map<Integer, String> map = new HashMap<>();
		for (int i = 0; i < names.length; i++) {
			map.put(i + 1, names[i]);
		}
		return map;
	}

	/** Plays out the current quiz and returns its questions, checking the options of each. */
	private static List<String> drawAll() {
		List<String> questions = new ArrayList<>();
		while (QuizDataHelper.hasMoreQuestion()) {
			String q = QuizDataHelper.nextQuestion();
			List<String> options = QuizDataHelper.nextOptions(q, 4);
			assertEquals(4, new HashSet<>(options).size());
			assertTrue(options.contains(q));
			assertTrue(QuizDataHelper.tempMasterList.values().containsAll(options));
			questions.add(q);
		}
		return questions;
	}

	@Test
	public void eachContinentQuizDrawsDistinctQuestionsFromThatContinent() {
		// quizSize is static, so it is set here for ten questions per quiz.
		QuizDataHelper.quizSize = 10;
		Map<Integer, int[]> continents = new HashMap<>();
		continents.put(1, QuizDataHelper.africa);
		continents.put(2, QuizDataHelper.asia);
		continents.put(3, QuizDataHelper.europe);
		continents.put(4, QuizDataHelper.northamerica);
		continents.put(5, QuizDataHelper.southamerica);
		continents.put(6, QuizDataHelper.oceania);
		for (Map.Entry<Integer, int[]> continent : continents.entrySet()) {
			QuizDataHelper.createQuiz(continent.getKey());
			List<String> names = new ArrayList<>();
			for (int id : continent.getValue()) {
				names.add(QuizDataHelper.masterList.get(id));
			}
			List<String> questions = drawAll();
			assertEquals(10, new HashSet<>(questions).size());
			assertTrue(names.containsAll(questions));
			// Drawing questions and options must not record any answers.
			assertTrue(QuizDataHelper.answerList.isEmpty());
		}
		// An id outside 1 to 6 must fall back to the full country map itself, not a copy.
		QuizDataHelper.createQuiz(9);
		assertSame(QuizDataHelper.masterList, QuizDataHelper.tempMasterList);
	}

	@Test
	public void levelQuizMergesItsContinents() {
		QuizDataHelper.quizSize = 15;
		// Each digit names a continent; 1, 5 and 6 merge Africa, South America and Oceania into
		// one map with keys renumbered from 1 to the sum of their sizes.
		QuizDataHelper.createQuizForLevels("156");
		int size = QuizDataHelper.africa.length + QuizDataHelper.southamerica.length + QuizDataHelper.oceania.length;
		assertEquals(size, QuizDataHelper.tempMasterList.size());
		for (int key = 1; key <= size; key++) {
			assertTrue(QuizDataHelper.tempMasterList.get(key) != null);
		}
		assertEquals(15, new HashSet<>(drawAll()).size());

		// An empty level string must use the full map, and a single continent its own map
		// instance.
		QuizDataHelper.createQuizForLevels("");
		assertSame(QuizDataHelper.masterList, QuizDataHelper.tempMasterList);
		QuizDataHelper.createQuizForLevels("3");
		assertSame(QuizDataHelper.masterListEurope, QuizDataHelper.tempMasterList);
		assertNull(QuizDataHelper.getContinentMap(7));
		try {
			// Each character is parsed as a number, so a non-digit throws NumberFormatException.
			QuizDataHelper.createQuizForLevels("x");
			fail("a continent id must be a digit");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void allCountriesAreListedSortedAndHaveArt() {
		String[] all = QuizDataHelper.getAllCountry();
		// 196 countries, already in sorted order, and every id from 1 to 196 must have a non-zero
		// flag and map resource.
		assertEquals(196, all.length);
		String[] sorted = all.clone();
		Arrays.sort(sorted);
		assertTrue(Arrays.equals(sorted, all));
		for (int id = 1; id <= 196; id++) {
			assertNotEquals(0, Utils.getFlagResId(id, context()));
			assertNotEquals(0, Utils.getMapResId(id, context()));
		}
	}

	@Test
	public void levelsHaveTheirSettings() {
		// Expected per level: Level-1 15000 ms and 10 questions, Level-2 10000 and 10, Level-3
		// 7000 and 15, Level-4 5000 and 20, each with target 80.
		long[] time = { 15000, 10000, 7000, 5000 };
		int[] questions = { 10, 10, 15, 20 };
		for (int n = 1; n <= 4; n++) {
			assertEquals(time[n - 1], QuizConfigManager.getInterval("Level-" + n));
			assertEquals(questions[n - 1], QuizConfigManager.getNumOfQuestions("Level-" + n));
			assertEquals(80, QuizConfigManager.getTargetScore("Level-" + n));
		}
		try {
			QuizConfigManager.getInterval(null);
			fail("no settings without a level");
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void eachLevelAddsOneNewContinentToThePreviousLevel() {
		SharedPreferences prefs = context().getSharedPreferences("levels", Context.MODE_PRIVATE);
		try {
			// Level-2 builds on a stored Level-1, so asking for it first must throw.
			QuizConfigManager.generateLevels("Level-2", prefs);
			fail("Level-2 builds on Level-1");
		} catch (NumberFormatException expected) {
		}
		String one = QuizConfigManager.generateLevels("Level-1", prefs);
		assertTrue(one.matches("[1-6]"));
		String two = QuizConfigManager.generateLevels("Level-2", prefs);
		String three = QuizConfigManager.generateLevels("Level-3", prefs);
		// Each level keeps the previous string and appends one new digit from 1 to 6, so Level-3
		// holds three distinct continents, for example 4, then 42, then 425.
		assertTrue(two.matches(one + "[1-6]") && two.charAt(1) != one.charAt(0));
		assertTrue(three.startsWith(two) && three.matches("[1-6]{3}"));
		assertEquals(3, new HashSet<>(Arrays.asList(three.split(""))).size());
		assertEquals(two, prefs.getString("Level-2", null));
		assertEquals(three, prefs.getString("Level-3", null));
		// Level-4 returns and stores an empty string, while Level-5 returns one without storing
		// anything.
		assertEquals("", QuizConfigManager.generateLevels("Level-4", prefs));
		assertEquals("", prefs.getString("Level-4", null));
		assertEquals("", QuizConfigManager.generateLevels("Level-5", prefs));
		assertFalse(prefs.contains("Level-5"));
	}

	@Test
	public void scoreStoreKeepsScores() {
		QuizSQLiteHelper store = new QuizSQLiteHelper(context());
		// An empty store reports 0 for both max score and row count.
		assertEquals(0, store.getMaxScore());
		assertEquals(0, store.getCount());
		store.updateMaxScore(40);
		assertEquals(1, store.getCount());
		// updateMaxScore writes its value even when lower, so 40 then 30 leaves one row holding
		// 30.
		store.updateMaxScore(30);
		assertEquals(1, store.getCount());
		assertEquals(30, store.getMaxScore());
		store.addScore(90);
		store.addScore(60);
		assertEquals(3, store.getCount());
		assertEquals(90, store.getMaxScore());
		// Rows 30, 90 and 60 all exceed 10, so a max of 10 afterwards means updateScore rewrote
		// every row, while the count stays 3.
		store.updateScore(10);
		store.showTable();
		assertEquals(3, store.getCount());
		assertEquals(10, store.getMaxScore());
	}

	@Test
	public void scoreRewardsHitsAndSpeed() {
		QuizDataHelper.quizSize = 10;
		// With ten questions, 8 hits give 800 for arguments 2000 and 15000, and 3200 for 1000 and
		// 10000.
		assertEquals(800, Utils.calculateScore(8, 2000, 15000));
		assertEquals(3200, Utils.calculateScore(8, 1000, 10000));
		QuizDataHelper.quizSize = 15;
		// With quizSize 15 the call must throw NumberFormatException.
		try {
			Utils.calculateScore(8, 1000, 7000);
			fail("no length factor for 15 questions");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void mapsMergeAndRenumber() {
		// The two-map form overlays by key, so {1:A, 2:B} with {1:C} gives {1:C, 2:B}, while the
		// list form renumbers consecutively to {1:A, 2:B, 3:C}.
		Map<Integer, String> merged = Utils.addMaps(map("A", "B"), map("C"));
		assertEquals(map("C", "B"), merged);
		Map<Integer, String> renumbered = Utils.addMaps(Arrays.asList(map("A", "B"), map("C")));
		assertEquals(map("A", "B", "C"), renumbered);
	}

	private static String name(int resId) {
		return context().getResources().getResourceEntryName(resId);
	}

	@Test
	public void namesFindTheirFlagAndMap() {
		// "Burkina Faso" maps to burkina_faso for the flag and burkina_faso_map for the map; a
		// null name or id 0 gives -1, and an unknown name gives 0.
		assertEquals("burkina_faso", name(Utils.getFlagResId("Burkina Faso", context())));
		assertEquals("burkina_faso_map", name(Utils.getMapResId("Burkina Faso", context())));
		assertEquals("afghanistan", name(Utils.getFlagResId(1, context())));
		assertEquals(-1, Utils.getFlagResId(null, context()));
		assertEquals(-1, Utils.getMapResId(0, context()));
		assertEquals(0, Utils.getFlagResId("Atlantis", context()));
	}

	@Test
	public void answerIsCorrectIgnoringCase() {
		assertTrue(new Answer("France", "france").isCorrect());
		assertFalse(new Answer("France", "Fiji").isCorrect());
	}
}
