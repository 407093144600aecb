/*
 * Shows the given rank items in a dialog built from the next-floor rank layout, with a close label
 * on its right button. The items are handed to a RankListAdapter once, at construction.
 */
package com.melrolio.kingdom.activity.kingdomtask.kingdomactivity;

import android.content.Context;
import android.widget.ListView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.views.TemplateDialog;

import java.util.List;

public class RankTop10Dialog extends TemplateDialog {
    private ListView top10List;
    private RankListAdapter rankAdapter;

    public RankTop10Dialog(Context context, List items) {
        super(context, R.layout.next_floor_rank, 1);
        this.setRightText(R.string.close);

        top10List = (ListView) findViewById(R.id.listview_activity_rank_top10_list);

        rankAdapter = new RankListAdapter(context);
        rankAdapter.setItems(items);
        top10List.setAdapter(rankAdapter);
    }
}
