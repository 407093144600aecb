/*
 * Holds one troop type's resource costs, combat stats and training time as public fields, and
 * converts them to and from the barrack table's columns. fromCursor reads the cursor's current row
 * into a new instance. toValues builds the ContentValues that DataProvider.insert or update write,
 * and CONTENT_URI is the collection Uri that DataProvider matches for this table. Both conversions
 * use the same fifteen column names, so a column renamed in one must also be renamed in the other
 * and in DataProvider's barrackProjection.
 */
package com.melrolio.kingdom.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 职责：兵营兵种
 */
public final class Barrack implements BaseColumns{
    /**
     * Matches the "kingdom"/"barrack" pattern registered in DataProvider, so a query on it returns
     * every row, and appending a numeric id selects a single row.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://kingdom/barrack");
    // ============================ 字段 ========================
    public String title;
    // 兵种类型
    public int type;
    // 士兵花费
    public int wood;
    public int stone;
    public int iron;
    public int crop;
    public int person;
    public int money;
    
    //生命
    public int life;
    
    //攻
    public int attack;
    
    
    //守
    public int defense;
    
    public int overload;
    
    //射程
    public int range;
    //快速 
    public int speed;
    
    //所需时间
    public long time;
    
    
    
    // ============================ 方法 ============================
    
    /**
     * 构造方法
     */
    private Barrack(){
    	
    }
    
    /**
     * Parameters come in a different order from the field declarations: time follows person,
     * overload comes after speed, and money is last, so pass arguments by this signature and not
     * by field order.
     */
    public Barrack(int type, 
    		String title,
    		int wood,
    		int stone,
    		int iron,
    		int crop,
    		int person,
    		long time,
    		int life,
    		int attack,
    		int defense,
    		int range,
    		int speed,
    		int overload,
    		int money)
    {
    	this.type = type;
		this.title = title;
		this.wood = wood;
		this.stone = stone;
		this.iron = iron;
		this.crop = crop;
		this.person = person;
		this.time = time;
		this.life = life;
		this.attack = attack;
		this.defense = defense;
		this.range = range;
		this.speed = speed;
		this.overload = overload;	
		this.money = money;
    }

    // 从Cursor构建一个Troop
    public static Barrack fromCursor(Cursor cursor){
    	// Uses the private constructor, then reads each column by name from the cursor's current
    	// row. The caller must already have moved the cursor onto a row, and a missing column
    	// makes getColumnIndexOrThrow throw IllegalArgumentException; the _id column is not read.
    	Barrack troop = new Barrack();
    	troop.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
    	troop.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
    	troop.wood = cursor.getInt(cursor.getColumnIndexOrThrow("wood"));
    	troop.stone = cursor.getInt(cursor.getColumnIndexOrThrow("stone"));
    	troop.iron = cursor.getInt(cursor.getColumnIndexOrThrow("iron"));
    	troop.crop = cursor.getInt(cursor.getColumnIndexOrThrow("crop"));
    	troop.person = cursor.getInt(cursor.getColumnIndexOrThrow("person"));
    	troop.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
    	troop.life = cursor.getInt(cursor.getColumnIndexOrThrow("life"));
    	troop.attack = cursor.getInt(cursor.getColumnIndexOrThrow("attack"));
    	troop.defense = cursor.getInt(cursor.getColumnIndexOrThrow("defense"));        
    	troop.range = cursor.getInt(cursor.getColumnIndexOrThrow("range"));
    	troop.speed = cursor.getInt(cursor.getColumnIndexOrThrow("speed"));
    	troop.overload = cursor.getInt(cursor.getColumnIndexOrThrow("overload"));
    	troop.money = cursor.getInt(cursor.getColumnIndexOrThrow("money"));
        return troop;
    }
    
    /**
     * Leaves out _ID, so an insert gets a new row id from SQLite; time is put as a long, which
     * keeps its full range.
     */
    public ContentValues toValues() {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("title", title);
		values.put("wood", wood);
		values.put("stone", stone);
		values.put("iron", iron);	
		values.put("crop", crop);	
		values.put("person", person);
		values.put("time", time);
		values.put("life", life);
		values.put("attack", attack);	
		values.put("defense", defense);	
		values.put("range", range);	
		values.put("speed", speed);
		values.put("overload", overload);
		values.put("money", money);
		return values;	
	}

    @Override
    public String toString(){
        return "Troop :title" + title 
			+ "  type" + type
			+ "  wood" + wood
			+ "  stone" + stone
			+ "  iron" + iron
			+ "  person" + person
			+ "  time" + time
			+ "  life" + life
			+ "  attack" + attack
			+ "  defense" + defense
			+ "  range" + range
			+ "  speed" + speed
			+ "  overload" + overload	
			+ "  money" + money;
    }

	
}
