/*
 * Shows a paged list of feedback issues under a header that holds a title and a filter spinner.
 * onCreate creates the adapter, and generateHeader builds the spinner. When a load finishes,
 * generateFeedbackItems either reports the error on a new thread and through the handler, or fills
 * the shared issue lists and the spinner and then calls refreshList. refreshList passes the lists
 * to buildItemList, which cuts the common issues into pages of 20 using the inherited currentPage,
 * and swaps the result into the adapter. onStart and onStop set and clear the inherited
 * visibleActivity.
 */
package com.crittercism;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.crittercism.app.Crittercism;

import crittercism.android.BaseFeedbackListActivity;
import crittercism.android.BorderedShapeDrawable;
import crittercism.android.ClickableFeedbackItem;
import crittercism.android.FeedbackItem;
import crittercism.android.FeedbackErrorTask;
import crittercism.android.FeedbackHeaderItem;
import crittercism.android.ItemListAdapter;
import crittercism.android.ServerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Shows a list of feedback issues that can be filtered by issue type.
 */
public class NewFeedbackIssueListActivity extends BaseFeedbackListActivity {
	/**
	 * Created in onCreate as an IssueListAdapter. refreshList casts it to that type, so replacing
	 * it with another ItemListAdapter would throw ClassCastException.
	 */
	ItemListAdapter adapter = null;

	/**
	 * Created in generateHeader. generateFeedbackItems and refreshList dereference it, so they
	 * depend on generateHeader having run first.
	 */
	Spinner filterSpinner = null;
	/**
	 * Set once in the constructor. In this class it serves only the scale calls that size the
	 * padding, text, corner radii and gradients.
	 */
	Crittercism crittercism = null;
	
	public NewFeedbackIssueListActivity() {
		this.crittercism = Crittercism.a();
	}
	
	@Override
	protected final View generateHeader() {
		LinearLayout header = new LinearLayout(this);
		// Fixed view ids. The header uses 1, the title uses 40, and the list view is looked up as
		// 41 in generateFeedbackItems.
		header.setId(1);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		header.setPadding(0,0,0, this.crittercism.scale(5));

		TextView titleLabel = new TextView(this);
		// The id must be set, because the spinner's BELOW rule refers to the title through
		// getId().
		titleLabel.setId(40);
		titleLabel.setText("Filter by Issue Type:");
		titleLabel.setTextColor(0xFF000000);
		titleLabel.setGravity(Gravity.CENTER);
		// Size unit 0 is TypedValue.COMPLEX_UNIT_PX, so scaled values are given in pixels. Small
		// screens get 15 px text in a 25 px-high label, and other screens get 20 px text in a 50
		// px label.
		if (Crittercism.isSmallScreen()) {
			titleLabel.setTextSize(0, this.crittercism.scale(15));
			titleLabel.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, this.crittercism.scale(25)));
		} else {
			titleLabel.setTextSize(0, this.crittercism.scale(20));
			titleLabel.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, this.crittercism.scale(50)));
		}

		this.filterSpinner = new Spinner(this);
		this.filterSpinner.setBackgroundResource(android.R.drawable.btn_default);
		
		// The two branches differ only in corner radius: 10 on small screens, 20 otherwise. In
		// both, the spinner is the screen width minus scale(30), centred below the title.
		if (Crittercism.isSmallScreen()) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.getResources().getDisplayMetrics().widthPixels - this.crittercism.scale(30), LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW, titleLabel.getId());
			this.filterSpinner.setLayoutParams(params);

			// RoundRectShape takes eight values, an x and a y radius for each of the four corners.
			float[] round = {this.crittercism.scale(10),this.crittercism.scale(10),this.crittercism.scale(10),this.crittercism.scale(10), this.crittercism.scale(10),this.crittercism.scale(10),this.crittercism.scale(10),this.crittercism.scale(10)};
			BorderedShapeDrawable roundRect = new BorderedShapeDrawable(new RoundRectShape(round, null, null));
			roundRect.getPaint().setShader(new LinearGradient(0, 0, this.filterSpinner.getWidth(), this.crittercism.scale(100), new int[] {0xffe6e6e6, 0xff000000}, new float[] {0, 0.1f}, Shader.TileMode.REPEAT));
			roundRect.getStrokePaint().setShader(new LinearGradient(0, 0, this.filterSpinner.getWidth(), this.crittercism.scale(50), new int[] {0xff999999, 0xff000000}, new float[] {0, 0.1f}, Shader.TileMode.REPEAT));
			this.filterSpinner.setBackgroundDrawable(roundRect);
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.getResources().getDisplayMetrics().widthPixels - this.crittercism.scale(30), LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.BELOW, titleLabel.getId());
			this.filterSpinner.setLayoutParams(params);

			float[] round = {this.crittercism.scale(20),this.crittercism.scale(20),this.crittercism.scale(20),this.crittercism.scale(20), this.crittercism.scale(20),this.crittercism.scale(20),this.crittercism.scale(20),this.crittercism.scale(20)};
			BorderedShapeDrawable roundRect = new BorderedShapeDrawable(new RoundRectShape(round, null, null));
			roundRect.getPaint().setShader(new LinearGradient(0, 0, this.filterSpinner.getWidth(), this.crittercism.scale(100), new int[] {0xffe6e6e6, 0xff000000}, new float[] {0, 0.1f}, Shader.TileMode.REPEAT));
			roundRect.getStrokePaint().setShader(new LinearGradient(0, 0, this.filterSpinner.getWidth(), this.crittercism.scale(50), new int[] {0xff999999, 0xff000000}, new float[] {0, 0.1f}, Shader.TileMode.REPEAT));
			this.filterSpinner.setBackgroundDrawable(roundRect);
		}
		
		this.filterSpinner.setPrompt("Filter By Issue Type");
		this.filterSpinner.setVisibility(View.INVISIBLE);
		
		// The CENTER_HORIZONTAL and BELOW rules only take effect inside a RelativeLayout, so the
		// title and spinner are wrapped in one before going into the vertical header.
		RelativeLayout container = new RelativeLayout(this);
		container.addView(titleLabel);
		container.addView(this.filterSpinner);
		
		header.addView(container);
		
		return header;
	}
	
	/**
	 * Constructs and returns list of FeedbackItems to display by appending the
	 * latest and popular FeedbackIssue lists.
	 * 
	 * @return a Vector of FeedbackItems
	 */
	protected final Vector buildItemList(Vector primaryList, Vector secondaryList) {
		// Build the list of objects that will populate the listview. It becomes
		// a heterogeneous list of headers, issues and clickable items.
		Vector itemList = new Vector();

		// If the current page starts at or past the end of the common-issues list, move to its last
		// page, or to page 1 when the list is empty. For example, with 45 issues, page 4 starts at
		// index 60, so the page becomes ceil(45 / 20.0) = 3.
		if ((currentPage - 1) * 20 >= secondaryList.size()) {
			if (secondaryList.size() > 0)
				currentPage = (int) Math.ceil(secondaryList.size() / 20.0);
			else
				currentPage = 1;
		}

		// The "Latest Issues" section appears only on page 1 and shows at most the first two
		// entries of the primary list. An empty list gets a blank FeedbackItem as a placeholder.
		if (currentPage == 1) {
			itemList.add(new FeedbackHeaderItem("Latest Issues"));

			if (primaryList.size() > 0) {
				for (int i = 0; i < Math.min(primaryList.size(), 2); i++)
					itemList.add(primaryList.get(i));
			} else {
				itemList.add(new FeedbackItem());
			}
		}

		// The page shows indices (currentPage-1)*20 up to, but not including, min(size,
		// currentPage*20). With 45 issues on page 3, that is indices 40 to 44.
		itemList.add(new FeedbackHeaderItem("Most Common Issues"));

		if (secondaryList.size() > 0) {
			for (int i = (currentPage - 1) * 20; i < Math.min(secondaryList.size(), currentPage * 20); i++)
				itemList.add(secondaryList.get(i));
		} else {
			itemList.add(new FeedbackItem());
		}

		// Examples: with 45 issues on page 3 this gives "Viewing 41-45 of 45 issues."; with one
		// issue, "Viewing 1-1 of 1 issue."; with none, "Viewing 0 issues."
		String statistics = new String();

		if (secondaryList.isEmpty())
			statistics = "Viewing 0";
		else
			statistics = "Viewing "
					+ Integer.toString((currentPage - 1) * 20 + 1) + "-"
					+ Integer.toString(
							Math.min(secondaryList.size(), currentPage * 20))
					+ " of "
					+ Integer.toString(secondaryList.size());

		if (secondaryList.size() != 1)
			statistics = statistics + " issues.";
		else
			statistics = statistics + " issue.";

		itemList.add(new FeedbackHeaderItem(statistics));

		// A previous-page link appears only after the first page.
		if (currentPage > 1) {
			ClickableFeedbackItem previousClickable = new ClickableFeedbackItem(
					"Show Previous 20 Issues");
			previousClickable.clickListener = new IssueListPreviousPageClickListener(
					this);
			itemList.add(previousClickable);
		}

		// A next-page link appears only while issues remain past this page. Its text depends on
		// how many remain: more than 20 gives "Show Next 20 Issues"; with 45 issues on page 2, the
		// 5 left give "Show Final 5 Issues"; exactly 20 gives "Show Final 20 Issues"; exactly one
		// gives "Show Final Issue".
		if (currentPage * 20 < secondaryList.size()) {
			ClickableFeedbackItem nextPageClickable = new ClickableFeedbackItem();
			nextPageClickable.clickListener = new IssueListNextPageClickListener(this);

			if (secondaryList.size() - (currentPage * 20) > 20) {
				nextPageClickable.text = "Show Next 20 Issues";
				itemList.add(nextPageClickable);
			} else {
				int lastPageCount = secondaryList.size() - (currentPage * 20);

				if (lastPageCount > 1) {
					nextPageClickable.text = "Show Final "
							+ Integer.toString(lastPageCount) + " Issues";
					itemList.add(nextPageClickable);
				} else {
					nextPageClickable.text = "Show Final Issue";
					itemList.add(nextPageClickable);
				}
			}
		}

		// The report link is added on every page, and a header with an empty title closes the
		// list.
		ClickableFeedbackItem newFeedbackItem = new ClickableFeedbackItem("Report a New Issue");
		newFeedbackItem.clickListener = new IssueListNewFeedbackClickListener(
				this);
		itemList.add(newFeedbackItem);

		itemList.add(new FeedbackHeaderItem(""));

		return itemList;
	}

	@Override
	protected final void generateFeedbackItems(Vector result, Exception e) {
        // Cleared before the outcome is checked, so it is null after success and failure alike.
        pendingRequest = null;
        
        // No Errors
        if (e == null) { 
            
            // Results are appended to feedbackItems, not replacing them, and both derived lists
            // are then rebuilt from the whole collection.
            feedbackItems.addAll(result);

            // Build lists based on the feedback received.

            // Build popular feedback items.
            popularFeedback = selectPopularIssues(feedbackItems);

            // Build latest feedback items.
            latestFeedback = selectLatestIssues(feedbackItems);

            // Attach the adapter and item click listener to the list view.
            ((ListView)findViewById(41)).setAdapter(adapter);
            ((ListView)findViewById(41)).setOnItemClickListener(new IssueListItemClickListener(this));
            
            // The order of these labels defines the spinner positions that refreshList maps filter
            // values to: all=0, crashes=1, slow=2, freezing=3, and any other value=4 ("Other").
            // Reordering them requires changing that mapping too.
            ArrayList<String> issueTypes = new ArrayList<String>();
            issueTypes.add("Show All Issues");
            issueTypes.add("App is Crashing");
            issueTypes.add("App is Slow");
            issueTypes.add("App Freezes");
            issueTypes.add("Other");
            FilterSpinnerAdapter spinnerAdapter = new FilterSpinnerAdapter(this, issueTypes);
            this.filterSpinner.setAdapter(spinnerAdapter);
            this.filterSpinner.setOnItemSelectedListener(new IssueFilterSelectedListener(this));

            // An empty filter falls back to "all" before the list is drawn.
            if (getIssueFilter().equals(new String())) {
                setIssueFilter("all");
            }

            // needsReload decides whether refreshList resets the page and filter or keeps the
            // current ones.
            refreshList(needsReload);

        // Loading failed with a ServerException or an IOException.
        } else if (e instanceof ServerException || e instanceof IOException) {
            // Both failure branches run FeedbackErrorTask on a new thread. They differ only in the
            // handler message they send: 2 for server and I/O errors, 5 for any other exception.
            new Thread(new FeedbackErrorTask(this, e)).start();
            handler.sendEmptyMessage(2);

        // Loading failed with any other exception.
        } else {
            new Thread(new FeedbackErrorTask(this, e)).start();
            handler.sendEmptyMessage(5);
        }
    }
	
	/**
	 * Refreshes FeedbackList on screen by notifying adapter and repopulating
	 * the listview.
	 */
	@Override
	protected final void refreshList(boolean reload) {
		// The casts below rely on onCreate having created the adapter as an IssueListAdapter.
		// latestFeedback is passed as the primary list and popularFeedback as the secondary list of
		// buildItemList.
		Vector refreshItemList = new Vector();
		((IssueListAdapter) adapter).setFilteredSecondary(this.latestFeedback);
		((IssueListAdapter) adapter).setFilteredItems(this.popularFeedback);

        // A reload returns to page 1 and resets the filter to "all" with the spinner at position
        // 0, then clears needsReload so later refreshes keep the user's page and filter.
        if (reload) {
            currentPage = 1;
            setIssueFilter("all");
            filterSpinner.setSelection(0);
            refreshItemList = buildItemList(this.latestFeedback, this.popularFeedback);
            ((IssueListAdapter) adapter).clearItems();
            ((IssueListAdapter) adapter).notifyDataSetChanged();
            ((IssueListAdapter) adapter).addItems(refreshItemList);
            ((IssueListAdapter) adapter).notifyDataSetChanged();

            this.needsReload = false;
        } else {
            refreshItemList = buildItemList(this.latestFeedback, this.popularFeedback);
            ((IssueListAdapter) adapter).clearItems();
            ((IssueListAdapter) adapter).notifyDataSetChanged();
            ((IssueListAdapter) adapter).addItems(refreshItemList);
            ((IssueListAdapter) adapter).notifyDataSetChanged();

            // Keeps the spinner in step with the current filter. Any unrecognised filter value
            // selects position 4; the filter itself is then applied to the adapter.
            if (getIssueFilter().equals("all")) {
            	filterSpinner.setSelection(0);
            } else if (getIssueFilter().equals("crashes")) {
            	filterSpinner.setSelection(1);
            } else if (getIssueFilter().equals("slow")) {
            	filterSpinner.setSelection(2);
            } else if (getIssueFilter().equals("freezing")) {
            	filterSpinner.setSelection(3);
            } else {
            	filterSpinner.setSelection(4);
            }
            ((IssueListAdapter) adapter).getFilter().filter(getIssueFilter());
        }

    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates to the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Window setup - initializes the list adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here as an IssueListAdapter, so the casts in refreshList hold. It is only
		// attached to the list view once results arrive.
		adapter = new IssueListAdapter(this, this, new Vector());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets RESULT_OK before the base class handles the key, so the caller receives OK even
		// when the user leaves with Back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set while the activity is started and cleared in onStop before the base call. Code
		// reading it therefore sees null whenever this screen is stopped.
		visibleActivity = this;
	}

	@Override
	protected void onStop() {
		visibleActivity = null;
		super.onStop();
	}

}
