/*
 * Stores quiz scores in one SQLite table named SCORE, with an autoincrement id and a non-null
 * integer score. Each query or write helper opens its own database handle and closes it before
 * returning, so the helpers can be called in any order without sharing a connection. Used on its
 * own, updateMaxScore keeps the table at a single row by inserting when it is empty and
 * overwriting otherwise. getMaxScore reads that value back.
 */
package com.app.fameofflag;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class QuizSQLiteHelper extends SQLiteOpenHelper {

	private static final String TABLE_SCORE 	= "SCORE";
	private static final String COL_ID 			= "id";
	private static final String COL_SCORE		= "score";

	private static final String DATABASE_NAME 	= "FameOfFlag";
	private static final int DATABASE_VERSION 	= 1;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table " 
	+ TABLE_SCORE + "("
	+ COL_ID 	  + " integer primary key autoincrement, " 
	+ COL_SCORE   + " integer not null ) ";
		
	public QuizSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(QuizSQLiteHelper.class.getName(),"Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		// Upgrading drops the table and recreates it empty, so every stored score is lost.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
		onCreate(db);
	}
	
	public void addScore(int score) {
		 
        SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(COL_SCORE, score);
        
        db.insert(TABLE_SCORE, null, values);
        db.close(); // Closing database connection
    }
	
	public int getMaxScore() {
		 
        // This takes MAX over the score column; with the single row kept by updateMaxScore, it is
        // just that row's score.
        String maxQuery = "SELECT  MAX(" + COL_SCORE + ") FROM " + TABLE_SCORE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(maxQuery, null);
        int returnScore = 0;
        
        if (cursor != null )  
        { 	
        	cursor.moveToFirst(); 
        	returnScore = cursor.getInt(0); 
         } 	            
         
        cursor.close();
        
        db.close();
        
      
        return returnScore;
    }
	
	public int getCount() {
		 
        // This counts rows by id, and updateMaxScore uses the count to choose between insert and
        // update.
        String countQuery = "SELECT  COUNT(" + COL_ID + ") FROM " + TABLE_SCORE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = 0;
        
        if (cursor != null )  
        { 	
        	cursor.moveToFirst(); 
        	count = cursor.getInt(0); 
         } 	            
         
        cursor.close();
        
        db.close();
        
        
      
        return count;
    }
	
	public void updateScore(int score) {
		 
       // showTable opens and closes its own handle first, which is why a fresh writable database
       // is fetched afterwards.
       showTable();
		
		SQLiteDatabase db = this.getWritableDatabase();
 
        ContentValues values = new ContentValues();
        values.put(COL_SCORE, score);
        
        // There is no where clause, so every row in the table receives the new score; the log
        // reports how many rows changed.
        int numberOfRowsAffected = db.update(TABLE_SCORE, values, null, null);
        
	
		Log.d("FF", "Update rows=" + numberOfRowsAffected);
		
        db.close(); // Closing database connection
	}
	
	public void showTable()
	{
		String selectQuery = "SELECT  * FROM " + TABLE_SCORE;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
	    // moveToFirst returns false on an empty table, which skips the loop and prints nothing.
	    if (cursor.moveToFirst()) {
	        do {
	        		System.out.println("ID=" + cursor.getInt(0) + " | Score=" + cursor.getInt(1));
	        		        		        		
	        } while (cursor.moveToNext());
	    }
	    
	    cursor.close();
	    
        db.close();
	}
	
	public void updateMaxScore(int score)
	{
		
		int count = getCount();
		
		
		// The new score replaces the stored one without being compared to it.
		if (count == 0)
		{
			Log.d("FF", "Adding score to DB...");
			addScore(score);
		}
		else
		{
			Log.d("FF", "Updating score to DB...");
			updateScore(score);
		}
	}
}
