/*
 * A list row for one mine log entry. The constructor inflates alliance_mine_log_item into this
 * layout and keeps its time and content labels. bindEntry copies an entry's time and content into
 * those labels, so a recycled row can be bound again to a new entry.
 */
package com.melrolio.kingdom.activity.alliance;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.MineLogEntry;

public class MineLogItemView extends LinearLayout {
	public TextView timeLabel;
	public TextView contentLabel;
    public MineLogItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.alliance_mine_log_item, this, true);
                
        timeLabel = (TextView)findViewById(R.id.labelMineTime);
        contentLabel = (TextView)findViewById(R.id.labelMineContent);
    }
    public void bindEntry(MineLogEntry e) {
    	timeLabel.setText(e.getTime());
    	contentLabel.setText(e.getContent());
    }
}
