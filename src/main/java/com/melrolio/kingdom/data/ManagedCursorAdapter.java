/*
 * Links each CursorAdapter built with autoManage to its cursor in a static weak map, so that after
 * a write DataProvider can find the adapters of the cursors it registered and refresh them. The
 * link works only when the cursor given here is the same object that DataProvider.query returned,
 * because lookup is by that cursor. The map key is held weakly and the adapter sits behind a
 * WeakReference, so this map keeps neither the cursor nor the adapter alive.
 */
package com.melrolio.kingdom.data;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.widget.CursorAdapter;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.WeakHashMap;

/**
 * 可更新数据的CursorAdapter基类. 扩展CursorAdapter，自动启用托管游标.
 */
public abstract class ManagedCursorAdapter extends CursorAdapter {
    /*弱映射容器，缓存游标及其对应的适配器*/
    private static WeakHashMap cursorAdapters = new WeakHashMap();
    /*该类唯一构造函数*/
    public ManagedCursorAdapter(Context context, Cursor c, boolean autoManage) {
        super(context, c, autoManage);
        // With autoManage false the cursor is never put in the map, so writes through DataProvider
        // never refresh this adapter.
        if (autoManage) {
            manageCursor(context, c);
        }
    }
    /*管理游标*/
    private void manageCursor(Context context, Cursor cursor) {
        /*如果上下文是Activity，则由其托管游标*/
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startManagingCursor(cursor);
        }
        /*将该游标及适配器保存到映射容器cursorAdapters中*/
        cursorAdapters.put(cursor, new WeakReference<CursorAdapter>(this));
    }
    /*将游标更新通知给对应的适配器(静态)*/
    static void notifyCursorsChanged(HashSet cursors) {
        /*从游标集合中取出游标，再从映射容器中取出游标对应的适配器*/
        for (Cursor cursor: (HashSet<Cursor>) cursors) {
            // A missing entry or a cleared reference gives null, and that cursor is skipped.
            WeakReference ref = (WeakReference) cursorAdapters.get(cursor);
            CursorAdapter adapter = ref == null ? null : (CursorAdapter) ref.get();
            /*通知数据适配器更新数据*/
            if (adapter != null) {
                // The database syncs write on their own threads; lists are told on the UI thread.
                new Handler(Looper.getMainLooper()).post(adapter::notifyDataSetChanged);
            }
        }
    }
}
