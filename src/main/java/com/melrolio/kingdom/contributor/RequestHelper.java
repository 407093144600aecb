/*
 * Builds plain-text requests, posts them, and routes the reply tokens to a ResultHandler. A
 * request is lines joined by CRLF: port, a sequence number, the user id, then each extra
 * parameter. The reply is split on CRLF into an iterator. dispatch reads an action key and a
 * numeric confirm code, handles several codes itself, and passes 0 to onSuccess and the remaining
 * codes to onError, with the iterator positioned just after the status.
 */
package com.melrolio.kingdom.contributor;

import android.text.TextUtils;

import com.melrolio.kingdom.Account;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.Arrays;
import java.util.Iterator;

public class RequestHelper {

	/**
	 * Seed for request sequence numbers; markRequestTime sets it to the clock, and each built
	 * report then takes the next value.
	 */
	private static long requestTime = 0;

	public static String errorText(int confirm) {
		return String.format(Kingdom.instance.getString(R.string.error_no_unknow_error), confirm);
	}

	/**
	 * For example, port 801 and user "u" with no params give "801\r\n<seq>\r\nu\r\n"; a null param
	 * appends the text null.
	 */
	public static String buildReport(int port, String gameuserId, Object... params) {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(port);
		stringBuffer.append("\r\n");
		stringBuffer.append(nextSequence());
		stringBuffer.append("\r\n");
		stringBuffer.append(gameuserId);
		stringBuffer.append("\r\n");

		for (Object obj : params) {
			stringBuffer.append(obj);
			stringBuffer.append("\r\n");
		}
		return stringBuffer.toString();
	}

	public static Iterator post(String context) {
		// The session key from LoginUtil serves as the target when set; a null or blank key falls
		// back to the fixed default address.
		String targetURL = LoginUtil.getSessionKey();
		if (targetURL == null || targetURL.trim().equals("")) {
			targetURL = "http://accounts.example/passport/port_device.php";
		}
		return postTo(context, targetURL);
	}

	public static Iterator postTo(String context, String targetURL) {
		KingdomLog.info("Post Content", context);
		String params = MelrolioKingdomUploader.upload(context, targetURL, 20 * 1000);
		KingdomLog.info("Result Content", "============  send  ============");
		KingdomLog.info("Result Content", "target url :" + targetURL);
		KingdomLog.info("Result Content", context);
		KingdomLog.info("Result Content", "^^^^^^^^^^^^ result ^^^^^^^^^^^^");
		KingdomLog.info("Result Content", params);
		// A null reply from upload becomes a null iterator, which dispatch treats as nothing to
		// handle.
		return params != null ? Arrays.asList(TextUtils.split(params, "\r\n")).iterator() : null;
	}

	public static void markRequestTime() {
		requestTime = System.currentTimeMillis();
	}

	public static void readStatus(BaseFeedback msg, Iterator result) {
		// Both status tokens are required; a short reply throws IllegalArgumentException, which
		// dispatch catches and only logs.
		if (msg == null || result == null)
			throw new IllegalArgumentException("Feedback or itors be null.");
		if (!result.hasNext())
			throw new IllegalArgumentException("Could not get tokens from itors.");
		msg.actionKey = (String) result.next();
		if (!result.hasNext())
			throw new IllegalArgumentException("Could not get tokens from itors.");
		msg.confirm = Integer.parseInt((String) result.next());
	}

	public static void dispatch(BaseFeedback msg, Iterator result, ResultHandler handler, Object... params) {
		if (msg == null)
			throw new IllegalArgumentException("feedback should not be null.");
		// With no reply, msg is left untouched, so its confirm keeps whatever value the caller
		// set.
		if (result == null) {
			return;
		}
		try {
			readStatus(msg, result);
			if (msg.confirm == 0) {
				// A success code with no tokens after the status skips the handler.
				if (result.hasNext())
					handler.onSuccess(result, msg, params);
			} else {
				KingdomLog.error("on error,code: " + msg.confirm);
				if (msg.confirm == 1) {
					// Codes 1, 2, 2000 and 2001 never reach handler.onError. Code 2 takes its
					// message from the next reply token, and code 2000 also repeats the device
					// login from the saved account.
					msg.errorMsg = String.format(Kingdom.instance.getString(R.string.error_no_unknow_error, 1));
				} else if (msg.confirm == 2) {
					msg.errorMsg = (String) result.next();
				} else if (msg.confirm == 2000) {
					msg.errorMsg = Kingdom.instance.getString(R.string.session_timeout);
					Account acc = LoginUtil.readLoginFile(Kingdom.instance.getApplicationContext());
					if (acc != null) {
						LoginUtil.deviceLogin(acc, LoginUtil.isRememberLogin() ? 1 : 0);
					}
				} else if (msg.confirm == 2001) {
					msg.errorMsg = Kingdom.instance.getString(R.string.max_device_account_exceed);
				} else {
					handler.onError(result, msg, params);
				}
			}
		} catch (RuntimeException ex) {
			logError(ex);
		}
	}

	public static void logError(RuntimeException ex) {
		KingdomLog.error("Parsing Error", String.format("ErrorFound:%1$s\n", ex.toString()));
		ex.printStackTrace();
	}

	/**
	 * Increments under the class lock, so reports built at the same time on different threads take
	 * distinct values.
	 */
	private synchronized static long nextSequence() {
		return requestTime++;
	}

}
