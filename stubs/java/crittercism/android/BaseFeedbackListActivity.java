/*
 * Stand-in for the feedback SDK's base of the two feedback list screens (crittercism.android),
 * which no registry serves. It lays out the subclass's header, list view 41 and progress bar 48,
 * fetches the forum's items of the category in the extra "feedbackCategory" and hands them to
 * generateFeedbackItems on the UI thread. The fetch is a GET of
 * z.a() + "/feedback/list?app_id=<id>&category=<category>", answered by
 * {"feedback":[{"id","title","description","category","sub_category","status","votes","created"}]}.
 * Handler messages 2 (server or connection error) and 5 (other error) show a dialog whose button
 * closes the screen. A details screen hands back "userInfo" ({feedbackId, votedUp, itemFlagged});
 * after a new item was created (needsReload) the list is fetched again.
 */
package crittercism.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.crittercism.app.Crittercism;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public abstract class BaseFeedbackListActivity extends Activity {

    public static BaseFeedbackListActivity visibleActivity = null;

    public Vector feedbackItems;
    public Vector popularFeedback;
    public Vector latestFeedback;
    public Vector userInfoList;
    public String category;
    public int currentPage = 1;
    public FeedbackItem selectedItem = null;
    public AsyncTask pendingRequest = null;
    public boolean needsReload = false;
    private String issueFilter = "";

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            String text = msg.what == 2
                    ? "Failed to load feedback.  Please make sure you are connected to the Internet, and try again later."
                    : "An error occurred while loading feedback.";
            new AlertDialog.Builder(BaseFeedbackListActivity.this)
                    .setMessage(text)
                    .setNeutralButton("Back to App", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    };

    /** The header above the list; its id is 1. */
    protected abstract View generateHeader();

    /** Fetch callback on the UI thread: the items fetched, or an empty vector and the failure. */
    protected abstract void generateFeedbackItems(Vector result, Exception e);

    protected abstract void refreshList(boolean reload);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getIntent().getStringExtra("feedbackCategory");
        feedbackItems = new Vector();
        popularFeedback = new Vector();
        latestFeedback = new Vector();
        userInfoList = new Vector();

        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(generateHeader());
        ListView listView = new ListView(this);
        listView.setId(41);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listParams.addRule(RelativeLayout.BELOW, 1);
        listView.setLayoutParams(listParams);
        listView.setVisibility(View.INVISIBLE);
        layout.addView(listView);
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setId(48);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(progressParams);
        layout.addView(progressBar);
        setContentView(layout);

        fetch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getStringExtra("userInfo") != null) {
            try {
                JSONObject userInfo = new JSONObject(data.getStringExtra("userInfo"));
                String feedbackId = userInfo.getString("feedbackId");
                int index = findUserInfoIndex(feedbackId);
                if (userInfoList.size() > 0
                        && ((JSONObject) userInfoList.get(index)).getString("feedbackId").equals(feedbackId)) {
                    userInfoList.set(index, userInfo);
                } else {
                    userInfoList.add(userInfo);
                }
            } catch (Exception e) {
            }
        }
        if (resultCode == RESULT_OK && needsReload && pendingRequest == null) {
            feedbackItems.clear();
            fetch();
        }
    }

    private void fetch() {
        findViewById(48).setVisibility(View.VISIBLE);
        pendingRequest = new FetchTask().execute();
    }

    public void setPage(int page) {
        currentPage = page;
    }

    public int getPage() {
        return currentPage;
    }

    public void setIssueFilter(String filter) {
        issueFilter = filter;
    }

    public String getIssueFilter() {
        return issueFilter;
    }

    /** Most votes first. */
    @SuppressWarnings("unchecked")
    public Vector selectPopularIssues(Vector items) {
        Vector sorted = new Vector(items);
        Collections.sort(sorted, new Comparator<FeedbackItem>() {
            @Override
            public int compare(FeedbackItem a, FeedbackItem b) {
                return Integer.compare(b.votes, a.votes);
            }
        });
        return sorted;
    }

    /** Newest first. */
    @SuppressWarnings("unchecked")
    public Vector selectLatestIssues(Vector items) {
        Vector sorted = new Vector(items);
        Collections.sort(sorted, new Comparator<FeedbackItem>() {
            @Override
            public int compare(FeedbackItem a, FeedbackItem b) {
                return Long.compare(b.created, a.created);
            }
        });
        return sorted;
    }

    /** Index of the user info of the item, or 0 when there is none (callers check the id). */
    public int findUserInfoIndex(String feedbackId) {
        for (int i = 0; i < userInfoList.size(); i++) {
            if (((JSONObject) userInfoList.get(i)).optString("feedbackId").equals(feedbackId)) {
                return i;
            }
        }
        return 0;
    }

    private class FetchTask extends AsyncTask<Void, Void, Vector> {
        private Exception exception = null;

        @Override
        @SuppressWarnings("unchecked")
        protected Vector doInBackground(Void... params) {
            Vector items = new Vector();
            HttpURLConnection connection = null;
            try {
                String url = z.a() + "/feedback/list?app_id=" + Uri.encode(Crittercism.a().g())
                        + "&category=" + Uri.encode(category);
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new ServerException("HTTP " + connection.getResponseCode());
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
                JSONArray array = new JSONObject(body.toString("UTF-8")).getJSONArray("feedback");
                for (int i = 0; i < array.length(); i++) {
                    items.add(FeedbackItem.fromJson(array.getJSONObject(i)));
                }
            } catch (Exception e) {
                exception = e;
                items.clear();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return items;
        }

        @Override
        protected void onPostExecute(Vector items) {
            generateFeedbackItems(items, exception);
        }
    }
}
