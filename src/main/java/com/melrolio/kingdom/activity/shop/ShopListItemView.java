/*
 * A shop list row: it inflates shop_list_item into itself and keeps its title, description and
 * info button views, so ShopListAdapter can set the texts and rebind the click listener each time
 * the row is shown or reused.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.ProductItem;

public class ShopListItemView extends LinearLayout {
    private Button infoButton;
    Context context;
    private TextView titleView;
    private TextView descriptionView;

    public ShopListItemView(Context context, ProductItem item) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true makes the layout's views children of this
        // LinearLayout, which is why the findViewById calls below find them.
        inflater.inflate(R.layout.shop_list_item, this, true);

        titleView = (TextView) findViewById(R.id.textview_pruduction_title);
        descriptionView = (TextView) findViewById(R.id.textview_pruduction_description);
        infoButton = (Button) findViewById(R.id.button_info);
    }

    public void bindClickListener(ShopItemClickListener itemClickListener,
            int position) {
        // A new ShopItemButtonListener replaces the previous one, so only the latest bound
        // position is reported.
        infoButton.setOnClickListener(new ShopItemButtonListener(this, itemClickListener, position));
    }

    public void setTextViewProductionDescription(String description) {
        descriptionView.setText(description);
    }

    public void setTextViewProductionTitle(String title) {
        titleView.setText(title);
    }
}
