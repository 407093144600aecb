/*
 * Grid adapter that draws each city guard slot as an image: the background shows the slot's type
 * and build state, and a highlight drawable marks one selected position. The tile array and
 * drawables are static, so every adapter instance shares the latest array set and the drawables
 * loaded by the newest constructor. getView records which position each view currently shows per
 * parent, and highlightSelected uses that record to mark one tile and clear the rest.
 */
package com.melrolio.kingdom.activity.building.guard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.battle.CityGuardUnit;
import com.melrolio.kingdom.contributor.SlotType;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class TileAdapter extends BaseAdapter {
    private Context context;
    public static CityGuardUnit[] tiles = null;
    private static Drawable trapDrawable = null;
    private static Drawable turretDrawable = null;
    private static Drawable emptyDrawable = null;
    private static Drawable trapBuildingDrawable = null;
    private static Drawable turretBuildingDrawable = null;
    private static Drawable highlightDrawable = null;

    /**
     * Maps each parent ViewGroup to a weak map of child view to position; weak keys let views and
     * groups that are no longer referenced drop out.
     */
    private WeakHashMap viewGroupMap = new WeakHashMap();

    public TileAdapter(Context c) {
        this.context = c;
        trapDrawable = context.getResources().getDrawable(R.drawable.trap);
        turretDrawable = context.getResources().getDrawable(R.drawable.turret);
        emptyDrawable = context.getResources().getDrawable(R.drawable.maptile0);
        trapBuildingDrawable = context.getResources().getDrawable(R.drawable.trap_building);
        turretBuildingDrawable = context.getResources().getDrawable(R.drawable.turret_building);
        highlightDrawable = context.getResources().getDrawable(R.drawable.maptile8);
    }

    private void mapViewToGroup(int position, View view, ViewGroup group) {
        WeakHashMap map = (WeakHashMap) viewGroupMap.get(group);
        if (map == null) {
            map = new WeakHashMap();
            viewGroupMap.put(group, map);
        }
        // A recycled view has its entry overwritten, so the map holds the position it shows now.
        map.put(view, position);
    }

    /**
     * The highlight goes in the image layer, drawn above the background tile drawable, and null
     * removes it.
     */
    private void setHighlighted(View view, boolean highlighted) {
        if (view != null) {
            ((ImageView) view).setImageDrawable(highlighted ? highlightDrawable : null);
        }
    }

    public void highlightSelected(ViewGroup group, int position) {
        WeakHashMap map = (WeakHashMap) viewGroupMap.get(group);
        if (map != null) {
            for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                // Example: position 4 highlights the view last bound to 4 and clears every other
                // view in that group.
                setHighlighted((View) entry.getKey(), position == ((Integer) entry.getValue()).intValue());
            }
        }
    }

    public void setTiles(CityGuardUnit[] tiles) {
        TileAdapter.tiles = tiles;
    }

    public int getCount() {
        // Reads the shared static array, so the count follows the last setTiles call from any
        // instance.
        return TileAdapter.tiles != null ? TileAdapter.tiles.length : 0;
    }

    public Object getItem(int position) {
        return TileAdapter.tiles != null ? TileAdapter.tiles[position] : null;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            convertView = imageView;
        } else {
            imageView = (ImageView) convertView;
        }
        mapViewToGroup(position, imageView, parent);
        if (TileAdapter.tiles != null) {
            Drawable drawable = null;
            // A guard type outside these three cases leaves drawable null, which clears the
            // background.
            switch (TileAdapter.tiles[position].guardType) {
            case EMPTY:
                drawable = emptyDrawable;
                break;
            case TRAP:
                // Established slots use the building variant of the trap or turret drawable.
                drawable = TileAdapter.tiles[position].isEstablished ? trapBuildingDrawable : trapDrawable;
                break;

            case TURRET:
                drawable = TileAdapter.tiles[position].isEstablished ? turretBuildingDrawable : turretDrawable;
                break;
            default:
                break;
            }

            imageView.setBackgroundDrawable(drawable);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.invalidate();
        }
        return convertView;
    }
}
