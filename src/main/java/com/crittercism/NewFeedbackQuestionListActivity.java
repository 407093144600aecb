package com.crittercism;

import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.crittercism.app.Crittercism;

import crittercism.android.ah;
import crittercism.android.aj;
import crittercism.android.c;
import crittercism.android.d;
import crittercism.android.e;
import crittercism.android.g;
import crittercism.android.l;
import crittercism.android.n;

import java.io.IOException;
import java.util.Vector;

/**
 * Feedback list screen made of a search bar and a list of g, d and l entries. Label wording
 * switches between questions and ideas depending on whether d equals "question".
 */
public class NewFeedbackQuestionListActivity extends e {
	
    public NewFeedbackQuestionListActivity() {
		super();
	}

    c adapter = null;
    EditText searchField = null;
    
    /**
     * Returns the search bar. It is a full-width RelativeLayout with id 1 and height
     * Crittercism.a().a(70), holding a centered, rounded search field.
     */
    @Override
	protected final View a() {
		// Layout for Activity is a RelativeLayout.
		RelativeLayout searchFieldLayout = new RelativeLayout((Context) this);
		searchFieldLayout.setId(1);
		RelativeLayout.LayoutParams searchFieldLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, Crittercism.a().a(70));
		searchFieldLayout.setLayoutParams(searchFieldLayoutParams);

		RelativeLayout editTextInnerLayout = new RelativeLayout((Context) this);
		RelativeLayout.LayoutParams editTextInnerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		editTextInnerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		editTextInnerLayout.setLayoutParams(editTextInnerLayoutParams);
		
		searchField = new BackAwareEditText((Context) this);
		ViewGroup.LayoutParams editTextLayoutParams = new ViewGroup.LayoutParams(
				getResources().getDisplayMetrics().widthPixels - Crittercism.a().a(30), ViewGroup.LayoutParams.WRAP_CONTENT);
		searchField.setLayoutParams(editTextLayoutParams);
		int radius = Crittercism.a().a(5);
		float radii[] = { (float) radius, (float) radius, (float) radius, (float) radius, (float) radius, (float) radius,
				(float) radius, (float) radius };
		RoundRectShape rrs = new RoundRectShape(radii, null, null);
		ah roundRectBg = new ah(rrs);
		roundRectBg.getPaint().setColor(0xFFFFFFFF);
		LinearGradient fade = new LinearGradient( 0, 0, searchField.getWidth(), 50, new int[] { 0xFF0099CC, 0xFF0099CC }, new float[] { 0F,
				0.8F }, Shader.TileMode.REPEAT );
		roundRectBg.a().setShader(fade);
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
	protected final Vector a(Vector feedbackItemsByLatest, Vector feedbackItemsByPopularity) {
        // Entries are added in display order: the latest header and up to two latest items (only
        // when f is 1), then the popular header and the current slice of 20. After those come the
        // count footer, the previous and next buttons, the add button and an empty closing label.
        Vector ret = new Vector();
        // Add the latest question IF on first page.
        if(f == 1) {
	        // Add a TextView with "Latest Questions" in it.
        	String text = "Latest Ideas";
        	if(d.equals("question")) {
        		text = "Latest Questions";
        	}
	        Object header1 = new g(text);
	        ret.add(header1);
	        if(feedbackItemsByLatest.size() > 0) {
	        	// At most the first two latest items are shown. An empty vector adds an l entry in
	        	// place of items.
	        	for(int i = 0; i < Math.min(feedbackItemsByLatest.size(), 2); i++) {
	        		ret.add(feedbackItemsByLatest.get(i));
	        	}
	        }
	        else {
	        	ret.add(new l());
	        }
        }
        // Pulls f back when its slice would start past the end. With 45 popular items and f = 5,
        // 80 > 45, so f becomes ceil(45 / 20) = 3; with no items f becomes 1. The latest block
        // above has already tested f, so it saw the value from before this adjustment.
        if(((f - 1) * 20) > feedbackItemsByPopularity.size()) {
			if(feedbackItemsByPopularity.size() > 0) {
				f = (int) Math.ceil((double) feedbackItemsByPopularity.size() / (double) 20); 
			}
			else {
				f = 1;
			}
		}

        // Add all frequently asked questions
        String text = "Most Popular Ideas";
        if(d.equals("question")) {
        	text = "Frequently Asked Questions";
        }
        Object header2 = new g(text);
        ret.add(header2);
        if(feedbackItemsByPopularity.size() > 0) {
	        // The slice is [(f - 1) * 20, min(size, f * 20)), so f = 3 with 45 items adds indexes
	        // 40 to 44.
	        for(int i = (f - 1) * 20; i < Math.min(feedbackItemsByPopularity.size(), f * 20); i++ ) {
	        	ret.add(feedbackItemsByPopularity.get(i));
	        }
        }
        else {
        	ret.add(new l());
        }
        // Add "viewing i-j of n" text.
        String numberOfQuestions = new String();
        if(feedbackItemsByPopularity.isEmpty()) {
        	numberOfQuestions = "Viewing 0";
        }
        else {
        	// Counts are shown 1-based, e.g. f = 3 with 45 items gives "Viewing 41-45 of 45".
        	numberOfQuestions = "Viewing " + Integer.toString((f - 1) * 20 + 1) + "-" + Integer.toString(Math.min(feedbackItemsByPopularity.size(), f * 20)) + " of " + Integer.toString(feedbackItemsByPopularity.size());
        }
        // Singular wording is used only for exactly one item. Zero items reads "Viewing 0
        // questions." or "Viewing 0 ideas."
        if(feedbackItemsByPopularity.size() != 1) {
        	if(d.equals("question")) {
        		numberOfQuestions += " questions.";
        	}
        	else {
        		numberOfQuestions += " ideas.";
        	}
        }
        else {
        	if(d.equals("question")) {
        		numberOfQuestions += " question.";
        	}
        	else {
        		numberOfQuestions += " idea.";
        	}
        }
        Object footer1 = new g(numberOfQuestions);
        ret.add(footer1);
        // Add "Show Previous 20" button.
        if(f > 1) {
	        String text2 = "Show Previous 20 Ideas";
	        if(d.equals("question")) {
	        	text2 = "Show Previous 20 Questions";
	        }
	        Object previousPageButton = new d(text2);
	        ((d) previousPageButton).b_3 = new PreviousPageAction(this);
	        ret.add(previousPageButton);
        }
        // Add "Show Next 20" or "Show Final" button.
        if((f * 20) < feedbackItemsByPopularity.size()) {
        	// A next button appears only when items remain after the current slice.
        	Object nextPageButton = new d();
        	((d) nextPageButton).b_3 = new NextPageAction(this);
        	// More than 20 remaining gives the fixed "next 20" label. Otherwise the count is
        	// named, e.g. 45 items at f = 2 leaves 5: "Show Final 5 Questions".
        	if((feedbackItemsByPopularity.size() - (f * 20)) > 20) {
        		String text3 = "Show Next 20 Ideas";
        		if(d.equals("question")) {
        			text3 = "Show Next 20 Questions";
        		}
        		((d) nextPageButton).a = text3;
        		ret.add(nextPageButton);
        	}
        	else {
        		int finalQuestions = feedbackItemsByPopularity.size() - (f * 20);
        		if(finalQuestions > 1) {
        			String finalQuestionsString = "Ideas";
        			if(d.equals("question")) {
        				finalQuestionsString = "Questions";
        			}        			
        			((d) nextPageButton).a = "Show Final " + Integer.toString(finalQuestions) + " " + finalQuestionsString;
        			ret.add(nextPageButton);
        		}
        		else {
        			String finalQuestionString = "Show Final Idea";
        			if(d.equals("question")) {
        				finalQuestionString = "Show Final Question";
        			}
        			((d) nextPageButton).a = finalQuestionString;
        			ret.add(nextPageButton);
        		}
        	}
        }
        // Add "Ask a New Question" button.
        String addText = "Pitch a New Idea";
        if(d.equals("question")) {
        	addText = "Ask a New Question";
        }
        Object addNewQuestionButton = new d(addText);
        ((d) addNewQuestionButton).b_3 = new CreateFeedbackAction(this);
        ret.add(addNewQuestionButton);
        // Add an empty closing label.
        Object poweredBy = new g("");
        ret.add(poweredBy);
        return ret;
	}
	
	/**
	 * Fetch callback. On success it appends feedbackVector to a, rebuilds b and c from the whole
	 * of a, attaches the adapter and search listeners, then calls a(i). On failure it runs n on a
	 * new thread and sends l_2 message 2 for aj or IOException, 5 for anything else.
	 */
	@Override
	protected final void a(Vector feedbackVector, Exception fetchException) {
		String vectorSizeString = "feedbackVector size = " + Integer.toString(feedbackVector.size());
		vectorSizeString.toString();
		
		h = null;
		if(fetchException == null) {
			// If no fetch exception is found, continue with fetch.
			a.addAll(feedbackVector);
			b = b(a);
			c = a(a);

			String popularitySizeString = "feedbackItemsByPopularity size = " + Integer.toString(b.size());
			popularitySizeString.toString();
			String latestSizeString = "feedbackItemsByLatest size = " + Integer.toString(c.size());
			latestSizeString.toString();
			
			// The list view must already exist with id 41.
			ListView feedbackListView = (ListView) findViewById(41);
			feedbackListView.setAdapter(adapter);
        	feedbackListView.setOnItemClickListener(new FeedbackItemClickListener(this));
        	
        	searchField.addTextChangedListener(new SearchTextWatcher(this));
        	searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
        	
        	String constraintString = "this.constraint = " + c();
        	constraintString.toString();
        	
        	searchField.setOnTouchListener(new SearchTouchListener(this));
        	searchField.setSingleLine(true);
        	searchField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        	
			a(i);
		}
		else {
			new Thread(new n(this, fetchException)).start();
			if(fetchException instanceof aj || fetchException instanceof IOException) {
				l_2.sendEmptyMessage(2);
			}
			else {
				l_2.sendEmptyMessage(5);
			}
		}
	}

	@Override
	protected final void a(boolean userOrderedEvent) {
		// A user-ordered refresh clears the search text through b(""), returns to f = 1 and sets i
		// to false before the adapter is refilled.
		if(userOrderedEvent) {
			b("");
			f = 1;
			i = false;
		}
		((FeedbackListAdapter) adapter).setLatestResults(c);
    	((FeedbackListAdapter) adapter).setPopularResults(b);
    	((FeedbackListAdapter) adapter).updateSearchIndex();
    	// The adapter receives c and b and rebuilds its search index before the field text is set
    	// from c().
    	searchField.setText(c());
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
			// The key includes d, so each value of d keeps its own saved input type. It must match
			// the key written in onSaveInstanceState. Without saved state the input type is 0.
			inputValue = savedInstanceState.getInt("com.crittercism.prefs.editText_" + d, 0);
			savedInstanceState.clear();
		}
		searchField.setInputType(inputValue);
	}
	
	/**
	 * Sets an OK result when the hardware back button is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		String keyCodeString = "keyCode = " + Integer.toString( keyCode );
		keyCodeString.toString();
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

		outState.putInt("com.crittercism.prefs.editText_" + d, searchField.getInputType());		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// j refers to this activity only between onStart and onStop.
		j = this;
	}

	@Override
	protected void onStop() {
		j = null;
		super.onStop();
	}
}
