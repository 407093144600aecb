/*
 * Holds an item's kind, type, title, price, level and four bonus values, and converts them to and
 * from the cabinet table. fromCursor reads the cursor's current row and then tries to replace the
 * stored title with a local name looked up by type, plus a level suffix. toValues writes the
 * fields back under the same column names, with kind going to the _type column. The properties
 * array must hold at least four values, since both conversions index 0 through 3.
 */
package com.melrolio.kingdom.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.melrolio.kingdom.contributor.CabinetTypeNames;

import java.util.Arrays;

/**
 * 职责：橱柜 
 */

public final class Cabinet implements BaseColumns{
    public static final Uri CONTENT_URI = Uri.parse("content://kingdom/cabinet");

    // ============================ 字段 ========================

    // 大类
    public int kind;
    // 类型
    public int type;
    // 标题
    public String title;
    // 价格
    public int price;
    // 级别
    public int level;
    // 属性加成
    public int[] properties;

    public int extra;

    // ============================ 方法 ============================


    private Cabinet() {
        // Only the cursor path gets this four-slot array, which fromCursor then fills from
        // property0 through property3.
        properties = new int[4];
    }

    public Cabinet(int kind, int type, String title, int price, int level, int[] propertyAdd){
        this.kind = kind;
        this.type = type;
        this.title = title;
        this.price = price;
        this.level = level;
        // Stores the caller's array reference, so later changes to that array show up here;
        // toValues needs at least four elements, and a shorter or null array makes it throw.
        this.properties = propertyAdd;
    }

    // 从Cursor构建一个Treasure
    public static Cabinet fromCursor(Cursor cursor){
        Cabinet treasure = new Cabinet();
        // The _type column holds kind, while the plain type column is the key used for the name
        // lookup below.
        treasure.kind = cursor.getInt(cursor.getColumnIndexOrThrow("_type"));
        treasure.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        treasure.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        treasure.price = cursor.getInt(cursor.getColumnIndexOrThrow("price"));
        treasure.level = cursor.getInt(cursor.getColumnIndexOrThrow("level"));
        
        treasure.properties[0] = cursor.getInt(cursor.getColumnIndexOrThrow("property0"));
        treasure.properties[1] = cursor.getInt(cursor.getColumnIndexOrThrow("property1"));
        treasure.properties[2] = cursor.getInt(cursor.getColumnIndexOrThrow("property2"));
        treasure.properties[3] = cursor.getInt(cursor.getColumnIndexOrThrow("property3"));

        // 如果可以找到对应的在服务器换算成客户端本地的文字
        try {
        	// If the lookup throws, the exception is swallowed and the title read from the column
        	// is kept without a level suffix. On success, level 0 gives a leading space and the
        	// name alone, while level 3 with the name Sword gives " Sword Lv.3".
        	treasure.title = CabinetTypeNames.getName(treasure.type);   	
        	// 显示为 名称 Lv.级别
            if(treasure.level == 0)
            	treasure.title = String.format(" %s", treasure.title);
	        else
	            treasure.title = String.format(" %1$s Lv.%2$d", treasure.title, treasure.level);
        } catch (Exception e) {
            // 不处理
        }
        return treasure;
    }


    public ContentValues toValues() {
        ContentValues values = new ContentValues();

        values.put("_type", kind);
        values.put("type", type);
        values.put("title", title);
        values.put("price", price);
        values.put("level", level);
        
        // title is written as currently held; for an instance made by fromCursor, that is the
        // formatted name with its level suffix.
        values.put("property0", properties[0]);
        values.put("property1", properties[1]);
        values.put("property2", properties[2]);
        values.put("property3", properties[3]);
        return values;  
    }

    @Override
    public String toString() {
        return "Treasures [mType=" + type + ", mTitle=" + title + ", mUnitPrice=" + price +
                ", mLevel=" + level + ", mPropertyAdd=" + Arrays.toString(properties) + "]";
    }
}
