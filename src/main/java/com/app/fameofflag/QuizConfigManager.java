/*
 * Keeps fixed settings for four levels in a static map and picks a string of continent digits for
 * each level, stored in SharedPreferences under the level name. Each getter looks the level up in
 * levelMap. Levels 2 and 3 extend the string saved for the level before by one new digit from 1 to
 * 6 not already in it, so that string must already be stored. Level 4 stores an empty string.
 */
package com.app.fameofflag;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class QuizConfigManager {

    public static final String LEVEL1 = "Level-1";
    public static final String LEVEL2 ="Level-2";
    public static final String LEVEL3 ="Level-3";
    public static final String LEVEL4 ="Level-4";

    /**
     * Filled once in the static block below. A name that is not a key makes each getter throw
     * NullPointerException.
     */
    public static final Map<String,Level>  levelMap = new HashMap<>();

    static {
        levelMap.put(LEVEL1,  new Level(LEVEL1, 15000, 10, 80));
        levelMap.put(LEVEL2,  new Level(LEVEL2, 10000, 10, 80));
        levelMap.put(LEVEL3,  new Level(LEVEL3, 7000, 15, 80));
        levelMap.put(LEVEL4,  new Level(LEVEL4, 5000, 20, 80));
    }


    /**
     * QuizActivity uses this value as the countdown length in milliseconds.
     */
    public static long getInterval(String level) {
        return levelMap.get(level).getTimeInterval();

    }

    public static int getNumOfQuestions(String level) {
        return levelMap.get(level).getNumOfQuestions();
    }

    public static int getTargetScore(String level) {
        return levelMap.get(level).getScore();
    }

    public static String generateLevelOne(){
        // Math.random()*6 lies in [0,6), so the cast gives 0 to 5 and adding 1 gives 1 to 6.
        int count = (int) (Math.random()*6)+1;
        Log.d("FF", "Level 1 generated as "+count);
        return ""+count;
    }
    public static String generateLevelTwo(String index1) {
        // The saved Level-1 string is expected here; Integer.parseInt(null) throws
        // NumberFormatException.
        int i1 = Integer.parseInt(index1);
        int i2 = i1;
        // Draws again until the digit differs from i1, so for "3" the result could be "35" but
        // never "33".
        while(i1==i2) {
            i2 = (int) (Math.random()*6)+1;
        }
        Log.d("FF", "Level 2 generated as "+i1+i2);
        return ""+i1+i2;
    }
    public static String generateLevelThree(String index2) {
        // Reads the first two characters as single digits, for example "35" gives 3 and 5.
        int i1 = Integer.parseInt(index2.substring(0,1));
        int i2 = Integer.parseInt(index2.substring(1,2));
        int i3 = i1;
        // Repeats until the new digit matches neither earlier digit, so "35" can become "352" but
        // not "353".
        while(i1==i3 || i2 == i3) {
            i3 = (int) (Math.random()*6)+1;
        }
        Log.d("FF", "Level 3 generated as "+i1+i2+i3);
        return ""+i1+i2+i3;
    }

    /**
     * Each branch writes its result with commit(), which saves synchronously. A level matching no
     * branch stores nothing and returns the empty string.
     */
    public static String generateLevels(String level, SharedPreferences sharedPrefs){
        String continents = "";
        if (LEVEL1.equals(level)) {
            continents = generateLevelOne();
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(LEVEL1, continents);
            editor.commit();

        } else if(LEVEL2.equals(level)) {
            String level1 = sharedPrefs.getString(LEVEL1,null);
            continents = generateLevelTwo(level1);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(LEVEL2, continents);
            editor.commit();

        } else if(LEVEL3.equals(level)) {
            String level2 = sharedPrefs.getString(LEVEL2,null);
            continents = generateLevelThree(level2);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(LEVEL3, continents);
            editor.commit();

        } else if(LEVEL4.equals(level)) {
            continents = "";
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(LEVEL4, continents);
            editor.commit();

        }


        return continents;
    }

}
