/*
 * List adapter for the shop: items stay null until ShopListHandler calls setItems, so the list
 * shows no rows until then. Each row is a ShopListItemView showing a ProductItem's title and
 * description, with its info button tied back to the shared ShopItemClickListener.
 */
package com.melrolio.kingdom.activity.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrolio.kingdom.battle.ProductItem;

import java.util.ArrayList;

public class ShopListAdapter extends BaseAdapter {

    private ArrayList items;
    private Context context;
    ShopItemClickListener itemClickListener;

    public ShopListAdapter(Context context, ShopItemClickListener clickListener) {
        this.context = context;
        itemClickListener = clickListener;
    }

    public void setItems(ArrayList items) {
        // The items pass through ShopItemNames.applyNamesAndHints before the list is stored;
        // callers still call notifyDataSetChanged to redraw.
        ShopItemNames.applyNamesAndHints(items);
        this.items = items;
    }

    @Override
    public int getCount() {
    	final ArrayList items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
    	final ArrayList items = this.items;
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopListItemView itemView;
        // A recycled row keeps its old contents, so every field below is set again for the new
        // position.
        if (convertView == null) {
            itemView = new ShopListItemView(context,
                    (ProductItem) items.get(position));
        } else {
            itemView = (ShopListItemView) convertView;
        }
        itemView.setTextViewProductionTitle(((ProductItem) items.get(position)).title);
        itemView.setTextViewProductionDescription(((ProductItem) items
                .get(position)).description);
        // Rebinding replaces the old listener, so a recycled row reports its new position.
        itemView.bindClickListener(itemClickListener, position);
        itemView.invalidate();
        return itemView;
    }
}
