/*
 * Holds one row of an alliance list: title, member count, rank, creation time, leader and
 * introduction.
 */
package com.melrolio.kingdom.battle;

public class UnionListUnit {

	public String title; 
	public int totalMember;
	public int rank; 
	public int createTime; 
	public String intro; 
	public String unionKing;
	
	public UnionListUnit(String unionTitle, int totalMember, int rank,
			int createTime, String unionKing, String intro) {
		// A title or intro of exactly "#" is stored as ""; a null title or intro throws
		// NullPointerException, while unionKing is kept as passed.
		this.title = unionTitle.compareTo("#")==0?"":unionTitle;
		this.totalMember = totalMember;
		this.rank = rank;
		this.createTime = createTime;
		this.intro = intro.compareTo("#")==0?"":intro;
		this.unionKing = unionKing;
	}

	@Override
	public String toString() {
		return "UnionListUnit [mUnionTitle=" + title + ", mTotalMember="
				+ totalMember + ", mRank=" + rank + ", mCreateTime="
				+ createTime + ", mIntro=" + intro + ", mUnionKing=" + unionKing +"]";
	}

}
