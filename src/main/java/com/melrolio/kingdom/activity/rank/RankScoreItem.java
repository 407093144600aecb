/*
 * Plain holder for one ranking row: rank, player name, score and an extra text shown in the fourth
 * column.
 */
package com.melrolio.kingdom.activity.rank;

public class RankScoreItem {
	public int previousRank;
	public int rank;
	public String username;
	public int score;

	public String additionalMsg;

	public int flags;

	public RankScoreItem(int rank, String username, int score,
			String additionalMsg) {
		// previousRank starts at -1 and flags at 0, since the constructor takes neither.
		previousRank = -1;
		flags = 0;

		this.rank = rank;
		this.username = username;
		this.score = score;

		this.additionalMsg = additionalMsg;
	}

	@Override
	public String toString() {
		return "RankScoreItem :rank" + rank + "  username  " + username
				+ "  score " + score + "AdditionalMsg: " + additionalMsg;
	}

}
