/*
 * Holds one leaderboard entry (name, rank, score), and its natural order sorts entries by
 * ascending rank number. compareTo delegates to compareByRank, so a sort over a list of these puts
 * rank 1 before rank 2. Entries with equal ranks compare as 0 and keep their relative order under
 * a stable sort.
 */
package com.allen.oneplustwo.model;

public class RankInfo implements Comparable<RankInfo> {

	private String name;
	private int rank;
	private int score;

	// 按排名比较：本项排名数字较大时返回1，相等返回0，较小返回-1
	public int compareByRank(RankInfo other) {
		return Integer.compare(this.getRank(), other.getRank());
	}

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
	public int compareTo(RankInfo o) {
		return this.compareByRank(o);
	}

	@Override
	public String toString() {
		return "RankInfo [uName=" + name + ", rank=" + rank + ", score="
				+ score + "]";
	}
}
