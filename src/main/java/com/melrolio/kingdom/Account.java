/*
 * Plain holder for an account's auth key and action URL, plus a username field that is only ever
 * read, by its getter and toString.
 */
package com.melrolio.kingdom;

public class Account {
	private String username;
	private String userAuthKey;
	private String actionUrl;
	public Account(){
		
	}
	public Account(String authKey){
		if(authKey!=null)
			userAuthKey=authKey;
	}
	public String getUserAuthKey() {
		return userAuthKey;
	}
	public void setUserAuthKey(String authKey) {
		this.userAuthKey = authKey;
	}
	public String getUsername() {
		return this.username;
	}
	public void setActionUrl(String action_url) {
		this.actionUrl = action_url;
	}

	public String getActionUrl() {
		return actionUrl;
	}	
	@Override
	public String toString() {
		// All three fields are included, so the auth key appears in any log that prints this
		// object.
		return "Account [mUsername=" + username + ", mUserAuthKey="
				+ userAuthKey + ", mAction_url=" + actionUrl + "]";
	}
	
}
