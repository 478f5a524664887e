/*
 * Static helpers for the flag screens and for scoring. They map a country id or name to drawable
 * resource ids, compute a quiz score, and merge id-to-name maps in two ways. The id-based lookups
 * resolve the name through QuizDataHelper.masterList and then delegate to the name-based
 * overloads.
 */
package com.app.fameofflag;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Utils {
	
	public static int getFlagResId(int countryId, Context mContext) 
	{
		Log.d("FF", "Country id=" + countryId);
		
		String name = QuizDataHelper.masterList.get(countryId);
    	
    	return getFlagResId(name,mContext);
		
    }
    
    public static int getFlagResId(String countryName,Context mContext) 
    {
        	
    	if (countryName == null)
    	{
    		return -1;
    	}

    	// A name such as "New Zealand" becomes the drawable name "new_zealand". getIdentifier
    	// returns 0 when no such drawable exists, while a null name returns -1 above.
    	countryName = countryName.toLowerCase();
    	countryName = countryName.replace(" ", "_");
    	
        int resID = mContext.getResources().getIdentifier("com.app.fameofflag:drawable/" + countryName, null, null);
        
        return resID;
    }
    
    public static int getMapResId(int countryId, Context mContext) 
	{
		
		String name = QuizDataHelper.masterList.get(countryId);
    	
    	return getMapResId(name,mContext);
		
    }
    
    public static int getMapResId(String countryName,Context mContext) 
    {
        	
    	if (countryName == null)
    	{
    		return -1;
    	}

    	countryName = countryName.toLowerCase();
    	countryName = countryName.replace(" ", "_");
    	
        // This uses the same naming as flags plus a "_map" suffix, for example "new_zealand_map".
        int resID = mContext.getResources().getIdentifier("com.app.fameofflag:drawable/" + countryName + "_map", null, null);
        return resID;
    }
    
    public static int calculateScore(int corrCount, long timeTaken, long definedTime)
    {
    	
    	// Both factors come from string maps keyed by the quiz size and by the defined time as
    	// text. A missing key makes parseInt receive null and throw NumberFormatException.
    	int quizSize = QuizDataHelper.quizSize;
    	
    	// Get the length factor mapped to the number of questions
    	int lengthFactore = Integer.parseInt(QuizDataHelper.mapQuizLength.get(String.valueOf(quizSize)));
    	// Get the difficulty factor mapped to the time sent (Easy/Medium/Hard)
    	int diffFactor = Integer.parseInt(QuizDataHelper.mapDifficulty.get( String.valueOf(definedTime )));
    	
    	float hitRation = corrCount * 100.0f / quizSize;
    	// As we want the lower time to be better, we use a reciprocal here
    	float timeFactor = 1000.0f / timeTaken;
    	
    	// Example: 8 of 10 correct gives hitRation 80, and a timeTaken of 20000 gives timeFactor
    	// 0.05. With length factor 1 and difficulty factor 2, the score is 1*80*2*0.05*10 = 80. A
    	// timeTaken of 0 makes the float factor infinite, and Math.round then returns
    	// Integer.MAX_VALUE.
    	float longScore = lengthFactore * hitRation * diffFactor * timeFactor * 10;
    	Log.d("FF", "Long score=" + longScore);
    	return Math.round(longScore);
    }
    
    /**
     * Copies map1 and then map2 into a new HashMap. On a shared key map2's name wins, so the
     * result can be smaller than the two sizes added together.
     */
    public static Map<Integer,String> addMaps(Map<Integer,String> map1, Map<Integer, String> map2)
    {
    	Map<Integer,String> map = new HashMap<Integer,String>();
    	
    	Iterator<Map.Entry<Integer, String>> itr = map1.entrySet().iterator();
    	
    	while (itr.hasNext()) {
            Map.Entry<Integer, String> pairs = itr.next();
            Integer id = pairs.getKey();
            String name = pairs.getValue();
            map.put(id, name);
            Log.d("Map", "Key=" +id + " Value=" + name );
    	}
    	
    	itr = map2.entrySet().iterator();
    	while (itr.hasNext()) {
            Map.Entry<Integer, String> pairs = itr.next();
            Integer id = pairs.getKey();
            String name = pairs.getValue();
            map.put(id, name);
            Log.d("Map", "Key=" +id + " Value=" + name );
    	}
    	
    	Log.d("Map", "Map size after add=" + map.size());
    	
    	return map;
    	
    }
    
    /**
     * Only the names are kept, each under a fresh key, in the order the list and then each map's
     * own iterator yield them. Duplicate names therefore survive under different keys; for
     * example, maps of 3 and 2 entries give keys 1 to 5.
     */
    public static Map<Integer,String> addMaps(List<Map<Integer,String>> list)
    {
    	Map<Integer,String> newMap = new HashMap<Integer,String>();
    	
    	// Entries are renumbered consecutively starting at 1
    	int counter = 1;
    	Iterator<Map<Integer,String>> mapIterator = list.iterator();
    	
    	while (mapIterator.hasNext()) {
    		Map<Integer,String> map = mapIterator.next();
    		
    		Iterator<Map.Entry<Integer, String>> itr = map.entrySet().iterator();
    		
        	while (itr.hasNext()) {
                Map.Entry<Integer, String> pairs = itr.next();
                String name = pairs.getValue();
                
                newMap.put(counter, name);
                counter++;
        	}
    	}
		
    	
    	Log.d("Map", "Map size after add=" + newMap.size());
    	
    	return newMap;
    	
    }

}
