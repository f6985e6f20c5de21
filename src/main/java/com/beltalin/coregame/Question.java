package com.beltalin.coregame;

/**
 * One quiz question of a type, with three options. answer is the index (0..2) of the correct
 * option, as MainActivity's answer(0..2) passes it.
 */
public class Question {
	private QuestionType type;
	private String question;
	private Answer[] answers;

	public Question(QuestionType type, String question, String o1, String o2, String o3, int answer) {
		this.type = type;
		this.question = question;
		this.answers = new Answer[] { new Answer(o1, answer == 0), new Answer(o2, answer == 1),
				new Answer(o3, answer == 2) };
	}

	public QuestionType getQuestionType() {
		return this.type;
	}

	public String getQuestion() {
		return this.question;
	}

	public String getAnswer1() {
		return this.answers[0].getAnswer();
	}

	public String getAnswer2() {
		return this.answers[1].getAnswer();
	}

	public String getAnswer3() {
		return this.answers[2].getAnswer();
	}

	public boolean isAnswerCorrect(int index) {
		return this.answers[index].isCorrect();
	}
}
