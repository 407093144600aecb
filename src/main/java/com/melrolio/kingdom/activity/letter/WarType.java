package com.melrolio.kingdom.activity.letter;

/**
 * Constants are compared and stored by ordinal, so reordering them changes ordinal() values.
 */
public enum WarType {
	USER_WAR,		// 玩家战争
	ALLIANCE_WAR,	// 联先宣战
	FLOOR_WAR		// 副本战斗
}
