package com.allen.oneplustwo.model;

public class RankInfo implements Comparable {

	private String name;
	private int rank;
	private int score;

	// 按排名比较：本项排名数字较大时返回1，否则返回0
	public int compareByRank(RankInfo tm) {
		// Never returns -1, so this ordering is not symmetric; a sort that relies on compareTo may
		// leave equal or lower ranks in any relative order.
		return this.getRank() > tm.getRank() ? 1 : 0;
	};

	public String getName() {
		return name;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRank() {
		return rank;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getScore() {
		return score;
	}

	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException if given anything other than a RankInfo, since the raw
		// Comparable accepts any Object.
		return this.compareByRank((RankInfo) o);
	}

	@Override
	public String toString() {
		return "RankInfo [uName=" + name + ", rank=" + rank + ", score="
				+ score + "]";
	}
}
