/*
 * Lists letters and sends each one to a detail screen chosen by its type. initViews attaches the
 * adapter and item click listener and starts loading the list, with the result going to callback.
 * The context menu offers deletion, and the left button opens the mail-writing screen.
 */
package com.melrolio.kingdom.activity.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.LetterHeaderItem;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.task.FetchSummaryTask;
import com.melrolio.kingdom.task.LoadUnitListTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class LettersListActivity extends ActivityTemplate {	
	public FeedbackMessageHandler callback = new LettersListHandler(this, this, this);
    ListView listView = null;
    LetterListAdapter adapter;
    private static int requestCode = 101;
	void startLetterDetail(LetterHeaderItem letter) {
		Intent intent = null;
		// Types 0, 1 and 5 open the normal letter screen, 2 the war report, 3 the scout report and
		// 4 the hunt report.
		switch(letter.type) {
		case 0:
		case 1:
		case 5:
			intent = new Intent(this, NormalLetterActivity.class);
			break;
		case 2:
			intent = new Intent(this, WarReportActivity.class);
			break;
		case 3:
			intent = new Intent(this, ScoutReportActivity.class);
			break;
		case 4:
			intent = new Intent(this, HuntReortActivity.class);
			break;
		}
		// Only the version is passed; the detail screen reads it and loads the letter itself.
		intent.putExtra(LetterDetailsActivity.VERSION_KEY, letter.version);
		startActivityForResult(intent, requestCode);
	}
	private void initViews() {
		listView = (ListView)this.findViewById(R.id.listview_letters);    	
		setTitleText(R.string.letter_activity_letter);    	
		getLeftButton().setText(R.string.write);

		adapter = new LetterListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LettersItemClickListener(this));
		
    	getLoadingDialog().show();
        new LoadUnitListTask(callback, 64).execute(0);
	}

	@Override
	public void onLeftButtonClick() {
		final Intent intent = new Intent(this, WriteMailActivity.class);
		// Uses the same request code as the reply action of the normal letter screen.
		startActivityForResult(intent, 3100);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The menu has a single item, so the item id is not checked; the position from the menu
		// info picks the letter.
		LetterHeaderItem letter = adapter.getLetter(info.position);
		getLoadingDialog().show();
		// deletes the selected letter
		new FetchSummaryTask(callback, 256).execute(letter.version);
		return true;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupScrollLayout(savedInstanceState, R.layout.letters_list, false);        
    	initViews();
    }
		
    @Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 0, 0, getResources().getString(R.string.delete));
	}
	@Override
	protected void onResume() {
		// Refreshes the rows each time the screen returns to the front, for instance after a
		// detail screen closes.
		adapter.notifyDataSetChanged();
		super.onResume();
	}
}
