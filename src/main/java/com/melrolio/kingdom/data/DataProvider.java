package com.melrolio.kingdom.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.melrolio.kingdom.Kingdom;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * DataProvider
 */
public class DataProvider {
	/**
	 * Created in initialize; every read and write gets its database from here, so no method works
	 * before initialize has run.
	 */
	private KingdomDbHelper dbHelper;
	private static DataProvider instance;
    /**
     * NO_MATCH makes match return -1 for any Uri not added below, which then lands in each
     * method's default branch.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Column maps handed to SQLiteQueryBuilder.setProjectionMap. A query projection naming a
     * column absent from its table's map is rejected by the builder, and a null projection selects
     * every column the map lists.
     */
    private static HashMap<String, String> barrackProjection;
    private static HashMap<String, String> cabinetProjection;
    private static HashMap<String, String> chatProjection;
    private static HashMap<String, String> favoriteSpotProjection;
    private static HashMap<Uri, HashSet<WeakReference<Cursor>>> cursorsByUri;
    
    //uniform reource identifier list ,urilist is used to recognize query protocol
    private static final int BARRACKS                = 1;
    private static final int BARRACK_ID              = 2;
    private static final int CABINETS                = 3;
    private static final int CABINET_ID              = 4;
    private static final int CHATS                   = 5;
    private static final int CHAT_ID                 = 6;
    private static final int FAVORITE_SPOTS          = 7;
    private static final int FAVORITE_SPOT_ID        = 8;
        
    static{
    	 /*如同地址一般，我们也能将Uri与某些候选Uri匹配。UriMatcher类正是通过addURI()方法来实现重要的功能，
    	  * 它能将后面跟着某个格式的Uri返回一个自定义的代码。
    	  * 这样我们就能使用switch语句来对该Uri或其中一部分进行相关的操作
    	  * */
        uriMatcher.addURI("kingdom", "barrack", BARRACKS);
        // The "#" wildcard matches only digits, so a Uri such as barrack/7 gets BARRACK_ID and
        // that segment is later used as the row id, while barrack/abc matches nothing.
        uriMatcher.addURI("kingdom", "barrack/#", BARRACK_ID);
        uriMatcher.addURI("kingdom", "cabinet", CABINETS);
        uriMatcher.addURI("kingdom", "cabinet/#", CABINET_ID);
        uriMatcher.addURI("kingdom", "chat", CHATS);
        uriMatcher.addURI("kingdom", "chat/#", CHAT_ID);
        uriMatcher.addURI("kingdom", "favorite_spot", FAVORITE_SPOTS);
        uriMatcher.addURI("kingdom", "favorite_spot/#", FAVORITE_SPOT_ID);
        
    		// Barrack的字段映射
            barrackProjection = new HashMap<String, String>();
            barrackProjection.put(Barrack._ID, Barrack._ID);
            barrackProjection.put("type", "type");
            barrackProjection.put("title", "title");
            barrackProjection.put("wood", "wood");
            barrackProjection.put("stone", "stone");
            barrackProjection.put("iron", "iron");
            barrackProjection.put("crop", "crop");
            barrackProjection.put("person", "person");
            barrackProjection.put("time", "time");
            barrackProjection.put("life", "life");
            barrackProjection.put("attack", "attack");
            barrackProjection.put("defense", "defense");
            barrackProjection.put("range", "range");
            barrackProjection.put("speed", "speed");             
            barrackProjection.put("overload", "overload");
            barrackProjection.put("money", "money");
            // Cabinet的字段映射
            cabinetProjection = new HashMap<String, String>();
            cabinetProjection.put(Cabinet._ID, Cabinet._ID);
            cabinetProjection.put("_type", "_type");
            cabinetProjection.put("type", "type");
            cabinetProjection.put("title", "title");
            cabinetProjection.put("price", "price");
            cabinetProjection.put("level", "level");
            cabinetProjection.put("property0", "property0");
            cabinetProjection.put("property1", "property1");
            cabinetProjection.put("property2", "property2");
            cabinetProjection.put("property3", "property3");
            // Chat的字段映射
            chatProjection = new HashMap<String, String>();
            // Chat has no BaseColumns constant, hence the literal "_id"; the keys are lowercase
            // column names such as sendtime and msg_index, not Chat's field names.
            chatProjection.put("_id", "_id");
            chatProjection.put("type", "type");
            chatProjection.put("sendtime", "sendtime");
            chatProjection.put("username", "username");
            chatProjection.put("userid", "userid");
            chatProjection.put("msg", "msg");
            chatProjection.put("msg_index", "msg_index");
            chatProjection.put("user_type", "user_type");
            chatProjection.put("user_type2", "user_type2");
            chatProjection.put("pvp_rank", "pvp_rank");
            chatProjection.put("pvp_rank2", "pvp_rank2");
            // FavoriteSpot的字段映射
            favoriteSpotProjection = new HashMap<String, String>();
            favoriteSpotProjection.put(FavoriteSpot._ID, FavoriteSpot._ID);
            favoriteSpotProjection.put("positionx", "positionx");
            favoriteSpotProjection.put("positiony", "positiony");
            favoriteSpotProjection.put("description", "description");
    }

    static{
        // cursorsByUri maps Uris to Cursors that were returned by query()
        // for that Uri.
        cursorsByUri = new HashMap<Uri, HashSet<WeakReference<Cursor>> >();
    }

    private DataProvider() {
    }
    
    /*可以保证DataProvider的全局唯一性*/
    public static DataProvider getInstance() {
        // Creates and initializes the instance on the first call; later calls return it without
        // touching the helper again.
        if (instance == null) {
            instance = new DataProvider();
            instance.initialize();
        }
        return instance;
    }
    
    /**
     * Synchronized together with notifyCursors on this instance, so a per-Uri set is not changed
     * in the middle of a scan; a cursor that is already closed is never stored.
     */
    private synchronized void registerCursor(Cursor cursor, Uri keyUri) {
        if (cursor.isClosed()) {
            return;
        }

        // 在缓存中获取与该uri相关的游标集cursorSetForUri
        HashSet<WeakReference<Cursor>> cursorSetForUri = cursorsByUri.get(keyUri);
        // 如果该uri尚无游标集，则新建一个游标集
        if (cursorSetForUri == null) {
            cursorSetForUri = new HashSet<WeakReference<Cursor>>();
            cursorsByUri.put(keyUri, cursorSetForUri);
        }

        // Ensure that the Cursor is in the set
        boolean foundThisCursor = false;
        // 遍历游标集
        for (Iterator<WeakReference<Cursor>> iter = 
        	cursorSetForUri.iterator(); iter.hasNext(); ) {
        	// 取出当前游标
            Cursor registeredCursor = iter.next().get();
            // 确认该游标存在并且处于打开状态
            if (registeredCursor == null || registeredCursor.isClosed()) {
                // 不存在或者关闭状态则移除
                iter.remove();
            } else {
            	// 游标存在且处于打开状态，且与当前游标cursor相同
                if (registeredCursor == cursor) {
                	// 标记为相同游标
                    foundThisCursor = true;
                }
            }
        }
        // 若未找到，将当前new WeakReference<Cursor>(cursor)加入游标集。
        if (!foundThisCursor) {
            // A WeakReference compares by identity, so the set cannot detect a second reference to
            // the same cursor. The scan above therefore compares referents, pruning cleared or
            // closed entries along the way, and a new reference is added only when none matched.
            cursorSetForUri.add(new WeakReference<Cursor>(cursor));
        }
    }
    
    /**
     * Looks up only the set stored under this exact Uri and prunes cleared or closed entries. The
     * live cursors are collected into strong references, so none can be collected while
     * ManagedCursorAdapter walks them.
     */
    private synchronized void notifyCursors(Uri uri, ContentObserver selfChange) {
        HashSet<WeakReference<Cursor>> cursorsForNotification = 
                cursorsByUri.get(uri);

        if (cursorsForNotification != null && !cursorsForNotification.isEmpty()) {

            // Traverse through a copy of the matching URI set.
            final HashSet<Cursor> notifyCopy = new HashSet<Cursor>();

            // 迭代到的当前项
            Cursor itemCursor = null;
            // 迭代器
            Iterator<WeakReference<Cursor>> iter = cursorsForNotification.iterator();
            while (iter.hasNext()) {
            	// 取当前项
                itemCursor = iter.next().get();
                // 检测有效性(存在且有是打开状态)
                if (itemCursor != null && !itemCursor.isClosed()) {
                	// 通过，加入集合
                    notifyCopy.add(itemCursor);
                } else {
                	// 否则移除当前项
                    iter.remove();
                }
            }
            // 没有有效的项,结束方法调用
            if (notifyCopy.isEmpty()) {
                return;
            }
            // Runs while this method holds its lock, but ManagedCursorAdapter only posts the
            // refreshes to the main thread, so the lock is not held while adapters redraw.
            ManagedCursorAdapter.notifyCursorsChanged(notifyCopy);

        }

    }
    
    // 获取应用上下文
    private Context getAppContext() {
        // Depends on Kingdom.instance being non-null when initialize runs; otherwise this throws
        // NullPointerException.
        return Kingdom.instance.getApplicationContext();
    }
    /*更新数据*/
    public int update(Uri uri, ContentValues values, String where,
            String[] whereArgs) {
        // 获取可写的SQLiteDatabase
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count;
        // An unmatched Uri reaches default and throws before anything is written.
        switch (uriMatcher.match(uri)) {
        case BARRACKS:
            // For a collection Uri, the caller's where and whereArgs pass through unchanged, and a
            // null where updates every row of the table.
            count = db.update("barrack", values,
                    where, whereArgs);
            break;
        case BARRACK_ID:
            // Path segment 0 is the table name and segment 1 is the numeric id matched by "#". The
            // id is joined with the caller's clause: for example, chat/5 with where "type=?" gives
            // "_id=5 AND (type=?)", and whereArgs bind only to the placeholders in that where.
            String barrackId = uri.getPathSegments().get(1);
            count = db.update("barrack", values,
                    Barrack._ID + "=" + barrackId
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
            break;
        case CABINETS:
            count = db.update("cabinet", values,
                    where, whereArgs);
            break;

        case CABINET_ID:
            String cabinetId = uri.getPathSegments().get(1);
            count = db.update("cabinet", values,
                    Cabinet._ID + "=" + cabinetId
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
            break;
        case CHATS:
            count = db.update("chat", values,
                    where, whereArgs);
            break;
        case CHAT_ID:
            String chatId = uri.getPathSegments().get(1);
            count = db.update("chat", values,
                    "_id" + "=" + chatId
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), whereArgs);
            break;
        case FAVORITE_SPOTS:
            count = db.update("favorite_spot", 
                    values, where, whereArgs);
            break;
        case FAVORITE_SPOT_ID:
            String favoriteSpotId = uri.getPathSegments().get(1);
            count = db.update("favorite_spot", 
                    values, 
                    FavoriteSpot._ID + "=" + favoriteSpotId
                    + (!TextUtils.isEmpty(where) ? " AND (" 
                            + where + ')' : ""), whereArgs);
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // 通知数据变化，可能需要更新界面等
        notifyCursors(uri, null);
        // The notification above goes out even when count is zero, and it reaches only cursors
        // registered under this same Uri, not those registered under the table's collection or id
        // form.
        return count;
    }
    /*删除数据*/
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        
        int count;
        switch (uriMatcher.match(uri)) {
        case BARRACKS:
            // A null where deletes every row in the table, and count is the number of rows
            // removed.
            count = db.delete("barrack", where, whereArgs);
            break;

        case BARRACK_ID:
            // Builds the same "_id=<id> AND (where)" clause as update, so an extra where can only
            // narrow the single-row delete.
            String barrackId = uri.getPathSegments().get(1);
            count = db.delete("barrack", Barrack._ID + "=" + barrackId 
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), 
                    whereArgs);
            break;

        case CABINETS:
            count = db.delete("cabinet", where, whereArgs);
            break;

        case CABINET_ID:
            String cabinetId = uri.getPathSegments().get(1);
            count = db.delete("cabinet", Cabinet._ID + "=" + cabinetId 
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), 
                    whereArgs);
            break;

        case CHATS:
            count = db.delete("chat", where, whereArgs);
            break;

        case CHAT_ID:
            String chatId = uri.getPathSegments().get(1);
            count = db.delete("chat", "_id" + "=" + chatId 
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), 
                    whereArgs);
            break;

        case FAVORITE_SPOTS:
            count = db.delete("favorite_spot", where, whereArgs);
            break;

        case FAVORITE_SPOT_ID:
            String favoriteSpotId = uri.getPathSegments().get(1);
            count = db.delete("favorite_spot", FavoriteSpot._ID 
                    + "=" + favoriteSpotId 
                    + (!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""), 
                    whereArgs);
            break;
            
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies even when count is zero, as update does.
        notifyCursors(uri, null);
        return count;
    }
    //使用游标来查询数据，query是查询用函数
    public Cursor query(Uri uri, String[] projection, String selection, 
            String[] selectionArgs, String sortOrder) {
    	/*SQLiteQueryBuilder是查询用类，使用其中函数能够实现查询功能 */
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String orderBy;
        /*参数表*/
        switch (uriMatcher.match(uri)) {
        
        case BARRACKS:
        	/*设定被查询的表*/
            qb.setTables("barrack");
            /*设定字段映射*/
            qb.setProjectionMap(barrackProjection);
            // Both barrack cases default to ascending type; a non-empty sortOrder replaces that
            // default entirely rather than adding to it.
            orderBy = TextUtils.isEmpty(sortOrder) ? "type ASC" : sortOrder;
            break;

		/*按照给出的ID值查询特定记录*/            
        case BARRACK_ID:
            // The id restriction is added with appendWhere, which SQLiteQueryBuilder combines with
            // the caller's selection as (_id=3) AND (selection), so a selection can narrow the
            // single-row result but never widen it.
            qb.setTables("barrack");
            qb.setProjectionMap(barrackProjection);
            // 取路径中的ID
            qb.appendWhere(Barrack._ID + "=" + uri.getPathSegments().get(1));
            orderBy = TextUtils.isEmpty(sortOrder) ? "type ASC" : sortOrder;
            break;
        
        /*默认按照type进行排序*/
        case CABINETS:
            qb.setTables("cabinet");
            qb.setProjectionMap(cabinetProjection);
            orderBy = TextUtils.isEmpty(sortOrder) ? "type ASC" : sortOrder;
            break;
        
        /*按照给出的ID值查询特定记录*/
        case CABINET_ID:
            qb.setTables("cabinet");
            qb.setProjectionMap(cabinetProjection);
            qb.appendWhere(Cabinet._ID + "=" + uri.getPathSegments().get(1));
            orderBy = TextUtils.isEmpty(sortOrder) ? "type ASC" : sortOrder;
            break;
         
        /*默认按照_id进行排序*/
        case CHATS:
            qb.setTables("chat");
            qb.setProjectionMap(chatProjection);
            orderBy = TextUtils.isEmpty(sortOrder) ? "_id ASC" : sortOrder;
            break;

        /*按照给出的ID值查询特定记录*/
        case CHAT_ID:
            qb.setTables("chat");
            qb.setProjectionMap(chatProjection);
            qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
            orderBy = TextUtils.isEmpty(sortOrder) ? "_id ASC" : sortOrder;
            break;
        /*默认按照_ID进行排序*/
        case FAVORITE_SPOTS:
            qb.setTables("favorite_spot");
            qb.setProjectionMap(favoriteSpotProjection);
            // SQLite column names are case-insensitive, so "_ID ASC" sorts by the _id column that
            // FavoriteSpot._ID names.
            orderBy = TextUtils.isEmpty(sortOrder) ? "_ID ASC" : sortOrder;
            break;

        /*按照给出的ID值查询特定记录*/    
        case FAVORITE_SPOT_ID:
            qb.setTables("favorite_spot");
            qb.setProjectionMap(favoriteSpotProjection);
            qb.appendWhere(FavoriteSpot._ID + "=" + uri.getPathSegments().get(1));
            orderBy = TextUtils.isEmpty(sortOrder) ? "_ID ASC" : sortOrder;
            break;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        /*SQLiteDatabase: 数据库查询操作类*/
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        /*执行查询*/
        Cursor c = qb.query(
                db,             // The database to query
                projection,     // The columns to return from the query
                selection,      // Where clause
                selectionArgs,  // The values for the where clause
                null,           // don't group the rows
                null,           // don't filter using HAVING
                orderBy         // Order by
                );
        // 登记游标在缓存中，以便某项数据更新时，可以通知对应的Adapter
        registerCursor(c, uri);
        // The cursor is registered under the request Uri exactly as given before it is returned,
        // so later writes through that same Uri reach any ManagedCursorAdapter built on this
        // cursor.
        return c;
    }

    /*插入数据*/
    public Uri insert(Uri uri, ContentValues initialValues) {
        // 如果有插入数据则构建ContentValues对象
        ContentValues values;
        
        // Works on a copy of the caller's values, and a null argument becomes an empty set, so
        // db.insert always receives a ContentValues.
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        // 用以存放新插入数据库的行ID
        long rowId; 
        // 构建数据库SQLiteDatabase对象
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        //Content URI是唯一的用来标识content provider和特定表、或期中的一行的URI对象
        if (uriMatcher.match(uri) == BARRACKS) {
            // BARRACKS类型是1
        	// 执行插入操作,返回插入数据的唯一ID
        	rowId = db.insert("barrack", 
        			"troop", values);
        	//如果插入成功，从插入的对象中获得ContentUri并返回
            if (rowId > 0) {
            	//ContentUris.withAppendedId：在Uri后附加行ID，使其定位到具体的一行
                Uri barrackUri = ContentUris.withAppendedId(
                		Barrack.CONTENT_URI, rowId);
                // Notifies the collection Uri the insert was called with, which is the Uri the
                // table's cursors were queried and registered under.
                notifyCursors(uri, null);
                return barrackUri;
            }
        // CABINETS类型是3    
        } else if (uriMatcher.match(uri) == CABINETS) {
            
            // The middle argument of SQLiteDatabase.insert, in every branch, is its
            // nullColumnHack; it is used only when values is empty, so that SQLite still has a
            // column to set to NULL.
            rowId = db.insert("cabinet", 
            		"treasure",
            		values);
            // db.insert returns -1 on failure, so in every branch this check skips the return and
            // control falls through to the SQLException at the end.
            if (rowId > 0) {
                Uri cabinetUri = ContentUris.withAppendedId(
                		Cabinet.CONTENT_URI, rowId);
                notifyCursors(uri, null);
                return cabinetUri;
            }
         // CHATS类型是5   
        } else if (uriMatcher.match(uri) == CHATS) {
            
            rowId = db.insert("chat", 
            		"chats",
            		values);
            if (rowId > 0) {
                Uri chatUri = ContentUris.withAppendedId(Chat.CONTENT_URI, rowId);
                notifyCursors(uri, null);
                return chatUri;
            }
         // FAVORITE_SPOTS类型是7   
        } else if (uriMatcher.match(uri) == FAVORITE_SPOTS) {
            rowId = db.insert("favorite_spot", 
            		"favorite_spot",
            		values);
            if (rowId > 0) {
                Uri favoriteDoneUri = ContentUris.withAppendedId(
                		FavoriteSpot.CONTENT_URI, rowId);
                notifyCursors(uri, null);
                return favoriteDoneUri;
            }
        // 其它类型    
        } else {
            // Any other code, including the single-row forms such as barrack/3, is rejected before
            // anything is written.
            throw new IllegalArgumentException("Insert un successful " + uri);
        }

        // Reached only when a matched branch's insert returned a row id of 0 or less.
        throw new SQLException("Failed to insert row into " + uri);
    }
 
    
    //////////////////////////// 初始化 ////////////////////////////
    /*创建数据库助手*/
    public boolean initialize() {

        // Each call makes a new helper and replaces the old one; getInstance calls this once,
        // right after construction, and the return value is always true.
        dbHelper = new KingdomDbHelper(getAppContext());
        return true;
    }


}
