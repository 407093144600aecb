/*
 * A serializable record of one news entry: string fields plus an int readFlag. loadFromJson and
 * toJson use the same JSON keys, with version stored as "ver" and headLine as "isHeadLine", so
 * toJson output holding every key reads back through loadFromJson. toString builds a similar text,
 * but it leaves keys unquoted and quotes every value, readFlag included. NewsItemView reads
 * endTime as whole seconds since the epoch and treats a headLine of "1" as a headline.
 */
package com.melrolio.kingdom.activity.building.news;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsItem implements Serializable {
		
	/**
	 * Starts at 0; NewsItemClickListener sets it to 1 when the entry is opened.
	 */
	private int readFlag = 0;
	public int getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	}

	private String version;
	private String startTime;
	private String endTime;
	private String title;
	private String description;
	private String content;
	private String token;
	private String buttonText;
	private String newsType;
	private String headLine;
	private String param1;
	private String param2;
	private String param3;
	
	
	public void setVersion(String v) {
		version = v;
	}

	/**
	 * Keys are read in order, and getInt and getString throw JSONException for a missing key. The
	 * catch stops at that point, so only the fields before it are updated. For example, an object
	 * without "token" updates readFlag through content, while token through param3 keep their old
	 * values.
	 */
	public void loadFromJson(JSONObject param) {
		
		try {
			readFlag = param.getInt("readFlag");	
			version = param.getString("ver");
			startTime = param.getString("startTime");
			endTime = param.getString("endTime");
			title = param.getString("title");
			description = param.getString("description");
			content = param.getString("content");
			token = param.getString("token");
			buttonText = param.getString("buttonText");
			newsType = param.getString("newsType");
			headLine = param.getString("isHeadLine");
			param1 = param.getString("param1");
			param2 = param.getString("param2");
			param3 = param.getString("param3");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public String getVersion() {
		return version;
	}
	public void setStartTime(String time) {
		startTime = time;
	}
	
	public String getStartTime() {
		return startTime;
	}
	
	public void setEndTime(String time) {
		endTime = time;
	}
	
	public String getEndTime() {
		return endTime;
	}
	
	public void setTitle(String t) {
		title = t;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setDescription(String t) {
		description = t;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setContent(String t) {
		content = t;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setToken(String t) {
		token = t;
	}
	
	public String getToken() {
		return token;
	}
	
	public void setButtonText(String t) {
		buttonText = t;
	}
	
	public String getButtonText() {
		return buttonText;
	}
	
	public void setNewsType(String t) {
		newsType = t;
	}
	
	public String getNewsType() {
		return newsType;
	}
	
	public void setHeadLine(String t) {
		headLine = t;
	}
	
	public String getHeadLine() {
		return headLine;
	}
	
	public void setParam1(String t) {
		param1 = t;
	}
	
	public String getParam1() {
		return param1;
	}
	
	public void setParam2(String t) {
		param2 = t;
	}
	
	/**
	 * org.json's put with a null value stores no mapping, so null fields are left out. Reading
	 * such output back through loadFromJson stops at the first missing key.
	 */
	public JSONObject toJson() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("readFlag", readFlag);		
			jsonObj.put("ver", version);
			jsonObj.put("startTime", startTime);
			jsonObj.put("endTime", endTime);
			jsonObj.put("title", title);
			jsonObj.put("description", description);
			jsonObj.put("content", content);
			jsonObj.put("token", token);
			jsonObj.put("buttonText", buttonText);
			jsonObj.put("newsType", newsType);
			jsonObj.put("isHeadLine", headLine);
			jsonObj.put("param1", param1);
			jsonObj.put("param2", param2);
			jsonObj.put("param3", param3);
		}catch (JSONException e) {
			// The exception is only printed, and whatever was put before the failure is still
			// returned.
			e.printStackTrace();
		}
		
		return jsonObj;
	}
	
	public void setParam3(String t) {
		param3 = t;
	}
	
	@Override
	public String toString() {
		// Null fields appear as the text null inside the quotes.
		return "{readFlag:\"" + readFlag + "\", ver:\"" + version + "\", startTime:\"" + startTime + "\", endTime:\"" + endTime + "\", title:\"" + title +
				"\", description:\"" + description + "\", content:\"" + content + "\", token:\"" + token + "\", buttonText:\"" + buttonText +
				"\", newsType:\"" + newsType + "\", isHeadLine:\"" + headLine + "\", param1:\"" + param1 + "\", param2:\"" + param2 + 
				"\", param3:\"" + param3 + "\"}";
	}
}
