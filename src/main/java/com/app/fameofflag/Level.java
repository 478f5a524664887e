/*
 * Value holder for one difficulty level: its name, time interval, number of questions and score,
 * all set in the constructor and read through getters.
 */
package com.app.fameofflag;

public class Level {
	
	String level;
	long timeInterval;
	int numOfQuestions;
	int score;
	
	public Level(String level, long timeInterval, int numOfQuestions, int score) {
		this.level = level;
		this.timeInterval = timeInterval;
		this.numOfQuestions = numOfQuestions;
		this.score = score;
	}

	public int getScore() {
		return score;
	}
	
	public String getLevel() {
		return level;
	}

	public long getTimeInterval() {
		return timeInterval;
	}

	public int getNumOfQuestions() {
		return numOfQuestions;
	}

}
