/*
 * Posts a request string to a URL and returns the response body as text. The body is
 * base64-encoded inside a fixed multipart boundary, and the device id and the native crypt result
 * of the plain string are sent as headers. A malformed URL or an I/O error retries the same call
 * up to two more times. A non-200 status returns null without retrying.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.dialog.Base64;
import com.melrolio.kingdom.log.KingdomLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MelrolioKingdomUploader {
	static {
		// The native library loads when the class initializes, so crypt is available before any
		// upload runs.
		System.loadLibrary("Crypt");
	}

	private static native String crypt(String src);

	private MelrolioKingdomUploader() {
	}

	public static String upload(String params, String url, int timeout) {
		return uploadWithRetry(params, url, timeout, 0);
	}

	public static String uploadWithRetry(String params, String url,
			int timeout, int retry) {
		DataOutputStream dos = null;
		BufferedReader br = null;
		HttpURLConnection connection = null;

		String result = null;
		boolean tryAgain = false;
		// Attempts with retry 0, 1 and 2 run. The call with retry 3 returns null at once.
		if (retry > 2)
			return null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("UDID", Kingdom.deviceId);
			// The header value is computed over the plain params, before base64 encoding.
			connection.setRequestProperty("MD5", crypt(params));
			connection.connect();

			String postData = params;

			dos = new DataOutputStream(new BufferedOutputStream(
					connection.getOutputStream(), 40 * 1024));

			dos.writeBytes("\r\n--MELROLIO-NET-API-1234567890-afasdfkasdfuyasdfnlqpaccpa-0\r\n");
			dos.writeBytes("Content-Type: text/plain; charset=\"UTF-8\" "
					+ "\r\n");
			dos.writeBytes("Content-Transfer-Encoding: base64" + "\r\n" + "\r\n");
			postData = Base64.encodeString(postData);
			dos.writeBytes(postData);
			dos.writeBytes("\r\n"
					+ "--MELROLIO-NET-API-1234567890-afasdfkasdfuyasdfnlqpaccpa-0--"
					+ "\r\n");
			dos.flush();
			dos.close();

			int responseCode = connection.getResponseCode();
			String responseMessage = connection.getResponseMessage();

			if (responseCode == HttpURLConnection.HTTP_OK) {

				/* Retrieve the response body as an InputStream. */
				char[] buffer = new char[100 * 1024];
				br = new BufferedReader(new InputStreamReader(connection
						.getInputStream()), buffer.length);

				// The reply goes into a fixed 100K-char buffer. Once the buffer is full, read is
				// asked for zero chars and returns 0, which ends the loop, so longer replies are
				// cut at that size.
				int pos = 0;
				while (true) {
					int n = br.read(buffer, pos, buffer.length - pos);
					if (n <= 0) {
						break;
					}
					pos += n;
				}

				if (pos > 0)
					result = new String(buffer, 0, pos);

			} else {
				// The Error header only extends responseMessage; result stays null for any non-200
				// status.
				if (connection.getHeaderField("Error") != null) {
					responseMessage += "\n"
							+ connection.getHeaderField("Error");
				}
			}

		} catch (MalformedURLException ex) {
			KingdomLog.error(ex.toString());
			ex.printStackTrace();
			tryAgain = true;
		} catch (IOException ioex) {
			KingdomLog.error(ioex.toString());
			tryAgain = true;
		} finally {
			try {
				if (dos != null)
					dos.close();
			} catch (IOException e) {
				// do nothing
			}
			try {
				if (br != null)
					br.close();
			} catch (IOException e) {
			}
			if (connection != null)
				connection.disconnect();
		}

		// The retry starts after the finally block, so the previous connection is already closed
		// and disconnected.
		if (tryAgain)
			result = uploadWithRetry(params, url, timeout, retry + 1);
		return result;
	}

}
