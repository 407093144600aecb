/*
 * Creates the app's local SQLite database through Android's SQLiteOpenHelper. The helper calls
 * onCreate when the file is first opened and onUpgrade when the stored version is lower than the
 * one given here. Upgrades keep no data: every table is dropped and rebuilt from the same schema.
 */
package com.melrolio.kingdom.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melrolio.kingdom.log.KingdomLog;

/**
 * Opens melrolio_kingdom.db and owns the schema of its four tables: barrack, cabinet, chat and
 * favorite_spot.
 */
class KingdomDbHelper extends SQLiteOpenHelper {

	KingdomDbHelper(Context context) {
		// Raising 203 makes each install holding an older version run onUpgrade on its next open,
		// which wipes all four tables.
		super(context, "melrolio_kingdom.db", null, 203);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Declaring _id as INTEGER PRIMARY KEY makes each _id an alias of SQLite's rowid. The time
		// column's LONG type name gets numeric affinity, since it does not contain INT.
		db.execSQL("CREATE TABLE barrack ("
				+ "_id"		+ " INTEGER PRIMARY KEY,"
				+ "type"	+ " INTEGER,"
				+ "title"	+ " TEXT,"
				+ "wood"	+ " INTEGER,"
				+ "stone"	+ " INTEGER,"
				+ "iron"	+ " INTEGER,"
				+ "crop"	+ " INTEGER,"
				+ "person"	+ " INTEGER,"
				+ "time"	+ " LONG,"
				+ "life"	+ " INTEGER,"
				+ "attack"	+ " INTEGER,"
				+ "defense"	+ " INTEGER,"
				+ "range"	+ " INTEGER,"
				+ "speed"	+ " INTEGER,"
				+ "overload"	+ " INTEGER,"
				+ "money"	+ " INTEGER"
				+ ");");

		db.execSQL("CREATE TABLE cabinet ("
				+ "_id"		+ " INTEGER PRIMARY KEY,"
				+ "type"	+ " INTEGER,"
				+ "_type"	+ " INTEGER,"
				+ "title"	+ " TEXT,"
				+ "price"	+ " INTEGER,"
				+ "level"	+ " INTEGER,"
				+ "property0"	+ " INTEGER,"
				+ "property1"	+ " INTEGER,"
				+ "property2"	+ " INTEGER,"
				+ "property3"	+ " INTEGER"
				+ ");");

		db.execSQL("CREATE TABLE chat ("
				+ "_id"		+ " INTEGER PRIMARY KEY,"
				+ "type"		+ " INTEGER,"
				+ "sendtime"		+ " TEXT,"
				+ "username"		+ " TEXT,"
				+ "userid"		+ " TEXT,"
				+ "msg"		+ " TEXT,"
				+ "msg_index"		+ " INTEGER,"
				+ "user_type"		+ " INTEGER,"
				+ "user_type2"		+ " INTEGER,"
				+ "pvp_rank"		+ " INTEGER,"
				+ "pvp_rank2"		+ " INTEGER"
				+ ");");

		db.execSQL("CREATE TABLE favorite_spot ("
				+ "_id"		+ " INTEGER PRIMARY KEY,"
				+ "positionx"		+ " INTEGER,"
				+ "positiony"		+ " INTEGER,"
				+ "description"		+ " TEXT"
				+ ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		KingdomLog.warn("KingdomProvider", "Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		// The drops must run before onCreate, whose CREATE TABLE statements have no IF NOT EXISTS
		// and would fail on a table that still exists.
		db.execSQL("DROP TABLE IF EXISTS barrack");
		db.execSQL("DROP TABLE IF EXISTS cabinet");
		db.execSQL("DROP TABLE IF EXISTS chat");
		db.execSQL("DROP TABLE IF EXISTS favorite_spot");

		onCreate(db);
	}

}
