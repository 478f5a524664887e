package com.app.fameofflag;

/**
 * One answered question: the country whose flag was shown and the option the player picked.
 */
public class Answer {

	private String question;
	private String answer;

	public Answer(String question, String answer) {
		this.question = question;
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	/**
	 * Same rule as the quiz: the picked option names the shown country, ignoring case.
	 */
	public boolean isCorrect() {
		// A null question throws NullPointerException; a null answer is simply not correct.
		return question.equalsIgnoreCase(answer);
	}

	@Override
	public String toString() {
		return "Question=" + question + " Answer=" + answer + " Correct=" + isCorrect();
	}
}
