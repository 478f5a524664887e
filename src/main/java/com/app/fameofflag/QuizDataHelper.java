/*
 * Holds the quiz state as static fields shared by every caller: a fixed id-to-country-name table,
 * per-continent tables renumbered from 1, and the current quiz's chosen map, chosen keys and
 * position. The static block fills masterList first and then derives the continent maps from it. A
 * quiz starts with createQuiz or createQuizForLevels. Each picks tempMasterList and draws quizSize
 * distinct random keys into quizList. After that, hasMoreQuestion, nextQuestion and nextOptions
 * are called in turn, and each question moves the shared counter on. All of this state is static
 * and unsynchronized, so every caller sees and changes the same quiz.
 */
package com.app.fameofflag;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuizDataHelper {

     /**
      * Country id to name, with keys 1 to 196 once the static block has run; every other table
      * takes its names from here.
      */
     public static Map<Integer, String> masterList = new HashMap<Integer, String>();
     /**
      * Each continent map holds names from masterList under new keys 1 to n, in the order of the
      * matching id array. This lets random keys be drawn from a range with no gaps.
      */
     public static Map<Integer, String> masterListAfrica = new HashMap<Integer, String>();
     public static Map<Integer, String> masterListEurope = new HashMap<Integer, String>();
     public static Map<Integer, String> masterListSAmerica = new HashMap<Integer, String>();
     public static Map<Integer, String> masterListNAmerica = new HashMap<Integer, String>();
     public static Map<Integer, String> masterListOceania = new HashMap<Integer, String>();
     public static Map<Integer, String> masterListAsia = new HashMap<Integer, String>();
     /**
      * Map the current quiz draws from. It is null until createQuiz or createQuizForLevels runs,
      * and nextQuestion and nextOptions both read it.
      */
     public static Map<Integer, String> tempMasterList;

	/**
	 * Size of tempMasterList, used as the upper bound when drawing random keys.
	 */
	public static int listSize;
    /**
     * Keys into tempMasterList for the current quiz, all distinct, in the order they are asked.
     */
    public static List<Integer> quizList = new ArrayList<Integer>();
    public static List<Answer> answerList = new ArrayList<Answer>();
    /**
     * Questions per quiz. Both quiz builders need at least this many entries in the chosen map, or
     * their draw loop never ends.
     */
    public static int quizSize = 5;
    /**
     * Index of the next question in quizList. Only nextQuestion advances it, and the quiz builders
     * set it back to 0.
     */
    public static int counter = 0;

    /**
     * Ids into masterList grouped by continent. Position i becomes key i+1 of the matching
     * continent map, so africa[0] = 3 gives masterListAfrica key 1 = Algeria.
     */
    public static int[] africa = { 3, 5, 18,22,26,27,29,31, 32,37,42,46,48,49,51,55,58,62,63,79,87,88,89,96, 97,100,102,103,110,111,
    	                      113,118,119,135,141,143,145,149,150,154,156,161,164,165,167,169,173,174,180,183,187,92,93};
    public static int[] europe={2,4,8,10,11,15,16,21,25,38,40,41,50,53,54,56,
    	                      57,59,67,68,73,196,85,90,91,94,95,101,106,107,109,171,121,130,131,133,140,144,147,148,152,157,158,166,184,188, 177,179};
    public static int[] southamerica={ 7,20,23,33,35,45,64,127,128,155,182,189,192}; 
    public static int[] northamerica={ 6,163,14,17,30,36,39,43,168,47,60,61,65,66,75,104,117,125,136,137,138,178}; 
    public static int[] oceania={9,52,80,170,105,114,116,124,126,139,175,181,186,191};
    public static int[] asia={1,123,71,72,74,77,12,78,82,83,86,99,122,132,134,142,153,159,160,185,176,195,69,190,
    	                   115,13,19,24,28,34,70,76,120,151,84,98,108,112,129,146,162,44,193};
    //194 is not assigned to any continent
    public static Map<String,String> mapQuizLength = new HashMap<String,String>();
    /**
     * Like mapQuizLength above, a string-to-string table filled in the static block and not read
     * anywhere in this class.
     */
    public static Map<String,String> mapDifficulty = new HashMap<String,String>();

    /**
     * Country ids and names, quiz settings, continent maps
     */
    static {
           // masterList must be complete before populateMasterListContinent runs at the end of
           // this block, because the continent maps copy names out of it. The id arrays are
           // already set, since static initializers run in text order.
           masterList.put(1, "Afghanistan");
           masterList.put(2, "Albania");
           masterList.put(3, "Algeria");
           masterList.put(4, "Andorra");
           masterList.put(5, "Angola");
           masterList.put(6, "Antigua");
           masterList.put(7, "Argentina");
           masterList.put(8, "Armenia");
           masterList.put(9, "Australia");
           masterList.put(10, "Austria");
           masterList.put(11, "Azerbaijan");
           masterList.put(12, "Bahrain");
           masterList.put(13, "Bangladesh");
           masterList.put(14, "Barbados");
           masterList.put(15, "Belarus");
           masterList.put(16, "Belgium");
           masterList.put(17, "Belize");
           masterList.put(18, "Benin");
           masterList.put(19, "Bhutan");
           masterList.put(20, "Bolivia");
           masterList.put(21, "Bosnia");
           masterList.put(22, "Botswana");
           masterList.put(23, "Brazil");
           masterList.put(24, "Brunei");
           masterList.put(25, "Bulgaria");
           masterList.put(26, "Burkina Faso");
           masterList.put(27, "Burundi");
           masterList.put(28, "Cambodia");
           masterList.put(29, "Cameroon");
           masterList.put(30, "Canada");
           masterList.put(31, "Cape Verde");
           masterList.put(32, "Chad");
           masterList.put(33, "Chile");
           masterList.put(34, "China");
           masterList.put(35, "Colombia");
           masterList.put(36, "Costa Rica");
           masterList.put(37, "Cote Divoire");
           masterList.put(38, "Croatia");
           masterList.put(39, "Cuba");
           masterList.put(40, "Cyprus");
           masterList.put(41, "Denmark");
           masterList.put(42, "Djibouti");
           masterList.put(43, "Dominica");
           masterList.put(44, "East Timor");
           masterList.put(45, "Ecuador");
           masterList.put(46, "Egypt");
           masterList.put(47, "El Salvador");
           masterList.put(48, "Equatorial Guinea");
           masterList.put(49, "Eritrea");
           masterList.put(50, "Estonia");
           masterList.put(51, "Ethiopia");
           masterList.put(52, "Fiji");
           masterList.put(53, "Finland");
           masterList.put(54, "France");
           masterList.put(55, "Gabon");
           masterList.put(56, "Georgia");
           masterList.put(57, "Germany");
           masterList.put(58, "Ghana");
           masterList.put(59, "Greece");
           masterList.put(60, "Grenada");
           masterList.put(61, "Guatemala");
           masterList.put(62, "Guinea Bissau");
           masterList.put(63, "Guinea");
           masterList.put(64, "Guyana");
           masterList.put(65, "Haiti");
           masterList.put(66, "Honduras");
           masterList.put(67, "Hungary");
           masterList.put(68, "Iceland");
           masterList.put(69, "India");
           masterList.put(70, "Indonesia");
           masterList.put(71, "Iran");
           masterList.put(72, "Iraq");
           masterList.put(73, "Ireland");
           // Italy takes id 196 instead of a slot in sequence. masterList keys still run 1 to 196
           // with no gap, so drawing from 1 to its size always hits a name.
           masterList.put(196, "Italy");
           masterList.put(74, "Israel");
           masterList.put(75, "Jamaica");
           masterList.put(76, "Japan");
           masterList.put(77, "Jordan");
           masterList.put(78, "Kazakhstan");
           masterList.put(79, "Kenya");
           masterList.put(80, "Kiribati");
           masterList.put(81, "Kosovo");
           masterList.put(82, "Kuwait");
           masterList.put(83, "Kyrgyzstan");
           masterList.put(84, "Laos");
           masterList.put(85, "Latvia");
           masterList.put(86, "Lebanon");
           masterList.put(87, "Lesotho");
           masterList.put(88, "Liberia");
           masterList.put(89, "Libya");
           masterList.put(90, "Liechtenstein");
           masterList.put(91, "Lithuania");
           masterList.put(92, "Zambia");
           masterList.put(93, "Zimbabwe");
           masterList.put(94, "Luxembourg");
           masterList.put(95, "Macedonia");
           masterList.put(96, "Madagascar");
           masterList.put(97, "Malawi");
           masterList.put(98, "Malaysia");
           masterList.put(99, "Maldives");
           masterList.put(100, "Mali");
           masterList.put(101, "Malta");
           masterList.put(102, "Mauritania");
           masterList.put(103, "Mauritius");
           masterList.put(104, "Mexico");
           masterList.put(105, "Micronesia");
           masterList.put(106, "Moldova");
           masterList.put(107, "Monaco");
           masterList.put(108, "Mongolia");
           masterList.put(109, "Montenegro");
           masterList.put(110, "Morocco");
           masterList.put(111, "Mozambique");
           masterList.put(112, "Myanmar");
           masterList.put(113, "Namibia");
           masterList.put(114, "Nauru");
           masterList.put(115, "Nepal");
           masterList.put(116, "New Zealand");
           masterList.put(117, "Nicaragua");
           masterList.put(118, "Niger");
           masterList.put(119, "Nigeria");
           masterList.put(120, "North Korea");
           masterList.put(121, "Norway");
           masterList.put(122, "Oman");
           masterList.put(123, "Pakistan");
           masterList.put(124, "Palau");
           masterList.put(125, "Panama");
           masterList.put(126, "Papua New Guinea");
           masterList.put(127, "Paraguay");
           masterList.put(128, "Peru");
           masterList.put(129, "Philippines");
           masterList.put(130, "Poland");
           masterList.put(131, "Portugal");
           masterList.put(132, "Qatar");
           masterList.put(133, "Romania");
           masterList.put(134, "Russia");
           masterList.put(135, "Rwanda");
           masterList.put(136, "Saint Kitts And Nevis");
           masterList.put(137, "Saint Lucia");
           masterList.put(138, "Saint Vincent And The Grenadines");
           masterList.put(139, "Samoa");
           masterList.put(140, "San Marino");
           masterList.put(141, "Sao Tome And Principe");
           masterList.put(142, "Saudi Arabia");
           masterList.put(143, "Senegal");
           masterList.put(144, "Serbia");
           masterList.put(145, "Sierra Leone");
           masterList.put(146, "Singapore");
           masterList.put(147, "Slovakia");
           masterList.put(148, "Slovenia");
           masterList.put(149, "Somalia");
           masterList.put(150, "South Africa");
           masterList.put(151, "South Korea");
           masterList.put(152, "Spain");
           masterList.put(153, "Sri Lanka");
           masterList.put(154, "Sudan");
           masterList.put(155, "Suriname");
           masterList.put(156, "Swaziland");
           masterList.put(157, "Sweden");
           masterList.put(158, "Switzerland");
           masterList.put(159, "Syria");
           masterList.put(160, "Tajikistan");
           masterList.put(161, "Tanzania");
           masterList.put(162, "Thailand");
           masterList.put(163, "The Bahamas");
           masterList.put(164, "The Central African Republic");
           masterList.put(165, "The Comoros");
           masterList.put(166, "The Czech Republic");
           masterList.put(167, "The Democratic Republic Of The Congo");
           masterList.put(168, "The Dominican Republic");
           masterList.put(169, "The Gambia");
           masterList.put(170, "The Marshall Islands");
           masterList.put(171, "The Netherlands");
           masterList.put(172, "The Republic Of China");
           masterList.put(173, "The Republic Of The Congo");
           masterList.put(174, "The Seychelles");
           masterList.put(175, "The Solomon Islands");
           masterList.put(176, "The United Arab Emirates");
           masterList.put(177, "The United Kingdom");
           masterList.put(178, "The United States");
           masterList.put(179, "The Vatican City");
           masterList.put(180, "Togo");
           masterList.put(181, "Tonga");
           masterList.put(182, "Trinidad And Tobago");
           masterList.put(183, "Tunisia");
           masterList.put(184, "Turkey");
           masterList.put(185, "Turkmenistan");
           masterList.put(186, "Tuvalu");
           masterList.put(187, "Uganda");
           masterList.put(188, "Ukraine");
           masterList.put(189, "Uruguay");
           masterList.put(190, "Uzbekistan");
           masterList.put(191, "Vanuatu");
           masterList.put(192, "Venezuela");
           masterList.put(193, "Vietnam");
           masterList.put(194, "Western Sahara");
           masterList.put(195, "Yemen");
           
           
           mapQuizLength.put("5","1");
           mapQuizLength.put("10","2");
           mapQuizLength.put("20","4");
           
           mapDifficulty.put("5000","4");
           mapDifficulty.put("10000","2");
           mapDifficulty.put("15000","1");
           
           populateMasterListContinent();
       }
    
    
    /**
     * Copies every name from masterList, sorts them in natural String order and returns them as an
     * array. The array is presized to masterList.size(), so toArray fills it instead of allocating
     * a new one.
     */
    public static String[] getAllCountry(){ 
    	List<String> countries = new ArrayList<String>();
    	String[] list= new String[masterList.size()];
    	Iterator<Map.Entry<Integer,String>> it = masterList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer,String> entry = it.next();
            String country=entry.getValue();
            
            countries.add(country);
        }
        Collections.sort(countries);
        list = countries.toArray(list);
    	return list;
    }
    
	/**
	 * Builds each continent map by walking its id array and storing masterList's name under
	 * position+1, so each map's keys run from 1 to the array length. Calling it again overwrites
	 * the same keys with the same names.
	 */
	public static void populateMasterListContinent(){
		for(int i=0;i<africa.length;i++){
			int countryId = africa[i];
			masterListAfrica.put(i+1, masterList.get(countryId));
		}
		for(int i=0;i<europe.length;i++){
			int countryId = europe[i];
			masterListEurope.put(i+1, masterList.get(countryId));
		}
		for(int i=0;i<southamerica.length;i++){
			int countryId = southamerica[i];
			masterListSAmerica.put(i+1, masterList.get(countryId));
		}
		for(int i=0;i<northamerica.length;i++){
			int countryId = northamerica[i];
			masterListNAmerica.put(i+1, masterList.get(countryId));
		}
		for(int i=0;i<oceania.length;i++){
			int countryId = oceania[i];
			masterListOceania.put(i+1, masterList.get(countryId));
		}
		
		for(int i=0;i<asia.length;i++){
			int countryId = asia[i];
			masterListAsia.put(i+1, masterList.get(countryId));
		}
	}
	
	/**
	 * Starts a quiz over one continent: 1 Africa, 2 Asia, 3 Europe, 4 North America, 5 South
	 * America, 6 Oceania, and 0 or any other value uses masterList. It resets the shared counter
	 * and lists, then draws quizSize distinct keys.
	 */
	static void createQuiz(int continentId){
		counter = 0;
		switch(continentId){
		case 0:
			tempMasterList = masterList;
			break;
		case 1:
			tempMasterList = masterListAfrica;
			break;
		case 2:
			tempMasterList = masterListAsia;
			break;
		case 3:
			tempMasterList = masterListEurope;
			break;
		case 4:
			tempMasterList = masterListNAmerica;
			break;
		case 5:
			tempMasterList = masterListSAmerica;
			break;
		case 6:
			tempMasterList = masterListOceania;
			break;
		default:
			tempMasterList = masterList;
			break;
		
		}
		
		listSize = tempMasterList.size();
	    quizList = new ArrayList<Integer>();
	    answerList = new ArrayList<Answer>();
	    // This local counter hides the static one only for the draw loop, so the static counter
	    // stays 0 for nextQuestion.
	    int counter=0;
		while(counter<quizSize){
			// Plus 1 because map keys start at 1
			int val = (int) ((Math.random() * listSize)+1);
	        if(!quizList.contains(val))
	        {
	        	quizList.add(val);
	        	counter++;
	        }
		}
	}
	
	
	/**
	 * Makes the same id-to-map choice as createQuiz but has no default, so an id outside 0 to 6
	 * returns null.
	 */
	static Map<Integer, String> getContinentMap(int src) {
		Map<Integer, String> result=null;
		Log.d("FF","Continent ="+src);
		switch(src){
		case 0:
			result= masterList;
			break;
		case 1:
			result = masterListAfrica;
			Log.d("FF","Continent Africa");
			break;
		case 2:
			result = masterListAsia;
			Log.d("FF","Continent Asia");
			break;
		case 3:
			result = masterListEurope;
			Log.d("FF","Continent Europe");
			break;
		case 4:
			result = masterListNAmerica;
			Log.d("FF","Continent North America");
			break;
		case 5:
			result = masterListSAmerica;
			Log.d("FF","Continent South America");
			break;
		case 6:
			result = masterListOceania;
			Log.d("FF","Continent Oceania");
			break;
		}
		return result;
	}
	
	
	/**
	 * Each character of continentIds is one continent digit, read through getContinentMap. For
	 * example, "135" merges Africa, Europe and South America through Utils.addMaps, and an empty
	 * string uses masterList. A non-digit makes Integer.parseInt throw. A string longer than three
	 * leaves tempMasterList as it was before the call.
	 */
	static void createQuizForLevels(String continentIds){
		int strSize = continentIds.length();
		
		//All continents
		if(strSize==0){
			tempMasterList = masterList;
			Log.d("FF","Level4 size:"+tempMasterList.size());
    	}
		//One continent only
		else if(strSize==1){
			
			// The digit must be 0 to 6, since getContinentMap returns null for any other value.
			int src = Integer.parseInt(continentIds.substring(0, 1));
			
			tempMasterList = getContinentMap(src);
			Log.d("FF","Level1 size:"+tempMasterList.size());
		}
		//Two continent
		else if(strSize==2){
			int src = Integer.parseInt(continentIds.substring(0, 1));
			int src2 = Integer.parseInt(continentIds.substring(1, 2));
			
			List<Map<Integer, String>> l = new ArrayList<Map<Integer, String>>();
			l.add(getContinentMap(src));
			l.add(getContinentMap(src2));
			Map<Integer, String> result = Utils.addMaps(l);           
			
			tempMasterList = result;
			Log.d("FF","Level2 size:"+tempMasterList.size());
		}
		//Three continent
		else if(strSize==3){
			int src = Integer.parseInt(continentIds.substring(0, 1));
			int src2 = Integer.parseInt(continentIds.substring(1, 2));
			int src3 = Integer.parseInt(continentIds.substring(2, 3));
			List<Map<Integer, String>> l = new ArrayList<Map<Integer, String>>();
			l.add(getContinentMap(src));
			l.add(getContinentMap(src2));
			l.add(getContinentMap(src3));
			Map<Integer, String> result = Utils.addMaps(l);	 
			
			tempMasterList = result;
			Log.d("FF","Level3 size:"+tempMasterList.size());
		}
		
		
		// Same reset and draw as in createQuiz, now over whichever map was chosen above; keys are
		// drawn from 1 to that map's size.
		counter = 0;
		listSize = tempMasterList.size();
	    quizList = new ArrayList<Integer>();
	    answerList = new ArrayList<Answer>();
	    int counter=0;
		while(counter<quizSize){
			// Plus 1 because map keys start at 1
			int val = (int) ((Math.random() * listSize)+1);
	        if(!quizList.contains(val))
	        {
	        	quizList.add(val);
	        	counter++;
	        }
		}
	}
	
	
	/**
	 * True while the static counter is below quizSize. Call it before nextQuestion, which indexes
	 * quizList with that counter.
	 */
	public static boolean hasMoreQuestion(){
		return (counter < quizSize);
		
	}
	//Direct question
	public static String nextQuestion(){
		// Returns the name stored under the next chosen key and moves the counter on. Once counter
		// reaches quizSize, the quizList lookup throws.
		Log.d("FF","NextQuestion with counter="+counter);
		Integer i =  quizList.get(counter);

		String result = tempMasterList.get(i);
		counter++;
		return result;
	}
	
	/**
	 * Draws optionSize distinct names from tempMasterList by random key, then makes sure the
	 * answer named by question is among them. Like the quiz draw, it loops forever if the map
	 * holds fewer than optionSize distinct names.
	 */
	public static List<String> nextOptions(String question, int optionSize){
		
		 List<String> options = new ArrayList<String>();
		 // Local count of options picked; the static quiz counter is not touched.
		 int counter=0;
			while(counter<optionSize){
				// Plus 1 because map keys start at 1
				int val = (int) ((Math.random() * listSize)+1);
				String s = tempMasterList.get(val);
		        if(!options.contains(s))
		        {
		        	options.add(s);
		        	counter++;
		        }
			}
			// If the random draw missed the answer, one random slot is swapped for it. With
			// optionSize 4, rand is 0 to 3, and remove followed by add at that index keeps four
			// options with the answer at rand. If the answer was already drawn, it stays where it
			// landed.
			if(!options.contains(question)){
				int rand = (int)(Math.random()*optionSize);
				options.remove(rand);
				options.add(rand, question);
			}
			return options;
	}
}
