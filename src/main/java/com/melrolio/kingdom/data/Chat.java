/*
 * Holds one chat message with its sender details, ranks, honour and an index, and an instance can
 * also serve as a Comparator over chats by that index. Unlike the other records it has no cursor
 * or ContentValues conversion; CONTENT_URI is the collection Uri that DataProvider matches for the
 * chat table. Equality is decided by index alone, so two messages with the same index are equal
 * whatever their text.
 */
package com.melrolio.kingdom.data;

import android.net.Uri;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 职责：聊天记录
 */

public final class Chat implements Serializable, Comparator{
    public static final Uri CONTENT_URI = Uri.parse("content://kingdom/chat");

    // ============================ 字段 ========================
    /**
     * 聊天类型
     */
    public int type;
    /**
     * sendTime
     */
    public String sendTime;
    /**
     * userName
     */
    public String userName;
    /**
     * 聊天用户ID
     */
    public String userId;
    /**
     * 消息内容
     */
    public String msg;
    public int index;
    public int userType;
    public int userType2;
    public int pvpRank;
    public int pvpRank2;
    /**
     * playerHonour
     */
    public int honor;

    // ============================ 方法 ============================


    private Chat() {
    }

    public Chat(int type, String sendTime, String userName, String userId,
            String msg, int index, int userType, int userType2, int pvpRank,
            int pvpRank2, int playerHonour) {
        this.type = type;
        this.sendTime = sendTime;
        this.userName = userName;
        this.userId = userId;
        this.msg = msg;
        this.index = index;
        this.userType = userType;
        this.userType2 = userType2;
        this.pvpRank = pvpRank;
        this.pvpRank2 = pvpRank2;
        this.honor = playerHonour;
    }

	/* 
	 * 比较消息序号index大小
	 */
	public int compareIndex(Chat obj1, Chat obj2){
		// Returns 1 only when obj1's index is larger and 0 otherwise: indexes 7 and 3 give 1,
		// while 3 and 7, or 5 and 5, give 0.
		return ((obj1.index) > (obj2.index)) ? 1 : 0;
	}
    @Override
	public int compare(Object obj1, Object obj2) {
		// Casts both arguments, so comparing anything other than Chat objects throws
		// ClassCastException.
		return compareIndex( (Chat)obj1, (Chat)obj2);
	}
    
	@Override
	public boolean equals(Object obj1) {
		// The cast throws ClassCastException for a non-Chat argument, and a null argument throws
		// NullPointerException when its index is read.
		Chat temp = (Chat)obj1;
		return (temp.index  == this.index);
	}

    @Override
    public String toString() {
        return "Chats [mType=" + type + ", mSendtime=" + sendTime + ", mUsername=" + userName + 
                ", mUserid=" + userId + ", mMsg=" + msg + ", mIndex=" + index 
                + ", mUser_type=" + userType + ", mUser_type2=" + userType2 
                + ", mPvp_rank=" + pvpRank + ", mPvp_rank2=" + pvpRank2 + ", mHonor=" + honor + "]";
    }
}
