/*
 * Shows the details of a single treasure passed in by intent extras and decides which panels and
 * action buttons appear. The choice depends on its kind, type, level, whether it is taken off, and
 * CabinetTypeNames queries such as enhanceable, upgradable, enhanced and tradable. onCreate calls
 * loadTreasure and calls refreshView only when that returns a cabinet; otherwise the screen
 * closes. Clicks start background tasks that report to taskCallback or chestTaskCallback, open the
 * enhance, upgrade or market screens, or show confirm and sell dialogs. When the enhance or
 * upgrade screen returns RESULT_OK, this screen also finishes with RESULT_OK.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.contributor.CabinetTypeNames;
import com.melrolio.kingdom.contributor.ContributorManager;
import com.melrolio.kingdom.contributor.feedback.FeedbackMessageHandler;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.troop.TroopByIdTask;
import com.melrolio.kingdom.task.troop.TroopCountTask;
import com.melrolio.kingdom.task.troop.TroopRangeTask;
import com.melrolio.kingdom.time.TextUtils2;
import com.melrolio.kingdom.views.ActivityTemplate;

public class TreausureDetailsActivity extends ActivityTemplate implements View.OnClickListener {

    private ImageView treasureImage;
    private LinearLayout buttonList;
    private TextView takeoffLabel;
    /**
     * Copied from the "treasure_id" extra by loadTreasure, and -1 when the extra is missing.
     */
    int treasureId;

    /**
     * From the "treasure_takeoff" extra. When true, refreshView shows the take-off label and left
     * button instead of the action buttons, and getWeaponTypeIndex resolves a slot.
     */
    private boolean takenOff = false;
    private LinearLayout boxHintPanel = null;
    private LinearLayout enhancePanel = null;
    private TextView enhancedLevelLabel = null;
    private TextView attributePlusLabel = null;

    private Button enhanceButton;
    private Button openChestButton;
    private Button dealButton;
    private Button equipButton;
    private Button sellToNpcButton;

    /**
     * Count from "treasure_quantity", shown in the details and offered as the default in the
     * sell-to-NPC dialog.
     */
    private int quantity;
    private Cabinet treasure;

    /**
     * Returns null when there is no intent or the id is not positive, including the -1 default,
     * and onCreate then finishes the screen. quantity and takenOff are read only for a positive
     * id.
     */
    private Cabinet loadTreasure() {
        Intent intent = getIntent();
        if (intent != null) {
            int treasureId = intent.getIntExtra("treasure_id", -1);
            this.treasureId = treasureId;
            if (treasureId > 0) {
                quantity = intent.getIntExtra("treasure_quantity", 0);
                takenOff = intent.getBooleanExtra("treasure_takeoff", false);
                KingdomLog.info("Kingdom","mTreasureTakeoff:"+takenOff);
                return CabinetTypeNames.getCabinet(treasureId);
            }
        }
        return null;
    }

    /**
     * Gift contents for kind 11 treasures, one row per treasure level starting at level 1; each
     * row is a flat list of (id, quantity) pairs for showGiftItems. Rows hold 9, 7, 8, 8 and 7
     * pairs, all within the 15 cells showGiftItems can fill.
     */
    private static final int[][] giftTable = {
        {1005, 2000, 130, 1, 134, 1, 138, 1, 142, 1, 146, 1, 162, 10, 153, 1, 150, 4},
        {1005, 5000, 131, 1, 1, 1, 135, 1, 139, 1, 143, 1, 147, 1},
        {1005, 10000, 132, 1, 2, 1, 96, 5, 136, 1, 140, 1, 144, 1, 148, 1},
        {1005, 20000, 133, 1, 3, 1, 96, 10, 137, 1, 141, 1, 145, 1, 149, 1},
        {4, 1, 96, 20, 1005, 50000, 137, 2, 141, 2, 145, 2, 149, 2},
    };
    
    /**
     * Receives the results of the open-chest requests, while taskCallback below receives the equip
     * and left-button requests.
     */
    FeedbackMessageHandler chestTaskCallback = new TreasureDetailsResponseHandler(this, this, this);
    public FeedbackMessageHandler taskCallback = new TreasureUseResponseHandler(this, this, this);
    /**
     * Inflates one gift cell without a parent. Only a positive id gets the type icon and quantity
     * text; an id of 0 or less leaves the cell as inflated.
     */
    static View createGiftItemView(Context context, int treasureId,
            String caption) {
        View v = LayoutInflater.from(context).inflate(R.layout.gift_box_item,
                null);
        if (treasureId > 0) {
            int type = CabinetTypeNames.getType(treasureId);
            ((ImageView) v.findViewById(R.id.icon)).setImageResource(CabinetTypeNames.getIconResId(type));
            ((TextView) v.findViewById(R.id.label)).setText(caption);
        }
        return v;
    }

    /**
     * Writes the caption in black and the content in the darkred color into the TextView with this
     * id, combined by TextUtils2.formatColoredPair.
     */
    private void setStyledText(int id, String caption, String content) {
        ((TextView) findViewById(id)).setText(TextUtils2.formatColoredPair(caption, Color.BLACK,
                content, getResources().getColor(R.color.darkred)));
    }

    /**
     * @param items
     *            pairs of (id, quantity), five items per row
     */
    private void showGiftItems(int[] items) {
        // Pairs fill rows left to right, five per row over three rows, so at most 15 items appear
        // and later pairs are dropped. Example: 9 pairs put 5 in the first row and 4 in the
        // second; the third row becomes visible only when an item lands in it.
        findViewById(R.id.gift_box_layout).setVisibility(View.VISIBLE);
        LinearLayout[] lists = { 
            (LinearLayout) findViewById(R.id.giftItemList1),
            (LinearLayout) findViewById(R.id.giftItemList2),
            (LinearLayout) findViewById(R.id.giftItemList3)
            };
        int x = 0;
        int y = 0;
        for (int j = 0; j < items.length; j += 2) {
            if (y < lists.length) {
                lists[y].setVisibility(View.VISIBLE);
                lists[y].addView(createGiftItemView(this, items[j], String
                        .valueOf(items[j + 1])));
                x++;
                if (x == 5) {
                    y++;
                    x = 0;
                }
            } else {
                break;
            }
        }
    }

    // Equipment slot index; only resolved for an item that is taken off
    private int getWeaponTypeIndex(String type) {
        // Maps the title to 0..4 for armor, sword, horse, manual and ring. Any other title, or any
        // title while not taken off, gives -1.
        int weaponType = -1;
        if (takenOff) {
            if (type.equals("armor")) {
                weaponType = 0;
            } else if (type.equals("sword")) {
                weaponType = 1;
            } else if (type.equals("horse")) {
                weaponType = 2;
            } else if (type.equals("manual")) {
                weaponType = 3;
            } else if (type.equals("ring")) {
                weaponType = 4;
            }
        }
        return weaponType;
    }
    
    /**
     * Requires treasure to be loaded first. Fills the icon and attribute rows, then sets the
     * visibility of every button and panel; click listeners are attached only when the treasure is
     * not taken off.
     */
    private void refreshView(){
        
        int type = CabinetTypeNames.getType(treasureId);
        int level = CabinetTypeNames.getLevel(treasureId);


        int[] gift;
        setTitleText(CabinetTypeNames.getName(treasureId));
        
        KingdomLog.info("Kingdom","Call setupview at Treasure detaill");
        treasureImage = (ImageView) findViewById(R.id.imageview_treasure);
        treasureImage.setImageResource(CabinetTypeNames.getIconResId(treasure.type));
        KingdomLog.info("Kingdom","type:"+treasure.type);
        setStyledText(R.id.textview_quantity, getString(R.string.treasure_activity_quantity),
                String.valueOf(quantity));
        setStyledText(R.id.textview_attack, getString(R.string.treasure_attack),"+"
                + String.valueOf(treasure.properties[0]));
        setStyledText(R.id.textview_defence, getString(R.string.treasure_defence),"+"
                + String.valueOf(treasure.properties[1]));
        setStyledText(R.id.textview_speed, getString(R.string.treasure_speed), "+"
                + String.valueOf(treasure.properties[2]));
        setStyledText(R.id.textview_fortune, getString(R.string.treasure_fortune),"+"
                + String.valueOf(treasure.properties[3]));
        // The NPC price comes from CabinetTypeNames using both the stored price and the id, not
        // from treasure.price alone.
        setStyledText(R.id.textview_npc_price, getString(R.string.treasure_npc_price),
                String.valueOf(CabinetTypeNames.getNpcPrice(treasure.price, treasureId)));

        buttonList = (LinearLayout) findViewById(R.id.button_list);
        takeoffLabel = (TextView) findViewById(R.id.textview_takeoff);
        enhancePanel = (LinearLayout) findViewById(R.id.panelEnhance);
        enhancedLevelLabel = (TextView) findViewById(R.id.labelEnhancedLevel);
        attributePlusLabel = (TextView) findViewById(R.id.labelAttributePlus);
        boxHintPanel = (LinearLayout) findViewById(R.id.panelBoxHint);
    	enhanceButton = (Button)findViewById(R.id.button_enhance);
    	
        equipButton = (Button)findViewById(R.id.button_equip);
        openChestButton = (Button)findViewById(R.id.button_open_chest);
        dealButton = (Button)findViewById(R.id.button_deal);
        sellToNpcButton = (Button)findViewById(R.id.button_sell_to_npc);
        //根据是否可以强化来设置是否隐藏强化按钮
        if (CabinetTypeNames.isEnhanceable(treasureId)){
            // An enhance level of exactly 20 hides the enhance button even for enhanceable
            // treasures.
            if (CabinetTypeNames.getEnhanceLevel(treasureId)==20)
                enhanceButton.setVisibility(View.GONE);
            else
                enhanceButton.setVisibility(View.VISIBLE);
        } else {
            enhanceButton.setVisibility(View.GONE);
        }
    	if (CabinetTypeNames.isUpgradable(treasureId)) {
    		// The upgrade button follows the same rule using treasure.level: it is shown only for
    		// upgradable treasures below level 20.
    		if (treasure.level == 20)
    			findViewById(R.id.button_upgrade).setVisibility(View.GONE);
    		else 
    			findViewById(R.id.button_upgrade).setVisibility(View.VISIBLE);
    	} else 
    		findViewById(R.id.button_upgrade).setVisibility(View.GONE);
    	
        // Taken-off treasures hide the whole button list, and the left button, handled in
        // onLeftButtonClick, becomes the only action.
        if (takenOff) {
            takeoffLabel.setVisibility(View.VISIBLE);
            buttonList.setVisibility(View.GONE);
            equipButton.setVisibility(View.INVISIBLE);
            getLeftButton().setVisibility(View.VISIBLE);
               
        } else {
            takeoffLabel.setVisibility(View.GONE);
            buttonList.setVisibility(View.VISIBLE);
            getLeftButton().setVisibility(View.INVISIBLE);
                
            enhanceButton.setOnClickListener(this);    
            equipButton.setOnClickListener(this);
            openChestButton.setOnClickListener(this);
            sellToNpcButton.setOnClickListener(this);
            dealButton.setOnClickListener(this);

            // Only kinds 2 to 6 can be equipped.
            if (treasure.kind > 1 && treasure.kind < 7) {
                equipButton.setVisibility(View.VISIBLE);
            } else {
                equipButton.setVisibility(View.GONE);
            }

            // A level above 1 hides the market deal button; the kind checks below and isTradable
            // can hide it as well.
            if (level > 1) {
                dealButton.setVisibility(View.GONE);
            } else {
                dealButton.setVisibility(View.VISIBLE);
                
            }
            
            //是否需要显示强化信息界面
            
            if (CabinetTypeNames.isEnhanced(treasureId)){
                // The bonus value is enhanceAttributeBonus at index enhance level minus one, so
                // enhance level 3 reads index 2. The type range picks which attribute wording is
                // used, and a type outside 6..75 leaves the label text unchanged.
                enhancePanel.setVisibility(View.VISIBLE);
                enhancedLevelLabel.setText(String.format(getString(R.string.treasure_enhance_enhanced_level),CabinetTypeNames.getEnhanceLevel(treasureId)));
                if (type >= 6 && type <= 15) {
                    attributePlusLabel.setText(String.format(getString(R.string.treasure_enhance_fortune_plus),
                        CabinetTypeNames.enhanceAttributeBonus[CabinetTypeNames.getEnhanceLevel(treasureId)-1]));
                } else if (type >= 16 && type <= 30) {
                    attributePlusLabel.setText(String.format(getString(R.string.treasure_enhance_defence_plus),
                        CabinetTypeNames.enhanceAttributeBonus[CabinetTypeNames.getEnhanceLevel(treasureId)-1]));
                } else if (type >= 31 && type <= 45) {
                    attributePlusLabel.setText(String.format(getString(R.string.treasure_enhance_attack_plus),
                        CabinetTypeNames.enhanceAttributeBonus[CabinetTypeNames.getEnhanceLevel(treasureId)-1]));
                } else if (type >= 46 && type <= 60) {
                    attributePlusLabel.setText(String.format(getString(R.string.treasure_enhance_speed_plus),
                        CabinetTypeNames.enhanceAttributeBonus[CabinetTypeNames.getEnhanceLevel(treasureId)-1]));
                } else if (type >= 61 && type <= 75) {
                    attributePlusLabel.setText(String.format(getString(R.string.treasure_enhance_attribute_plus),
                        CabinetTypeNames.enhanceAttributeBonus[CabinetTypeNames.getEnhanceLevel(treasureId)-1]));
                }
            }else{
                
                enhancePanel.setVisibility(View.GONE); 
            }
            // Hidden by default, then shown again for kinds 7, 10 and 11, and for 12..29 outside
            // 16..21.
            openChestButton.setVisibility(View.GONE);
            if (treasure.kind == 7 || treasure.kind == 10) {
                openChestButton.setVisibility(View.VISIBLE);
                if (treasure.kind == 10) {
                	// Kind 10 also shows the box hint; its open action asks for confirmation in
                	// onClick.
                	boxHintPanel.setVisibility(View.VISIBLE);
                    
                    
                }
            } else if (treasure.kind == 11) {
                // The row index is level minus one, so a level 2 kind 11 treasure shows
                // giftTable[1]. A gift box can only be opened, not traded, enhanced or sold.
                gift = giftTable[treasure.level - 1];
                showGiftItems(gift);
                openChestButton.setVisibility(View.VISIBLE);
                dealButton.setVisibility(View.GONE);
                enhanceButton.setVisibility(View.GONE);
                sellToNpcButton.setVisibility(View.GONE);
               
            }

            else if (treasure.kind > 11 && treasure.kind < 30) {
                // Within 12..29, kinds 16 to 21 get no open button.
                if (treasure.kind < 16 || treasure.kind > 21) {
                    openChestButton.setVisibility(View.VISIBLE);
                    
                }
                // Kinds 22..29 hide the NPC price and cannot be sold or traded.
                if (treasure.kind > 21 && treasure.kind < 30) {
                    findViewById(R.id.textview_npc_price).setVisibility(View.GONE);
                    sellToNpcButton.setVisibility(View.GONE);
                    dealButton.setVisibility(View.GONE);
                
                }
                // Fixed content lists for ids 168 through 180, in the same (id, quantity) pair
                // form as giftTable; any other id shows no gift box.
                if (treasureId == 168) {
                    gift = new int[] { 136, 1, 140, 1, 144, 1, 148, 1, 151,
                            1, 154, 1, 162, 1, 1005, 10000 };
                    showGiftItems(gift);
                } else if (treasureId == 169) {
                    gift = new int[] { 96, 99 };
                    showGiftItems(gift);
                } else if (treasureId == 170) {
                    gift = new int[] { 152, 4 };
                    showGiftItems(gift);
                } else if (treasureId == 171) {
                    gift = new int[] { 152, 1, 155, 1, 162, 10 };
                    showGiftItems(gift);
                } else if (treasureId == 172) {
                    gift = new int[] { 152, 4, 156, 1, 158, 1, 162, 10, 163, 5 };
                    showGiftItems(gift);
                } else if (treasureId == 173) {
                    gift = new int[] { 152, 4, 157, 1, 159, 1, 162, 20, 163, 10, 164, 5 };
                    showGiftItems(gift);
                } else if (treasureId == 174) {
                    gift = new int[] { 137, 1, 141, 1, 145, 1, 149, 1 };
                    showGiftItems(gift);
                } else if (treasureId == 175) {
                    gift = new int[] { 137, 2, 141, 2, 145, 2, 149, 2 };
                    showGiftItems(gift);
                } else if (treasureId == 176) {
                    gift = new int[] { 137, 5, 141, 5, 145, 5, 149, 5 };
                    showGiftItems(gift);
                } else if (treasureId == 177) {
                    gift = new int[] { 162, 5, 163, 5, 164, 5 };
                    showGiftItems(gift);
                } else if (treasureId == 178) {
                    gift = new int[] { 162, 10, 163, 10, 164, 10, 165, 10 };
                    showGiftItems(gift);
                } else if (treasureId == 179) {
                    gift = new int[] { 97, 10, 166, 10 };
                    showGiftItems(gift);
                } else if (treasureId == 180) {
                    gift = new int[] { 98, 10, 167, 10 };
                    showGiftItems(gift);
                }
            }
            // Applied last, so an untradable treasure never shows the deal button, whatever the
            // checks above decided.
            if (!CabinetTypeNames.isTradable(treasureId)) {
                dealButton.setVisibility(View.GONE);   
            }
        }
      KingdomLog.info(treasure.toString());

    }
    
    /**
     * Visible only in take-off mode. Sends the same request as the equip button, but with 0
     * instead of 1 as the first argument, plus the slot index from the title.
     */
    @Override
    public void onLeftButtonClick(){

        getLoadingDialog().show();
        new TroopRangeTask(taskCallback, 113).execute(0, treasureId,
                getWeaponTypeIndex(treasure.title));
    }
    /**
     * Both the enhance screen (703) and the upgrade screen (704) returning RESULT_OK close this
     * screen with RESULT_OK; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 703) {
                setResult(RESULT_OK);
                finish();
            }
            if (requestCode == 704) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
    public void onClick(View v) {
    	switch(v.getId()) {
    	case R.id.button_enhance :
	        Intent intent = new Intent(TreausureDetailsActivity.this, TreasureEnhanceActivity.class);
	        intent.putExtra("treasure_id", treasureId);
	        startActivityForResult(intent, 703);
   		 	break;
    	case R.id.button_equip :
   		 	getLoadingDialog().show();
   		 	new TroopRangeTask(taskCallback, 113).execute(1, treasureId, getWeaponTypeIndex(treasure.title));
   		 	break;
    	case R.id.button_open_chest :
    		int cost = 0;
    		// Kind 10 chests cost 5 for type 97 and 10 for type 98, and the confirmation names the
    		// old and new treasures. Any other type keeps cost 0 and empty names, and the
    		// confirmed action is left to ChestUpgradeConfirmListener.
    		if (treasure.kind == 10) {
    			String newName = "";
    			String oldName = "";
    			if (treasure.type == 97) {
    				cost = 5;
    				oldName = getString(R.string.Treasure_97_Name);
    				newName = getString(R.string.Treasure_166_Name);
    			} else if(treasure.type == 98) {
    				cost = 10;
    				oldName = getString(R.string.Treasure_98_Name);
    				newName = getString(R.string.Treasure_167_Name);
    			}
    			
    			showConfirmDialog(getString(R.string.enhance_costs_confirm, newName, cost, oldName), 
    					new ChestUpgradeConfirmListener(this));
    		} else if (treasure.kind == 7 || treasure.kind == 11) {
    			getLoadingDialog().show();
            	new TroopByIdTask(chestTaskCallback, 531)
                		.execute(treasureId);
    		} else if (treasure.kind < 12 || treasure.kind > 15) {
	            getLoadingDialog().show();
	            new TroopCountTask(chestTaskCallback, 531)
	                    .execute(treasureId);
	        } else {
	        	int wood=ContributorManager.getCurrentCity().wood;
        		int stone=ContributorManager.getCurrentCity().stone;
        		int iron=ContributorManager.getCurrentCity().iron;
        		int food=ContributorManager.getCurrentCity().food;
	        	int[] necessary={5000,10000,20000,50000};
	        	// The amount comes from necessary at (type - 134) % 4, and the kind picks which
	        	// stored resource it is added to. Example: kind 12 with type 136 gives index 2, so
	        	// 20000 is added to wood. With 45000 wood and a capacity of 60000, the sum of
	        	// 65000 is over capacity, so the warehouse-full dialog appears and nothing is
	        	// sent.
	        	int index = (treasure.type - 134) % 4;
	    		int maxStore = ContributorManager.getCurrentCity().getBuilding(2).capacity;
	    		int unite_store = 0;
				switch(treasure.kind) {
				case 12:
					unite_store = wood;
					break;
				case 13:
					unite_store = stone;
					break;
				case 14:
					unite_store = iron;
					break;
				case 15:
					unite_store = food;
					break;
				}
				if (unite_store + necessary[index]>maxStore){
					showMessageDialog(getString(R.string.warehouse_full_error),getString(R.string.message_continue),
		    				new TreasureRefreshClickListener(this));
	        		// Returning here also skips the super.onClick call at the end.
	        		return;
	        	}	            
	            getLoadingDialog().show();
	            new TroopCountTask(chestTaskCallback, 531)
	                    .execute(treasureId);
	        }
    		break;
    	case R.id.button_sell_to_npc :
    		Intent intentNpc = new Intent();
        	// The dialog's default quantity is the whole owned count, as a string.
        	intentNpc.putExtra("default", String.valueOf(quantity));
        	showDialog(this, getString(R.string.treasure_detail_sell_to_npc_msg), 
        			intentNpc, new SellToNpcClickListener(this, intentNpc));
    		break;
    	case R.id.button_deal :
    		Intent intent2 = new Intent(this, MarketActivity.class);
    		intent2.putExtra("tab", "sell");
    		startActivity(intent2);
			// Opens the market's sell tab and closes this screen right away.
			finish();
    		break;
    	}
    	// Runs after every case except the warehouse-full return.
    	super.onClick(v);
    }
    /**
     * A missing or invalid treasure closes the screen before any view is filled.
     */
    public void onCreate(Bundle savedInstanceState) {
        setupLayout(savedInstanceState, R.layout.treasure_detail);
        treasure = loadTreasure();
        if (treasure!=null){
            refreshView();
        }else{
            finish();
            return;
        }
    }

    /**
     * Opens the upgrade screen with request code 704. Its right button returns RESULT_OK, which
     * makes onActivityResult close this screen too.
     */
    public void onWeaponUpgradeClicked(View v) {
        KingdomLog.info("On WeaponUpgradeClicked");
        Intent intent = new Intent(this, TreasureUpgradeActivity.class);
        intent.putExtra("treasure_id", treasureId);
        startActivityForResult(intent, 704);
    }
}
