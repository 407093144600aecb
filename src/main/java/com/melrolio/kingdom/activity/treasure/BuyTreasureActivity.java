/*
 * Lets the player buy a treasure or a resource with coins. The list is filled from the static
 * cachedTreasures, which loadTreasureData either reuses or requests with a VoidCommandTask.
 * Clicking a row calls showTreasure, which picks one of three pricing modes; each mode sets the
 * seek bar's adapter and unit price text and returns a maximum quantity. The left button then
 * sends a BuyTreasureTask with the seek bar value, and every request reports back to
 * requestListener.
 */
package com.melrolio.kingdom.activity.treasure;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.ContributorSync;
import com.melrolio.kingdom.contributor.DatabaseType;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.treasure.BuyTreasureTask;
import com.melrolio.kingdom.treasure.VoidCommandTask;
import com.melrolio.kingdom.views.ActivityTemplate;
import com.melrolio.kingdom.views.KingdomSeekBar;
import com.melrolio.kingdom.views.SlotController;

import java.util.ArrayList;

public class BuyTreasureActivity extends ActivityTemplate implements View.OnClickListener{
    private TextView nameText = null;
    TextView neededCoinText = null;
    private TextView maxQuantityText = null;
    private TextView unitPriceText = null;
    private EditText quantityEdit = null;
    private ImageView iconView = null;
    
    //选中的宝物
    Cabinet selectedTreasure = null;
    
    TreasureListAdapter adapter = null;
    /**
     * Static, so it outlives this activity; once it is non-empty, later openings skip the load
     * request.
     */
    public static ArrayList cachedTreasures = new ArrayList();
    public final String[] columns = new String[] { "_id", "type", "title", "level", "price", "property0", "property1", "property2", "property3" };
    
    /**
     * Position of the last clicked list row.
     */
    private int selectedIndex = 0;
    /**
     * While true, list clicks are ignored and the selection cannot change.
     */
    private boolean pending = false;
    
    private KingdomSeekBar seekBar;
    
    // 购买请求handler
    public FeedbackMessageHandler requestListener = new BuyTreasureRequestHandler(this, this, this);
    
    /** 每2w个宝物数量的Adapter */
    private SlotController unitAdapter20k = new BuyTreasureValueSeekListener(this);
    
    /** 每2k个宝物数量的Adapter */
    private SlotController unitAdapter2k = new BuyTreasureStepSeekListener(this);
    
    /** 每x个宝物数量的Adapter */
    private SlotController unitAdapterPerUnit = new BuyTreasureMultiplierSeekListener(this);
    
    /**
     * 判断对应的treasureId是否已经在城市的财宝柜中存在
     * 
     * @param treasureId 宝物id
     * @return 是否存在, true为存在.
     */
    private boolean containsTreasureId(int treasureId) {
    	// Linear scan of the city's treasure slots for an exact id match.
    	boolean result = false;
    	for (int i = 0, count = ContributorManager.getCities().treasureIds.length; i < count; ++i) {
    		if (treasureId == ContributorManager.getCities().treasureIds[i]) {
    			result = true;
    			break;
    		}
    	}
    	return result;
    }
    
    /**
     * 按每2万个计价时的最大可购买数量, 不超过仓库剩余容量
     * 
     * @param treasure 宝物对象
     * @return 可以购买的数量
     */
	private int maxBuy20k(Cabinet treasure) {
        // Coins times 20000 is the coin limit. Resource types 1001 to 1004 are also capped by the
        // free room in building 2, e.g. 3 coins and 50000 capacity with 42000 wood give min(60000,
        // 8000) = 8000.
        int max = ContributorManager.getCurrentCity().getBuilding(2).capacity;
        int result = ContributorManager.getCities().coins * 20000;
        if(treasure.type == 1001){
            result = Math.min(result, max - ContributorManager.getCurrentCity().wood);
        }else if (treasure.type == 1002) {
            result = Math.min(result, max - ContributorManager.getCurrentCity().stone);
        }else if (treasure.type == 1003) {
            result = Math.min(result, max - ContributorManager.getCurrentCity().iron);
        }else if (treasure.type == 1004) {
            result = Math.min(result, max - ContributorManager.getCurrentCity().food);
        }
        // Stock above capacity makes the free room negative, so the result is clamped to 0.
        if (result < 0) {
        	result = 0;
        }
        // Besides computing the limit, each maxBuy method switches the seek bar adapter and the
        // unit price text, so showTreasure calls exactly one of them per selection.
        seekBar.setAdapter(unitAdapter20k);
        unitPriceText.setText(getString(R.string.buy_treasure_unit_price_for_20k, 1));
        return result;
    }
	
	/**
	 * 按每2千个计价时的最大可购买数量
	 * 
	 * @param treasure 宝物对象
	 * @return 可以购买的数量
	 */
	private int maxBuy2k(Cabinet treasure) {
        // Only the coin limit applies here, 2000 per coin, with no storage cap.
        int result = ContributorManager.getCities().coins * 2000;
        seekBar.setAdapter(unitAdapter2k);
        unitPriceText.setText(getString(R.string.buy_treasure_unit_price_for_2k, 1));
        return result;
    }
	
	 /**
     * 按单价计价时的最大可购买数量
     * 
     * @param treasure 宝物对象
     * @return 可以购买的数量
     */
	private int maxBuyPerUnit(Cabinet treasure) {
        // Integer division, so 25 coins at extra 10 allow 2 units; extra is the price shown as the
        // unit price and must not be 0.
        int result = ContributorManager.getCities().coins / treasure.extra;
        seekBar.setAdapter(unitAdapterPerUnit);
        unitPriceText.setText(getString(R.string.buy_treasure_unit_price, treasure.extra));
        return result;
    }
	
	/**
	 * 加载数据 
	 */
	private void loadTreasureData() {
	    // A filled cache posts code 532 straight to requestListener, the same code the
	    // VoidCommandTask is created with, so one handler path serves both cases without showing
	    // the progress bar.
	    if(cachedTreasures.size() > 0){
	        requestListener.sendEmptyMessage(532);
	    }else{
	    	 getProgressBar().show();
	         new VoidCommandTask(requestListener, 532).execute();
	    }
	}

	private void initViews(){
		setTitleText(R.string.buy_treasure);
        
        nameText = (TextView) findViewById(R.id.textview_treasure_name);
        neededCoinText = (TextView) findViewById(R.id.textview_treasure_needcoin);
        maxQuantityText = (TextView) findViewById(R.id.textview_treasure_max_quantity);
        unitPriceText = (TextView) findViewById(R.id.textview_treasure_unit_price);
        quantityEdit = (EditText) findViewById(R.id.edittext_treasurequantity);
        iconView = (ImageView) findViewById(R.id.img_treasure_icon);
        seekBar = (KingdomSeekBar) findViewById(R.id.SeekBarTreasureQuantity);
        // Starts in per-20k mode until a row is picked; the seek bar also keeps quantityEdit in
        // step.
        seekBar.setAdapter(unitAdapter20k);
        seekBar.setSyncEditor(quantityEdit);
        
        adapter = new TreasureListAdapter(this);
        // a copy: the shop list's parser refills the cache off the UI thread
        adapter.setItems(new ArrayList(cachedTreasures));

    	ListView list = (ListView)findViewById(R.id.listview_treasure);
        list.setAdapter(adapter);
        list.setItemsCanFocus(true);
        list.setOnItemClickListener(itemClickListener);
        list.requestFocusFromTouch();
	}
	
	/**
	 * 根据城市的宝物槽判断宝物槽是否已满 <br>
	 * 没有空槽(-1)时, 返回 true. 否则返回 false
	 * 
	 * @return 宝物槽是否已满
	 */
	private boolean isPackageFull() {
		// Returns false at the first empty slot, marked -1; with no -1 slot, or no slots at all,
		// the package counts as full.
		boolean result = false;
		for (int i = 0, count = ContributorManager.getCities().treasureIds.length; i < count; ++i) {
    		if (ContributorManager.getCities().treasureIds[i] == -1) {
    			return result;
    		}
    	}
		result = true;
		return result;
	}
	
	//对确定购买宝物按钮监听事件的处理
	@Override
	public void onLeftButtonClick() {
		// 在购买之前本地判断是否有足够多的宝物槽
		if (selectedTreasure != null) {
			// Resource types 1001 to 1004 need no slot; any other type is refused only when every
			// slot is taken and no slot already holds this type.
			if (selectedTreasure.type != 1001
					&& selectedTreasure.type != 1002
					&& selectedTreasure.type != 1003
					&& selectedTreasure.type != 1004
					&& isPackageFull() && !containsTreasureId(selectedTreasure.type)) {
				showMessageDialog(this, getString(R.string.treasure_buy_error_package_full), new BuyTreasureCloseListener(this));
				return;
			}
			// A quantity of 0 only logs a warning; no request is sent and the progress bar stays
			// hidden.
			int requiredCount = seekBar.getValue();
			if (requiredCount > 0) {
				getProgressBar().show();
		    	new BuyTreasureTask(requestListener, 35).execute(selectedTreasure.type, requiredCount);
			} else {
				KingdomLog.warn("quantity should not be 0.");
			}
		}
	}
	
	public void showTreasure(Cabinet treasure) {
		selectedTreasure = treasure;
		nameText.setText(treasure.title);
        iconView.setImageResource(CabinetTypeNames.getIconResId(treasure.type));
        int countMax;
        // Pricing mode: resources per 20000, type 1005 per 2000, other valid treasures per unit;
        // an unknown type allows 0.
        if (CabinetTypeNames.isResource(treasure.type)) {
        	countMax = maxBuy20k(treasure);
        } else if (treasure.type == 1005) {
        	countMax = maxBuy2k(treasure);
        } else if (CabinetTypeNames.isValidTreasure(treasure.type)){
        	countMax = maxBuyPerUnit(treasure);
        } else {
        	countMax = 0;
        	KingdomLog.error("No such treasure type");
        }
        // Each selection resets the quantity to 0 in both the seek bar and the editor, with the
        // cursor placed at the end.
        seekBar.setValue(0);
        quantityEdit.setText("0");
        quantityEdit.setSelection(quantityEdit.length());
        // The label shows the exact maximum, before the rounding below.
        maxQuantityText.setText(String.format(getString(R.string.buy_treasure_quantity_total), countMax));
        // For resources the seek bar max is rounded up to a multiple of 20000 and capped at the
        // coin limit: 8000 becomes (28000 - 1) / 20000 * 20000 = 20000, 40000 stays 40000 and 0
        // stays 0.
        if (CabinetTypeNames.isResource(treasure.type)) {
            countMax += 20000;
            countMax = Math.min((countMax - 1) / 20000 * 20000, ContributorManager.getCities().coins * 20000);
        }
        seekBar.setMax(countMax);
	}
	
    /**
     * Ignores clicks while pending; otherwise remembers the row and shows its treasure.
     */
    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    	public void onItemClick(AdapterView parent, View view, int pos, long id) {
    		if (pending) {
	           return;
	        }  
	       	selectedIndex = pos;
	
	       	Cabinet treasure = (Cabinet) adapter.getItem(selectedIndex);
	       	showTreasure(treasure);
    	}
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupScrollLayout(savedInstanceState, R.layout.treasure_buy, false);
		
		ContributorSync.syncDatabase(this, DatabaseType.TREASURES_DATABASE);
		
		// initViews runs after loadTreasureData, so the adapter gets whatever cachedTreasures
		// holds at that moment, and an empty cache gives an empty list here.
		loadTreasureData();
		initViews();
	}
	
	@Override
	public void onStart() {
	   super.onStart();
	}

}
