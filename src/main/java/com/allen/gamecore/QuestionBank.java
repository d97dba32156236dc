package com.allen.gamecore;

import android.content.Context;

/**
 * 题库：出结果为1、2或3的加法题
 *
 */
public class QuestionBank {

	private static QuestionBank instance;
	private int answer;
	// randomNum seeds with the time times this seed, so every call gets its own.
	private int seed = 1;

	private QuestionBank() {
	}

	public static synchronized QuestionBank getInstance(Context context) {
		if (instance == null) {
			instance = new QuestionBank();
		}
		return instance;
	}

	/**
	 * 出下一道题，返回不带结果的算式，如 1+1=
	 * @return
	 */
	public String nextEquation() {
		answer = AppUtils.randomNum(seed++, 1, 3);
		// left runs from 0 to answer, so both summands are non-negative; answer 2 with left 0
		// gives 0+2=.
		int left = AppUtils.randomNum(seed++, 0, answer);
		return left + "+" + (answer - left) + "=";
	}

	/**
	 * 上一道题的结果
	 * @return
	 */
	public int getAnswer() {
		return answer;
	}
}
