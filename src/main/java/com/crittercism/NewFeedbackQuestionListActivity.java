package com.crittercism;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.crittercism.app.Crittercism;

import crittercism.android.BaseFeedbackListActivity;
import crittercism.android.BorderedShapeDrawable;
import crittercism.android.ClickableFeedbackItem;
import crittercism.android.FeedbackErrorTask;
import crittercism.android.FeedbackHeaderItem;
import crittercism.android.FeedbackItem;
import crittercism.android.ItemListAdapter;
import crittercism.android.ServerException;

import java.io.IOException;
import java.util.Vector;

/**
 * Feedback list screen made of a search bar and a list of header, button and item entries. Label
 * wording switches between questions and ideas depending on whether category equals "question".
 */
public class NewFeedbackQuestionListActivity extends BaseFeedbackListActivity {
	
    public NewFeedbackQuestionListActivity() {
		super();
	}

    ItemListAdapter adapter = null;
    EditText searchField = null;
    private TextWatcher searchTextWatcher = null;
    
    /**
     * Returns the search bar. It is a full-width RelativeLayout with id 1 and height
     * Crittercism.a().scale(70), holding a centered, rounded search field.
     */
    @Override
	protected final View generateHeader() {
		// Layout for Activity is a RelativeLayout.
		RelativeLayout searchFieldLayout = new RelativeLayout(this);
		searchFieldLayout.setId(1);
		RelativeLayout.LayoutParams searchFieldLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, Crittercism.a().scale(70));
		searchFieldLayout.setLayoutParams(searchFieldLayoutParams);

		RelativeLayout editTextInnerLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams editTextInnerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		editTextInnerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		editTextInnerLayout.setLayoutParams(editTextInnerLayoutParams);
		
		searchField = new BackAwareEditText(this);
		ViewGroup.LayoutParams editTextLayoutParams = new ViewGroup.LayoutParams(
				getResources().getDisplayMetrics().widthPixels - Crittercism.a().scale(30), ViewGroup.LayoutParams.WRAP_CONTENT);
		searchField.setLayoutParams(editTextLayoutParams);
		int radius = Crittercism.a().scale(5);
		float radii[] = { (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius,
				(float) radius, (float) radius };
		RoundRectShape rrs = new RoundRectShape(radii, null, null);
		BorderedShapeDrawable roundRectBg = new BorderedShapeDrawable(rrs);
		roundRectBg.getPaint().setColor(0xFFFFFFFF);
		LinearGradient fade = new LinearGradient( 0, 0, searchField.getWidth(), 50, new int[] { 0xFF0099CC, 0xFF0099CC }, new float[] { 0F,
				0.8F }, Shader.TileMode.REPEAT );
		roundRectBg.getStrokePaint().setShader(fade);
		searchField.setBackgroundDrawable(roundRectBg);
		searchField.setHint("Search");
		// INVISIBLE keeps the field's space in the layout, so the bar keeps its height when the
		// field is shown later.
		searchField.setVisibility(View.INVISIBLE);
		
		editTextInnerLayout.addView(searchField);
		searchFieldLayout.addView(editTextInnerLayout);
		
		return searchFieldLayout;
	}

    /**
     * Builds a list of latest order and popularity order feedback items according to the state of this object's member variables.
     * @param feedbackItemsByLatest - Vector of feedback items ordered by latest.
     * @param feedbackItemsByPopularity - Vector of feedback items ordered by popularity.
     * @return Vector of Objects for use as an adapter for a ListView.
     */
	protected final Vector buildFeedbackList(Vector feedbackItemsByLatest, Vector feedbackItemsByPopularity) {
        // Entries are added in display order: the latest header and up to two latest items (only
        // when currentPage is 1), then the popular header and the current slice of 20. After those
        // come the
        // count footer, the previous and next buttons, the add button and an empty closing label.
        Vector ret = new Vector();
        // Pulls currentPage back when its slice would start at or past the end. With 45 popular
        // items and currentPage = 5, 80 >= 45, so it becomes ceil(45 / 20) = 3; with no items it
        // becomes 1.
        if(((currentPage - 1) * 20) >= feedbackItemsByPopularity.size()) {
			if(feedbackItemsByPopularity.size() > 0) {
				currentPage = (int) Math.ceil((double) feedbackItemsByPopularity.size() / (double) 20); 
			}
			else {
				currentPage = 1;
			}
		}
        // Add the latest question IF on first page.
        if(currentPage == 1) {
	        // Add a TextView with "Latest Questions" in it.
        	String text = "Latest Ideas";
        	if(category.equals("question")) {
        		text = "Latest Questions";
        	}
	        Object header1 = new FeedbackHeaderItem(text);
	        ret.add(header1);
	        if(feedbackItemsByLatest.size() > 0) {
	        	// At most the first two latest items are shown. An empty vector adds an empty item in
	        	// place of items.
	        	for(int i = 0; i < Math.min(feedbackItemsByLatest.size(), 2); i++) {
	        		ret.add(feedbackItemsByLatest.get(i));
	        	}
	        }
	        else {
	        	ret.add(new FeedbackItem());
	        }
        }

        // Add all frequently asked questions
        String text = "Most Popular Ideas";
        if(category.equals("question")) {
        	text = "Frequently Asked Questions";
        }
        Object header2 = new FeedbackHeaderItem(text);
        ret.add(header2);
        if(feedbackItemsByPopularity.size() > 0) {
	        // The slice is [(currentPage - 1) * 20, min(size, currentPage * 20)), so currentPage = 3
	        // with 45 items adds indexes
	        // 40 to 44.
	        for(int i = (currentPage - 1) * 20; i < Math.min(feedbackItemsByPopularity.size(), currentPage * 20); i++ ) {
	        	ret.add(feedbackItemsByPopularity.get(i));
	        }
        }
        else {
        	ret.add(new FeedbackItem());
        }
        // Add "viewing i-j of n" text.
        String numberOfQuestions = new String();
        if(feedbackItemsByPopularity.isEmpty()) {
        	numberOfQuestions = "Viewing 0";
        }
        else {
        	// Counts are shown 1-based, e.g. currentPage = 3 with 45 items gives "Viewing 41-45 of 45".
        	numberOfQuestions = "Viewing " + Integer.toString((currentPage - 1) * 20 + 1) + "-" + Integer.toString(Math.min(feedbackItemsByPopularity.size(), currentPage * 20)) + " of " + Integer.toString(feedbackItemsByPopularity.size());
        }
        // Singular wording is used only for exactly one item. Zero items reads "Viewing 0
        // questions." or "Viewing 0 ideas."
        if(feedbackItemsByPopularity.size() != 1) {
        	if(category.equals("question")) {
        		numberOfQuestions += " questions.";
        	}
        	else {
        		numberOfQuestions += " ideas.";
        	}
        }
        else {
        	if(category.equals("question")) {
        		numberOfQuestions += " question.";
        	}
        	else {
        		numberOfQuestions += " idea.";
        	}
        }
        Object footer1 = new FeedbackHeaderItem(numberOfQuestions);
        ret.add(footer1);
        // Add "Show Previous 20" button.
        if(currentPage > 1) {
	        String text2 = "Show Previous 20 Ideas";
	        if(category.equals("question")) {
	        	text2 = "Show Previous 20 Questions";
	        }
	        Object previousPageButton = new ClickableFeedbackItem(text2);
	        ((ClickableFeedbackItem) previousPageButton).clickListener = new PreviousPageClickListener(this);
	        ret.add(previousPageButton);
        }
        // Add "Show Next 20" or "Show Final" button.
        if((currentPage * 20) < feedbackItemsByPopularity.size()) {
        	// A next button appears only when items remain after the current slice.
        	Object nextPageButton = new ClickableFeedbackItem();
        	((ClickableFeedbackItem) nextPageButton).clickListener = new NextPageClickListener(this);
        	// More than 20 remaining gives the fixed "next 20" label. Otherwise the count is
        	// named, e.g. 45 items at currentPage = 2 leaves 5: "Show Final 5 Questions".
        	if((feedbackItemsByPopularity.size() - (currentPage * 20)) > 20) {
        		String text3 = "Show Next 20 Ideas";
        		if(category.equals("question")) {
        			text3 = "Show Next 20 Questions";
        		}
        		((ClickableFeedbackItem) nextPageButton).text = text3;
        		ret.add(nextPageButton);
        	}
        	else {
        		int finalQuestions = feedbackItemsByPopularity.size() - (currentPage * 20);
        		if(finalQuestions > 1) {
        			String finalQuestionsString = "Ideas";
        			if(category.equals("question")) {
        				finalQuestionsString = "Questions";
        			}        			
        			((ClickableFeedbackItem) nextPageButton).text = "Show Final " + Integer.toString(finalQuestions) + " " + finalQuestionsString;
        			ret.add(nextPageButton);
        		}
        		else {
        			String finalQuestionString = "Show Final Idea";
        			if(category.equals("question")) {
        				finalQuestionString = "Show Final Question";
        			}
        			((ClickableFeedbackItem) nextPageButton).text = finalQuestionString;
        			ret.add(nextPageButton);
        		}
        	}
        }
        // Add "Ask a New Question" button.
        String addText = "Pitch a New Idea";
        if(category.equals("question")) {
        	addText = "Ask a New Question";
        }
        Object addNewQuestionButton = new ClickableFeedbackItem(addText);
        ((ClickableFeedbackItem) addNewQuestionButton).clickListener = new NewFeedbackClickListener(this);
        ret.add(addNewQuestionButton);
        // Add an empty closing label.
        Object poweredBy = new FeedbackHeaderItem("");
        ret.add(poweredBy);
        return ret;
	}
	
	/**
	 * Fetch callback. On success it appends feedbackVector to feedbackItems, rebuilds the popular and
	 * latest lists from all of them, attaches the adapter and search listeners, then calls
	 * refreshList(needsReload). On failure it runs FeedbackErrorTask on a new thread and sends handler
	 * message 2 for ServerException or IOException, 5 for anything else.
	 */
	@Override
	protected final void generateFeedbackItems(Vector feedbackVector, Exception fetchException) {
		String vectorSizeString = "feedbackVector size = " + Integer.toString(feedbackVector.size());
		vectorSizeString.toString();
		
		pendingRequest = null;
		if(fetchException == null) {
			// If no fetch exception is found, continue with fetch.
			feedbackItems.addAll(feedbackVector);
			popularFeedback = selectPopularIssues(feedbackItems);
			latestFeedback = selectLatestIssues(feedbackItems);

			// The list view must already exist with id 41.
			ListView feedbackListView = (ListView) findViewById(41);
			feedbackListView.setAdapter(adapter);
        	feedbackListView.setOnItemClickListener(new FeedbackItemClickListener(this));
        	
        	if(searchTextWatcher == null) {
        		searchTextWatcher = new SearchTextWatcher(this);
        		searchField.addTextChangedListener(searchTextWatcher);
        	}
        	searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        	
        	searchField.setOnTouchListener(new SearchTouchListener(this));
        	searchField.setSingleLine(true);
        	searchField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        	
			refreshList(needsReload);
		}
		else {
			new Thread(new FeedbackErrorTask(this, fetchException)).start();
			if(fetchException instanceof ServerException || fetchException instanceof IOException) {
				handler.sendEmptyMessage(2);
			}
			else {
				handler.sendEmptyMessage(5);
			}
		}
	}

	@Override
	protected final void refreshList(boolean userOrderedEvent) {
		// A user-ordered refresh clears the search text through setIssueFilter(""), returns to page 1
		// and clears needsReload before the adapter is refilled.
		if(userOrderedEvent) {
			setIssueFilter("");
			currentPage = 1;
			needsReload = false;
		}
		((FeedbackListAdapter) adapter).setLatestResults(latestFeedback);
    	((FeedbackListAdapter) adapter).setPopularResults(popularFeedback);
    	((FeedbackListAdapter) adapter).updateSearchIndex();
    	// The adapter receives the latest and popular lists and rebuilds its search index before the
    	// field text is set from getIssueFilter().
    	searchField.setText(getIssueFilter());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new FeedbackListAdapter(this, this, new Vector());
		int inputValue = 0;
		if(savedInstanceState != null) {
			// The key includes category, so each category keeps its own saved input type. It must
			// match the key written in onSaveInstanceState. Without saved state the input type is 0.
			inputValue = savedInstanceState.getInt("com.crittercism.prefs.editText_" + category, 0);
			savedInstanceState.clear();
		}
		searchField.setInputType(inputValue);
	}
	
	/**
	 * Sets an OK result when the hardware back button is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		String hardwareEventString = "event = " + Integer.toString( event.getAction() );
		hardwareEventString.toString();
		// Hardware back button.
		if(keyCode == 4) {
			// Key code 4 is KEYCODE_BACK and -1 is RESULT_OK. The event still goes to super, so
			// back keeps its normal behavior.
			setResult(-1);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		for(String key : outState.keySet()) {
			if(outState.get(key) instanceof String) {
				String outstateString = "outstate[" + key + "]: " + outState.getString(key);
				outstateString.toString();
			}
			else if(outState.get(key) instanceof Boolean) {
				String outstateString = "outstate[" + key + "]: " + (outState.getBoolean(key) ? "true" : "false");
				outstateString.toString();
			}
			else if(outState.get(key) instanceof Integer) {
				String outstateString = "outstate[" + key + "]: " + Integer.toString(outState.getInt(key));
				outstateString.toString();
			}
		}

		outState.putInt("com.crittercism.prefs.editText_" + category, searchField.getInputType());		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// visibleActivity refers to this activity only between onStart and onStop.
		visibleActivity = this;
	}

	@Override
	protected void onStop() {
		visibleActivity = null;
		super.onStop();
	}
}
