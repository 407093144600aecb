/*
 * Provides static entry points for letter requests. Most of them build a report with the passport
 * id, post it through RequestHelper and pass the reply tokens, a new BaseFeedback and a dedicated
 * ResultHandler to RequestHelper.dispatch. fetchDetail instead uploads a raw CRLF-separated
 * request and parses the reply itself.
 */
package com.melrolio.kingdom.contributor;

import android.text.TextUtils;

import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.contributor.feedback.DetailFeedback;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class LetterApi {
	/**
	 * Shared across pages; fetchItems clears it only for page 0, so later pages append to it.
	 */
	static final ArrayList items = new ArrayList();
	static boolean loaded = false;
	private static final Comparator ORDER = new ItemOrderComparator();

	private static ResultHandler itemLoader = new ItemListLoader();
	private static ResultHandler summaryLoader = new RemoveEntryHandler();
	private static ResultHandler submitLoader = new SendLetterHandler();
	
	public static BaseFeedback fetchItems(int page){
		Object[] data = new Object[1];
		data[0] = page;
		Iterator iter = RequestHelper.post(RequestHelper.buildReport
				(998, LoginUtil.getPassportId(), data[0])); 
		BaseFeedback fb = new BaseFeedback();
		
		if (page == 0)
			items.clear();
		RequestHelper.dispatch(fb, iter, itemLoader, data);
		return fb;
	}

	public static BaseFeedback submitRecord(boolean mail, String kid, String textid, String text){
		Object[] data = new Object[2];
		data[0] = kid;
		// The handler receives kid and mail as extra data; mail selects report code 985 over 996.
		data[1] = mail;
		
		Iterator iter = RequestHelper.post(mail ? RequestHelper.buildReport
					(985, LoginUtil.getPassportId(), kid, textid, text) :
						RequestHelper.buildReport(996, LoginUtil.getPassportId(), 
								kid, textid, text));
		BaseFeedback fb = new BaseFeedback();
		RequestHelper.dispatch(fb, iter, submitLoader, data);
		return fb;
	}	
		
	public static ArrayList getItems() {
		return items;
	}

	public static DetailFeedback fetchDetail(int kid){
		String response = MelrolioKingdomUploader.upload("997\r\n"+
				System.currentTimeMillis() + "\r\n" + LoginUtil.getPassportId() + "\r\n" + 
				kid + "\r\n", LoginUtil.getSessionKey(), 10000);
		DetailFeedback fb = null;
		
		if (response != null) {
			String[] d = TextUtils.split(response, "\r\n");
			
			// Returns null when there is no response or fewer than ten lines; a confirm code other
			// than 1 returns the feedback with that code and detail not filled in.
			if (d.length >= 10) {
				fb = new DetailFeedback();
				
				int index = 0;
				fb.actionKey = d[index++];			
				index++;
				fb.confirm = Integer.valueOf(d[index++]);
				KingdomLog.info("detailfb.mAction_confirm:" + fb.confirm);
				
				if (fb.confirm == 1) {
					// Confirm 1 is reported to callers as 0; if no record matches kid, the
					// feedback comes back with code 0 and detail as it was created.
					fb.confirm = 0;
					
					for (int i = index; i < d.length - 1; i += 8) {
						int index1 = Integer.valueOf(d[i]);

						if (index1 == kid) {
							int level = Integer.valueOf(d[i + 1]);
							String index2 = d[i + 2];
							String title = d[i + 3];
							String date = d[i + 4];
							String content = d[i + 5];														
							i += 6;
							
							// all lines up to the last two belong to the content
							for (; i < d.length - 3; i++) {
								// Each extra line is appended with a trailing CRLF, directly after
								// the first content line.
								content += (d[i] + "\r\n");
							}
							
							String head = d[i];
							i++;
							String tail = d[i];
							
							fb.detail.version = index1;
							fb.detail.type = level;
							fb.detail.subject = index2;
							fb.detail.from = title;
							fb.detail.sendTime = date;
							fb.detail.content = content.replace("*", "");
							fb.detail.pic = head;
							fb.detail.fromId = tail;
							return fb;
						}
					}
				
				}
			}
		}
		return fb;
	}

	public static BaseFeedback fetchSummary(int sessionKey){
		Object[] data = new Object[1];
		data[0] = sessionKey;
		Iterator iter = RequestHelper.post(RequestHelper.buildReport(984, 
				LoginUtil.getPassportId(), data[0]));
		BaseFeedback fb = new BaseFeedback();
		RequestHelper.dispatch(fb, iter, summaryLoader, data);			
		return fb;
	}	
	 
}
