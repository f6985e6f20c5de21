/*
 * Immutable pairing of an answer's text with whether it is the correct choice.
 */
package com.beltalin.coregame;

public class Answer {
	private String answer;
	private boolean is_correct;
	
	public Answer(String answer, boolean is_correct) {
		this.answer = answer;
		this.is_correct = is_correct;
	}
	
	public String getAnswer() {
		return this.answer;
	}
	
	public boolean isCorrect() {
		return this.is_correct;
	}
}
