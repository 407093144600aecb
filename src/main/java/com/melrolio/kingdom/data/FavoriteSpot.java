/*
 * Holds a saved map position and its description, and converts them to and from the favorite_spot
 * table. It uses the lowercase column names positionx, positiony and description that
 * DataProvider's favoriteSpotProjection lists.
 */
package com.melrolio.kingdom.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 职责：收藏夹
 */
public final class FavoriteSpot implements BaseColumns{
    public static final Uri CONTENT_URI = Uri.parse("content://kingdom/favorite_spot");
    // ============================ 字段 ========================
    
    public int rowId;
    
    /**
     * 位置X
     */
    public int positionX;
    /**
     * 位置Y
     */
    public int positionY;
    /**
     * 描述
     */
    public String description;

    // ============================ 方法 ============================
    
    /**
     * 构造方法
     */
    private FavoriteSpot(){
        
    }
    
    /**
     * rowId stays 0 here; only fromCursor fills it.
     */
    public FavoriteSpot( int x, int y, String desc){
        
        this.positionX = x;
        this.positionY = y;  
        this.description = desc;

    }

    // 从Cursor构建一个FavoriteSpot
    public static FavoriteSpot fromCursor(Cursor cursor){
        FavoriteSpot fs = new FavoriteSpot();
        // Reads _id into rowId, so the cursor must include that column; with a null projection,
        // DataProvider's map supplies it.
        fs.rowId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        fs.positionX = cursor.getInt(cursor.getColumnIndexOrThrow("positionx"));
        fs.positionY = cursor.getInt(cursor.getColumnIndexOrThrow("positiony"));
        fs.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));

        return fs;
    }
    
    /**
     * Omits rowId, so inserting these values lets SQLite assign the id, while an update targets a
     * row through the id in a favorite_spot/<id> Uri.
     */
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("positionx", positionX);
        values.put("positiony", positionY);
        values.put("description", description);

        return values;  
    }
    
    @Override
    public String toString() {
        return "FavoriteSpot [mPositionX=" + positionX + ", mPositionY=" + positionY 
                + ", mDescription=" + description + "]";
    }
}
