/*
 * Exposes the friend and block list operations: each call posts a report built from a numeric
 * request code, the passport id and optional name, wraps the reply in a fresh BaseFeedback, and
 * hands both to a per-operation callback through dispatch. The callbacks mutate the two shared
 * static lists under their own monitors and set the loaded flags, so callers read the lists and
 * flags after a load call has returned.
 */
package com.melrolio.kingdom.contributor;

import static com.melrolio.kingdom.contributor.LoginUtil.getPassportId;
import static com.melrolio.kingdom.contributor.RequestHelper.buildReport;
import static com.melrolio.kingdom.contributor.RequestHelper.dispatch;
import static com.melrolio.kingdom.contributor.RequestHelper.post;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;

import java.util.ArrayList;
import java.util.Iterator;

public class FriendApi {

	/**
	 * Set to true only by LoadFriendListCallback after a successful load and never reset here.
	 */
	static boolean friendListLoaded = false;
	
	static boolean blockListLoaded = false;

	/**
	 * Shared with the callbacks, which lock on the list itself while changing it; getFriendList
	 * returns this same object, so readers should synchronize on it too.
	 */
	final static ArrayList friendList = new ArrayList();
	
	final static ArrayList blockList = new ArrayList();

	/**
	 * The callbacks keep no fields, so one instance of each is reused for every request.
	 */
	private static ResultHandler addFriendHandler = new AddFriendCallback(); 
	
	private static ResultHandler loadFriendListHandler = new LoadFriendListCallback();
	
	private static ResultHandler removeFriendHandler = new RemoveFriendCallback();
	
	private static ResultHandler addBlockHandler = new AddBlockCallback(); 
	
	private static ResultHandler loadBlockListHandler = new LoadBlockListCallback();
	
	private static ResultHandler removeBlockHandler = new RemoveBlockCallback();
	
	/**
	 * The name is passed twice: once into the report sent to the server and once to dispatch,
	 * where the callback reads it as objects[0] to update the local list.
	 */
	public static BaseFeedback addFriend(String name) {
		Iterator iterator = post(buildReport(811, getPassportId(), name));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, addFriendHandler, name);
		return feedBack;
	}

	public static ArrayList getFriendList() {
		return friendList;
	}

	public static BaseFeedback removeFriend(String name) {
		Iterator iterator = post(buildReport(813, getPassportId(), name));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, removeFriendHandler, name);
		return feedBack;
	}

	public static ArrayList getBlockList() {
		return blockList;
	}
	
	public static BaseFeedback addBlock(String name) {
		Iterator iterator = post(buildReport(816, getPassportId(), name));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, addBlockHandler, name);
		return feedBack;
	}

	public static boolean isFriendListLoaded() {
		return friendListLoaded;
	}

	public static BaseFeedback removeBlock(String name) {
		Iterator iterator = post(buildReport(818, getPassportId(), name));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, removeBlockHandler, name);
		return feedBack;
	}

	public static boolean isBlockListLoaded() {
		return blockListLoaded;
	}

	/**
	 * Loading replaces the whole local list with the server's copy and only then sets
	 * friendListLoaded, so isFriendListLoaded stays false until the first successful load.
	 */
	public static BaseFeedback loadFriendList() {

		Iterator iterator = post(buildReport(812, getPassportId()));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, loadFriendListHandler);
		return feedBack;
		
	}

	public static BaseFeedback loadBlockList() {
		Iterator iterator = post(buildReport(815, getPassportId()));
		BaseFeedback feedBack = new BaseFeedback();
		dispatch(feedBack, iterator, loadBlockListHandler);
		return feedBack;
	}
}
