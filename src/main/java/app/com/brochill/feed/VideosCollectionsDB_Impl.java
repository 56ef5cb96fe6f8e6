/*
 * Defines the Room database that stores cached feed entries, cached image bytes and native ad
 * layout JSON in three SQLite tables. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops, opens and validates those tables. The same table names are passed to the
 * invalidation tracker and deleted in clearAllTables, so the table set is repeated in several
 * places and must stay in step. DAO instances are created lazily, at most once per database
 * object, and all of them share this object for transactions and queries.
 */
package app.com.brochill.feed;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: createOpenHelper supplies the SQLite helper, createInvalidationTracker
 * lists the watched tables, and the three DAO getters hand out cached DAO instances bound to this
 * object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideosCollectionsDB_Impl extends VideosCollectionsDB {
  // Volatile so that a DAO written inside the synchronized block in getDao is seen fully built by
  // threads that read it on the unsynchronized fast path.
  private volatile VideosCollectionsDao _videosCollectionsDao;

  // Same lazy, volatile pattern as the field above, filled by getCacheImageDao.
  private volatile CacheBitmapDao _cacheBitmapDao;

  // Same lazy, volatile pattern, filled by getNativeAdsLayout.
  private volatile DynamicNativeAdsDao _dynamicNativeAdsDao;

  // Builds the open helper from the configuration's factory, name and context, with a callback
  // that runs the create, drop, open and validation steps below.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The delegate is built with schema version 55; the first string passed after it must equal
    // the identity hash written into room_master_table in createAllTables, because RoomOpenHelper
    // compares the stored value with it when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(55) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Primary key is the pair (cache_id, groupLangAndUrl), so the same cache_id stored under
        // two different groupLangAndUrl values gives two rows, while inserting the same pair again
        // clashes with the existing row. Only cache_id, groupLangAndUrl, isCached, currentPage and
        // total_quotes are NOT NULL; every other column, including the INTEGER flag and count
        // columns, accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoCollectionData` (`cache_id` TEXT NOT NULL, `quizId` TEXT, `lens_id` TEXT, `title` TEXT, `totalShares` TEXT, `contributor` TEXT, `language_name` TEXT, `cover_image_url` TEXT, `lense_cover_icon_url` TEXT, `quizType` TEXT, `accessKey` TEXT, `type` TEXT, `quizHeight` TEXT, `quizWidth` TEXT, `languageId` TEXT, `id` TEXT, `total_images` INTEGER, `has_ai_features` INTEGER, `description` TEXT, `coverBs2Id` TEXT, `thumbBs2Id` TEXT, `isTransparent` INTEGER, `repeatResult` INTEGER, `allowTryAgain` INTEGER, `isActive` INTEGER, `isArchived` INTEGER, `replaceAudio` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `englishTitle` TEXT, `thumbBs2Url` TEXT, `videoUrl` TEXT, `thumbUrl` TEXT, `isGenderRequired` TEXT, `commentsDisabled` INTEGER, `iscommentDisable` INTEGER, `totalComments` INTEGER, `totalLikes` INTEGER, `totalDislikes` INTEGER, `shareText` TEXT, `isLiked` INTEGER, `isLikedSv` INTEGER, `isSavedSv` INTEGER, `isSaved` INTEGER, `isDisliked` INTEGER, `studioCollectionId` TEXT, `totalCollectionvideos` INTEGER, `studioId` TEXT, `isFollowingStudio` INTEGER, `total_views` INTEGER, `thumb_image_bs2_url` TEXT, `thumb_video_bs2_url` TEXT, `web_view_type` TEXT, `web_view_name` TEXT, `web_view_post_text` TEXT, `web_view_post_description` TEXT, `web_view_layout_width` INTEGER, `web_view_layout_height` INTEGER, `web_view_image_url` TEXT, `web_view_id` TEXT, `web_view_ctd_button_text_color` TEXT, `web_view_ctd_button_color` TEXT, `web_view_call_to_dismiss` TEXT, `web_view_cta_url` TEXT, `web_view_cta_button_text_color` TEXT, `web_view_cta_button_color` TEXT, `web_view_call_to_action` TEXT, `is_action_button_active` INTEGER, `is_dismiss_button_active` INTEGER, `tags` TEXT, `aiDetailsItems` TEXT, `listOfCollections` TEXT, `lenses` TEXT, `studios` TEXT, `studio_info` TEXT, `images` TEXT, `itemInARow` INTEGER, `collections` TEXT, `groupLangAndUrl` TEXT NOT NULL, `defaultFeedVariant` TEXT, `isCached` INTEGER NOT NULL, `currentPage` INTEGER NOT NULL, `total_quotes` INTEGER NOT NULL, `collectionUiType` TEXT, `totalCollections` INTEGER, `hideTitle` INTEGER, PRIMARY KEY(`cache_id`, `groupLangAndUrl`))");
        // Image bytes keyed by their url, so each url holds at most one blob.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheImageData` (`url` TEXT NOT NULL, `bitmap` BLOB NOT NULL, PRIMARY KEY(`url`))");
        // One row per native_layout_name, holding its JSON text and an INTEGER updated_at value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicNativeAdJson` (`updated_at` INTEGER NOT NULL, `native_layout_name` TEXT NOT NULL, `native_layout_data` TEXT NOT NULL, PRIMARY KEY(`native_layout_name`))");
        // Bookkeeping table holding the identity hash that RoomOpenHelper reads back when the file
        // is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row here, overwriting any earlier hash
        // instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68728dce7358da323c95f64a62328a52')");
      }

      // Drops all three data tables, and then lets every registered callback react through
      // onDestructiveMigration on the now empty schema.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `VideoCollectionData`");
        _db.execSQL("DROP TABLE IF EXISTS `CacheImageData`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicNativeAdJson`");
        // mCallbacks may be null when no callbacks were registered, so the loop is skipped in that
        // case.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist on a fresh file and forwards the event to each registered
      // callback in list order.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the database handle first, because both the invalidation tracker set-up and any
      // callback that queries through this object need mDatabase to be set.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Must run on every open so that table change observers work for the three tables listed
        // in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS sync triggers before any migration alters the schema.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to do after a migration; validation is handled in onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the file; the first mismatch returns an invalid result whose message shows both shapes,
      // and RoomOpenHelper then refuses to open the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase _db) {
        // The initial capacity equals the number of put calls that follow, one per column in the
        // CREATE TABLE statement above.
        final HashMap<String, TableInfo.Column> _columnsVideoCollectionData = new HashMap<String, TableInfo.Column>(87);
        // Column arguments are name, SQL type, NOT NULL flag, primary key position (0 means not
        // part of the key), default value, and origin; here cache_id is NOT NULL and the first key
        // column.
        _columnsVideoCollectionData.put("cache_id", new TableInfo.Column("cache_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("quizId", new TableInfo.Column("quizId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("lens_id", new TableInfo.Column("lens_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("totalShares", new TableInfo.Column("totalShares", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("contributor", new TableInfo.Column("contributor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("language_name", new TableInfo.Column("language_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("cover_image_url", new TableInfo.Column("cover_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("lense_cover_icon_url", new TableInfo.Column("lense_cover_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("quizType", new TableInfo.Column("quizType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("accessKey", new TableInfo.Column("accessKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("quizHeight", new TableInfo.Column("quizHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("quizWidth", new TableInfo.Column("quizWidth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("languageId", new TableInfo.Column("languageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("total_images", new TableInfo.Column("total_images", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("has_ai_features", new TableInfo.Column("has_ai_features", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("coverBs2Id", new TableInfo.Column("coverBs2Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("thumbBs2Id", new TableInfo.Column("thumbBs2Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("isTransparent", new TableInfo.Column("isTransparent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("repeatResult", new TableInfo.Column("repeatResult", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("allowTryAgain", new TableInfo.Column("allowTryAgain", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("replaceAudio", new TableInfo.Column("replaceAudio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("englishTitle", new TableInfo.Column("englishTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("thumbBs2Url", new TableInfo.Column("thumbBs2Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("isGenderRequired", new TableInfo.Column("isGenderRequired", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("commentsDisabled", new TableInfo.Column("commentsDisabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("iscommentDisable", new TableInfo.Column("iscommentDisable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("totalComments", new TableInfo.Column("totalComments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("totalLikes", new TableInfo.Column("totalLikes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("totalDislikes", new TableInfo.Column("totalDislikes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("shareText", new TableInfo.Column("shareText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("isLikedSv", new TableInfo.Column("isLikedSv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("isSavedSv", new TableInfo.Column("isSavedSv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("isDisliked", new TableInfo.Column("isDisliked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("studioCollectionId", new TableInfo.Column("studioCollectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("totalCollectionvideos", new TableInfo.Column("totalCollectionvideos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("studioId", new TableInfo.Column("studioId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("isFollowingStudio", new TableInfo.Column("isFollowingStudio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("total_views", new TableInfo.Column("total_views", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("thumb_image_bs2_url", new TableInfo.Column("thumb_image_bs2_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("thumb_video_bs2_url", new TableInfo.Column("thumb_video_bs2_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_type", new TableInfo.Column("web_view_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_name", new TableInfo.Column("web_view_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_post_text", new TableInfo.Column("web_view_post_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_post_description", new TableInfo.Column("web_view_post_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_layout_width", new TableInfo.Column("web_view_layout_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_layout_height", new TableInfo.Column("web_view_layout_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_image_url", new TableInfo.Column("web_view_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_id", new TableInfo.Column("web_view_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_ctd_button_text_color", new TableInfo.Column("web_view_ctd_button_text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_ctd_button_color", new TableInfo.Column("web_view_ctd_button_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_call_to_dismiss", new TableInfo.Column("web_view_call_to_dismiss", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_cta_url", new TableInfo.Column("web_view_cta_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_cta_button_text_color", new TableInfo.Column("web_view_cta_button_text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_cta_button_color", new TableInfo.Column("web_view_cta_button_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("web_view_call_to_action", new TableInfo.Column("web_view_call_to_action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("is_action_button_active", new TableInfo.Column("is_action_button_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("is_dismiss_button_active", new TableInfo.Column("is_dismiss_button_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("aiDetailsItems", new TableInfo.Column("aiDetailsItems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("listOfCollections", new TableInfo.Column("listOfCollections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("lenses", new TableInfo.Column("lenses", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("studios", new TableInfo.Column("studios", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("studio_info", new TableInfo.Column("studio_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("itemInARow", new TableInfo.Column("itemInARow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("collections", new TableInfo.Column("collections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Second primary key column; together with cache_id at position 1 this must match PRIMARY
        // KEY(cache_id, groupLangAndUrl) in the CREATE statement, or validation fails.
        _columnsVideoCollectionData.put("groupLangAndUrl", new TableInfo.Column("groupLangAndUrl", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("defaultFeedVariant", new TableInfo.Column("defaultFeedVariant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isCached, currentPage and total_quotes are marked NOT NULL without being key columns,
        // matching their NOT NULL declarations in the CREATE statement.
        _columnsVideoCollectionData.put("isCached", new TableInfo.Column("isCached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("currentPage", new TableInfo.Column("currentPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("total_quotes", new TableInfo.Column("total_quotes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("collectionUiType", new TableInfo.Column("collectionUiType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("totalCollections", new TableInfo.Column("totalCollections", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCollectionData.put("hideTitle", new TableInfo.Column("hideTitle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the file must also have no foreign keys and no indices on this table;
        // adding either in the CREATE statement without adding it here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoCollectionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoCollectionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoCollectionData = new TableInfo("VideoCollectionData", _columnsVideoCollectionData, _foreignKeysVideoCollectionData, _indicesVideoCollectionData);
        // Reads the actual columns, keys and indices from the open file so they can be compared
        // with the expected description.
        final TableInfo _existingVideoCollectionData = TableInfo.read(_db, "VideoCollectionData");
        // Any difference in a column name, type, nullability or key position makes the two
        // TableInfo objects unequal and stops validation at this table.
        if (!_infoVideoCollectionData.equals(_existingVideoCollectionData)) {
          return new RoomOpenHelper.ValidationResult(false, "VideoCollectionData(app.com.brochill.feed.VideoCollectionData).\n"
                  + " Expected:\n" + _infoVideoCollectionData + "\n"
                  + " Found:\n" + _existingVideoCollectionData);
        }
        // Expected shape of the image cache: a NOT NULL url that is the only key column and a NOT
        // NULL blob.
        final HashMap<String, TableInfo.Column> _columnsCacheImageData = new HashMap<String, TableInfo.Column>(2);
        _columnsCacheImageData.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheImageData.put("bitmap", new TableInfo.Column("bitmap", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheImageData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheImageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheImageData = new TableInfo("CacheImageData", _columnsCacheImageData, _foreignKeysCacheImageData, _indicesCacheImageData);
        final TableInfo _existingCacheImageData = TableInfo.read(_db, "CacheImageData");
        if (!_infoCacheImageData.equals(_existingCacheImageData)) {
          return new RoomOpenHelper.ValidationResult(false, "CacheImageData(app.com.brochill.feed.CacheImageData).\n"
                  + " Expected:\n" + _infoCacheImageData + "\n"
                  + " Found:\n" + _existingCacheImageData);
        }
        // Expected shape of the ad layout table; all three columns are NOT NULL and
        // native_layout_name alone is the key.
        final HashMap<String, TableInfo.Column> _columnsDynamicNativeAdJson = new HashMap<String, TableInfo.Column>(3);
        _columnsDynamicNativeAdJson.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicNativeAdJson.put("native_layout_name", new TableInfo.Column("native_layout_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDynamicNativeAdJson.put("native_layout_data", new TableInfo.Column("native_layout_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicNativeAdJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicNativeAdJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicNativeAdJson = new TableInfo("DynamicNativeAdJson", _columnsDynamicNativeAdJson, _foreignKeysDynamicNativeAdJson, _indicesDynamicNativeAdJson);
        final TableInfo _existingDynamicNativeAdJson = TableInfo.read(_db, "DynamicNativeAdJson");
        if (!_infoDynamicNativeAdJson.equals(_existingDynamicNativeAdJson)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicNativeAdJson(app.com.brochill.feed.DynamicNativeAdJson).\n"
                  + " Expected:\n" + _infoDynamicNativeAdJson + "\n"
                  + " Found:\n" + _existingDynamicNativeAdJson);
        }
        // Reached only when all three tables matched, so the open can proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "68728dce7358da323c95f64a62328a52", "20f2ad45c190b557c7d3497d3f90c0b3");
    // The helper configuration takes the database name and context from the Room configuration and
    // routes lifecycle events to the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite helper implementation backs this
    // database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the three tables for change tracking; there are no shadow tables and no views, so
  // both maps stay empty.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoCollectionData","CacheImageData","DynamicNativeAdJson");
  }

  // Deletes every row from all three tables in one transaction, then tries to shrink the file.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes and VACUUM below are blocking
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so if any of them throws, none of them is
      // committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VideoCollectionData`");
      _db.execSQL("DELETE FROM `CacheImageData`");
      _db.execSQL("DELETE FROM `DynamicNativeAdJson`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws; without setTransactionSuccessful having been reached,
      // ending the transaction rolls back the deletes.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM rebuilds it; the
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when this call is nested in an outer
      // transaction the endTransaction above leaves that transaction open and the VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so Room
  // can check that those converters were supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideosCollectionsDao.class, VideosCollectionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheBitmapDao.class, CacheBitmapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DynamicNativeAdsDao.class, DynamicNativeAdsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto migration specs are declared for this database, so the returned set is always empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto migrations are declared, so an empty list is returned and any version change depends
  // on migrations supplied through the database configuration.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Double-checked lazy creation: the unsynchronized null check avoids locking once the DAO
  // exists, and the check inside the lock stops two threads from each building their own instance.
  @Override
  public VideosCollectionsDao getDao() {
    if (_videosCollectionsDao != null) {
      return _videosCollectionsDao;
    } else {
      // All three getters lock on this same object, so creating one DAO can briefly block a first
      // call to another getter.
      synchronized(this) {
        if(_videosCollectionsDao == null) {
          _videosCollectionsDao = new VideosCollectionsDao_Impl(this);
        }
        // The field is returned from inside the lock, so the caller gets whichever instance was
        // stored first.
        return _videosCollectionsDao;
      }
    }
  }

  // Same double-checked pattern as getDao; the returned DAO reads and writes the image cache
  // table.
  @Override
  public CacheBitmapDao getCacheImageDao() {
    if (_cacheBitmapDao != null) {
      return _cacheBitmapDao;
    } else {
      synchronized(this) {
        if(_cacheBitmapDao == null) {
          _cacheBitmapDao = new CacheBitmapDao_Impl(this);
        }
        return _cacheBitmapDao;
      }
    }
  }

  // Same double-checked pattern as getDao; the returned DAO reads and writes the ad layout table.
  @Override
  public DynamicNativeAdsDao getNativeAdsLayout() {
    if (_dynamicNativeAdsDao != null) {
      return _dynamicNativeAdsDao;
    } else {
      synchronized(this) {
        if(_dynamicNativeAdsDao == null) {
          _dynamicNativeAdsDao = new DynamicNativeAdsDao_Impl(this);
        }
        return _dynamicNativeAdsDao;
      }
    }
  }
}
