/*
 * Keeps an in-memory, static list of news items and moves it between the network, a private JSON
 * file and callers. fetchNews downloads items newer than the version of the last stored item but
 * does not store them. Callers pass the result to addNews or appendNews to merge it. loadNews and
 * saveNews read and write the whole list as news.json, and hasUnread and getNews expose the shared
 * list.
 */
package com.melrolio.kingdom.contributor;

import android.content.Context;
import android.text.TextUtils;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.activity.building.news.NewsItem;
import com.melrolio.kingdom.log.KingdomLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsCenter {

	/**
	 * Shared by every static method. loadNews replaces it, appendNews grows it, and getNews
	 * returns this same instance rather than a copy.
	 */
	private static ArrayList newsList = new ArrayList();
	private static NewsItem latestNews = null;

	/**
	 * Appends the items, then scans the newly appended tail from newest to oldest for the first
	 * item with news type "0". For example, with 5 stored items and 3 appended, it checks indexes
	 * 7, 6 and 5. It returns null when nothing matches, the list is empty, or the list passed in
	 * is newsList itself.
	 */
	public static NewsItem addNews(ArrayList appendList) {
		latestNews = null;
		if (appendList != newsList && appendList.size() != 0) {
			appendNews(appendList);
			for (int i = newsList.size() - 1; i >= newsList.size() - appendList.size(); i--) {
				if (((NewsItem) newsList.get(i)).getNewsType().equals("0")) {
					latestNews = (NewsItem) newsList.get(i);
					break;
				}
			}
		} else {
			return latestNews;
		}
		return latestNews;
	}

	/**
	 * Returns the response body as text, or null on a non-200 status, any exception, or an empty
	 * body. Reading stops once the 20480-char buffer is full, so a longer body is cut short.
	 */
	private static String httpGet(String url, HashMap<String, String> params) {
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		String url_params = null;
		String ret = null;
		try {
			char[] buffer = new char[1024 * 20];
			url_params = url + buildQuery(params);

			URL url1 = new URL(url_params);
			connection = (HttpURLConnection) url1.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setReadTimeout(10000);
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("GET");
			connection.connect();

			int responseCode = connection.getResponseCode();
			if (HttpURLConnection.HTTP_OK == responseCode) {
				// The reader and connection are also closed in the finally block, so this path
				// closes them twice.
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream()), buffer.length);
				int n = 0;
				while (true) {
					int count = reader.read(buffer, n, buffer.length - n);
					// a full buffer only yields zero-length reads, so stop there
					if (count == -1 || n == buffer.length) {
						if (n > 0) {
							ret = new String(buffer, 0, n);
						}
						break;
					}
					n += count;
				}
				reader.close();
				connection.disconnect();
			} else {
				KingdomLog.error(String.valueOf(responseCode) + " --> " + url_params);
				reader = null;
				ret = null;
			}
		} catch (Exception e) {
			KingdomLog.error("NewsCenterUtil-->getData" + e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					KingdomLog.error("NewsCenterUtil-->getData" + e.getMessage());
				}
			}

		}
		return ret;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static String buildQuery(HashMap params) {
		if (params == null) {
			return null;
		}

		String query = "?";
		Set set = params.entrySet();
		Iterator iterator = set.iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			query += key.toString() + "=" + val.toString() + "&";
		}
		query = query.substring(0, query.length() - 1);

		return query;
	}

	/**
	 * Fetches news newer than the last stored version from the news server.
	 */
	public static ArrayList fetchNews() {
		// The query always sends the same fixed fields, with ver set to the version of the last
		// stored item, or 0 when the list is empty or that version is not numeric.
		final String API = "http://www.news.example/news.php";
		final String KEY_VER = "ver";
		final String LANGUAGE = "lan";
		final String GID = "gid";
		final String DF = "df";
		ArrayList res = new ArrayList();

		HashMap values = new HashMap();
		int version = 0;
		try {
			if (newsList.size() != 0)
				version = Integer.valueOf(((NewsItem) newsList.get(newsList.size() - 1)).getVersion());
		} catch (NumberFormatException e) {

		}
		values.put(DF, "3");
		values.put(KEY_VER, String.valueOf(version));
		values.put(LANGUAGE, "en");
		values.put(GID, "YOUR_GAME_ID");
		values.put("deviceid", Kingdom.deviceId);
		values.put("host_appid", "YOUR_HOST_APP_ID");
		String ret = httpGet(API, values);
		if (ret != null && ret.length() != 0) {
			KingdomLog.debug(ret);
			// The body is split on CRLF. The first 3 lines are skipped and each item takes 13
			// consecutive lines in the order set below. At least 16 lines are needed for one item,
			// and a trailing partial group is dropped. For example, 42 lines leave 39, which gives
			// 3 items.
			List temp = Arrays.asList(TextUtils.split(ret, "\r\n"));
			if (temp.size() >= 16) {
				List temp2 = temp.subList(3, temp.size());
				int loop = temp2.size() / 13;
				for (int i = 0; i < loop; i++) {

					NewsItem news = new NewsItem();
					news.setVersion((String) temp2.get(i * 13 + 0));
					news.setStartTime((String) temp2.get(i * 13 + 1));
					news.setEndTime((String) temp2.get(i * 13 + 2));
					news.setTitle((String) temp2.get(i * 13 + 3));
					// Single newlines in the description are widened to CRLF.
					news.setDescription(((String) temp2.get(i * 13 + 4)).replace("\n", "\r\n"));
					news.setContent((String) temp2.get(i * 13 + 5));
					news.setToken((String) temp2.get(i * 13 + 6));
					news.setButtonText((String) temp2.get(i * 13 + 7));
					news.setNewsType((String) temp2.get(i * 13 + 8));
					news.setHeadLine((String) temp2.get(i * 13 + 9));
					news.setParam1((String) temp2.get(i * 13 + 10));
					news.setParam2((String) temp2.get(i * 13 + 11));
					news.setParam3((String) temp2.get(i * 13 + 12));

					// Items with a start time of "0" are dropped from the result.
					if (!news.getStartTime().equals("0"))
						res.add(news);

				}
			}
		}

		return res;
	}

	/**
	 * Reads news.json from app-private storage and replaces newsList only if the whole file
	 * parses. A missing file or bad JSON leaves the current list untouched and prints the stack
	 * trace.
	 */
	public static void loadNews(Context context) {
		try {
			FileInputStream in = context.openFileInput("news.json");
			byte[] buff = new byte[1024];
			int hasRead = 0;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				while ((hasRead = in.read(buff)) > 0) {
					bos.write(buff, 0, hasRead);
				}
			} finally {
				in.close();
			}
			// Decodes with the platform default charset, matching the getBytes call in saveNews.
			String content = new String(bos.toByteArray());
			JSONArray newsArray = new JSONArray(content);
			ArrayList news = new ArrayList();
			for (int i = 0, n = newsArray.length(); i < n; i++) {
				JSONObject newsJson = newsArray.getJSONObject(i);
				NewsItem item = new NewsItem();
				item.loadFromJson(newsJson);
				news.add(item);
			}
			newsList = news;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList getNews() {
		return newsList;
	}

	/**
	 * Overwrites news.json with the current list as a JSON array. Null entries are skipped.
	 */
	public static void saveNews(Context context) {

		JSONArray json = new JSONArray();
		for (int i = 0, n = newsList.size(); i < n; i++) {
			NewsItem item = (NewsItem) newsList.get(i);
			if (item == null) {
				continue;
			}
			json.put(item.toJson());
		}
		String content = json.toString();
		try {
			FileOutputStream out = context.openFileOutput("news.json", Context.MODE_PRIVATE);
			try {
				out.write(content.getBytes());
			} finally {
				out.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds non-null items to the end of newsList. Passing newsList itself is ignored, since
	 * appending to the list being iterated would grow its size on every add and the loop would
	 * never end.
	 */
	public static void appendNews(ArrayList appendList) {
		if (appendList != newsList && appendList.size() != 0) {
			for (int i = 0; i < appendList.size(); i++) {
				if (appendList.get(i) == null)
					continue;
				else
					newsList.add((NewsItem) appendList.get(i));
			}
		}
	}

	/**
	 * Scans from the newest item down and returns true at the first non-null item whose read flag
	 * is 0.
	 */
	public static boolean hasUnread() {
		for (int i = newsList.size() - 1; i >= 0; i--) {
			NewsItem item = (NewsItem) newsList.get(i);
			if (item != null) {
				if (item.getReadFlag() == 0) {
					return true;
				}
			}
		}
		return false;
	}

}
