/*
 * Shows the city's treasure slots in a grid and reloads them after buying or viewing details.
 * refresh either hands ContributorManager's slot ids to the grid adapter or, if ContributorApi is
 * not initialized, requests the troop list with code 80 through requestListener. The buy and
 * details screens are started for results with codes 701 and 702, and an OK result from either
 * triggers that same troop list reload.
 */
package com.melrolio.kingdom.activity.treasure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.ContributorApi;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.ContributorSync;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.troop.TroopListTask;
import com.melrolio.kingdom.views.BackwoodActivityTemplate;

public class TreasureActivity extends BackwoodActivityTemplate implements View.OnClickListener{
    TreasureGridAdapter gridAdapter = null;
    private GridView gridView;
    
    //墙上的宝物是否需要刷新
    boolean needsRefresh = false;
    
    // 加载请求handler
    public FeedbackMessageHandler requestListener = new TreasureResponseHandler(this, this, this);
    
    /**
     * Passed to the treasure database sync in onCreate.
     */
    public Handler handler = new TreasureMessageHandler(this);
    
    /** 打开宝物详情界面 */
    void openDetails(int treasureId, int quantity) {
        KingdomLog.debug("", "apple...treasureId..." + treasureId + "..." + quantity);
        Intent intent = new Intent(this, TreausureDetailsActivity.class);
        intent.putExtra("treasure_id", treasureId);
        intent.putExtra("treasure_quantity", quantity);
        startActivityForResult(intent, 702);
    }
    
    private void initViews() {
    	setTitleText(R.string.treasure);
    	getLeftButton().setText(R.string.buy_treasure);
    	getRightButton().setText(R.string.close);
    	
    	gridView = (GridView) findViewById(R.id.treasure_grid);
        gridAdapter = new TreasureGridAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new TreasureItemClickListener(this));
    }

    //对“购买宝物”按钮的处理
    @Override
    public void onLeftButtonClick() {
        // Uses request code 701, one of the two codes onActivityResult reloads on.
        startActivityForResult(new Intent(this, BuyTreasureActivity.class), 701);
        finish();
    }
    
    //对“关闭界面按钮”添加单击事件监听器
    @Override
    public void onRightButtonClick() {
        finish();
    }
    
    @Override
    protected void refresh() {
    	// With the API ready the grid is rebound to the current slot ids; otherwise the progress
    	// bar is shown and the troop list request fetches them.
    	boolean ready = ContributorApi.isInitialized();
    	if (ready) {
            for (int i = 0, count = ContributorManager.getCities().treasureIds.length; i < count; ++i) {
            }
            gridAdapter.setItemIds(ContributorManager.getCities().treasureIds);
            // Invalidating makes the grid rebuild its cells from the new ids.
            gridAdapter.notifyDataSetInvalidated();
    	} else {
    		getProgressBar().show();
    		new TroopListTask(requestListener, 80).execute();
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == Activity.RESULT_OK) {
			// 701 and 702 share one reload; other request codes and non-OK results do nothing.
			switch (requestCode) {
			case 701:
			case 702:
				getProgressBar().show();
				KingdomLog.info("On result ");
				new TroopListTask(requestListener, 80).execute();
			}
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.treasure, 257);
        ContributorSync.syncDatabase(this, DatabaseType.TREASURES_DATABASE, handler);
        initViews();
    }
    
    //activity开始时，刷新墙上的宝物
    @Override
    protected void onStart() {
        super.onStart();
        if (needsRefresh) refresh();
    }
}
