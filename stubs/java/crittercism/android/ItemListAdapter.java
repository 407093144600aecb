/*
 * Stand-in for the feedback SDK's list adapter (crittercism.android), which no registry serves.
 * One text row per ListItem, tagged with it: headers in bold on grey, feedback items by title,
 * and button rows that call their clickListener.
 */
package crittercism.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.crittercism.app.Crittercism;

import java.util.Vector;

public class ItemListAdapter extends BaseAdapter {

    private final Context context;
    public Vector items;

    public ItemListAdapter(Context context, Vector items) {
        this.context = context;
        this.items = items;
    }

    public void clearItems() {
        items.clear();
    }

    @SuppressWarnings("unchecked")
    public void addItems(Vector newItems) {
        items.addAll(newItems);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = (ListItem) items.get(position);
        TextView row = new TextView(context);
        int padding = Crittercism.a().scale(8);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(Color.BLACK);
        row.setTag(item);
        switch (item.getType()) {
            case HEADER:
                row.setText(((FeedbackHeaderItem) item).text);
                row.setTypeface(Typeface.DEFAULT_BOLD);
                row.setBackgroundColor(0xffdddddd);
                break;
            case CLICKABLE:
                row.setText(((ClickableFeedbackItem) item).text);
                row.setGravity(Gravity.CENTER);
                row.setTextColor(0xff0099cc);
                row.setOnClickListener(((ClickableFeedbackItem) item).clickListener);
                break;
            default:
                FeedbackItem feedbackItem = (FeedbackItem) item;
                row.setText(feedbackItem.getFeedbackId().equals("") ? "None yet." : feedbackItem.getTitle());
                break;
        }
        return row;
    }
}
