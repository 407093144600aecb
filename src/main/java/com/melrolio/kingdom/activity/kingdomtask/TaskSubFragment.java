/*
 * Abstract base fragment for a task page. It inflates task_sub_template. Once the host activity
 * exists, it has the subclass load its data and then wires the gift and close buttons found in the
 * activity's layout. Close finishes the activity; gift starts KingdomActivityDailyChanceActivity
 * for a result with request code 101. Item clicks are passed to the subclass through
 * onItemSelected.
 */
package com.melrolio.kingdom.activity.kingdomtask;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.kingdomtask.kingdomactivity.KingdomActivityDailyChanceActivity;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.views.KingdomFragment;

public abstract class TaskSubFragment extends KingdomFragment implements View.OnClickListener,AdapterView.OnItemClickListener{
	private Button giftButton;
	private Button closeButton;
	
	/**
	 * Built during field initialization, with this fragment passed three times: as owner, as
	 * button binder and as progress bar provider.
	 */
	private  FeedbackMessageHandler netListener =new TaskNetListener(this,this,this);
	 private void initButtons()
		{	
			// The buttons are looked up in the activity's views, not the fragment's, so they must
			// exist in the activity layout. The lookup therefore waits for onActivityCreated.
			giftButton=(Button)getActivity().findViewById(R.id.button_gift);
			giftButton.setOnClickListener(this);
			closeButton=(Button)getActivity().findViewById(R.id.button_close);
			closeButton.setOnClickListener(this);
		}
	 protected abstract void onItemSelected(int position);
	 protected abstract void loadData();
	public void onActivityCreated (Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// The subclass loads its data before the buttons get their listeners.
		loadData();
		initButtons();
	}
	 public void onClick(View v) { 
			switch (v.getId()){
			case R.id.button_close:
				getActivity().finish();
				break;
			case R.id.button_gift:
				Intent intent=new Intent(getActivity(), KingdomActivityDailyChanceActivity.class);
				// Because the fragment starts the activity, the result for request code 101 comes
				// back to this fragment's onActivityResult.
				startActivityForResult(intent,101);
				break;
			default:
				break;
			}
		}
	 public View onCreateView(LayoutInflater inflater, ViewGroup container ,Bundle savedInstanceState){
		super.onCreateView(inflater, container, savedInstanceState);
		 // Inflating with a null parent means the layout root's layout_ attributes are not applied
		 // against the container.
		 return inflater.inflate(R.layout.task_sub_template, null);
		 
	 }
	 public void onDestroy(){
		 super.onDestroy();
	 }
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Only the position is passed on. The row id is ignored.
		onItemSelected(position);
	}
}
