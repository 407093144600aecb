/*
 * Fetches settings and version data from the server and decides whether a local content database
 * needs to be synced again. Each fetch method posts a numbered report carrying the passport id,
 * then lets a ResultHandler fill a new BaseFeedback, which the caller checks for an error message.
 * syncDatabase asks needsUpdate, which compares a version stored in the default SharedPreferences
 * with the current city id and checks that the matching table has rows. Depending on the answer it
 * either starts a background sync task or signals the caller's handler at once.
 */
package com.melrolio.kingdom.contributor;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.feedback.BaseFeedback;
import com.melrolio.kingdom.data.Barrack;
import com.melrolio.kingdom.data.Cabinet;
import com.melrolio.kingdom.data.DataProvider;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.Iterator;
import java.util.Objects;

public class ContributorSync {

  private static ContributorSync instance = null;
  /**
   * Both handlers are created once and reused by every call to fetchSettings and fetchVersions.
   */
  private static ResultHandler settingsHandler = new ArmyUnitSyncTask();
  private static ResultHandler versionsHandler = new TaskItemSyncTask();

  private ContributorSync() {
  }

  public static BaseFeedback fetchSettings() {
    final Iterator results = RequestHelper.post(RequestHelper.buildReport(206, LoginUtil.getPassportId()));

    BaseFeedback feedback = new BaseFeedback();
    RequestHelper.dispatch(feedback, results, settingsHandler);
    return feedback;
  }

  public static boolean syncDatabase(Context context, DatabaseType type) {
    return syncDatabase(context, type, null);
  }

  /**
   * Returns whether a sync was needed. The task runs asynchronously, so true means work was
   * started, not finished. A DatabaseType other than the two listed returns true but starts no
   * task and sends no message.
   */
  public static boolean syncDatabase(Context context, DatabaseType type, Handler handler) {
    final boolean needUpdate = needsUpdate(context, type);
    if (needUpdate) {
      // Only this activity type offers a loading view, so a plain Context syncs without one.
      if (context instanceof KingdomActivty) {
        ((KingdomActivty) context).getLoadingView().show();
      }

      switch (type) {
        case TREASURES_DATABASE:
          new BarracksSyncTask(context, type, handler).execute();
          break;
        case BARRACKS_DATABASE:
          new TreasuresSyncTask(context, type, handler).execute();
          break;
        default:
          break;
      }
    } else {
      // When nothing needs updating, the optional handler is sent message 81 straight away, so a
      // caller waiting on it is not left hanging.
      if (handler != null) {
        handler.sendEmptyMessage(81);
      }
    }

    return needUpdate;
  }

  public static BaseFeedback fetchVersions() {
    final Iterator results = RequestHelper.post(RequestHelper.buildReport(319, LoginUtil.getPassportId()));

    BaseFeedback feedback = new BaseFeedback();
    RequestHelper.dispatch(feedback, results, versionsHandler);
    return feedback;
  }

  /**
   * Builds the preference key, for example TREASURES_DATABASE_SettingVersion. It is
   * package-visible so the same key can be built elsewhere in the package.
   */
  static String settingVersionKey(DatabaseType type) {
    return type.name() + "_" + "SettingVersion";
  }

  private static boolean needsUpdate(Context context, DatabaseType type) {
    boolean needUpdate = false;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

    // A null type always forces an update, before any preference is read or table counted.
    if (type == null) {
      return true;
    }

    int storedApplicationVersion = 0;
    if (preferences != null) {
      if (preferences.contains(settingVersionKey(type))) {
        storedApplicationVersion = preferences.getInt(settingVersionKey(type), 0);
      }
    }
    KingdomLog.info("SyncDatabaseUtil", "myApppSettingVersion:" + storedApplicationVersion);

    // Counts rows by querying only the _id column with an empty selection. Any other type leaves
    // records at 0, which always forces an update.
    int records = 0;
    DataProvider dataProvider = DataProvider.getInstance();
    if (type == DatabaseType.TREASURES_DATABASE) {
      Cursor countCursor = dataProvider.query(Cabinet.CONTENT_URI, new String[]{"_id"}, "", null, null);
      records = countCursor.getCount();
      countCursor.close();
    } else if (type == DatabaseType.BARRACKS_DATABASE) {
      Cursor countCursor = dataProvider.query(Barrack.CONTENT_URI, new String[]{"_id"}, "", null, null);
      records = countCursor.getCount();
      countCursor.close();
    }

    // The data is current only when all three checks pass. For example, a stored value of 12, a
    // city id of 12 and 40 rows means no update. A stored 0, a different city id or an empty table
    // means an update.
    if (storedApplicationVersion == ContributorManager.getCityId() && storedApplicationVersion > 0 && records > 0) {
      KingdomLog.info("Don't need update.");
      needUpdate = false;
    } else {
      KingdomLog.info("Need update.");
      needUpdate = true;
    }

    return needUpdate;
  }

  private static ContributorSync getInstance() {
    return instance == null ? new ContributorSync() : instance;
  }

}
