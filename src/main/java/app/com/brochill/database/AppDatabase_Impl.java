/*
 * Builds and checks the SQLite schema of twenty-six tables that sit behind the app's abstract
 * database class, and plugs it into Room's open, upgrade and notification steps. createOpenHelper
 * wraps a RoomOpenHelper delegate in a SupportSQLiteOpenHelper. Room then calls that delegate to
 * create tables on a new file, to drop them on a destructive reset, and to compare every table
 * with its expected shape after migrations. Each open passes through onOpen, which stores the
 * connection and starts the invalidation tracker over the table list from
 * createInvalidationTracker. clearAllTables empties those tables inside one transaction. Each DAO
 * getter lazily builds one implementation bound to this object, under a lock on the instance.
 */
package app.com.brochill.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.com.brochill.database.dao.AudioFilesDao;
import app.com.brochill.database.dao.AudioFilesDao_Impl;
import app.com.brochill.database.dao.DashBottomNavDao;
import app.com.brochill.database.dao.DashBottomNavDao_Impl;
import app.com.brochill.database.dao.DashTabDao;
import app.com.brochill.database.dao.DashTabDao_Impl;
import app.com.brochill.database.dao.DashTabDetDao;
import app.com.brochill.database.dao.DashTabDetDao_Impl;
import app.com.brochill.database.dao.IconDao;
import app.com.brochill.database.dao.IconDao_Impl;
import app.com.brochill.database.dao.LanguageDao;
import app.com.brochill.database.dao.LanguageDao_Impl;
import app.com.brochill.database.dao.LoginLogsDao;
import app.com.brochill.database.dao.LoginLogsDao_Impl;
import app.com.brochill.database.dao.NotificationsDao;
import app.com.brochill.database.dao.NotificationsDao_Impl;
import app.com.brochill.database.dao.QuizAssetsDao;
import app.com.brochill.database.dao.QuizAssetsDao_Impl;
import app.com.brochill.database.dao.QuizImageAnnoDao;
import app.com.brochill.database.dao.QuizImageAnnoDao_Impl;
import app.com.brochill.database.dao.QuizImageDao;
import app.com.brochill.database.dao.QuizImageDao_Impl;
import app.com.brochill.database.dao.QuizTextDao;
import app.com.brochill.database.dao.QuizTextDao_Impl;
import app.com.brochill.database.dao.QuizVideoAssetsDao;
import app.com.brochill.database.dao.QuizVideoAssetsDao_Impl;
import app.com.brochill.database.dao.QuizVideoFilesDao;
import app.com.brochill.database.dao.QuizVideoFilesDao_Impl;
import app.com.brochill.database.dao.QuizVideoTextDao;
import app.com.brochill.database.dao.QuizVideoTextDao_Impl;
import app.com.brochill.database.dao.RateAppDao;
import app.com.brochill.database.dao.RateAppDao_Impl;
import app.com.brochill.database.dao.ShareDao;
import app.com.brochill.database.dao.ShareDao_Impl;
import app.com.brochill.database.dao.ShareLogsDao;
import app.com.brochill.database.dao.ShareLogsDao_Impl;
import app.com.brochill.database.dao.StudioTabDao;
import app.com.brochill.database.dao.StudioTabDao_Impl;
import app.com.brochill.database.dao.StudioTabDetailDao;
import app.com.brochill.database.dao.StudioTabDetailDao_Impl;
import app.com.brochill.database.dao.TryLogsDao;
import app.com.brochill.database.dao.TryLogsDao_Impl;
import app.com.brochill.database.dao.UpdateAppLogsDao;
import app.com.brochill.database.dao.UpdateAppLogsDao_Impl;
import app.com.brochill.database.dao.UserHistoryDao;
import app.com.brochill.database.dao.UserHistoryDao_Impl;
import app.com.brochill.database.dao.WebNotifDao;
import app.com.brochill.database.dao.WebNotifDao_Impl;
import app.com.brochill.database.model.userData.LoggedInUserDao;
import app.com.brochill.database.model.userData.LoggedInUserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database for schema version 34. It creates the schema, checks it after every migration,
 * sets up change tracking and hands out one DAO instance per type. The table set appears five
 * times: createAllTables, dropAllTables, validateMigration, createInvalidationTracker and
 * clearAllTables. Adding, renaming or removing a table means editing all five in step, or a table
 * is left undropped, unchecked, untracked or uncleared.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the LanguageDao built on the first call to languageDao() and is null until then. It is
   * volatile so that a thread on the getter's unlocked fast path sees either null or a fully
   * constructed instance, never a half-built one.
   */
  private volatile LanguageDao _languageDao;

  /**
   * Written once by shareDao() and never reset, so every caller gets the same ShareDao for the
   * life of this database object.
   */
  private volatile ShareDao _shareDao;

  /**
   * Filled lazily by notificationsDao() under the same write-once, volatile rule as the other DAO
   * fields.
   */
  private volatile NotificationsDao _notificationsDao;

  /**
   * Cached WebNotifDao. It is written only inside the lock on this database object in
   * webNotifDao().
   */
  private volatile WebNotifDao _webNotifDao;

  /**
   * Cached LoginLogsDao. It is written once under the instance lock and read without the lock
   * after that.
   */
  private volatile LoginLogsDao _loginLogsDao;

  /**
   * Cached ShareLogsDao, null until shareLogsDao() first runs.
   */
  private volatile ShareLogsDao _shareLogsDao;

  /**
   * Cached TryLogsDao, created on the first tryLogsDao() call.
   */
  private volatile TryLogsDao _tryLogsDao;

  /**
   * Filled by updateAppLogs(), whose name does not follow this field's name, so search by type
   * when tracing its uses.
   */
  private volatile UpdateAppLogsDao _updateAppLogsDao;

  /**
   * Filled by quizAnnoDao(); the getter and the field carry different names.
   */
  private volatile QuizImageAnnoDao _quizImageAnnoDao;

  /**
   * Cached QuizImageDao, set once by quizImageDao().
   */
  private volatile QuizImageDao _quizImageDao;

  /**
   * Cached QuizTextDao, set once by quizTextDao().
   */
  private volatile QuizTextDao _quizTextDao;

  /**
   * Cached QuizAssetsDao, set once by quizAssetsDao().
   */
  private volatile QuizAssetsDao _quizAssetsDao;

  /**
   * Cached QuizVideoTextDao, set once by quizVideoTextDao().
   */
  private volatile QuizVideoTextDao _quizVideoTextDao;

  /**
   * Cached QuizVideoFilesDao, set once by quizVideoFilesDao().
   */
  private volatile QuizVideoFilesDao _quizVideoFilesDao;

  /**
   * Cached QuizVideoAssetsDao, set once by quizVideoAssetsDao().
   */
  private volatile QuizVideoAssetsDao _quizVideoAssetsDao;

  /**
   * Cached AudioFilesDao, set once by audioFilesDao().
   */
  private volatile AudioFilesDao _audioFilesDao;

  /**
   * Cached IconDao, set once by iconDao().
   */
  private volatile IconDao _iconDao;

  /**
   * Cached DashBottomNavDao, set once by dashBottomNavDao().
   */
  private volatile DashBottomNavDao _dashBottomNavDao;

  /**
   * Cached DashTabDao, set once by dashTabDao().
   */
  private volatile DashTabDao _dashTabDao;

  /**
   * Cached DashTabDetDao, set once by dashTabDetDao().
   */
  private volatile DashTabDetDao _dashTabDetDao;

  /**
   * Cached StudioTabDao, set once by studioTabDao().
   */
  private volatile StudioTabDao _studioTabDao;

  /**
   * Cached StudioTabDetailDao, set once by studioTabDetailDao().
   */
  private volatile StudioTabDetailDao _studioTabDetailDao;

  /**
   * Cached LoggedInUserDao. Its implementation type comes from the userData model package, not the
   * dao package.
   */
  private volatile LoggedInUserDao _loggedInUserDao;

  /**
   * Cached RateAppDao, set once by rateAppDao().
   */
  private volatile RateAppDao _rateAppDao;

  /**
   * Cached UserHistoryDao, set once by userHistoryDao().
   */
  private volatile UserHistoryDao _userHistoryDao;

  /**
   * Gets the builder's configuration and turns it into the open helper that the base class keeps.
   * All schema work in this class is reached through the callback built here, so a table change
   * that is not reflected in this delegate will not take effect on devices.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 34 is the schema version. RoomOpenHelper compares it with the version stored in the file
    // to decide whether to create, migrate or just open. If any CREATE statement below changes,
    // this number and both hashes at the end of the delegate must change with it. A migration to
    // the new version must also exist, or validateMigration rejects the result.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(34) {
      // RoomOpenHelper calls this to lay down a schema on a file that has none, and again after
      // dropAllTables when a reset is chosen. Every statement uses IF NOT EXISTS, so a table that
      // already exists in an older shape is left untouched here. Only validateMigration would
      // catch that difference.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is TEXT. SQLite lets a non-integer primary key hold NULL unless NOT NULL
        // is written, so this clause is what keeps null ids out. validateMigration expects notNull
        // true for this column for the same reason.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `languages` (`id` TEXT NOT NULL, `name` TEXT, `slug` TEXT, `iconBs2Id` TEXT, `icon2Bs2Id` TEXT, `locale` TEXT, `status` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `nativeName` TEXT, `iconUrl` TEXT, `icon2Url` TEXT, `fillColor` TEXT, `strokeColor` TEXT, PRIMARY KEY(`id`))");
        // Only id is required; a row can be stored with a null name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `share` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY without AUTOINCREMENT. A rowid freed by deleting the highest
        // row can therefore be handed out again, unlike in the log tables. Both columns must
        // always hold a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications_count` (`id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT keeps ids rising and never reuses one, because SQLite records the highest
        // id in sqlite_sequence. For example, after rows 1 to 5 are inserted and all are deleted,
        // the next insert gets 6.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login_logs` (`created_at` INTEGER, `platform` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Stores only a nullable timestamp and a generated id, so a row can be written with
        // nothing but an empty created_at.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `open_logs` (`created_at` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Same columns as try_logs; the two tables differ only by name, so a query meant for one
        // must name it exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `share_logs` (`created_at` INTEGER, `type` TEXT, `type_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Identical shape to share_logs, but validateMigration checks it as a separate table, and
        // a migration must handle both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `try_logs` (`created_at` INTEGER, `type` TEXT, `type_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // quota_reached is NOT NULL while created_at and response may be null, so SQLite rejects
        // an insert that leaves quota_reached unset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `update_app_logs` (`created_at` INTEGER, `quota_reached` INTEGER NOT NULL, `response` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by the text quiz_id. repeat_result and is_transparent are NOT NULL, so every row
        // has to supply both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz` (`quiz_id` TEXT NOT NULL, `name` TEXT, `repeat_result` INTEGER NOT NULL, `is_transparent` INTEGER NOT NULL, PRIMARY KEY(`quiz_id`))");
        // quiz_id here is an ordinary nullable column with no FOREIGN KEY clause. Deleting a row
        // from quiz therefore leaves its annotation rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_image_annotations` (`quiz_img_config_id` TEXT NOT NULL, `annotation_id` TEXT, `shape` TEXT, `pic_x` INTEGER NOT NULL, `pic_y` INTEGER NOT NULL, `pic_angle` INTEGER NOT NULL, `pic_width` INTEGER NOT NULL, `pic_height` INTEGER NOT NULL, `stroke_color` TEXT, `stroke_size` INTEGER NOT NULL, `quiz_id` TEXT, PRIMARY KEY(`quiz_img_config_id`))");
        // Seventeen columns. Only quiz_txt_config_id and the four integer columns text_x, text_y,
        // text_angle and text_size are NOT NULL; every text styling column may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_text_annotations` (`quiz_txt_config_id` TEXT NOT NULL, `annotation_id` TEXT, `text_x` INTEGER NOT NULL, `text_y` INTEGER NOT NULL, `text_angle` INTEGER NOT NULL, `text_size` INTEGER NOT NULL, `text_color` TEXT, `text_font` TEXT, `name_type` TEXT, `text_case` TEXT, `text_prefix` TEXT, `text_suffix` TEXT, `text_align` TEXT, `font_name` TEXT, `font_bs2_id` TEXT, `font_bs2_url` TEXT, `quiz_id` TEXT, PRIMARY KEY(`quiz_txt_config_id`))");
        // Unlike the other quiz tables, rows here get a generated id, and quiz_id is neither
        // unique nor required. Two rows can carry the same quiz_id and still both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_anno_assets` (`quiz_id` TEXT, `quiz_height` INTEGER NOT NULL, `quiz_width` INTEGER NOT NULL, `quiz_image_id` TEXT, `bs2_id` TEXT, `image_gender` TEXT, `bs2_url` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The text name is itself the primary key, so inserting the same name twice is a unique
        // conflict. The DAO's conflict strategy decides what happens then.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_texts` (`name` TEXT NOT NULL, `created` INTEGER, PRIMARY KEY(`name`))");
        // Keyed by path; a second row with the same path conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `images_local` (`path` TEXT NOT NULL, `created_at` INTEGER, PRIMARY KEY(`path`))");
        // start and end are the only REAL columns in the schema, and both are NOT NULL; created_at
        // may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_files` (`uri` TEXT NOT NULL, `start` REAL NOT NULL, `end` REAL NOT NULL, `created_at` INTEGER, PRIMARY KEY(`uri`))");
        // updated_at is stored as TEXT, so ordering or comparing on it in SQL is a string
        // comparison, not a numeric one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_quiz_data` (`quiz_id` TEXT NOT NULL, `updated_at` TEXT, PRIMARY KEY(`quiz_id`))");
        // created_at is TEXT here, while images_local and audio_files declare a created_at of
        // INTEGER. validateMigration checks each table against its own declared type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `icon_entity` (`path` TEXT NOT NULL, `created_at` TEXT, `image_url_path` TEXT, `reference_name` TEXT, PRIMARY KEY(`path`))");
        // Sixteen columns. Apart from primary_id, only show_new_flag and show_ref_flag are NOT
        // NULL. Column names such as notification_visiblity must be spelled the same way in the
        // CREATE statement, the validation map and any DAO query.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dash_bottom_nav_entity` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `language` TEXT, `nav_count` TEXT, `image` TEXT, `icon` TEXT, `icon_prior` TEXT, `label` TEXT, `label_local` TEXT, `destination_id` TEXT, `web_view_dynamic_link` TEXT, `notification_visiblity` TEXT, `collections_api_end_point` TEXT, `videos_feed_end_point` TEXT, `get_collection_by_id` TEXT, `show_new_flag` INTEGER NOT NULL, `show_ref_flag` INTEGER NOT NULL)");
        // dash_tab_detail_id is a plain nullable INTEGER with no foreign key, so a row may point
        // at a detail id that does not exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dash_tab_entity` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tabCount` TEXT, `language` TEXT, `dash_tab_detail_id` INTEGER)");
        // short_videos_tab, images_stories_tab and web_tab are nullable INTEGERs, so an unset
        // value is stored as NULL, which SQL treats differently from 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dash_tab_detail_entity` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `language` TEXT, `tab_name` TEXT, `tab_name_en` TEXT, `collection_api_type` TEXT, `collection_api_end_point` TEXT, `get_collection_by_id` TEXT, `video_table_end_point` TEXT, `short_videos_tab` INTEGER, `images_stories_tab` INTEGER, `default_thumbnail_url` TEXT, `dash_tab_id` INTEGER, `destination` TEXT, `web_url` TEXT, `web_tab` INTEGER)");
        // Same shape as notifications_count: an id key without AUTOINCREMENT and a NOT NULL count.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `web_not_count` (`id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Mirrors dash_tab_entity, with studio_tab_detail_id in place of dash_tab_detail_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studio_tab_entity` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tabCount` TEXT, `language` TEXT, `studio_tab_detail_id` INTEGER)");
        // Ten columns. It carries a column named dash_tab_id, as the dashboard detail table does,
        // and any query against either table has to name the right table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `studio_tab_detail_entity` (`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `language` TEXT, `tab_name` TEXT, `tab_name_en` TEXT, `collection_api_type` TEXT, `collection_api_end_point` TEXT, `video_table_end_point` TEXT, `get_collection_by_id` TEXT, `default_thumbnail_url` TEXT, `dash_tab_id` INTEGER)");
        // One generated id and one nullable TEXT value per row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileInfo` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RateApp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `viewCount` INTEGER, `tryCount` INTEGER, `likeCount` INTEGER, `commentCount` INTEGER, `sharesCount` INTEGER, `shareApkCount` INTEGER, `show_rating_popup` INTEGER, `show_when_views` INTEGER, `show_when_tries` INTEGER, `show_when_comments` INTEGER, `show_when_likes` INTEGER, `show_when_shares` INTEGER, `show_when_share_apk` INTEGER, `next_display_after` INTEGER, `hideRateDialogAfter` INTEGER, `isUserRatedOurApp` INTEGER, `lastTimeDialogShown` INTEGER, `noOfTimesDismiss` INTEGER)");
        // id is the key without AUTOINCREMENT. listOfSearchHistory is a single TEXT column, so
        // each row holds one text value for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userHistory` (`id` INTEGER NOT NULL, `title` TEXT, `listOfSearchHistory` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. It is not an entity, so the drop, validate, track and clear
        // code below never touches it, and it survives dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so recreating the schema
        // overwrites the stored hash instead of adding a second row. The string must equal the
        // identity hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"db13e17b3e4f0aa87bf448e05a8f389b\")");
      }

      // Called when the open falls back to rebuilding the schema. It removes every entity table
      // but leaves room_master_table for createAllTables to overwrite.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS makes a missing table a no-op, so a file with only some tables can still be
        // reset. No table declares foreign keys, so the drop order carries no dependency.
        _db.execSQL("DROP TABLE IF EXISTS `languages`");
        _db.execSQL("DROP TABLE IF EXISTS `share`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications_count`");
        _db.execSQL("DROP TABLE IF EXISTS `login_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `open_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `share_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `try_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `update_app_logs`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_image_annotations`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_text_annotations`");
        _db.execSQL("DROP TABLE IF EXISTS `quiz_anno_assets`");
        _db.execSQL("DROP TABLE IF EXISTS `video_texts`");
        _db.execSQL("DROP TABLE IF EXISTS `images_local`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_files`");
        _db.execSQL("DROP TABLE IF EXISTS `video_quiz_data`");
        _db.execSQL("DROP TABLE IF EXISTS `icon_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `dash_bottom_nav_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `dash_tab_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `dash_tab_detail_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `web_not_count`");
        _db.execSQL("DROP TABLE IF EXISTS `studio_tab_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `studio_tab_detail_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `UserData`");
        // RateApp and UserData are named in mixed case; the same spelling is used in every
        // statement that names them.
        _db.execSQL("DROP TABLE IF EXISTS `RateApp`");
        _db.execSQL("DROP TABLE IF EXISTS `userHistory`");
      }

      // Runs once, only for a brand-new file, after the tables exist. It forwards the event to the
      // callbacks added on the builder, in the order they were added.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder added no callbacks, so the loop is skipped entirely.
        if (mCallbacks != null) {
          // The size is read once before the loop, so the loop runs over the callbacks present
          // when the event started.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration has finished, so the schema is already
      // in its final shape here.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection on the base class before the tracker and the callbacks run,
        // so work they trigger through this object finds an open database.
        mDatabase = _db;
        // Hooks the tracker from createInvalidationTracker into this connection, so table changes
        // made after this point can reach registered observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // User onOpen callbacks come last, after the connection and tracker are in place.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count. The map is keyed by column name, so the
        // order of the put calls does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsLanguages = new HashMap<String, TableInfo.Column>(14);
        // Arguments are name, declared type, not-null flag and primary key position. Position 1 is
        // the first key column and 0 means the column is not part of the key.
        _columnsLanguages.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsLanguages.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLanguages.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsLanguages.put("iconBs2Id", new TableInfo.Column("iconBs2Id", "TEXT", false, 0));
        _columnsLanguages.put("icon2Bs2Id", new TableInfo.Column("icon2Bs2Id", "TEXT", false, 0));
        _columnsLanguages.put("locale", new TableInfo.Column("locale", "TEXT", false, 0));
        _columnsLanguages.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsLanguages.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsLanguages.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0));
        _columnsLanguages.put("nativeName", new TableInfo.Column("nativeName", "TEXT", false, 0));
        _columnsLanguages.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
        _columnsLanguages.put("icon2Url", new TableInfo.Column("icon2Url", "TEXT", false, 0));
        _columnsLanguages.put("fillColor", new TableInfo.Column("fillColor", "TEXT", false, 0));
        _columnsLanguages.put("strokeColor", new TableInfo.Column("strokeColor", "TEXT", false, 0));
        // No foreign keys or indices are expected, so a migration that adds either to this table
        // makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguages = new TableInfo("languages", _columnsLanguages, _foreignKeysLanguages, _indicesLanguages);
        // Reads the migrated table's actual columns, foreign keys and indices. A table the
        // migration forgot to create comes back with no columns and fails the check.
        final TableInfo _existingLanguages = TableInfo.read(_db, "languages");
        // The whole TableInfo must match: one column with a different type, nullability or key
        // position is enough to throw.
        if (! _infoLanguages.equals(_existingLanguages)) {
          // The message names the table and its model class and prints both shapes, so the
          // differing column can be read straight off the log.
          throw new IllegalStateException("Migration didn't properly handle languages(app.com.brochill.database.model.LanguageItem).\n"
                  + " Expected:\n" + _infoLanguages + "\n"
                  + " Found:\n" + _existingLanguages);
        }
        final HashMap<String, TableInfo.Column> _columnsShare = new HashMap<String, TableInfo.Column>(2);
        // TEXT with NOT NULL as the single key column, matching PRIMARY KEY(`id`) in the CREATE
        // statement.
        _columnsShare.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsShare.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShare = new TableInfo("share", _columnsShare, _foreignKeysShare, _indicesShare);
        final TableInfo _existingShare = TableInfo.read(_db, "share");
        if (! _infoShare.equals(_existingShare)) {
          throw new IllegalStateException("Migration didn't properly handle share(app.com.brochill.database.model.SharePlatformItem).\n"
                  + " Expected:\n" + _infoShare + "\n"
                  + " Found:\n" + _existingShare);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationsCount = new HashMap<String, TableInfo.Column>(2);
        // INTEGER key at position 1; count below is NOT NULL but not part of the key, so it gets
        // notNull true and position 0.
        _columnsNotificationsCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotificationsCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationsCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationsCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationsCount = new TableInfo("notifications_count", _columnsNotificationsCount, _foreignKeysNotificationsCount, _indicesNotificationsCount);
        final TableInfo _existingNotificationsCount = TableInfo.read(_db, "notifications_count");
        if (! _infoNotificationsCount.equals(_existingNotificationsCount)) {
          throw new IllegalStateException("Migration didn't properly handle notifications_count(app.com.brochill.database.model.NotificationCount).\n"
                  + " Expected:\n" + _infoNotificationsCount + "\n"
                  + " Found:\n" + _existingNotificationsCount);
        }
        final HashMap<String, TableInfo.Column> _columnsLoginLogs = new HashMap<String, TableInfo.Column>(3);
        _columnsLoginLogs.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
        _columnsLoginLogs.put("platform", new TableInfo.Column("platform", "TEXT", false, 0));
        // id is listed last in the CREATE statement but is still key position 1, because the
        // position gives the order within the primary key, not the column's place in the table.
        _columnsLoginLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginLogs = new TableInfo("login_logs", _columnsLoginLogs, _foreignKeysLoginLogs, _indicesLoginLogs);
        final TableInfo _existingLoginLogs = TableInfo.read(_db, "login_logs");
        if (! _infoLoginLogs.equals(_existingLoginLogs)) {
          throw new IllegalStateException("Migration didn't properly handle login_logs(app.com.brochill.database.model.LoginLogs).\n"
                  + " Expected:\n" + _infoLoginLogs + "\n"
                  + " Found:\n" + _existingLoginLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsOpenLogs = new HashMap<String, TableInfo.Column>(2);
        _columnsOpenLogs.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
        _columnsOpenLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpenLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpenLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpenLogs = new TableInfo("open_logs", _columnsOpenLogs, _foreignKeysOpenLogs, _indicesOpenLogs);
        final TableInfo _existingOpenLogs = TableInfo.read(_db, "open_logs");
        if (! _infoOpenLogs.equals(_existingOpenLogs)) {
          throw new IllegalStateException("Migration didn't properly handle open_logs(app.com.brochill.database.model.OpenLogs).\n"
                  + " Expected:\n" + _infoOpenLogs + "\n"
                  + " Found:\n" + _existingOpenLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsShareLogs = new HashMap<String, TableInfo.Column>(4);
        _columnsShareLogs.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
        _columnsShareLogs.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        // type_id is nullable TEXT in both share_logs and try_logs; a migration that tightens it
        // in one table must tighten it in its map too.
        _columnsShareLogs.put("type_id", new TableInfo.Column("type_id", "TEXT", false, 0));
        _columnsShareLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShareLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShareLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShareLogs = new TableInfo("share_logs", _columnsShareLogs, _foreignKeysShareLogs, _indicesShareLogs);
        final TableInfo _existingShareLogs = TableInfo.read(_db, "share_logs");
        if (! _infoShareLogs.equals(_existingShareLogs)) {
          throw new IllegalStateException("Migration didn't properly handle share_logs(app.com.brochill.database.model.ShareLogs).\n"
                  + " Expected:\n" + _infoShareLogs + "\n"
                  + " Found:\n" + _existingShareLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsTryLogs = new HashMap<String, TableInfo.Column>(4);
        _columnsTryLogs.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
        _columnsTryLogs.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTryLogs.put("type_id", new TableInfo.Column("type_id", "TEXT", false, 0));
        _columnsTryLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTryLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTryLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTryLogs = new TableInfo("try_logs", _columnsTryLogs, _foreignKeysTryLogs, _indicesTryLogs);
        final TableInfo _existingTryLogs = TableInfo.read(_db, "try_logs");
        if (! _infoTryLogs.equals(_existingTryLogs)) {
          throw new IllegalStateException("Migration didn't properly handle try_logs(app.com.brochill.database.model.TryLogs).\n"
                  + " Expected:\n" + _infoTryLogs + "\n"
                  + " Found:\n" + _existingTryLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsUpdateAppLogs = new HashMap<String, TableInfo.Column>(4);
        _columnsUpdateAppLogs.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
        // The one NOT NULL non-key column in this table; a migration that adds it must declare it
        // NOT NULL, with a default if rows already exist, or this check fails.
        _columnsUpdateAppLogs.put("quota_reached", new TableInfo.Column("quota_reached", "INTEGER", true, 0));
        _columnsUpdateAppLogs.put("response", new TableInfo.Column("response", "TEXT", false, 0));
        _columnsUpdateAppLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpdateAppLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpdateAppLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateAppLogs = new TableInfo("update_app_logs", _columnsUpdateAppLogs, _foreignKeysUpdateAppLogs, _indicesUpdateAppLogs);
        final TableInfo _existingUpdateAppLogs = TableInfo.read(_db, "update_app_logs");
        if (! _infoUpdateAppLogs.equals(_existingUpdateAppLogs)) {
          throw new IllegalStateException("Migration didn't properly handle update_app_logs(app.com.brochill.database.model.UpdateAppLogs).\n"
                  + " Expected:\n" + _infoUpdateAppLogs + "\n"
                  + " Found:\n" + _existingUpdateAppLogs);
        }
        final HashMap<String, TableInfo.Column> _columnsQuiz = new HashMap<String, TableInfo.Column>(4);
        _columnsQuiz.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", true, 1));
        _columnsQuiz.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        // repeat_result and is_transparent are checked as NOT NULL INTEGER columns, matching the
        // CREATE statement.
        _columnsQuiz.put("repeat_result", new TableInfo.Column("repeat_result", "INTEGER", true, 0));
        _columnsQuiz.put("is_transparent", new TableInfo.Column("is_transparent", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuiz = new TableInfo("quiz", _columnsQuiz, _foreignKeysQuiz, _indicesQuiz);
        final TableInfo _existingQuiz = TableInfo.read(_db, "quiz");
        if (! _infoQuiz.equals(_existingQuiz)) {
          throw new IllegalStateException("Migration didn't properly handle quiz(app.com.brochill.database.model.Quizzes).\n"
                  + " Expected:\n" + _infoQuiz + "\n"
                  + " Found:\n" + _existingQuiz);
        }
        final HashMap<String, TableInfo.Column> _columnsQuizImageAnnotations = new HashMap<String, TableInfo.Column>(11);
        // The key is quiz_img_config_id; quiz_id, checked last, is nullable and outside the key.
        _columnsQuizImageAnnotations.put("quiz_img_config_id", new TableInfo.Column("quiz_img_config_id", "TEXT", true, 1));
        _columnsQuizImageAnnotations.put("annotation_id", new TableInfo.Column("annotation_id", "TEXT", false, 0));
        _columnsQuizImageAnnotations.put("shape", new TableInfo.Column("shape", "TEXT", false, 0));
        _columnsQuizImageAnnotations.put("pic_x", new TableInfo.Column("pic_x", "INTEGER", true, 0));
        _columnsQuizImageAnnotations.put("pic_y", new TableInfo.Column("pic_y", "INTEGER", true, 0));
        _columnsQuizImageAnnotations.put("pic_angle", new TableInfo.Column("pic_angle", "INTEGER", true, 0));
        _columnsQuizImageAnnotations.put("pic_width", new TableInfo.Column("pic_width", "INTEGER", true, 0));
        _columnsQuizImageAnnotations.put("pic_height", new TableInfo.Column("pic_height", "INTEGER", true, 0));
        _columnsQuizImageAnnotations.put("stroke_color", new TableInfo.Column("stroke_color", "TEXT", false, 0));
        // stroke_size is NOT NULL although stroke_color next to it may be null.
        _columnsQuizImageAnnotations.put("stroke_size", new TableInfo.Column("stroke_size", "INTEGER", true, 0));
        _columnsQuizImageAnnotations.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizImageAnnotations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizImageAnnotations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizImageAnnotations = new TableInfo("quiz_image_annotations", _columnsQuizImageAnnotations, _foreignKeysQuizImageAnnotations, _indicesQuizImageAnnotations);
        final TableInfo _existingQuizImageAnnotations = TableInfo.read(_db, "quiz_image_annotations");
        if (! _infoQuizImageAnnotations.equals(_existingQuizImageAnnotations)) {
          throw new IllegalStateException("Migration didn't properly handle quiz_image_annotations(app.com.brochill.database.model.QuizImageAnnotations).\n"
                  + " Expected:\n" + _infoQuizImageAnnotations + "\n"
                  + " Found:\n" + _existingQuizImageAnnotations);
        }
        final HashMap<String, TableInfo.Column> _columnsQuizTextAnnotations = new HashMap<String, TableInfo.Column>(17);
        // Only this key column and the four text position and size integers are expected to be NOT
        // NULL.
        _columnsQuizTextAnnotations.put("quiz_txt_config_id", new TableInfo.Column("quiz_txt_config_id", "TEXT", true, 1));
        _columnsQuizTextAnnotations.put("annotation_id", new TableInfo.Column("annotation_id", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("text_x", new TableInfo.Column("text_x", "INTEGER", true, 0));
        _columnsQuizTextAnnotations.put("text_y", new TableInfo.Column("text_y", "INTEGER", true, 0));
        _columnsQuizTextAnnotations.put("text_angle", new TableInfo.Column("text_angle", "INTEGER", true, 0));
        _columnsQuizTextAnnotations.put("text_size", new TableInfo.Column("text_size", "INTEGER", true, 0));
        _columnsQuizTextAnnotations.put("text_color", new TableInfo.Column("text_color", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("text_font", new TableInfo.Column("text_font", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("name_type", new TableInfo.Column("name_type", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("text_case", new TableInfo.Column("text_case", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("text_prefix", new TableInfo.Column("text_prefix", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("text_suffix", new TableInfo.Column("text_suffix", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("text_align", new TableInfo.Column("text_align", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("font_name", new TableInfo.Column("font_name", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("font_bs2_id", new TableInfo.Column("font_bs2_id", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("font_bs2_url", new TableInfo.Column("font_bs2_url", "TEXT", false, 0));
        _columnsQuizTextAnnotations.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizTextAnnotations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizTextAnnotations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizTextAnnotations = new TableInfo("quiz_text_annotations", _columnsQuizTextAnnotations, _foreignKeysQuizTextAnnotations, _indicesQuizTextAnnotations);
        final TableInfo _existingQuizTextAnnotations = TableInfo.read(_db, "quiz_text_annotations");
        if (! _infoQuizTextAnnotations.equals(_existingQuizTextAnnotations)) {
          throw new IllegalStateException("Migration didn't properly handle quiz_text_annotations(app.com.brochill.database.model.QuizTextAnnotations).\n"
                  + " Expected:\n" + _infoQuizTextAnnotations + "\n"
                  + " Found:\n" + _existingQuizTextAnnotations);
        }
        final HashMap<String, TableInfo.Column> _columnsQuizAnnoAssets = new HashMap<String, TableInfo.Column>(8);
        // quiz_id is put first but has key position 0; the generated id, put last, carries
        // position 1.
        _columnsQuizAnnoAssets.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", false, 0));
        _columnsQuizAnnoAssets.put("quiz_height", new TableInfo.Column("quiz_height", "INTEGER", true, 0));
        _columnsQuizAnnoAssets.put("quiz_width", new TableInfo.Column("quiz_width", "INTEGER", true, 0));
        _columnsQuizAnnoAssets.put("quiz_image_id", new TableInfo.Column("quiz_image_id", "TEXT", false, 0));
        _columnsQuizAnnoAssets.put("bs2_id", new TableInfo.Column("bs2_id", "TEXT", false, 0));
        _columnsQuizAnnoAssets.put("image_gender", new TableInfo.Column("image_gender", "TEXT", false, 0));
        _columnsQuizAnnoAssets.put("bs2_url", new TableInfo.Column("bs2_url", "TEXT", false, 0));
        _columnsQuizAnnoAssets.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizAnnoAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizAnnoAssets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizAnnoAssets = new TableInfo("quiz_anno_assets", _columnsQuizAnnoAssets, _foreignKeysQuizAnnoAssets, _indicesQuizAnnoAssets);
        final TableInfo _existingQuizAnnoAssets = TableInfo.read(_db, "quiz_anno_assets");
        if (! _infoQuizAnnoAssets.equals(_existingQuizAnnoAssets)) {
          throw new IllegalStateException("Migration didn't properly handle quiz_anno_assets(app.com.brochill.database.model.QuizAssets).\n"
                  + " Expected:\n" + _infoQuizAnnoAssets + "\n"
                  + " Found:\n" + _existingQuizAnnoAssets);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoTexts = new HashMap<String, TableInfo.Column>(2);
        // The key column name is TEXT NOT NULL, so a migration must keep it non-null and the sole
        // key.
        _columnsVideoTexts.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsVideoTexts.put("created", new TableInfo.Column("created", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoTexts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoTexts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoTexts = new TableInfo("video_texts", _columnsVideoTexts, _foreignKeysVideoTexts, _indicesVideoTexts);
        final TableInfo _existingVideoTexts = TableInfo.read(_db, "video_texts");
        if (! _infoVideoTexts.equals(_existingVideoTexts)) {
          throw new IllegalStateException("Migration didn't properly handle video_texts(app.com.brochill.database.model.VideoTexts).\n"
                  + " Expected:\n" + _infoVideoTexts + "\n"
                  + " Found:\n" + _existingVideoTexts);
        }
        final HashMap<String, TableInfo.Column> _columnsImagesLocal = new HashMap<String, TableInfo.Column>(2);
        _columnsImagesLocal.put("path", new TableInfo.Column("path", "TEXT", true, 1));
        // created_at is INTEGER and nullable here; icon_entity's column of the same name is
        // checked as TEXT instead.
        _columnsImagesLocal.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImagesLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImagesLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImagesLocal = new TableInfo("images_local", _columnsImagesLocal, _foreignKeysImagesLocal, _indicesImagesLocal);
        final TableInfo _existingImagesLocal = TableInfo.read(_db, "images_local");
        if (! _infoImagesLocal.equals(_existingImagesLocal)) {
          throw new IllegalStateException("Migration didn't properly handle images_local(app.com.brochill.database.model.ImagesUri).\n"
                  + " Expected:\n" + _infoImagesLocal + "\n"
                  + " Found:\n" + _existingImagesLocal);
        }
        final HashMap<String, TableInfo.Column> _columnsAudioFiles = new HashMap<String, TableInfo.Column>(4);
        _columnsAudioFiles.put("uri", new TableInfo.Column("uri", "TEXT", true, 1));
        // Both start and end must come back as REAL NOT NULL; a migration that declares them
        // INTEGER fails this check.
        _columnsAudioFiles.put("start", new TableInfo.Column("start", "REAL", true, 0));
        _columnsAudioFiles.put("end", new TableInfo.Column("end", "REAL", true, 0));
        _columnsAudioFiles.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioFiles = new TableInfo("audio_files", _columnsAudioFiles, _foreignKeysAudioFiles, _indicesAudioFiles);
        final TableInfo _existingAudioFiles = TableInfo.read(_db, "audio_files");
        if (! _infoAudioFiles.equals(_existingAudioFiles)) {
          throw new IllegalStateException("Migration didn't properly handle audio_files(app.com.brochill.database.model.AudioFiles).\n"
                  + " Expected:\n" + _infoAudioFiles + "\n"
                  + " Found:\n" + _existingAudioFiles);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoQuizData = new HashMap<String, TableInfo.Column>(2);
        _columnsVideoQuizData.put("quiz_id", new TableInfo.Column("quiz_id", "TEXT", true, 1));
        // updated_at is expected as nullable TEXT.
        _columnsVideoQuizData.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoQuizData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoQuizData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoQuizData = new TableInfo("video_quiz_data", _columnsVideoQuizData, _foreignKeysVideoQuizData, _indicesVideoQuizData);
        final TableInfo _existingVideoQuizData = TableInfo.read(_db, "video_quiz_data");
        if (! _infoVideoQuizData.equals(_existingVideoQuizData)) {
          throw new IllegalStateException("Migration didn't properly handle video_quiz_data(app.com.brochill.database.model.VideoQuizData).\n"
                  + " Expected:\n" + _infoVideoQuizData + "\n"
                  + " Found:\n" + _existingVideoQuizData);
        }
        final HashMap<String, TableInfo.Column> _columnsIconEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsIconEntity.put("path", new TableInfo.Column("path", "TEXT", true, 1));
        // TEXT here, unlike the INTEGER created_at columns checked in the log tables.
        _columnsIconEntity.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0));
        _columnsIconEntity.put("image_url_path", new TableInfo.Column("image_url_path", "TEXT", false, 0));
        _columnsIconEntity.put("reference_name", new TableInfo.Column("reference_name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIconEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIconEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIconEntity = new TableInfo("icon_entity", _columnsIconEntity, _foreignKeysIconEntity, _indicesIconEntity);
        final TableInfo _existingIconEntity = TableInfo.read(_db, "icon_entity");
        if (! _infoIconEntity.equals(_existingIconEntity)) {
          throw new IllegalStateException("Migration didn't properly handle icon_entity(app.com.brochill.database.model.IconEntity).\n"
                  + " Expected:\n" + _infoIconEntity + "\n"
                  + " Found:\n" + _existingIconEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDashBottomNavEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsDashBottomNavEntity.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1));
        _columnsDashBottomNavEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("nav_count", new TableInfo.Column("nav_count", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("icon_prior", new TableInfo.Column("icon_prior", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("label", new TableInfo.Column("label", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("label_local", new TableInfo.Column("label_local", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("destination_id", new TableInfo.Column("destination_id", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("web_view_dynamic_link", new TableInfo.Column("web_view_dynamic_link", "TEXT", false, 0));
        // The key string and the column name must match the CREATE statement letter for letter,
        // including the spelling notification_visiblity.
        _columnsDashBottomNavEntity.put("notification_visiblity", new TableInfo.Column("notification_visiblity", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("collections_api_end_point", new TableInfo.Column("collections_api_end_point", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("videos_feed_end_point", new TableInfo.Column("videos_feed_end_point", "TEXT", false, 0));
        _columnsDashBottomNavEntity.put("get_collection_by_id", new TableInfo.Column("get_collection_by_id", "TEXT", false, 0));
        // show_new_flag and show_ref_flag are the only non-key columns expected to be NOT NULL in
        // this table.
        _columnsDashBottomNavEntity.put("show_new_flag", new TableInfo.Column("show_new_flag", "INTEGER", true, 0));
        _columnsDashBottomNavEntity.put("show_ref_flag", new TableInfo.Column("show_ref_flag", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashBottomNavEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashBottomNavEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashBottomNavEntity = new TableInfo("dash_bottom_nav_entity", _columnsDashBottomNavEntity, _foreignKeysDashBottomNavEntity, _indicesDashBottomNavEntity);
        final TableInfo _existingDashBottomNavEntity = TableInfo.read(_db, "dash_bottom_nav_entity");
        if (! _infoDashBottomNavEntity.equals(_existingDashBottomNavEntity)) {
          throw new IllegalStateException("Migration didn't properly handle dash_bottom_nav_entity(app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity).\n"
                  + " Expected:\n" + _infoDashBottomNavEntity + "\n"
                  + " Found:\n" + _existingDashBottomNavEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDashTabEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsDashTabEntity.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1));
        _columnsDashTabEntity.put("tabCount", new TableInfo.Column("tabCount", "TEXT", false, 0));
        _columnsDashTabEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        // Nullable INTEGER with no foreign key expected, matching the plain column in the CREATE
        // statement.
        _columnsDashTabEntity.put("dash_tab_detail_id", new TableInfo.Column("dash_tab_detail_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashTabEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashTabEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashTabEntity = new TableInfo("dash_tab_entity", _columnsDashTabEntity, _foreignKeysDashTabEntity, _indicesDashTabEntity);
        final TableInfo _existingDashTabEntity = TableInfo.read(_db, "dash_tab_entity");
        if (! _infoDashTabEntity.equals(_existingDashTabEntity)) {
          throw new IllegalStateException("Migration didn't properly handle dash_tab_entity(app.com.brochill.database.model.dashViewPager.DashTabEntity).\n"
                  + " Expected:\n" + _infoDashTabEntity + "\n"
                  + " Found:\n" + _existingDashTabEntity);
        }
        // Fifteen columns. Their put order differs from the CREATE statement, which is harmless
        // because matching is by name.
        final HashMap<String, TableInfo.Column> _columnsDashTabDetailEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsDashTabDetailEntity.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1));
        _columnsDashTabDetailEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsDashTabDetailEntity.put("tab_name", new TableInfo.Column("tab_name", "TEXT", false, 0));
        _columnsDashTabDetailEntity.put("tab_name_en", new TableInfo.Column("tab_name_en", "TEXT", false, 0));
        _columnsDashTabDetailEntity.put("collection_api_type", new TableInfo.Column("collection_api_type", "TEXT", false, 0));
        _columnsDashTabDetailEntity.put("collection_api_end_point", new TableInfo.Column("collection_api_end_point", "TEXT", false, 0));
        _columnsDashTabDetailEntity.put("get_collection_by_id", new TableInfo.Column("get_collection_by_id", "TEXT", false, 0));
        _columnsDashTabDetailEntity.put("video_table_end_point", new TableInfo.Column("video_table_end_point", "TEXT", false, 0));
        // short_videos_tab, images_stories_tab and web_tab are all checked as nullable INTEGERs.
        _columnsDashTabDetailEntity.put("short_videos_tab", new TableInfo.Column("short_videos_tab", "INTEGER", false, 0));
        _columnsDashTabDetailEntity.put("default_thumbnail_url", new TableInfo.Column("default_thumbnail_url", "TEXT", false, 0));
        _columnsDashTabDetailEntity.put("dash_tab_id", new TableInfo.Column("dash_tab_id", "INTEGER", false, 0));
        _columnsDashTabDetailEntity.put("images_stories_tab", new TableInfo.Column("images_stories_tab", "INTEGER", false, 0));
        _columnsDashTabDetailEntity.put("destination", new TableInfo.Column("destination", "TEXT", false, 0));
        _columnsDashTabDetailEntity.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0));
        _columnsDashTabDetailEntity.put("web_tab", new TableInfo.Column("web_tab", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashTabDetailEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashTabDetailEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashTabDetailEntity = new TableInfo("dash_tab_detail_entity", _columnsDashTabDetailEntity, _foreignKeysDashTabDetailEntity, _indicesDashTabDetailEntity);
        final TableInfo _existingDashTabDetailEntity = TableInfo.read(_db, "dash_tab_detail_entity");
        if (! _infoDashTabDetailEntity.equals(_existingDashTabDetailEntity)) {
          throw new IllegalStateException("Migration didn't properly handle dash_tab_detail_entity(app.com.brochill.database.model.dashViewPager.DashTabDetailEntity).\n"
                  + " Expected:\n" + _infoDashTabDetailEntity + "\n"
                  + " Found:\n" + _existingDashTabDetailEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsWebNotCount = new HashMap<String, TableInfo.Column>(2);
        // Same expected shape as notifications_count.
        _columnsWebNotCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWebNotCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebNotCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebNotCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebNotCount = new TableInfo("web_not_count", _columnsWebNotCount, _foreignKeysWebNotCount, _indicesWebNotCount);
        final TableInfo _existingWebNotCount = TableInfo.read(_db, "web_not_count");
        if (! _infoWebNotCount.equals(_existingWebNotCount)) {
          throw new IllegalStateException("Migration didn't properly handle web_not_count(app.com.brochill.database.model.WebNotCount).\n"
                  + " Expected:\n" + _infoWebNotCount + "\n"
                  + " Found:\n" + _existingWebNotCount);
        }
        final HashMap<String, TableInfo.Column> _columnsStudioTabEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsStudioTabEntity.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1));
        _columnsStudioTabEntity.put("tabCount", new TableInfo.Column("tabCount", "TEXT", false, 0));
        _columnsStudioTabEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        // Nullable INTEGER reference column; no foreign key is declared or expected.
        _columnsStudioTabEntity.put("studio_tab_detail_id", new TableInfo.Column("studio_tab_detail_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudioTabEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudioTabEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudioTabEntity = new TableInfo("studio_tab_entity", _columnsStudioTabEntity, _foreignKeysStudioTabEntity, _indicesStudioTabEntity);
        final TableInfo _existingStudioTabEntity = TableInfo.read(_db, "studio_tab_entity");
        if (! _infoStudioTabEntity.equals(_existingStudioTabEntity)) {
          throw new IllegalStateException("Migration didn't properly handle studio_tab_entity(app.com.brochill.database.model.StudioTabEntity).\n"
                  + " Expected:\n" + _infoStudioTabEntity + "\n"
                  + " Found:\n" + _existingStudioTabEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsStudioTabDetailEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsStudioTabDetailEntity.put("primary_id", new TableInfo.Column("primary_id", "INTEGER", true, 1));
        _columnsStudioTabDetailEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsStudioTabDetailEntity.put("tab_name", new TableInfo.Column("tab_name", "TEXT", false, 0));
        _columnsStudioTabDetailEntity.put("tab_name_en", new TableInfo.Column("tab_name_en", "TEXT", false, 0));
        _columnsStudioTabDetailEntity.put("collection_api_type", new TableInfo.Column("collection_api_type", "TEXT", false, 0));
        _columnsStudioTabDetailEntity.put("collection_api_end_point", new TableInfo.Column("collection_api_end_point", "TEXT", false, 0));
        _columnsStudioTabDetailEntity.put("video_table_end_point", new TableInfo.Column("video_table_end_point", "TEXT", false, 0));
        _columnsStudioTabDetailEntity.put("get_collection_by_id", new TableInfo.Column("get_collection_by_id", "TEXT", false, 0));
        _columnsStudioTabDetailEntity.put("default_thumbnail_url", new TableInfo.Column("default_thumbnail_url", "TEXT", false, 0));
        // This table has a dash_tab_id column of its own, checked as nullable INTEGER.
        _columnsStudioTabDetailEntity.put("dash_tab_id", new TableInfo.Column("dash_tab_id", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudioTabDetailEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudioTabDetailEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudioTabDetailEntity = new TableInfo("studio_tab_detail_entity", _columnsStudioTabDetailEntity, _foreignKeysStudioTabDetailEntity, _indicesStudioTabDetailEntity);
        final TableInfo _existingStudioTabDetailEntity = TableInfo.read(_db, "studio_tab_detail_entity");
        if (! _infoStudioTabDetailEntity.equals(_existingStudioTabDetailEntity)) {
          throw new IllegalStateException("Migration didn't properly handle studio_tab_detail_entity(app.com.brochill.database.model.StudioTabDetailEntity).\n"
                  + " Expected:\n" + _infoStudioTabDetailEntity + "\n"
                  + " Found:\n" + _existingStudioTabDetailEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUserData = new HashMap<String, TableInfo.Column>(2);
        // Generated key declared NOT NULL, so it is expected with notNull true.
        _columnsUserData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserData.put("profileInfo", new TableInfo.Column("profileInfo", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserData = new TableInfo("UserData", _columnsUserData, _foreignKeysUserData, _indicesUserData);
        final TableInfo _existingUserData = TableInfo.read(_db, "UserData");
        if (! _infoUserData.equals(_existingUserData)) {
          throw new IllegalStateException("Migration didn't properly handle UserData(app.com.brochill.database.model.userData.LoggedInUser).\n"
                  + " Expected:\n" + _infoUserData + "\n"
                  + " Found:\n" + _existingUserData);
        }
        final HashMap<String, TableInfo.Column> _columnsRateApp = new HashMap<String, TableInfo.Column>(19);
        _columnsRateApp.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsRateApp.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", false, 0));
        _columnsRateApp.put("tryCount", new TableInfo.Column("tryCount", "INTEGER", false, 0));
        _columnsRateApp.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0));
        _columnsRateApp.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0));
        _columnsRateApp.put("sharesCount", new TableInfo.Column("sharesCount", "INTEGER", false, 0));
        _columnsRateApp.put("shareApkCount", new TableInfo.Column("shareApkCount", "INTEGER", false, 0));
        _columnsRateApp.put("show_rating_popup", new TableInfo.Column("show_rating_popup", "INTEGER", false, 0));
        _columnsRateApp.put("show_when_views", new TableInfo.Column("show_when_views", "INTEGER", false, 0));
        _columnsRateApp.put("show_when_tries", new TableInfo.Column("show_when_tries", "INTEGER", false, 0));
        _columnsRateApp.put("show_when_comments", new TableInfo.Column("show_when_comments", "INTEGER", false, 0));
        _columnsRateApp.put("show_when_likes", new TableInfo.Column("show_when_likes", "INTEGER", false, 0));
        _columnsRateApp.put("show_when_shares", new TableInfo.Column("show_when_shares", "INTEGER", false, 0));
        _columnsRateApp.put("show_when_share_apk", new TableInfo.Column("show_when_share_apk", "INTEGER", false, 0));
        _columnsRateApp.put("next_display_after", new TableInfo.Column("next_display_after", "INTEGER", false, 0));
        _columnsRateApp.put("hideRateDialogAfter", new TableInfo.Column("hideRateDialogAfter", "INTEGER", false, 0));
        _columnsRateApp.put("isUserRatedOurApp", new TableInfo.Column("isUserRatedOurApp", "INTEGER", false, 0));
        _columnsRateApp.put("lastTimeDialogShown", new TableInfo.Column("lastTimeDialogShown", "INTEGER", false, 0));
        // All nineteen RateApp columns are nullable, so a migration must not add NOT NULL to any
        // of them.
        _columnsRateApp.put("noOfTimesDismiss", new TableInfo.Column("noOfTimesDismiss", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRateApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRateApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRateApp = new TableInfo("RateApp", _columnsRateApp, _foreignKeysRateApp, _indicesRateApp);
        final TableInfo _existingRateApp = TableInfo.read(_db, "RateApp");
        if (! _infoRateApp.equals(_existingRateApp)) {
          throw new IllegalStateException("Migration didn't properly handle RateApp(app.com.brochill.database.model.rateApp.RateApp).\n"
                  + " Expected:\n" + _infoRateApp + "\n"
                  + " Found:\n" + _existingRateApp);
        }
        final HashMap<String, TableInfo.Column> _columnsUserHistory = new HashMap<String, TableInfo.Column>(3);
        // id is the key without AUTOINCREMENT; both other columns are nullable TEXT.
        _columnsUserHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsUserHistory.put("listOfSearchHistory", new TableInfo.Column("listOfSearchHistory", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserHistory = new TableInfo("userHistory", _columnsUserHistory, _foreignKeysUserHistory, _indicesUserHistory);
        final TableInfo _existingUserHistory = TableInfo.read(_db, "userHistory");
        if (! _infoUserHistory.equals(_existingUserHistory)) {
          // The last check. If it passes, the open goes on to onOpen.
          throw new IllegalStateException("Migration didn't properly handle userHistory(app.com.brochill.database.model.userhistory.UserHistory).\n"
                  + " Expected:\n" + _infoUserHistory + "\n"
                  + " Found:\n" + _existingUserHistory);
        }
      }
    // Identity hash: MD5 of the entity CREATE statements above, joined by newlines. Legacy hash: MD5
    // of the same text after the line "34". A stored hash matching neither stops the open.
    }, "db13e17b3e4f0aa87bf448e05a8f389b", "6cdbba993d66c1b66a2fe21a29fea236");
    // Uses the builder's context and database name. As with SQLiteOpenHelper, a null name gives an
    // in-memory database that is lost when it is closed. The callback set here is the
    // RoomOpenHelper above, so every create, upgrade and open passes through this delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, and the helper it returns is the one the
    // base class uses to open the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes observers can follow. A query that reads a table missing from
   * this list would not be refreshed when that table changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names must match the SQL spelling exactly, for example "UserData" and "userHistory". They
    // follow the same order as createAllTables.
    return new InvalidationTracker(this, "languages","share","notifications_count","login_logs","open_logs","share_logs","try_logs","update_app_logs","quiz","quiz_image_annotations","quiz_text_annotations","quiz_anno_assets","video_texts","images_local","audio_files","video_quiz_data","icon_entity","dash_bottom_nav_entity","dash_tab_entity","dash_tab_detail_entity","web_not_count","studio_tab_entity","studio_tab_detail_entity","UserData","RateApp","userHistory");
  }

  /**
   * Deletes every row from every entity table but keeps the schema and room_master_table. It then
   * checkpoints and vacuums so the file can give back the freed space.
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which can run creation or migration
    // and validateMigration before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twenty-six deletes share one transaction, so observers never see a half-cleared
      // database.
      super.beginTransaction();
      // A DELETE with no WHERE empties the table. sqlite_sequence is left alone, so AUTOINCREMENT
      // tables such as login_logs continue numbering after the clear.
      _db.execSQL("DELETE FROM `languages`");
      _db.execSQL("DELETE FROM `share`");
      _db.execSQL("DELETE FROM `notifications_count`");
      _db.execSQL("DELETE FROM `login_logs`");
      _db.execSQL("DELETE FROM `open_logs`");
      _db.execSQL("DELETE FROM `share_logs`");
      _db.execSQL("DELETE FROM `try_logs`");
      _db.execSQL("DELETE FROM `update_app_logs`");
      _db.execSQL("DELETE FROM `quiz`");
      _db.execSQL("DELETE FROM `quiz_image_annotations`");
      _db.execSQL("DELETE FROM `quiz_text_annotations`");
      _db.execSQL("DELETE FROM `quiz_anno_assets`");
      _db.execSQL("DELETE FROM `video_texts`");
      _db.execSQL("DELETE FROM `images_local`");
      _db.execSQL("DELETE FROM `audio_files`");
      _db.execSQL("DELETE FROM `video_quiz_data`");
      _db.execSQL("DELETE FROM `icon_entity`");
      _db.execSQL("DELETE FROM `dash_bottom_nav_entity`");
      _db.execSQL("DELETE FROM `dash_tab_entity`");
      _db.execSQL("DELETE FROM `dash_tab_detail_entity`");
      _db.execSQL("DELETE FROM `web_not_count`");
      _db.execSQL("DELETE FROM `studio_tab_entity`");
      _db.execSQL("DELETE FROM `studio_tab_detail_entity`");
      // Deleting UserData here removes its rows in the same transaction as the other tables.
      _db.execSQL("DELETE FROM `UserData`");
      _db.execSQL("DELETE FROM `RateApp`");
      _db.execSQL("DELETE FROM `userHistory`");
      // Without this mark, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete threw, in which case the transaction is rolled back instead of
      // committed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction above only closed the nested one, so the vacuum is skipped and the freed
      // pages stay in the file.
      if (!_db.inTransaction()) {
        // Rebuilds the file so that pages freed by the deletes are returned and the file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. Once the field is set, calls return it without locking.
   * Otherwise the thread locks this object, checks again and builds the DAO only if it is still
   * null. For example, threads A and B both read null; A takes the lock and builds the DAO; B then
   * gets the lock, sees A's instance and returns it, so only one is ever made.
   */
  @Override
  public LanguageDao languageDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      synchronized(this) {
        // This second check matters: without it, a thread that waited on the lock would build a
        // second DAO and overwrite the first.
        if(_languageDao == null) {
          // The DAO receives this database, so its queries run on this object's connection and
          // take part in its transactions.
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }

  /**
   * Same pattern as languageDao(). Every getter locks on this same object, so first calls to
   * different getters on different threads wait for one another briefly.
   */
  @Override
  public ShareDao shareDao() {
    if (_shareDao != null) {
      return _shareDao;
    } else {
      synchronized(this) {
        if(_shareDao == null) {
          _shareDao = new ShareDao_Impl(this);
        }
        return _shareDao;
      }
    }
  }

  /**
   * Builds NotificationsDao on the first call and returns the cached instance after that.
   */
  @Override
  public NotificationsDao notificationsDao() {
    if (_notificationsDao != null) {
      return _notificationsDao;
    } else {
      synchronized(this) {
        if(_notificationsDao == null) {
          _notificationsDao = new NotificationsDao_Impl(this);
        }
        return _notificationsDao;
      }
    }
  }

  /**
   * Builds WebNotifDao once, under the shared instance lock.
   */
  @Override
  public WebNotifDao webNotifDao() {
    if (_webNotifDao != null) {
      return _webNotifDao;
    } else {
      synchronized(this) {
        if(_webNotifDao == null) {
          _webNotifDao = new WebNotifDao_Impl(this);
        }
        return _webNotifDao;
      }
    }
  }

  /**
   * Builds LoginLogsDao once; nothing in this class clears the cached instance.
   */
  @Override
  public LoginLogsDao loginLogsDao() {
    if (_loginLogsDao != null) {
      return _loginLogsDao;
    } else {
      synchronized(this) {
        if(_loginLogsDao == null) {
          _loginLogsDao = new LoginLogsDao_Impl(this);
        }
        return _loginLogsDao;
      }
    }
  }

  /**
   * Builds ShareLogsDao on the first request and reuses it afterwards.
   */
  @Override
  public ShareLogsDao shareLogsDao() {
    if (_shareLogsDao != null) {
      return _shareLogsDao;
    } else {
      synchronized(this) {
        if(_shareLogsDao == null) {
          _shareLogsDao = new ShareLogsDao_Impl(this);
        }
        return _shareLogsDao;
      }
    }
  }

  /**
   * Builds TryLogsDao on the first request and reuses it afterwards.
   */
  @Override
  public TryLogsDao tryLogsDao() {
    if (_tryLogsDao != null) {
      return _tryLogsDao;
    } else {
      synchronized(this) {
        if(_tryLogsDao == null) {
          _tryLogsDao = new TryLogsDao_Impl(this);
        }
        return _tryLogsDao;
      }
    }
  }

  /**
   * Overrides the base class's updateAppLogs() and fills _updateAppLogsDao, using the same locking
   * as the other getters.
   */
  @Override
  public UpdateAppLogsDao updateAppLogs() {
    if (_updateAppLogsDao != null) {
      return _updateAppLogsDao;
    } else {
      synchronized(this) {
        if(_updateAppLogsDao == null) {
          _updateAppLogsDao = new UpdateAppLogsDao_Impl(this);
        }
        return _updateAppLogsDao;
      }
    }
  }

  /**
   * Overrides quizAnnoDao() but caches a QuizImageAnnoDao in _quizImageAnnoDao.
   */
  @Override
  public QuizImageAnnoDao quizAnnoDao() {
    if (_quizImageAnnoDao != null) {
      return _quizImageAnnoDao;
    } else {
      synchronized(this) {
        if(_quizImageAnnoDao == null) {
          _quizImageAnnoDao = new QuizImageAnnoDao_Impl(this);
        }
        return _quizImageAnnoDao;
      }
    }
  }

  /**
   * Builds QuizImageDao once and caches it.
   */
  @Override
  public QuizImageDao quizImageDao() {
    if (_quizImageDao != null) {
      return _quizImageDao;
    } else {
      synchronized(this) {
        if(_quizImageDao == null) {
          _quizImageDao = new QuizImageDao_Impl(this);
        }
        return _quizImageDao;
      }
    }
  }

  /**
   * Builds QuizTextDao once and caches it.
   */
  @Override
  public QuizTextDao quizTextDao() {
    if (_quizTextDao != null) {
      return _quizTextDao;
    } else {
      synchronized(this) {
        if(_quizTextDao == null) {
          _quizTextDao = new QuizTextDao_Impl(this);
        }
        return _quizTextDao;
      }
    }
  }

  /**
   * Builds QuizAssetsDao once and caches it.
   */
  @Override
  public QuizAssetsDao quizAssetsDao() {
    if (_quizAssetsDao != null) {
      return _quizAssetsDao;
    } else {
      synchronized(this) {
        if(_quizAssetsDao == null) {
          _quizAssetsDao = new QuizAssetsDao_Impl(this);
        }
        return _quizAssetsDao;
      }
    }
  }

  /**
   * Builds QuizVideoTextDao once and caches it.
   */
  @Override
  public QuizVideoTextDao quizVideoTextDao() {
    if (_quizVideoTextDao != null) {
      return _quizVideoTextDao;
    } else {
      synchronized(this) {
        if(_quizVideoTextDao == null) {
          _quizVideoTextDao = new QuizVideoTextDao_Impl(this);
        }
        return _quizVideoTextDao;
      }
    }
  }

  /**
   * Builds QuizVideoFilesDao once and caches it.
   */
  @Override
  public QuizVideoFilesDao quizVideoFilesDao() {
    if (_quizVideoFilesDao != null) {
      return _quizVideoFilesDao;
    } else {
      synchronized(this) {
        if(_quizVideoFilesDao == null) {
          _quizVideoFilesDao = new QuizVideoFilesDao_Impl(this);
        }
        return _quizVideoFilesDao;
      }
    }
  }

  /**
   * Builds QuizVideoAssetsDao once and caches it.
   */
  @Override
  public QuizVideoAssetsDao quizVideoAssetsDao() {
    if (_quizVideoAssetsDao != null) {
      return _quizVideoAssetsDao;
    } else {
      synchronized(this) {
        if(_quizVideoAssetsDao == null) {
          _quizVideoAssetsDao = new QuizVideoAssetsDao_Impl(this);
        }
        return _quizVideoAssetsDao;
      }
    }
  }

  /**
   * Builds AudioFilesDao once and caches it.
   */
  @Override
  public AudioFilesDao audioFilesDao() {
    if (_audioFilesDao != null) {
      return _audioFilesDao;
    } else {
      synchronized(this) {
        if(_audioFilesDao == null) {
          _audioFilesDao = new AudioFilesDao_Impl(this);
        }
        return _audioFilesDao;
      }
    }
  }

  /**
   * Builds IconDao once and caches it.
   */
  @Override
  public IconDao iconDao() {
    if (_iconDao != null) {
      return _iconDao;
    } else {
      synchronized(this) {
        if(_iconDao == null) {
          _iconDao = new IconDao_Impl(this);
        }
        return _iconDao;
      }
    }
  }

  /**
   * Builds DashBottomNavDao once and caches it.
   */
  @Override
  public DashBottomNavDao dashBottomNavDao() {
    if (_dashBottomNavDao != null) {
      return _dashBottomNavDao;
    } else {
      synchronized(this) {
        if(_dashBottomNavDao == null) {
          _dashBottomNavDao = new DashBottomNavDao_Impl(this);
        }
        return _dashBottomNavDao;
      }
    }
  }

  /**
   * Builds DashTabDao once and caches it.
   */
  @Override
  public DashTabDao dashTabDao() {
    if (_dashTabDao != null) {
      return _dashTabDao;
    } else {
      synchronized(this) {
        if(_dashTabDao == null) {
          _dashTabDao = new DashTabDao_Impl(this);
        }
        return _dashTabDao;
      }
    }
  }

  /**
   * Builds DashTabDetDao once and caches it.
   */
  @Override
  public DashTabDetDao dashTabDetDao() {
    if (_dashTabDetDao != null) {
      return _dashTabDetDao;
    } else {
      synchronized(this) {
        if(_dashTabDetDao == null) {
          _dashTabDetDao = new DashTabDetDao_Impl(this);
        }
        return _dashTabDetDao;
      }
    }
  }

  /**
   * Builds StudioTabDao once and caches it.
   */
  @Override
  public StudioTabDao studioTabDao() {
    if (_studioTabDao != null) {
      return _studioTabDao;
    } else {
      synchronized(this) {
        if(_studioTabDao == null) {
          _studioTabDao = new StudioTabDao_Impl(this);
        }
        return _studioTabDao;
      }
    }
  }

  /**
   * Builds StudioTabDetailDao once and caches it.
   */
  @Override
  public StudioTabDetailDao studioTabDetailDao() {
    if (_studioTabDetailDao != null) {
      return _studioTabDetailDao;
    } else {
      synchronized(this) {
        if(_studioTabDetailDao == null) {
          _studioTabDetailDao = new StudioTabDetailDao_Impl(this);
        }
        return _studioTabDetailDao;
      }
    }
  }

  /**
   * Builds LoggedInUserDao once and caches it.
   */
  @Override
  public LoggedInUserDao loggedInUserDao() {
    if (_loggedInUserDao != null) {
      return _loggedInUserDao;
    } else {
      synchronized(this) {
        if(_loggedInUserDao == null) {
          _loggedInUserDao = new LoggedInUserDao_Impl(this);
        }
        return _loggedInUserDao;
      }
    }
  }

  /**
   * Builds RateAppDao once and caches it.
   */
  @Override
  public RateAppDao rateAppDao() {
    if (_rateAppDao != null) {
      return _rateAppDao;
    } else {
      synchronized(this) {
        if(_rateAppDao == null) {
          _rateAppDao = new RateAppDao_Impl(this);
        }
        return _rateAppDao;
      }
    }
  }

  /**
   * The last getter, with the same double-checked creation; the cached UserHistoryDao lives as
   * long as this database object.
   */
  @Override
  public UserHistoryDao userHistoryDao() {
    if (_userHistoryDao != null) {
      return _userHistoryDao;
    } else {
      synchronized(this) {
        if(_userHistoryDao == null) {
          _userHistoryDao = new UserHistoryDao_Impl(this);
        }
        return _userHistoryDao;
      }
    }
  }
}
