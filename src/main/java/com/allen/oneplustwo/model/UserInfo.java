/*
 * Mutable holder for the player's profile: nick, current score, streak, one best score per game
 * mode (classic, time, endless) and rank. Screens share a single instance through the application
 * object. The screens reset the score and streak before a game and fill in the records and rank
 * from the rank server or from local storage. Every field starts as an empty string or 0, so a
 * fresh instance shows no nick and zero scores.
 */
package com.allen.oneplustwo.model;

public class UserInfo {

	// 用户名
	private String nick = "";
	// 得分
	private int score = 0;
	// 连胜次数
	private int streak = 0;
	// 经典得分记录
	private int classicRecord = 0;
	// 计时得分记录
	private int timeRecord = 0;
	// 无尽得分记录
	private int endlessRecord = 0;
	// 排名
	private int rank = 0;
	// 预留
	private int reserved = 0;

	public String getNick() {
		return nick;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public int getScore() {
		return score;
	}

	public void setClassicRecord(int classicRecord) {
		this.classicRecord = classicRecord;
	}

	public int getClassicRecord() {
		return classicRecord;
	}

	public void setTimeRecord(int timeRecord) {
		this.timeRecord = timeRecord;
	}

	public int getTimeRecord() {
		return timeRecord;
	}

	public void setEndlessRecord(int endlessRecord) {
		this.endlessRecord = endlessRecord;
	}

	public int getEndlessRecord() {
		return endlessRecord;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getRank() {
		return rank;
	}

	public void setStreak(int streak) {
		this.streak = streak;
	}

	public int getStreak() {
		return streak;
	}
}
