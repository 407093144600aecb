/*
 * Holds one quest entry built from its constructor: ids and state, four rc values, reward amounts,
 * two t targets with their counts and a prestige requirement. Its name, target and description are
 * then replaced with localized text that Kingdom.getString looks up from the task id.
 */
package com.melrolio.kingdom.battle;

import com.melrolio.kingdom.Kingdom;

import java.util.Locale;

public class KingdomTaskItem {
	public int no;
	public int taskId;
	public int state;

	public String name;
	public String target;
	public String desc;

	public int rc1;
	public int rc2;
	public int rc3;
	public int rc4;

	public int currency;
	public int prestige;
	public int skillPoints;
	public int armyPoints;
	public int extra1;
	public int extra2;

	public int t1;
	public int t2;
	public int t1Count;
	public int t2Count;
	
	public int needPrestige;
	public int extra3;

	/**
	 * Starts at 0; the constructor never sets it.
	 */
	public int  hasCheckedTask24 = 0 ;

	@Override
	public String toString() {
		return "KindomTaskItem [mNo="
				+ no + ", mTask_id=" + taskId + ", mState=" + state
				+ ", mName=" + name + ", mTarget=" + target + ", mDesc="
				+ desc + ", mRc1=" + rc1 + ", mRc2=" + rc2 + ", mRc3=" + rc3
				+ ", mRc4=" + rc4 + ", mCurrency=" + currency + ", mPrestige="
				+ prestige + ", mSkillpoint=" + skillPoints + ", mArmypoint="
				+ armyPoints + ", mT1=" + t1 + ", mT2=" + t2 + ", mT1_count="
				+ t1Count + ", mT2_count=" + t2Count + ", mNeed_prestige="
				+ needPrestige + ", mHasCheckTask24=" + hasCheckedTask24 +"]";
	}

	public KingdomTaskItem(int no, int task_id, int state, String name,
			String target, String desc, int rc1, int rc2, int rc3, int rc4,
			int currency, int prestige, int skillpoint, int armypoint,int extra1,int extra2,int t1, int t2,
			int t1_count, int t2_count, int need_prestige, int bonusCoin) {
		this.no = no;
		this.taskId = task_id;
		this.state = state;
		this.name = name;
		this.target = target;
		this.desc = desc;
		this.rc1 = rc1;
		this.rc2 = rc2;
		this.rc3 = rc3;
		this.rc4 = rc4;
		this.currency = currency;
		this.prestige = prestige;
		this.skillPoints = skillpoint;
		this.armyPoints = armypoint;
		this.t1 = t1;
		this.t2 = t2;
		this.t1Count = t1_count;
		this.t2Count = t2_count;
		
		this.needPrestige = need_prestige;
		this.extra1 = extra1;
		this.extra2 = extra2;
		// This must run after taskId is assigned, because the text keys are built from it; it
		// overwrites the name, target and desc passed in.
		this.loadText();
		this.extra3 = bonusCoin;
	}

	/**
	 * For task 12 the keys are TASK_12_NAME, TASK_12_AIM and TASK_12_DESC; Locale.ENGLISH keeps
	 * the digits ASCII whatever the device locale.
	 */
	private void loadText() {
		// Any exception is swallowed: fields set before the failing lookup keep their new text,
		// and the rest keep the constructor values.
		try {
			this.name = Kingdom.getString(String.format(Locale.ENGLISH,
					"TASK_%d_NAME", taskId));
			this.target = Kingdom.getString(String.format(Locale.ENGLISH,
					"TASK_%d_AIM", taskId));
			this.desc = Kingdom.getString(String.format(Locale.ENGLISH,
					"TASK_%d_DESC", taskId));
		} catch (Exception e) {

		}
	}
}
