/*
 * Holds the header fields of one letter: subject, send time, sender, version, type and status,
 * plus content and a picture.
 */
package com.melrolio.kingdom.battle;

public class LetterHeaderItem {
	public String subject; // mSubject
	public String sendTime; // mSendtime
	public String content; // mContent
	public String pic; // mPic
	public String from; // mFrom
	public String fromId; // mFromid
	public int version; // mVersion
	public int type; // mType
	public int status; // mStatus

	public LetterHeaderItem() {
	}

	/**
	 * Leaves content, pic and fromId null, which toString then prints as "null".
	 */
	public LetterHeaderItem(int version, int type, int status, String subject,
			String sendtime, String from) {
		this.version = version;
		this.type = type;
		this.status = status;
		this.subject = subject;
		this.sendTime = sendtime;
		this.from = from;
	}

	@Override
	public String toString() {
		return "LetterHeaderItem :mSubject" + subject + "  mSendtime  "
				+ sendTime + "  mContent  " + content + "  mPic  " + pic
				+ "  mFrom  " + from + "  mFromid  " + fromId + "  mVersion  "
				+ version + "  mType  " + type + "  mStatus  " + status;
	}

}
