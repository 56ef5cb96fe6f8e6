/*
 * Stores and reads VideoCollectionData entries in one SQLite table through Room, with every
 * operation exposed to callers as a Kotlin suspend call. Writes go through an upsert. It binds all
 * 87 columns of an entity in a fixed order, turns nested lists and objects into strings with one
 * shared VideosCollectionsConverter, and stores nullable booleans as 1, 0 or NULL. Reads select
 * the rows that share one groupLangAndUrl value, ordered by id, and can be narrowed to currentPage
 * 1 or capped at n rows. Each row is rebuilt by reversing the same conversions. A delete clears
 * every row of one groupLangAndUrl value, and column positions must stay in step across the
 * binders, the SQL strings and the constructor calls.
 */
package app.com.brochill.feed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.ImagesHome;
import app.com.brochill.database.model.studiodetail.CollectionModel;
import app.com.brochill.network.model.StudioInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the VideoCollectionData table. It keeps no per-call fields: the
 * database handle, the converter, the upsert adapter and the shared delete statement are all built
 * once and then reused by every call made through the VideosCollectionsDao interface. Unchecked
 * and deprecation warnings are suppressed for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideosCollectionsDao_Impl implements VideosCollectionsDao {
  // Database that every statement, transaction and cursor in this class runs against. The upsert
  // adapter and the shared delete statement are tied to it in the constructor, so all of them
  // belong to the same RoomDatabase and use its locking and transaction state.
  private final RoomDatabase __db;

  // One converter instance shared by both entity binders and all three read paths. It flattens
  // list and object fields to column strings and parses them back. Writes and reads use the same
  // instance, so the text it produces when binding is exactly the text it later receives for
  // parsing; changing one direction without the other breaks round trips of stored rows.
  private final VideosCollectionsConverter videosCollectionsConverter = new VideosCollectionsConverter();

  // Pairs an insert adapter with an update adapter for VideoCollectionData; upsertVideoCollection
  // is its only user in this class, and for each entity the insert is always tried before the
  // update.
  private final EntityUpsertionAdapter<VideoCollectionData> __upsertionAdapterOfVideoCollectionData;

  // Compiled DELETE keyed on groupLangAndUrl. SharedSQLiteStatement reuses one compiled statement
  // between calls, so every acquire in deleteVideoCollectionsForSpecificUrlLang is paired with a
  // release in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoCollectionsForSpecificUrlLang;

  // Builds the delete statement wrapper and the upsert adapter once. No SQL runs here; each
  // statement is compiled the first time it is acquired, so constructing this object does not
  // touch the database file.
  public VideosCollectionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass only supplies the SQL text; the base class compiles it against __db
    // and hands the same compiled statement back to later callers when it is not already in use.
    this.__preparedStmtOfDeleteVideoCollectionsForSpecificUrlLang = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the groupLangAndUrl key. If null is bound, the comparison
        // NULL = NULL is not true in SQL, so the statement then deletes no rows.
        final String _query = "DELETE FROM videocollectiondata WHERE groupLangAndUrl = ?";
        return _query;
      }
    };
    // The first adapter inserts and the second updates the row matched by cache_id and
    // groupLangAndUrl. Room's upsert tries the insert for each entity; when that insert fails on a
    // unique or primary-key constraint it runs the update for the same entity, and any other
    // failure is rethrown to the caller.
    this.__upsertionAdapterOfVideoCollectionData = new EntityUpsertionAdapter<VideoCollectionData>(new EntityInsertionAdapter<VideoCollectionData>(__db) {
      // Fills the 87 placeholders of the INSERT in the order of its column list; moving an index
      // here without changing the SQL writes a value into the neighbouring column. Each nullable
      // field follows one pattern: null binds SQL NULL, otherwise the value goes through the
      // string or long binder that matches its Java type.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final VideoCollectionData entity) {
        // cache_id is position 1 and half of the pair the update matches rows on. A null cache_id
        // is stored as NULL, and the update's WHERE cache_id = ? never matches a NULL cell.
        if (entity.getCache_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getCache_id());
        }
        // quizId and lens_id are text ids stored verbatim. Nothing here looks them up in other
        // tables, so no check is made that they refer to existing records.
        if (entity.getQuizId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getQuizId());
        }
        if (entity.getLens_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLens_id());
        }
        // title and, further on, englishTitle are separate text columns bound independently;
        // neither is filled in from the other when one is null.
        if (entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTitle());
        }
        // totalShares is written as text, not as a number, so a value such as "42" is stored as
        // the string "42" and read back with getString; nothing converts it to an integer count.
        if (entity.getTotalShares() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTotalShares());
        }
        if (entity.getContributor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getContributor());
        }
        if (entity.getLanguage_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getLanguage_name());
        }
        if (entity.getCover_image_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getCover_image_url());
        }
        if (entity.getLense_cover_icon_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getLense_cover_icon_url());
        }
        // quizType and type are separate text columns; both are stored exactly as given, with no
        // check against a fixed set of values.
        if (entity.getQuizType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getQuizType());
        }
        // accessKey is bound as a plain string like the other text fields; nothing in this class
        // reads or interprets its contents.
        if (entity.getAccessKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getAccessKey());
        }
        if (entity.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getType());
        }
        // quizHeight and quizWidth are strings, unlike the integer web_view layout sizes later on,
        // so any numeric use of them needs parsing outside this class.
        if (entity.getQuizHeight() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getQuizHeight());
        }
        if (entity.getQuizWidth() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getQuizWidth());
        }
        if (entity.getLanguageId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getLanguageId());
        }
        // id is bound with bindString and later read with getString; it is the column every read
        // in this class sorts on.
        if (entity.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getId());
        }
        // total_images comes from a nullable Integer that bindLong widens, so 12 is stored as the
        // integer 12 and a missing count stays NULL rather than becoming 0.
        if (entity.getTotal_images() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, entity.getTotal_images());
        }
        // Nullable Boolean fields first become a nullable Integer so that three states survive:
        // true becomes 1, false becomes 0, null stays NULL. The read side reverses this with != 0,
        // so a stored 1 returns true and a stored 0 returns false.
        final Integer _tmp;
        if (entity.getHas_ai_features() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHas_ai_features() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getDescription());
        }
        // coverBs2Id and thumbBs2Id are text ids stored verbatim and are not derived from
        // thumbBs2Url or any other URL column.
        if (entity.getCoverBs2Id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getCoverBs2Id());
        }
        if (entity.getThumbBs2Id() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getThumbBs2Id());
        }
        // isTransparent is already an Integer on the entity, so it is bound as is with no boolean
        // mapping; a value of 2 is stored as 2 and read back as 2.
        if (entity.isTransparent() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, entity.isTransparent());
        }
        // repeatResult, allowTryAgain, isActive, isArchived and replaceAudio take the same direct
        // Integer path as isTransparent: the number on the entity is exactly what the column
        // holds, and NULL marks a missing value.
        if (entity.getRepeatResult() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, entity.getRepeatResult());
        }
        if (entity.getAllowTryAgain() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, entity.getAllowTryAgain());
        }
        if (entity.isActive() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, entity.isActive());
        }
        if (entity.isArchived() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, entity.isArchived());
        }
        if (entity.getReplaceAudio() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, entity.getReplaceAudio());
        }
        // createdAt, updatedAt and deletedAt are stored as plain strings. No date parsing or
        // formatting happens in this class, so their text form is whatever the entity holds.
        if (entity.getCreatedAt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getUpdatedAt());
        }
        if (entity.getDeletedAt() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getDeletedAt());
        }
        if (entity.getEnglishTitle() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.getEnglishTitle());
        }
        // thumbBs2Url, videoUrl and thumbUrl are independent text columns; none of them is filled
        // in from another when it is null.
        if (entity.getThumbBs2Url() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getThumbBs2Url());
        }
        if (entity.getVideoUrl() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getVideoUrl());
        }
        if (entity.getThumbUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.getThumbUrl());
        }
        // isGenderRequired holds a String, so it is bound with bindString and later read with
        // getString; the 1/0 mapping used for Boolean fields does not apply to it.
        if (entity.isGenderRequired() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.isGenderRequired());
        }
        // commentsDisabled is an Integer bound directly, while iscommentDisable just below is a
        // Boolean mapped to 1/0. They are separate columns, and neither is derived from the other
        // here.
        if (entity.getCommentsDisabled() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, entity.getCommentsDisabled());
        }
        final Integer _tmp_1;
        if (entity.getIscommentDisable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getIscommentDisable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_1);
        }
        // The comment, like and dislike totals are nullable Integers, so a count of 0 and an
        // absent count (NULL) stay distinct in storage.
        if (entity.getTotalComments() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, entity.getTotalComments());
        }
        if (entity.getTotalLikes() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, entity.getTotalLikes());
        }
        if (entity.getTotalDislikes() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, entity.getTotalDislikes());
        }
        // shareText is stored verbatim as text; any formatting or placeholders in it are passed
        // through untouched.
        if (entity.getShareText() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, entity.getShareText());
        }
        // isLiked, isLikedSv, isSavedSv, isSaved and isDisliked each get their own temporary and
        // column. They are stored independently, so this binder does not relate them to each
        // other; for example, isLiked and isDisliked can both be stored as 1.
        final Integer _tmp_2;
        if (entity.isLiked() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isLiked() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.isLikedSv() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isLikedSv() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.isSavedSv() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isSavedSv() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.isSaved() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isSaved() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.isDisliked() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.isDisliked() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_6);
        }
        // studioCollectionId and studioId are text keys, and totalCollectionvideos between them is
        // a nullable count bound with bindLong.
        if (entity.getStudioCollectionId() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, entity.getStudioCollectionId());
        }
        if (entity.getTotalCollectionvideos() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, entity.getTotalCollectionvideos());
        }
        if (entity.getStudioId() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, entity.getStudioId());
        }
        // isFollowingStudio uses the same three-state Boolean mapping, so an unknown follow state
        // is stored as NULL instead of 0.
        final Integer _tmp_7;
        if (entity.isFollowingStudio() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.isFollowingStudio() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_7);
        }
        // total_views comes from a nullable Integer, so any value written through this adapter
        // fits the getInt used when rows are read back.
        if (entity.getTotal_views() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, entity.getTotal_views());
        }
        // thumb_image_bs2_url and thumb_video_bs2_url are two more text columns, separate from
        // thumbBs2Url and thumbUrl above.
        if (entity.getThumb_image_bs2_url() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, entity.getThumb_image_bs2_url());
        }
        if (entity.getThumb_video_bs2_url() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, entity.getThumb_video_bs2_url());
        }
        // The web_view_* fields up to position 68 are nullable strings, except layout width and
        // height. They are stored verbatim, including the colour strings, with no format check.
        if (entity.getWeb_view_type() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, entity.getWeb_view_type());
        }
        if (entity.getWeb_view_name() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, entity.getWeb_view_name());
        }
        if (entity.getWeb_view_post_text() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, entity.getWeb_view_post_text());
        }
        if (entity.getWeb_view_post_description() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, entity.getWeb_view_post_description());
        }
        // The layout width and height are nullable Integers; a missing size stays NULL, so a
        // reader can tell it apart from a size of 0.
        if (entity.getWeb_view_layout_width() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, entity.getWeb_view_layout_width());
        }
        if (entity.getWeb_view_layout_height() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, entity.getWeb_view_layout_height());
        }
        if (entity.getWeb_view_image_url() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, entity.getWeb_view_image_url());
        }
        if (entity.getWeb_view_id() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, entity.getWeb_view_id());
        }
        // The ctd and cta colour and text columns are four separate strings for two buttons. Each
        // is bound on its own, so a missing colour for one button does not affect the other.
        if (entity.getWeb_view_ctd_button_text_color() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, entity.getWeb_view_ctd_button_text_color());
        }
        if (entity.getWeb_view_ctd_button_color() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, entity.getWeb_view_ctd_button_color());
        }
        if (entity.getWeb_view_call_to_dismiss() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, entity.getWeb_view_call_to_dismiss());
        }
        if (entity.getWeb_view_cta_url() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, entity.getWeb_view_cta_url());
        }
        if (entity.getWeb_view_cta_button_text_color() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, entity.getWeb_view_cta_button_text_color());
        }
        if (entity.getWeb_view_cta_button_color() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, entity.getWeb_view_cta_button_color());
        }
        if (entity.getWeb_view_call_to_action() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, entity.getWeb_view_call_to_action());
        }
        // is_action_button_active and is_dismiss_button_active are Integers on the entity, so they
        // take the direct bindLong path rather than the Boolean mapping.
        if (entity.is_action_button_active() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindLong(69, entity.is_action_button_active());
        }
        if (entity.is_dismiss_button_active() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindLong(70, entity.is_dismiss_button_active());
        }
        // Tags are flattened to one string by the converter, and a null result binds NULL. How an
        // empty or null tag list is stored therefore depends on fromTagsListToString, and the read
        // path hands that same string, or null, to fromStringToTagsList.
        final String _tmp_8 = videosCollectionsConverter.fromTagsListToString(entity.getTags());
        if (_tmp_8 == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, _tmp_8);
        }
        // AI detail items are flattened the same way. The converter's output format is the
        // contract between this column and fromStringToAiDetailsList on the read side.
        final String _tmp_9 = videosCollectionsConverter.fromAiDetailsListToString(entity.getAiDetailsItems());
        if (_tmp_9 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmp_9);
        }
        // listOfCollections holds CollectionModel items and goes through
        // fromVideoCollectioToString. This is a different converter pair from the one for the
        // collections column at position 79, so the two list columns are not interchangeable.
        final String _tmp_10 = videosCollectionsConverter.fromVideoCollectioToString(entity.getListOfCollections());
        if (_tmp_10 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, _tmp_10);
        }
        // The lenses and studios columns each store one serialized list. Adding or renaming fields
        // on LensModel or StudioModel changes this stored text, and older rows must still parse in
        // the matching read converter.
        final String _tmp_11 = videosCollectionsConverter.fromLensListToString(entity.getLenses());
        if (_tmp_11 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, _tmp_11);
        }
        final String _tmp_12 = videosCollectionsConverter.fromStudioListToString(entity.getStudios());
        if (_tmp_12 == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, _tmp_12);
        }
        // studio_info is a single StudioInfo object, not a list, serialized to one string with
        // fromStudioToString.
        final String _tmp_13 = videosCollectionsConverter.fromStudioToString(entity.getStudio_info());
        if (_tmp_13 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, _tmp_13);
        }
        // images stores an ImagesHome list as text. The count in total_images at position 17 is a
        // separate stored value and is not recomputed from this list.
        final String _tmp_14 = videosCollectionsConverter.fromImagesListToString(entity.getImages());
        if (_tmp_14 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, _tmp_14);
        }
        // itemInARow is a nullable Integer bound directly; NULL and 0 remain distinguishable.
        if (entity.getItemInARow() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindLong(78, entity.getItemInARow());
        }
        // collections holds CollectionNew items through fromCollectionListToString, separate from
        // listOfCollections at position 73.
        final String _tmp_15 = videosCollectionsConverter.fromCollectionListToString(entity.getCollections());
        if (_tmp_15 == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, _tmp_15);
        }
        // groupLangAndUrl is the key that every read and the delete filter on, and the second half
        // of the update's match key. A row written with NULL here is never returned by any query
        // in this class, because = NULL never matches.
        if (entity.getGroupLangAndUrl() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, entity.getGroupLangAndUrl());
        }
        // defaultFeedVariant is a single DefaultFeedVariant turned into text by
        // fromDefaultFeedVarient and rebuilt from that text by toDefaultFeedVarient when reading.
        final String _tmp_16 = videosCollectionsConverter.fromDefaultFeedVarient(entity.getDefaultFeedVariant());
        if (_tmp_16 == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, _tmp_16);
        }
        // isCached is a primitive boolean, so it has no null branch and is always stored as
        // exactly 1 or 0.
        final int _tmp_17 = entity.isCached() ? 1 : 0;
        stmt.bindLong(82, _tmp_17);
        // currentPage and total_quotes are primitive ints bound without a null check.
        // getVideoCollectionsForSpecificUrlLangPageOne returns only rows whose currentPage was
        // written as 1 here.
        stmt.bindLong(83, entity.getCurrentPage());
        stmt.bindLong(84, entity.getTotal_quotes());
        // collectionUiType is nullable text, and totalCollections after it is a nullable count
        // bound as a long.
        if (entity.getCollectionUiType() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, entity.getCollectionUiType());
        }
        if (entity.getTotalCollections() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindLong(86, entity.getTotalCollections());
        }
        // hideTitle fills the last position, 87, using the same three-state Boolean mapping as the
        // other Boolean fields.
        final Integer _tmp_18;
        if (entity.getHideTitle() == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = entity.getHideTitle() ? 1 : 0;
        }
        if (_tmp_18 == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindLong(87, _tmp_18);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // A plain INSERT with no conflict clause, so a row that collides with an existing key
        // raises a constraint exception. The upsert adapter catches that case and runs the update
        // statement for the same entity. The 87 column names pair one-to-one with the 87
        // placeholders.
        return "INSERT INTO `VideoCollectionData` (`cache_id`,`quizId`,`lens_id`,`title`,`totalShares`,`contributor`,`language_name`,`cover_image_url`,`lense_cover_icon_url`,`quizType`,`accessKey`,`type`,`quizHeight`,`quizWidth`,`languageId`,`id`,`total_images`,`has_ai_features`,`description`,`coverBs2Id`,`thumbBs2Id`,`isTransparent`,`repeatResult`,`allowTryAgain`,`isActive`,`isArchived`,`replaceAudio`,`createdAt`,`updatedAt`,`deletedAt`,`englishTitle`,`thumbBs2Url`,`videoUrl`,`thumbUrl`,`isGenderRequired`,`commentsDisabled`,`iscommentDisable`,`totalComments`,`totalLikes`,`totalDislikes`,`shareText`,`isLiked`,`isLikedSv`,`isSavedSv`,`isSaved`,`isDisliked`,`studioCollectionId`,`totalCollectionvideos`,`studioId`,`isFollowingStudio`,`total_views`,`thumb_image_bs2_url`,`thumb_video_bs2_url`,`web_view_type`,`web_view_name`,`web_view_post_text`,`web_view_post_description`,`web_view_layout_width`,`web_view_layout_height`,`web_view_image_url`,`web_view_id`,`web_view_ctd_button_text_color`,`web_view_ctd_button_color`,`web_view_call_to_dismiss`,`web_view_cta_url`,`web_view_cta_button_text_color`,`web_view_cta_button_color`,`web_view_call_to_action`,`is_action_button_active`,`is_dismiss_button_active`,`tags`,`aiDetailsItems`,`listOfCollections`,`lenses`,`studios`,`studio_info`,`images`,`itemInARow`,`collections`,`groupLangAndUrl`,`defaultFeedVariant`,`isCached`,`currentPage`,`total_quotes`,`collectionUiType`,`totalCollections`,`hideTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeletionOrUpdateAdapter<VideoCollectionData>(__db) {
      // Binds the UPDATE. Positions 1 to 87 set every column in the same order as the insert, and
      // positions 88 and 89 fill the WHERE clause. The first 87 positions must match the insert
      // binder, or an upsert that falls through to the update would write columns differently from
      // a fresh insert.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final VideoCollectionData entity) {
        // An update rewrites every column from the entity. A field that is null on the entity
        // clears the stored value to NULL, and a primitive such as currentPage overwrites the
        // stored number; for example, an entity holding currentPage 0 turns a stored 1 into 0. A
        // partly filled entity cannot be used to change only some columns.
        if (entity.getCache_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getCache_id());
        }
        if (entity.getQuizId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getQuizId());
        }
        if (entity.getLens_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getLens_id());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getTitle());
        }
        if (entity.getTotalShares() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTotalShares());
        }
        if (entity.getContributor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getContributor());
        }
        if (entity.getLanguage_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getLanguage_name());
        }
        if (entity.getCover_image_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getCover_image_url());
        }
        if (entity.getLense_cover_icon_url() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getLense_cover_icon_url());
        }
        if (entity.getQuizType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getQuizType());
        }
        if (entity.getAccessKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getAccessKey());
        }
        if (entity.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getType());
        }
        if (entity.getQuizHeight() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getQuizHeight());
        }
        if (entity.getQuizWidth() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, entity.getQuizWidth());
        }
        if (entity.getLanguageId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getLanguageId());
        }
        if (entity.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, entity.getId());
        }
        if (entity.getTotal_images() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, entity.getTotal_images());
        }
        final Integer _tmp;
        if (entity.getHas_ai_features() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getHas_ai_features() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, entity.getDescription());
        }
        if (entity.getCoverBs2Id() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getCoverBs2Id());
        }
        if (entity.getThumbBs2Id() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, entity.getThumbBs2Id());
        }
        if (entity.isTransparent() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, entity.isTransparent());
        }
        if (entity.getRepeatResult() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, entity.getRepeatResult());
        }
        if (entity.getAllowTryAgain() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, entity.getAllowTryAgain());
        }
        if (entity.isActive() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, entity.isActive());
        }
        if (entity.isArchived() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, entity.isArchived());
        }
        if (entity.getReplaceAudio() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, entity.getReplaceAudio());
        }
        if (entity.getCreatedAt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getUpdatedAt());
        }
        if (entity.getDeletedAt() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getDeletedAt());
        }
        if (entity.getEnglishTitle() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.getEnglishTitle());
        }
        if (entity.getThumbBs2Url() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getThumbBs2Url());
        }
        if (entity.getVideoUrl() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getVideoUrl());
        }
        if (entity.getThumbUrl() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, entity.getThumbUrl());
        }
        if (entity.isGenderRequired() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.isGenderRequired());
        }
        if (entity.getCommentsDisabled() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, entity.getCommentsDisabled());
        }
        final Integer _tmp_1;
        if (entity.getIscommentDisable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getIscommentDisable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, _tmp_1);
        }
        if (entity.getTotalComments() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, entity.getTotalComments());
        }
        if (entity.getTotalLikes() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, entity.getTotalLikes());
        }
        if (entity.getTotalDislikes() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, entity.getTotalDislikes());
        }
        if (entity.getShareText() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, entity.getShareText());
        }
        final Integer _tmp_2;
        if (entity.isLiked() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isLiked() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.isLikedSv() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isLikedSv() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.isSavedSv() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.isSavedSv() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_4);
        }
        final Integer _tmp_5;
        if (entity.isSaved() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isSaved() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_5);
        }
        final Integer _tmp_6;
        if (entity.isDisliked() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.isDisliked() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, _tmp_6);
        }
        if (entity.getStudioCollectionId() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, entity.getStudioCollectionId());
        }
        if (entity.getTotalCollectionvideos() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, entity.getTotalCollectionvideos());
        }
        if (entity.getStudioId() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, entity.getStudioId());
        }
        final Integer _tmp_7;
        if (entity.isFollowingStudio() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.isFollowingStudio() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, _tmp_7);
        }
        if (entity.getTotal_views() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindLong(51, entity.getTotal_views());
        }
        if (entity.getThumb_image_bs2_url() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, entity.getThumb_image_bs2_url());
        }
        if (entity.getThumb_video_bs2_url() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, entity.getThumb_video_bs2_url());
        }
        if (entity.getWeb_view_type() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, entity.getWeb_view_type());
        }
        if (entity.getWeb_view_name() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, entity.getWeb_view_name());
        }
        if (entity.getWeb_view_post_text() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, entity.getWeb_view_post_text());
        }
        if (entity.getWeb_view_post_description() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, entity.getWeb_view_post_description());
        }
        if (entity.getWeb_view_layout_width() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, entity.getWeb_view_layout_width());
        }
        if (entity.getWeb_view_layout_height() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, entity.getWeb_view_layout_height());
        }
        if (entity.getWeb_view_image_url() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, entity.getWeb_view_image_url());
        }
        if (entity.getWeb_view_id() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, entity.getWeb_view_id());
        }
        if (entity.getWeb_view_ctd_button_text_color() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, entity.getWeb_view_ctd_button_text_color());
        }
        if (entity.getWeb_view_ctd_button_color() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, entity.getWeb_view_ctd_button_color());
        }
        if (entity.getWeb_view_call_to_dismiss() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, entity.getWeb_view_call_to_dismiss());
        }
        if (entity.getWeb_view_cta_url() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, entity.getWeb_view_cta_url());
        }
        if (entity.getWeb_view_cta_button_text_color() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, entity.getWeb_view_cta_button_text_color());
        }
        if (entity.getWeb_view_cta_button_color() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, entity.getWeb_view_cta_button_color());
        }
        if (entity.getWeb_view_call_to_action() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, entity.getWeb_view_call_to_action());
        }
        if (entity.is_action_button_active() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindLong(69, entity.is_action_button_active());
        }
        if (entity.is_dismiss_button_active() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindLong(70, entity.is_dismiss_button_active());
        }
        // When an insert conflicts, these conversions run a second time for the update, so the
        // converter must produce the same text for the same entity on both calls.
        final String _tmp_8 = videosCollectionsConverter.fromTagsListToString(entity.getTags());
        if (_tmp_8 == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, _tmp_8);
        }
        final String _tmp_9 = videosCollectionsConverter.fromAiDetailsListToString(entity.getAiDetailsItems());
        if (_tmp_9 == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, _tmp_9);
        }
        final String _tmp_10 = videosCollectionsConverter.fromVideoCollectioToString(entity.getListOfCollections());
        if (_tmp_10 == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, _tmp_10);
        }
        final String _tmp_11 = videosCollectionsConverter.fromLensListToString(entity.getLenses());
        if (_tmp_11 == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, _tmp_11);
        }
        final String _tmp_12 = videosCollectionsConverter.fromStudioListToString(entity.getStudios());
        if (_tmp_12 == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, _tmp_12);
        }
        final String _tmp_13 = videosCollectionsConverter.fromStudioToString(entity.getStudio_info());
        if (_tmp_13 == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, _tmp_13);
        }
        final String _tmp_14 = videosCollectionsConverter.fromImagesListToString(entity.getImages());
        if (_tmp_14 == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, _tmp_14);
        }
        if (entity.getItemInARow() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindLong(78, entity.getItemInARow());
        }
        final String _tmp_15 = videosCollectionsConverter.fromCollectionListToString(entity.getCollections());
        if (_tmp_15 == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, _tmp_15);
        }
        if (entity.getGroupLangAndUrl() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, entity.getGroupLangAndUrl());
        }
        final String _tmp_16 = videosCollectionsConverter.fromDefaultFeedVarient(entity.getDefaultFeedVariant());
        if (_tmp_16 == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, _tmp_16);
        }
        // The primitive fields are always bound in the update too, so isCached, currentPage and
        // total_quotes on the stored row always end up equal to the entity's values.
        final int _tmp_17 = entity.isCached() ? 1 : 0;
        stmt.bindLong(82, _tmp_17);
        stmt.bindLong(83, entity.getCurrentPage());
        stmt.bindLong(84, entity.getTotal_quotes());
        if (entity.getCollectionUiType() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, entity.getCollectionUiType());
        }
        if (entity.getTotalCollections() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindLong(86, entity.getTotalCollections());
        }
        final Integer _tmp_18;
        if (entity.getHideTitle() == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = entity.getHideTitle() ? 1 : 0;
        }
        if (_tmp_18 == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindLong(87, _tmp_18);
        }
        // Position 88 repeats cache_id for WHERE cache_id = ?. The SET list also writes cache_id
        // from the same entity, so the key value of the matched row stays the same.
        if (entity.getCache_id() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, entity.getCache_id());
        }
        // Position 89 repeats groupLangAndUrl for the second WHERE term, so the update changes
        // only the row stored for this exact cache_id and group pair. A row with the same cache_id
        // under another group is left untouched.
        if (entity.getGroupLangAndUrl() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, entity.getGroupLangAndUrl());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // Rewrites all 87 columns of the row matched by cache_id and groupLangAndUrl, including
        // both key columns. If no row matches, the statement changes nothing and raises no error.
        return "UPDATE `VideoCollectionData` SET `cache_id` = ?,`quizId` = ?,`lens_id` = ?,`title` = ?,`totalShares` = ?,`contributor` = ?,`language_name` = ?,`cover_image_url` = ?,`lense_cover_icon_url` = ?,`quizType` = ?,`accessKey` = ?,`type` = ?,`quizHeight` = ?,`quizWidth` = ?,`languageId` = ?,`id` = ?,`total_images` = ?,`has_ai_features` = ?,`description` = ?,`coverBs2Id` = ?,`thumbBs2Id` = ?,`isTransparent` = ?,`repeatResult` = ?,`allowTryAgain` = ?,`isActive` = ?,`isArchived` = ?,`replaceAudio` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`englishTitle` = ?,`thumbBs2Url` = ?,`videoUrl` = ?,`thumbUrl` = ?,`isGenderRequired` = ?,`commentsDisabled` = ?,`iscommentDisable` = ?,`totalComments` = ?,`totalLikes` = ?,`totalDislikes` = ?,`shareText` = ?,`isLiked` = ?,`isLikedSv` = ?,`isSavedSv` = ?,`isSaved` = ?,`isDisliked` = ?,`studioCollectionId` = ?,`totalCollectionvideos` = ?,`studioId` = ?,`isFollowingStudio` = ?,`total_views` = ?,`thumb_image_bs2_url` = ?,`thumb_video_bs2_url` = ?,`web_view_type` = ?,`web_view_name` = ?,`web_view_post_text` = ?,`web_view_post_description` = ?,`web_view_layout_width` = ?,`web_view_layout_height` = ?,`web_view_image_url` = ?,`web_view_id` = ?,`web_view_ctd_button_text_color` = ?,`web_view_ctd_button_color` = ?,`web_view_call_to_dismiss` = ?,`web_view_cta_url` = ?,`web_view_cta_button_text_color` = ?,`web_view_cta_button_color` = ?,`web_view_call_to_action` = ?,`is_action_button_active` = ?,`is_dismiss_button_active` = ?,`tags` = ?,`aiDetailsItems` = ?,`listOfCollections` = ?,`lenses` = ?,`studios` = ?,`studio_info` = ?,`images` = ?,`itemInARow` = ?,`collections` = ?,`groupLangAndUrl` = ?,`defaultFeedVariant` = ?,`isCached` = ?,`currentPage` = ?,`total_quotes` = ?,`collectionUiType` = ?,`totalCollections` = ?,`hideTitle` = ? WHERE `cache_id` = ? AND `groupLangAndUrl` = ?";
      }
    });
  }

  // Removes every row whose groupLangAndUrl equals the argument. The Continuation parameter and
  // Object return are how a Kotlin suspend function appears to Java; the returned value is either
  // the result or a marker that the call has suspended.
  @Override
  public Object deleteVideoCollectionsForSpecificUrlLang(final String groupLangAndUrl,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the callable on Room's transaction dispatcher, which fits the explicit
    // beginTransaction and endTransaction calls inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire returns the shared compiled statement, or a new one if the shared one is in use
        // elsewhere. It goes back through release in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoCollectionsForSpecificUrlLang.acquire();
        // Arguments are numbered from 1, matching the single ? in the DELETE.
        int _argIndex = 1;
        // A null key binds NULL. Because NULL = NULL is not true in SQL, the delete then removes
        // no rows and still completes normally.
        if (groupLangAndUrl == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupLangAndUrl);
        }
        // Binding happens before the transaction opens. If the delete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
        __db.beginTransaction();
        try {
          // The count of affected rows is discarded, so the caller is not told how many rows were
          // removed, and zero rows counts as success.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Returns Unit because the suspend function produces no value; reaching this line means
          // the transaction has been marked successful.
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only if setTransactionSuccessful ran first; after an exception
          // it rolls back. The statement is released after that, so the next caller can reuse it.
          __db.endTransaction();
          __preparedStmtOfDeleteVideoCollectionsForSpecificUrlLang.release(_stmt);
        }
      }
    }, $completion);
  }

  // Writes a list of entities in one transaction, inserting new rows and updating rows whose key
  // already exists. contact holds the VideoCollectionData entries to write, and an empty list
  // opens and commits a transaction that changes nothing.
  @Override
  public Object upsertVideoCollection(final List<VideoCollectionData> contact,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction wraps the whole list, so either every entry in contact is written or, if
        // any insert or update throws, none of them are.
        __db.beginTransaction();
        try {
          // For each entity Room tries the INSERT, and on a unique or primary-key conflict runs
          // the UPDATE matched by cache_id and groupLangAndUrl. Example: if two entries in one
          // list share the same cache_id and group, the first is inserted and the second updates
          // it, so the later entry's values remain.
          __upsertionAdapterOfVideoCollectionData.upsert(contact);
          // Marks the work successful only after the whole list has been processed, so the commit
          // in endTransaction covers every entry together.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always ends the transaction, committing or rolling back; leaving it open would block
          // later writers on this database.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every row stored for one groupLangAndUrl value as a VideoCollectionData list ordered
  // by id. An unknown or null key yields an empty list, never null.
  @Override
  public Object getVideoCollectionsForSpecificUrlLang(final String groupLangAndUrl,
      final Continuation<? super List<VideoCollectionData>> $completion) {
    // ORDER BY id sorts on the id column, which this class writes with bindString and reads with
    // getString, so the order follows SQLite's comparison of the stored values.
    final String _sql = "SELECT * FROM videocollectiondata WHERE groupLangAndUrl = ? ORDER BY id ASC";
    // acquire takes a pooled query object sized for one argument. It is released in the callable's
    // finally after the cursor closes and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding runs on the caller's thread before the work is dispatched, so the callable only
    // executes an already bound query.
    if (groupLangAndUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupLangAndUrl);
    }
    // Room cancels this signal if the calling coroutine is cancelled while the read is still
    // pending.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means this single read needs no transaction; Room runs the callable on its
    // query dispatcher and resumes the caller with the list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoCollectionData>>() {
      @Override
      @NonNull
      public List<VideoCollectionData> call() throws Exception {
        // Passing false skips copying the cursor into memory, so rows are read directly from the
        // SQLite cursor, which is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, rather than per row.
          // getColumnIndexOrThrow throws IllegalArgumentException if a name is missing, so a
          // renamed column fails here before any row is read.
          final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_id");
          final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quizId");
          final int _cursorIndexOfLensId = CursorUtil.getColumnIndexOrThrow(_cursor, "lens_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalShares = CursorUtil.getColumnIndexOrThrow(_cursor, "totalShares");
          final int _cursorIndexOfContributor = CursorUtil.getColumnIndexOrThrow(_cursor, "contributor");
          final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
          final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image_url");
          final int _cursorIndexOfLenseCoverIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lense_cover_icon_url");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quizType");
          final int _cursorIndexOfAccessKey = CursorUtil.getColumnIndexOrThrow(_cursor, "accessKey");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfQuizHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "quizHeight");
          final int _cursorIndexOfQuizWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "quizWidth");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTotalImages = CursorUtil.getColumnIndexOrThrow(_cursor, "total_images");
          final int _cursorIndexOfHasAiFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "has_ai_features");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCoverBs2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "coverBs2Id");
          final int _cursorIndexOfThumbBs2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBs2Id");
          final int _cursorIndexOfIsTransparent = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransparent");
          final int _cursorIndexOfRepeatResult = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatResult");
          final int _cursorIndexOfAllowTryAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "allowTryAgain");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfReplaceAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceAudio");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfEnglishTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "englishTitle");
          final int _cursorIndexOfThumbBs2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBs2Url");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          final int _cursorIndexOfIsGenderRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenderRequired");
          final int _cursorIndexOfCommentsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDisabled");
          final int _cursorIndexOfIscommentDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "iscommentDisable");
          final int _cursorIndexOfTotalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalComments");
          final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLikes");
          final int _cursorIndexOfTotalDislikes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDislikes");
          final int _cursorIndexOfShareText = CursorUtil.getColumnIndexOrThrow(_cursor, "shareText");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsLikedSv = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedSv");
          final int _cursorIndexOfIsSavedSv = CursorUtil.getColumnIndexOrThrow(_cursor, "isSavedSv");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfIsDisliked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisliked");
          final int _cursorIndexOfStudioCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioCollectionId");
          final int _cursorIndexOfTotalCollectionvideos = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCollectionvideos");
          final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioId");
          final int _cursorIndexOfIsFollowingStudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowingStudio");
          final int _cursorIndexOfTotalViews = CursorUtil.getColumnIndexOrThrow(_cursor, "total_views");
          final int _cursorIndexOfThumbImageBs2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image_bs2_url");
          final int _cursorIndexOfThumbVideoBs2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_video_bs2_url");
          final int _cursorIndexOfWebViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_type");
          final int _cursorIndexOfWebViewName = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_name");
          final int _cursorIndexOfWebViewPostText = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_post_text");
          final int _cursorIndexOfWebViewPostDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_post_description");
          final int _cursorIndexOfWebViewLayoutWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_layout_width");
          final int _cursorIndexOfWebViewLayoutHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_layout_height");
          final int _cursorIndexOfWebViewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_image_url");
          final int _cursorIndexOfWebViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_id");
          final int _cursorIndexOfWebViewCtdButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_ctd_button_text_color");
          final int _cursorIndexOfWebViewCtdButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_ctd_button_color");
          final int _cursorIndexOfWebViewCallToDismiss = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_call_to_dismiss");
          final int _cursorIndexOfWebViewCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_cta_url");
          final int _cursorIndexOfWebViewCtaButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_cta_button_text_color");
          final int _cursorIndexOfWebViewCtaButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_cta_button_color");
          final int _cursorIndexOfWebViewCallToAction = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_call_to_action");
          final int _cursorIndexOfIsActionButtonActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_action_button_active");
          final int _cursorIndexOfIsDismissButtonActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dismiss_button_active");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAiDetailsItems = CursorUtil.getColumnIndexOrThrow(_cursor, "aiDetailsItems");
          final int _cursorIndexOfListOfCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "listOfCollections");
          final int _cursorIndexOfLenses = CursorUtil.getColumnIndexOrThrow(_cursor, "lenses");
          final int _cursorIndexOfStudios = CursorUtil.getColumnIndexOrThrow(_cursor, "studios");
          final int _cursorIndexOfStudioInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_info");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfItemInARow = CursorUtil.getColumnIndexOrThrow(_cursor, "itemInARow");
          final int _cursorIndexOfCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "collections");
          final int _cursorIndexOfGroupLangAndUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groupLangAndUrl");
          final int _cursorIndexOfDefaultFeedVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFeedVariant");
          final int _cursorIndexOfIsCached = CursorUtil.getColumnIndexOrThrow(_cursor, "isCached");
          final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
          final int _cursorIndexOfTotalQuotes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_quotes");
          final int _cursorIndexOfCollectionUiType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionUiType");
          final int _cursorIndexOfTotalCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCollections");
          final int _cursorIndexOfHideTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "hideTitle");
          // Capacity is set to the row count, so the list never grows while filling; zero rows
          // give an empty list.
          final List<VideoCollectionData> _result = new ArrayList<VideoCollectionData>(_cursor.getCount());
          // Each pass turns one row into one entity; moveToNext returns false after the last row,
          // which ends the loop.
          while (_cursor.moveToNext()) {
            final VideoCollectionData _item;
            final String _tmpCache_id;
            // Every nullable text column is checked with isNull first, so a NULL cell becomes a
            // Java null instead of whatever getString would return for it.
            if (_cursor.isNull(_cursorIndexOfCacheId)) {
              _tmpCache_id = null;
            } else {
              _tmpCache_id = _cursor.getString(_cursorIndexOfCacheId);
            }
            final String _tmpQuizId;
            if (_cursor.isNull(_cursorIndexOfQuizId)) {
              _tmpQuizId = null;
            } else {
              _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            }
            final String _tmpLens_id;
            if (_cursor.isNull(_cursorIndexOfLensId)) {
              _tmpLens_id = null;
            } else {
              _tmpLens_id = _cursor.getString(_cursorIndexOfLensId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpTotalShares;
            if (_cursor.isNull(_cursorIndexOfTotalShares)) {
              _tmpTotalShares = null;
            } else {
              _tmpTotalShares = _cursor.getString(_cursorIndexOfTotalShares);
            }
            final String _tmpContributor;
            if (_cursor.isNull(_cursorIndexOfContributor)) {
              _tmpContributor = null;
            } else {
              _tmpContributor = _cursor.getString(_cursorIndexOfContributor);
            }
            final String _tmpLanguage_name;
            if (_cursor.isNull(_cursorIndexOfLanguageName)) {
              _tmpLanguage_name = null;
            } else {
              _tmpLanguage_name = _cursor.getString(_cursorIndexOfLanguageName);
            }
            final String _tmpCover_image_url;
            if (_cursor.isNull(_cursorIndexOfCoverImageUrl)) {
              _tmpCover_image_url = null;
            } else {
              _tmpCover_image_url = _cursor.getString(_cursorIndexOfCoverImageUrl);
            }
            final String _tmpLense_cover_icon_url;
            if (_cursor.isNull(_cursorIndexOfLenseCoverIconUrl)) {
              _tmpLense_cover_icon_url = null;
            } else {
              _tmpLense_cover_icon_url = _cursor.getString(_cursorIndexOfLenseCoverIconUrl);
            }
            final String _tmpQuizType;
            if (_cursor.isNull(_cursorIndexOfQuizType)) {
              _tmpQuizType = null;
            } else {
              _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
            }
            final String _tmpAccessKey;
            if (_cursor.isNull(_cursorIndexOfAccessKey)) {
              _tmpAccessKey = null;
            } else {
              _tmpAccessKey = _cursor.getString(_cursorIndexOfAccessKey);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpQuizHeight;
            if (_cursor.isNull(_cursorIndexOfQuizHeight)) {
              _tmpQuizHeight = null;
            } else {
              _tmpQuizHeight = _cursor.getString(_cursorIndexOfQuizHeight);
            }
            final String _tmpQuizWidth;
            if (_cursor.isNull(_cursorIndexOfQuizWidth)) {
              _tmpQuizWidth = null;
            } else {
              _tmpQuizWidth = _cursor.getString(_cursorIndexOfQuizWidth);
            }
            final String _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // Nullable numeric columns are read with getInt only after isNull returns false, so
            // NULL maps to a null Integer and a stored 0 stays 0.
            final Integer _tmpTotal_images;
            if (_cursor.isNull(_cursorIndexOfTotalImages)) {
              _tmpTotal_images = null;
            } else {
              _tmpTotal_images = _cursor.getInt(_cursorIndexOfTotalImages);
            }
            // Boolean columns are read in two steps: first a nullable Integer, then != 0. Example:
            // a stored 1 gives true, 0 gives false, NULL gives null, and any other nonzero number
            // such as 5 also gives true.
            final Boolean _tmpHas_ai_features;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasAiFeatures)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasAiFeatures);
            }
            if (_tmp == null) {
              _tmpHas_ai_features = null;
            } else {
              _tmpHas_ai_features = _tmp != 0;
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCoverBs2Id;
            if (_cursor.isNull(_cursorIndexOfCoverBs2Id)) {
              _tmpCoverBs2Id = null;
            } else {
              _tmpCoverBs2Id = _cursor.getString(_cursorIndexOfCoverBs2Id);
            }
            final String _tmpThumbBs2Id;
            if (_cursor.isNull(_cursorIndexOfThumbBs2Id)) {
              _tmpThumbBs2Id = null;
            } else {
              _tmpThumbBs2Id = _cursor.getString(_cursorIndexOfThumbBs2Id);
            }
            // isTransparent comes back as the raw stored Integer, mirroring the direct bindLong
            // used on write.
            final Integer _tmpIsTransparent;
            if (_cursor.isNull(_cursorIndexOfIsTransparent)) {
              _tmpIsTransparent = null;
            } else {
              _tmpIsTransparent = _cursor.getInt(_cursorIndexOfIsTransparent);
            }
            final Integer _tmpRepeatResult;
            if (_cursor.isNull(_cursorIndexOfRepeatResult)) {
              _tmpRepeatResult = null;
            } else {
              _tmpRepeatResult = _cursor.getInt(_cursorIndexOfRepeatResult);
            }
            final Integer _tmpAllowTryAgain;
            if (_cursor.isNull(_cursorIndexOfAllowTryAgain)) {
              _tmpAllowTryAgain = null;
            } else {
              _tmpAllowTryAgain = _cursor.getInt(_cursorIndexOfAllowTryAgain);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpIsArchived;
            if (_cursor.isNull(_cursorIndexOfIsArchived)) {
              _tmpIsArchived = null;
            } else {
              _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived);
            }
            final Integer _tmpReplaceAudio;
            if (_cursor.isNull(_cursorIndexOfReplaceAudio)) {
              _tmpReplaceAudio = null;
            } else {
              _tmpReplaceAudio = _cursor.getInt(_cursorIndexOfReplaceAudio);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpEnglishTitle;
            if (_cursor.isNull(_cursorIndexOfEnglishTitle)) {
              _tmpEnglishTitle = null;
            } else {
              _tmpEnglishTitle = _cursor.getString(_cursorIndexOfEnglishTitle);
            }
            final String _tmpThumbBs2Url;
            if (_cursor.isNull(_cursorIndexOfThumbBs2Url)) {
              _tmpThumbBs2Url = null;
            } else {
              _tmpThumbBs2Url = _cursor.getString(_cursorIndexOfThumbBs2Url);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            // isGenderRequired is read as text, matching the bindString used when it was written.
            final String _tmpIsGenderRequired;
            if (_cursor.isNull(_cursorIndexOfIsGenderRequired)) {
              _tmpIsGenderRequired = null;
            } else {
              _tmpIsGenderRequired = _cursor.getString(_cursorIndexOfIsGenderRequired);
            }
            final Integer _tmpCommentsDisabled;
            if (_cursor.isNull(_cursorIndexOfCommentsDisabled)) {
              _tmpCommentsDisabled = null;
            } else {
              _tmpCommentsDisabled = _cursor.getInt(_cursorIndexOfCommentsDisabled);
            }
            final Boolean _tmpIscommentDisable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIscommentDisable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIscommentDisable);
            }
            if (_tmp_1 == null) {
              _tmpIscommentDisable = null;
            } else {
              _tmpIscommentDisable = _tmp_1 != 0;
            }
            final Integer _tmpTotalComments;
            if (_cursor.isNull(_cursorIndexOfTotalComments)) {
              _tmpTotalComments = null;
            } else {
              _tmpTotalComments = _cursor.getInt(_cursorIndexOfTotalComments);
            }
            final Integer _tmpTotalLikes;
            if (_cursor.isNull(_cursorIndexOfTotalLikes)) {
              _tmpTotalLikes = null;
            } else {
              _tmpTotalLikes = _cursor.getInt(_cursorIndexOfTotalLikes);
            }
            final Integer _tmpTotalDislikes;
            if (_cursor.isNull(_cursorIndexOfTotalDislikes)) {
              _tmpTotalDislikes = null;
            } else {
              _tmpTotalDislikes = _cursor.getInt(_cursorIndexOfTotalDislikes);
            }
            final String _tmpShareText;
            if (_cursor.isNull(_cursorIndexOfShareText)) {
              _tmpShareText = null;
            } else {
              _tmpShareText = _cursor.getString(_cursorIndexOfShareText);
            }
            final Boolean _tmpIsLiked;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            if (_tmp_2 == null) {
              _tmpIsLiked = null;
            } else {
              _tmpIsLiked = _tmp_2 != 0;
            }
            final Boolean _tmpIsLikedSv;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsLikedSv)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLikedSv);
            }
            if (_tmp_3 == null) {
              _tmpIsLikedSv = null;
            } else {
              _tmpIsLikedSv = _tmp_3 != 0;
            }
            final Boolean _tmpIsSavedSv;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsSavedSv)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSavedSv);
            }
            if (_tmp_4 == null) {
              _tmpIsSavedSv = null;
            } else {
              _tmpIsSavedSv = _tmp_4 != 0;
            }
            final Boolean _tmpIsSaved;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSaved)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSaved);
            }
            if (_tmp_5 == null) {
              _tmpIsSaved = null;
            } else {
              _tmpIsSaved = _tmp_5 != 0;
            }
            final Boolean _tmpIsDisliked;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsDisliked)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsDisliked);
            }
            if (_tmp_6 == null) {
              _tmpIsDisliked = null;
            } else {
              _tmpIsDisliked = _tmp_6 != 0;
            }
            final String _tmpStudioCollectionId;
            if (_cursor.isNull(_cursorIndexOfStudioCollectionId)) {
              _tmpStudioCollectionId = null;
            } else {
              _tmpStudioCollectionId = _cursor.getString(_cursorIndexOfStudioCollectionId);
            }
            final Integer _tmpTotalCollectionvideos;
            if (_cursor.isNull(_cursorIndexOfTotalCollectionvideos)) {
              _tmpTotalCollectionvideos = null;
            } else {
              _tmpTotalCollectionvideos = _cursor.getInt(_cursorIndexOfTotalCollectionvideos);
            }
            final String _tmpStudioId;
            if (_cursor.isNull(_cursorIndexOfStudioId)) {
              _tmpStudioId = null;
            } else {
              _tmpStudioId = _cursor.getString(_cursorIndexOfStudioId);
            }
            final Boolean _tmpIsFollowingStudio;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsFollowingStudio)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsFollowingStudio);
            }
            if (_tmp_7 == null) {
              _tmpIsFollowingStudio = null;
            } else {
              _tmpIsFollowingStudio = _tmp_7 != 0;
            }
            final Integer _tmpTotal_views;
            if (_cursor.isNull(_cursorIndexOfTotalViews)) {
              _tmpTotal_views = null;
            } else {
              _tmpTotal_views = _cursor.getInt(_cursorIndexOfTotalViews);
            }
            final String _tmpThumb_image_bs2_url;
            if (_cursor.isNull(_cursorIndexOfThumbImageBs2Url)) {
              _tmpThumb_image_bs2_url = null;
            } else {
              _tmpThumb_image_bs2_url = _cursor.getString(_cursorIndexOfThumbImageBs2Url);
            }
            final String _tmpThumb_video_bs2_url;
            if (_cursor.isNull(_cursorIndexOfThumbVideoBs2Url)) {
              _tmpThumb_video_bs2_url = null;
            } else {
              _tmpThumb_video_bs2_url = _cursor.getString(_cursorIndexOfThumbVideoBs2Url);
            }
            final String _tmpWeb_view_type;
            if (_cursor.isNull(_cursorIndexOfWebViewType)) {
              _tmpWeb_view_type = null;
            } else {
              _tmpWeb_view_type = _cursor.getString(_cursorIndexOfWebViewType);
            }
            final String _tmpWeb_view_name;
            if (_cursor.isNull(_cursorIndexOfWebViewName)) {
              _tmpWeb_view_name = null;
            } else {
              _tmpWeb_view_name = _cursor.getString(_cursorIndexOfWebViewName);
            }
            final String _tmpWeb_view_post_text;
            if (_cursor.isNull(_cursorIndexOfWebViewPostText)) {
              _tmpWeb_view_post_text = null;
            } else {
              _tmpWeb_view_post_text = _cursor.getString(_cursorIndexOfWebViewPostText);
            }
            final String _tmpWeb_view_post_description;
            if (_cursor.isNull(_cursorIndexOfWebViewPostDescription)) {
              _tmpWeb_view_post_description = null;
            } else {
              _tmpWeb_view_post_description = _cursor.getString(_cursorIndexOfWebViewPostDescription);
            }
            final Integer _tmpWeb_view_layout_width;
            if (_cursor.isNull(_cursorIndexOfWebViewLayoutWidth)) {
              _tmpWeb_view_layout_width = null;
            } else {
              _tmpWeb_view_layout_width = _cursor.getInt(_cursorIndexOfWebViewLayoutWidth);
            }
            final Integer _tmpWeb_view_layout_height;
            if (_cursor.isNull(_cursorIndexOfWebViewLayoutHeight)) {
              _tmpWeb_view_layout_height = null;
            } else {
              _tmpWeb_view_layout_height = _cursor.getInt(_cursorIndexOfWebViewLayoutHeight);
            }
            final String _tmpWeb_view_image_url;
            if (_cursor.isNull(_cursorIndexOfWebViewImageUrl)) {
              _tmpWeb_view_image_url = null;
            } else {
              _tmpWeb_view_image_url = _cursor.getString(_cursorIndexOfWebViewImageUrl);
            }
            final String _tmpWeb_view_id;
            if (_cursor.isNull(_cursorIndexOfWebViewId)) {
              _tmpWeb_view_id = null;
            } else {
              _tmpWeb_view_id = _cursor.getString(_cursorIndexOfWebViewId);
            }
            final String _tmpWeb_view_ctd_button_text_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtdButtonTextColor)) {
              _tmpWeb_view_ctd_button_text_color = null;
            } else {
              _tmpWeb_view_ctd_button_text_color = _cursor.getString(_cursorIndexOfWebViewCtdButtonTextColor);
            }
            final String _tmpWeb_view_ctd_button_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtdButtonColor)) {
              _tmpWeb_view_ctd_button_color = null;
            } else {
              _tmpWeb_view_ctd_button_color = _cursor.getString(_cursorIndexOfWebViewCtdButtonColor);
            }
            final String _tmpWeb_view_call_to_dismiss;
            if (_cursor.isNull(_cursorIndexOfWebViewCallToDismiss)) {
              _tmpWeb_view_call_to_dismiss = null;
            } else {
              _tmpWeb_view_call_to_dismiss = _cursor.getString(_cursorIndexOfWebViewCallToDismiss);
            }
            final String _tmpWeb_view_cta_url;
            if (_cursor.isNull(_cursorIndexOfWebViewCtaUrl)) {
              _tmpWeb_view_cta_url = null;
            } else {
              _tmpWeb_view_cta_url = _cursor.getString(_cursorIndexOfWebViewCtaUrl);
            }
            final String _tmpWeb_view_cta_button_text_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtaButtonTextColor)) {
              _tmpWeb_view_cta_button_text_color = null;
            } else {
              _tmpWeb_view_cta_button_text_color = _cursor.getString(_cursorIndexOfWebViewCtaButtonTextColor);
            }
            final String _tmpWeb_view_cta_button_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtaButtonColor)) {
              _tmpWeb_view_cta_button_color = null;
            } else {
              _tmpWeb_view_cta_button_color = _cursor.getString(_cursorIndexOfWebViewCtaButtonColor);
            }
            final String _tmpWeb_view_call_to_action;
            if (_cursor.isNull(_cursorIndexOfWebViewCallToAction)) {
              _tmpWeb_view_call_to_action = null;
            } else {
              _tmpWeb_view_call_to_action = _cursor.getString(_cursorIndexOfWebViewCallToAction);
            }
            final Integer _tmpIs_action_button_active;
            if (_cursor.isNull(_cursorIndexOfIsActionButtonActive)) {
              _tmpIs_action_button_active = null;
            } else {
              _tmpIs_action_button_active = _cursor.getInt(_cursorIndexOfIsActionButtonActive);
            }
            final Integer _tmpIs_dismiss_button_active;
            if (_cursor.isNull(_cursorIndexOfIsDismissButtonActive)) {
              _tmpIs_dismiss_button_active = null;
            } else {
              _tmpIs_dismiss_button_active = _cursor.getInt(_cursorIndexOfIsDismissButtonActive);
            }
            // List and object columns read the raw string, possibly null, and always pass it to
            // the converter. Unlike scalar columns, a NULL cell is not turned into null here; the
            // converter decides what a null string becomes.
            final List<VideoCollectionTags> _tmpTags;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = videosCollectionsConverter.fromStringToTagsList(_tmp_8);
            final List<AiFeatureItemsNew> _tmpAiDetailsItems;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAiDetailsItems)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfAiDetailsItems);
            }
            _tmpAiDetailsItems = videosCollectionsConverter.fromStringToAiDetailsList(_tmp_9);
            final List<CollectionModel> _tmpListOfCollections;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfListOfCollections)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfListOfCollections);
            }
            _tmpListOfCollections = videosCollectionsConverter.fromStringToVideoCollection(_tmp_10);
            final List<LensModel> _tmpLenses;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLenses)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLenses);
            }
            _tmpLenses = videosCollectionsConverter.fromStringToLensList(_tmp_11);
            final List<StudioModel> _tmpStudios;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfStudios)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfStudios);
            }
            _tmpStudios = videosCollectionsConverter.fromStringToStudioList(_tmp_12);
            final StudioInfo _tmpStudio_info;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfStudioInfo)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfStudioInfo);
            }
            // studio_info becomes one StudioInfo object through fromStringToStudio, the inverse of
            // the fromStudioToString call in both binders.
            _tmpStudio_info = videosCollectionsConverter.fromStringToStudio(_tmp_13);
            final List<ImagesHome> _tmpImages;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = videosCollectionsConverter.fromStringToImagesList(_tmp_14);
            final Integer _tmpItemInARow;
            if (_cursor.isNull(_cursorIndexOfItemInARow)) {
              _tmpItemInARow = null;
            } else {
              _tmpItemInARow = _cursor.getInt(_cursorIndexOfItemInARow);
            }
            final List<CollectionNew> _tmpCollections;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfCollections)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfCollections);
            }
            _tmpCollections = videosCollectionsConverter.fromStringToCollectionList(_tmp_15);
            final String _tmpGroupLangAndUrl;
            if (_cursor.isNull(_cursorIndexOfGroupLangAndUrl)) {
              _tmpGroupLangAndUrl = null;
            } else {
              _tmpGroupLangAndUrl = _cursor.getString(_cursorIndexOfGroupLangAndUrl);
            }
            final DefaultFeedVariant _tmpDefaultFeedVariant;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfDefaultFeedVariant)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfDefaultFeedVariant);
            }
            // toDefaultFeedVarient rebuilds the variant from its stored string and receives null
            // when the column is NULL.
            _tmpDefaultFeedVariant = videosCollectionsConverter.toDefaultFeedVarient(_tmp_16);
            // isCached, currentPage and total_quotes are primitives, read with getInt and no
            // isNull check; this matches the binders, which always write a value for these three
            // columns.
            final boolean _tmpIsCached;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsCached);
            _tmpIsCached = _tmp_17 != 0;
            final int _tmpCurrentPage;
            _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
            final int _tmpTotal_quotes;
            _tmpTotal_quotes = _cursor.getInt(_cursorIndexOfTotalQuotes);
            final String _tmpCollectionUiType;
            if (_cursor.isNull(_cursorIndexOfCollectionUiType)) {
              _tmpCollectionUiType = null;
            } else {
              _tmpCollectionUiType = _cursor.getString(_cursorIndexOfCollectionUiType);
            }
            final Integer _tmpTotalCollections;
            if (_cursor.isNull(_cursorIndexOfTotalCollections)) {
              _tmpTotalCollections = null;
            } else {
              _tmpTotalCollections = _cursor.getInt(_cursorIndexOfTotalCollections);
            }
            final Boolean _tmpHideTitle;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfHideTitle)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfHideTitle);
            }
            if (_tmp_18 == null) {
              _tmpHideTitle = null;
            } else {
              _tmpHideTitle = _tmp_18 != 0;
            }
            // Arguments go to the constructor in the same 87-column order the binders use. Two
            // fields of the same Java type swapped here would still compile and would exchange
            // values between those fields on every read.
            _item = new VideoCollectionData(_tmpCache_id,_tmpQuizId,_tmpLens_id,_tmpTitle,_tmpTotalShares,_tmpContributor,_tmpLanguage_name,_tmpCover_image_url,_tmpLense_cover_icon_url,_tmpQuizType,_tmpAccessKey,_tmpType,_tmpQuizHeight,_tmpQuizWidth,_tmpLanguageId,_tmpId,_tmpTotal_images,_tmpHas_ai_features,_tmpDescription,_tmpCoverBs2Id,_tmpThumbBs2Id,_tmpIsTransparent,_tmpRepeatResult,_tmpAllowTryAgain,_tmpIsActive,_tmpIsArchived,_tmpReplaceAudio,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpEnglishTitle,_tmpThumbBs2Url,_tmpVideoUrl,_tmpThumbUrl,_tmpIsGenderRequired,_tmpCommentsDisabled,_tmpIscommentDisable,_tmpTotalComments,_tmpTotalLikes,_tmpTotalDislikes,_tmpShareText,_tmpIsLiked,_tmpIsLikedSv,_tmpIsSavedSv,_tmpIsSaved,_tmpIsDisliked,_tmpStudioCollectionId,_tmpTotalCollectionvideos,_tmpStudioId,_tmpIsFollowingStudio,_tmpTotal_views,_tmpThumb_image_bs2_url,_tmpThumb_video_bs2_url,_tmpWeb_view_type,_tmpWeb_view_name,_tmpWeb_view_post_text,_tmpWeb_view_post_description,_tmpWeb_view_layout_width,_tmpWeb_view_layout_height,_tmpWeb_view_image_url,_tmpWeb_view_id,_tmpWeb_view_ctd_button_text_color,_tmpWeb_view_ctd_button_color,_tmpWeb_view_call_to_dismiss,_tmpWeb_view_cta_url,_tmpWeb_view_cta_button_text_color,_tmpWeb_view_cta_button_color,_tmpWeb_view_call_to_action,_tmpIs_action_button_active,_tmpIs_dismiss_button_active,_tmpTags,_tmpAiDetailsItems,_tmpListOfCollections,_tmpLenses,_tmpStudios,_tmpStudio_info,_tmpImages,_tmpItemInARow,_tmpCollections,_tmpGroupLangAndUrl,_tmpDefaultFeedVariant,_tmpIsCached,_tmpCurrentPage,_tmpTotal_quotes,_tmpCollectionUiType,_tmpTotalCollections,_tmpHideTitle);
            _result.add(_item);
          }
          // The list is returned before finally runs, and finally still closes the cursor and
          // releases the query, so the caller gets a fully built list that no longer depends on
          // the cursor.
          return _result;
        } finally {
          // The cursor is closed before the query object is released back to its pool, because a
          // released query may be reused by another read at once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same row mapping as getVideoCollectionsForSpecificUrlLang, narrowed to rows whose currentPage
  // is 1. Example: a group holding rows saved with currentPage 1, 1 and 2 returns only the first
  // two, still ordered by id.
  @Override
  public Object getVideoCollectionsForSpecificUrlLangPageOne(final String groupLangAndUrl,
      final Continuation<? super List<VideoCollectionData>> $completion) {
    // The page number is a literal in the SQL, so only the group key is a bound argument; reading
    // any other page would need a different query.
    final String _sql = "SELECT * FROM videocollectiondata WHERE groupLangAndUrl = ? AND currentPage = 1 ORDER BY id ASC";
    // The pool is asked for a query with one argument, matching the single placeholder; the
    // literal 1 for currentPage is not counted.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the full read, a null key binds NULL and the query returns an empty list.
    if (groupLangAndUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupLangAndUrl);
    }
    // A new signal is created for each call, so cancelling one read does not affect another read
    // running at the same time.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoCollectionData>>() {
      @Override
      @NonNull
      public List<VideoCollectionData> call() throws Exception {
        // The cursor covers only rows that pass both filters, so the row count and the loop below
        // see page-one rows alone.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name, so the order in which SELECT * returns columns does not
          // matter; only the names have to exist.
          final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_id");
          final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quizId");
          final int _cursorIndexOfLensId = CursorUtil.getColumnIndexOrThrow(_cursor, "lens_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalShares = CursorUtil.getColumnIndexOrThrow(_cursor, "totalShares");
          final int _cursorIndexOfContributor = CursorUtil.getColumnIndexOrThrow(_cursor, "contributor");
          final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
          final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image_url");
          final int _cursorIndexOfLenseCoverIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lense_cover_icon_url");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quizType");
          final int _cursorIndexOfAccessKey = CursorUtil.getColumnIndexOrThrow(_cursor, "accessKey");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfQuizHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "quizHeight");
          final int _cursorIndexOfQuizWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "quizWidth");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTotalImages = CursorUtil.getColumnIndexOrThrow(_cursor, "total_images");
          final int _cursorIndexOfHasAiFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "has_ai_features");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCoverBs2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "coverBs2Id");
          final int _cursorIndexOfThumbBs2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBs2Id");
          final int _cursorIndexOfIsTransparent = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransparent");
          final int _cursorIndexOfRepeatResult = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatResult");
          final int _cursorIndexOfAllowTryAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "allowTryAgain");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfReplaceAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceAudio");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfEnglishTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "englishTitle");
          final int _cursorIndexOfThumbBs2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBs2Url");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          final int _cursorIndexOfIsGenderRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenderRequired");
          final int _cursorIndexOfCommentsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDisabled");
          final int _cursorIndexOfIscommentDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "iscommentDisable");
          final int _cursorIndexOfTotalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalComments");
          final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLikes");
          final int _cursorIndexOfTotalDislikes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDislikes");
          final int _cursorIndexOfShareText = CursorUtil.getColumnIndexOrThrow(_cursor, "shareText");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsLikedSv = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedSv");
          final int _cursorIndexOfIsSavedSv = CursorUtil.getColumnIndexOrThrow(_cursor, "isSavedSv");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfIsDisliked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisliked");
          final int _cursorIndexOfStudioCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioCollectionId");
          final int _cursorIndexOfTotalCollectionvideos = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCollectionvideos");
          final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioId");
          final int _cursorIndexOfIsFollowingStudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowingStudio");
          final int _cursorIndexOfTotalViews = CursorUtil.getColumnIndexOrThrow(_cursor, "total_views");
          final int _cursorIndexOfThumbImageBs2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image_bs2_url");
          final int _cursorIndexOfThumbVideoBs2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_video_bs2_url");
          final int _cursorIndexOfWebViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_type");
          final int _cursorIndexOfWebViewName = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_name");
          final int _cursorIndexOfWebViewPostText = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_post_text");
          final int _cursorIndexOfWebViewPostDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_post_description");
          final int _cursorIndexOfWebViewLayoutWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_layout_width");
          final int _cursorIndexOfWebViewLayoutHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_layout_height");
          final int _cursorIndexOfWebViewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_image_url");
          final int _cursorIndexOfWebViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_id");
          final int _cursorIndexOfWebViewCtdButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_ctd_button_text_color");
          final int _cursorIndexOfWebViewCtdButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_ctd_button_color");
          final int _cursorIndexOfWebViewCallToDismiss = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_call_to_dismiss");
          final int _cursorIndexOfWebViewCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_cta_url");
          final int _cursorIndexOfWebViewCtaButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_cta_button_text_color");
          final int _cursorIndexOfWebViewCtaButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_cta_button_color");
          final int _cursorIndexOfWebViewCallToAction = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_call_to_action");
          final int _cursorIndexOfIsActionButtonActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_action_button_active");
          final int _cursorIndexOfIsDismissButtonActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dismiss_button_active");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAiDetailsItems = CursorUtil.getColumnIndexOrThrow(_cursor, "aiDetailsItems");
          final int _cursorIndexOfListOfCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "listOfCollections");
          final int _cursorIndexOfLenses = CursorUtil.getColumnIndexOrThrow(_cursor, "lenses");
          final int _cursorIndexOfStudios = CursorUtil.getColumnIndexOrThrow(_cursor, "studios");
          final int _cursorIndexOfStudioInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_info");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfItemInARow = CursorUtil.getColumnIndexOrThrow(_cursor, "itemInARow");
          final int _cursorIndexOfCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "collections");
          final int _cursorIndexOfGroupLangAndUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groupLangAndUrl");
          final int _cursorIndexOfDefaultFeedVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFeedVariant");
          final int _cursorIndexOfIsCached = CursorUtil.getColumnIndexOrThrow(_cursor, "isCached");
          final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
          final int _cursorIndexOfTotalQuotes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_quotes");
          final int _cursorIndexOfCollectionUiType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionUiType");
          final int _cursorIndexOfTotalCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCollections");
          final int _cursorIndexOfHideTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "hideTitle");
          // Sized from getCount. A group with no page-one rows gives an empty list, and that empty
          // list is what the call returns.
          final List<VideoCollectionData> _result = new ArrayList<VideoCollectionData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoCollectionData _item;
            final String _tmpCache_id;
            if (_cursor.isNull(_cursorIndexOfCacheId)) {
              _tmpCache_id = null;
            } else {
              _tmpCache_id = _cursor.getString(_cursorIndexOfCacheId);
            }
            final String _tmpQuizId;
            if (_cursor.isNull(_cursorIndexOfQuizId)) {
              _tmpQuizId = null;
            } else {
              _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            }
            final String _tmpLens_id;
            if (_cursor.isNull(_cursorIndexOfLensId)) {
              _tmpLens_id = null;
            } else {
              _tmpLens_id = _cursor.getString(_cursorIndexOfLensId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              // title and englishTitle are read independently, so an entity may come back with one
              // set and the other null.
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpTotalShares;
            if (_cursor.isNull(_cursorIndexOfTotalShares)) {
              _tmpTotalShares = null;
            } else {
              _tmpTotalShares = _cursor.getString(_cursorIndexOfTotalShares);
            }
            final String _tmpContributor;
            if (_cursor.isNull(_cursorIndexOfContributor)) {
              _tmpContributor = null;
            } else {
              _tmpContributor = _cursor.getString(_cursorIndexOfContributor);
            }
            final String _tmpLanguage_name;
            if (_cursor.isNull(_cursorIndexOfLanguageName)) {
              _tmpLanguage_name = null;
            } else {
              _tmpLanguage_name = _cursor.getString(_cursorIndexOfLanguageName);
            }
            final String _tmpCover_image_url;
            if (_cursor.isNull(_cursorIndexOfCoverImageUrl)) {
              _tmpCover_image_url = null;
            } else {
              _tmpCover_image_url = _cursor.getString(_cursorIndexOfCoverImageUrl);
            }
            final String _tmpLense_cover_icon_url;
            if (_cursor.isNull(_cursorIndexOfLenseCoverIconUrl)) {
              _tmpLense_cover_icon_url = null;
            } else {
              _tmpLense_cover_icon_url = _cursor.getString(_cursorIndexOfLenseCoverIconUrl);
            }
            final String _tmpQuizType;
            if (_cursor.isNull(_cursorIndexOfQuizType)) {
              _tmpQuizType = null;
            } else {
              _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
            }
            final String _tmpAccessKey;
            if (_cursor.isNull(_cursorIndexOfAccessKey)) {
              _tmpAccessKey = null;
            } else {
              _tmpAccessKey = _cursor.getString(_cursorIndexOfAccessKey);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // quizHeight comes back as a string; a stored "300" stays "300" and is not turned into
            // a number here.
            final String _tmpQuizHeight;
            if (_cursor.isNull(_cursorIndexOfQuizHeight)) {
              _tmpQuizHeight = null;
            } else {
              _tmpQuizHeight = _cursor.getString(_cursorIndexOfQuizHeight);
            }
            final String _tmpQuizWidth;
            if (_cursor.isNull(_cursorIndexOfQuizWidth)) {
              _tmpQuizWidth = null;
            } else {
              _tmpQuizWidth = _cursor.getString(_cursorIndexOfQuizWidth);
            }
            final String _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
            }
            // id is read as text, matching how it was bound, and is the column this query's ORDER
            // BY sorts on.
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpTotal_images;
            if (_cursor.isNull(_cursorIndexOfTotalImages)) {
              _tmpTotal_images = null;
            } else {
              _tmpTotal_images = _cursor.getInt(_cursorIndexOfTotalImages);
            }
            // has_ai_features is read from its own column and is not worked out from whether
            // aiDetailsItems is empty.
            final Boolean _tmpHas_ai_features;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasAiFeatures)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasAiFeatures);
            }
            if (_tmp == null) {
              _tmpHas_ai_features = null;
            } else {
              _tmpHas_ai_features = _tmp != 0;
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCoverBs2Id;
            if (_cursor.isNull(_cursorIndexOfCoverBs2Id)) {
              _tmpCoverBs2Id = null;
            } else {
              _tmpCoverBs2Id = _cursor.getString(_cursorIndexOfCoverBs2Id);
            }
            final String _tmpThumbBs2Id;
            if (_cursor.isNull(_cursorIndexOfThumbBs2Id)) {
              _tmpThumbBs2Id = null;
            } else {
              _tmpThumbBs2Id = _cursor.getString(_cursorIndexOfThumbBs2Id);
            }
            final Integer _tmpIsTransparent;
            if (_cursor.isNull(_cursorIndexOfIsTransparent)) {
              _tmpIsTransparent = null;
            } else {
              _tmpIsTransparent = _cursor.getInt(_cursorIndexOfIsTransparent);
            }
            final Integer _tmpRepeatResult;
            if (_cursor.isNull(_cursorIndexOfRepeatResult)) {
              _tmpRepeatResult = null;
            } else {
              _tmpRepeatResult = _cursor.getInt(_cursorIndexOfRepeatResult);
            }
            final Integer _tmpAllowTryAgain;
            if (_cursor.isNull(_cursorIndexOfAllowTryAgain)) {
              _tmpAllowTryAgain = null;
            } else {
              _tmpAllowTryAgain = _cursor.getInt(_cursorIndexOfAllowTryAgain);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            final Integer _tmpIsArchived;
            if (_cursor.isNull(_cursorIndexOfIsArchived)) {
              _tmpIsArchived = null;
            } else {
              _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived);
            }
            final Integer _tmpReplaceAudio;
            if (_cursor.isNull(_cursorIndexOfReplaceAudio)) {
              _tmpReplaceAudio = null;
            } else {
              _tmpReplaceAudio = _cursor.getInt(_cursorIndexOfReplaceAudio);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpEnglishTitle;
            if (_cursor.isNull(_cursorIndexOfEnglishTitle)) {
              _tmpEnglishTitle = null;
            } else {
              _tmpEnglishTitle = _cursor.getString(_cursorIndexOfEnglishTitle);
            }
            // thumbBs2Url, thumbUrl, thumb_image_bs2_url and thumb_video_bs2_url are four distinct
            // text columns, each returned exactly as stored.
            final String _tmpThumbBs2Url;
            if (_cursor.isNull(_cursorIndexOfThumbBs2Url)) {
              _tmpThumbBs2Url = null;
            } else {
              _tmpThumbBs2Url = _cursor.getString(_cursorIndexOfThumbBs2Url);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final String _tmpIsGenderRequired;
            if (_cursor.isNull(_cursorIndexOfIsGenderRequired)) {
              _tmpIsGenderRequired = null;
            } else {
              _tmpIsGenderRequired = _cursor.getString(_cursorIndexOfIsGenderRequired);
            }
            final Integer _tmpCommentsDisabled;
            if (_cursor.isNull(_cursorIndexOfCommentsDisabled)) {
              _tmpCommentsDisabled = null;
            } else {
              _tmpCommentsDisabled = _cursor.getInt(_cursorIndexOfCommentsDisabled);
            }
            // Only iscommentDisable is turned back into a Boolean. commentsDisabled just above
            // stays a raw Integer, so the two values can disagree on the same row.
            final Boolean _tmpIscommentDisable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIscommentDisable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIscommentDisable);
            }
            if (_tmp_1 == null) {
              _tmpIscommentDisable = null;
            } else {
              _tmpIscommentDisable = _tmp_1 != 0;
            }
            final Integer _tmpTotalComments;
            if (_cursor.isNull(_cursorIndexOfTotalComments)) {
              _tmpTotalComments = null;
            } else {
              _tmpTotalComments = _cursor.getInt(_cursorIndexOfTotalComments);
            }
            final Integer _tmpTotalLikes;
            if (_cursor.isNull(_cursorIndexOfTotalLikes)) {
              _tmpTotalLikes = null;
            } else {
              _tmpTotalLikes = _cursor.getInt(_cursorIndexOfTotalLikes);
            }
            final Integer _tmpTotalDislikes;
            if (_cursor.isNull(_cursorIndexOfTotalDislikes)) {
              _tmpTotalDislikes = null;
            } else {
              _tmpTotalDislikes = _cursor.getInt(_cursorIndexOfTotalDislikes);
            }
            final String _tmpShareText;
            if (_cursor.isNull(_cursorIndexOfShareText)) {
              _tmpShareText = null;
            } else {
              _tmpShareText = _cursor.getString(_cursorIndexOfShareText);
            }
            final Boolean _tmpIsLiked;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            if (_tmp_2 == null) {
              _tmpIsLiked = null;
            } else {
              _tmpIsLiked = _tmp_2 != 0;
            }
            final Boolean _tmpIsLikedSv;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsLikedSv)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLikedSv);
            }
            if (_tmp_3 == null) {
              _tmpIsLikedSv = null;
            } else {
              _tmpIsLikedSv = _tmp_3 != 0;
            }
            final Boolean _tmpIsSavedSv;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsSavedSv)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSavedSv);
            }
            if (_tmp_4 == null) {
              _tmpIsSavedSv = null;
            } else {
              _tmpIsSavedSv = _tmp_4 != 0;
            }
            final Boolean _tmpIsSaved;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSaved)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSaved);
            }
            if (_tmp_5 == null) {
              _tmpIsSaved = null;
            } else {
              _tmpIsSaved = _tmp_5 != 0;
            }
            final Boolean _tmpIsDisliked;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsDisliked)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsDisliked);
            }
            if (_tmp_6 == null) {
              _tmpIsDisliked = null;
            } else {
              _tmpIsDisliked = _tmp_6 != 0;
            }
            // studioCollectionId and studioId are plain text here; no join to any studio table is
            // made, and studio details come only from the serialized studio_info column.
            final String _tmpStudioCollectionId;
            if (_cursor.isNull(_cursorIndexOfStudioCollectionId)) {
              _tmpStudioCollectionId = null;
            } else {
              _tmpStudioCollectionId = _cursor.getString(_cursorIndexOfStudioCollectionId);
            }
            final Integer _tmpTotalCollectionvideos;
            if (_cursor.isNull(_cursorIndexOfTotalCollectionvideos)) {
              _tmpTotalCollectionvideos = null;
            } else {
              _tmpTotalCollectionvideos = _cursor.getInt(_cursorIndexOfTotalCollectionvideos);
            }
            final String _tmpStudioId;
            if (_cursor.isNull(_cursorIndexOfStudioId)) {
              _tmpStudioId = null;
            } else {
              _tmpStudioId = _cursor.getString(_cursorIndexOfStudioId);
            }
            final Boolean _tmpIsFollowingStudio;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsFollowingStudio)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsFollowingStudio);
            }
            if (_tmp_7 == null) {
              _tmpIsFollowingStudio = null;
            } else {
              _tmpIsFollowingStudio = _tmp_7 != 0;
            }
            final Integer _tmpTotal_views;
            if (_cursor.isNull(_cursorIndexOfTotalViews)) {
              _tmpTotal_views = null;
            } else {
              _tmpTotal_views = _cursor.getInt(_cursorIndexOfTotalViews);
            }
            final String _tmpThumb_image_bs2_url;
            if (_cursor.isNull(_cursorIndexOfThumbImageBs2Url)) {
              _tmpThumb_image_bs2_url = null;
            } else {
              _tmpThumb_image_bs2_url = _cursor.getString(_cursorIndexOfThumbImageBs2Url);
            }
            final String _tmpThumb_video_bs2_url;
            if (_cursor.isNull(_cursorIndexOfThumbVideoBs2Url)) {
              _tmpThumb_video_bs2_url = null;
            } else {
              _tmpThumb_video_bs2_url = _cursor.getString(_cursorIndexOfThumbVideoBs2Url);
            }
            final String _tmpWeb_view_type;
            if (_cursor.isNull(_cursorIndexOfWebViewType)) {
              _tmpWeb_view_type = null;
            } else {
              _tmpWeb_view_type = _cursor.getString(_cursorIndexOfWebViewType);
            }
            final String _tmpWeb_view_name;
            if (_cursor.isNull(_cursorIndexOfWebViewName)) {
              _tmpWeb_view_name = null;
            } else {
              _tmpWeb_view_name = _cursor.getString(_cursorIndexOfWebViewName);
            }
            final String _tmpWeb_view_post_text;
            if (_cursor.isNull(_cursorIndexOfWebViewPostText)) {
              _tmpWeb_view_post_text = null;
            } else {
              _tmpWeb_view_post_text = _cursor.getString(_cursorIndexOfWebViewPostText);
            }
            final String _tmpWeb_view_post_description;
            if (_cursor.isNull(_cursorIndexOfWebViewPostDescription)) {
              _tmpWeb_view_post_description = null;
            } else {
              _tmpWeb_view_post_description = _cursor.getString(_cursorIndexOfWebViewPostDescription);
            }
            final Integer _tmpWeb_view_layout_width;
            if (_cursor.isNull(_cursorIndexOfWebViewLayoutWidth)) {
              _tmpWeb_view_layout_width = null;
            } else {
              _tmpWeb_view_layout_width = _cursor.getInt(_cursorIndexOfWebViewLayoutWidth);
            }
            final Integer _tmpWeb_view_layout_height;
            if (_cursor.isNull(_cursorIndexOfWebViewLayoutHeight)) {
              _tmpWeb_view_layout_height = null;
            } else {
              _tmpWeb_view_layout_height = _cursor.getInt(_cursorIndexOfWebViewLayoutHeight);
            }
            final String _tmpWeb_view_image_url;
            if (_cursor.isNull(_cursorIndexOfWebViewImageUrl)) {
              _tmpWeb_view_image_url = null;
            } else {
              _tmpWeb_view_image_url = _cursor.getString(_cursorIndexOfWebViewImageUrl);
            }
            final String _tmpWeb_view_id;
            if (_cursor.isNull(_cursorIndexOfWebViewId)) {
              _tmpWeb_view_id = null;
            } else {
              _tmpWeb_view_id = _cursor.getString(_cursorIndexOfWebViewId);
            }
            final String _tmpWeb_view_ctd_button_text_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtdButtonTextColor)) {
              _tmpWeb_view_ctd_button_text_color = null;
            } else {
              _tmpWeb_view_ctd_button_text_color = _cursor.getString(_cursorIndexOfWebViewCtdButtonTextColor);
            }
            final String _tmpWeb_view_ctd_button_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtdButtonColor)) {
              _tmpWeb_view_ctd_button_color = null;
            } else {
              _tmpWeb_view_ctd_button_color = _cursor.getString(_cursorIndexOfWebViewCtdButtonColor);
            }
            final String _tmpWeb_view_call_to_dismiss;
            if (_cursor.isNull(_cursorIndexOfWebViewCallToDismiss)) {
              _tmpWeb_view_call_to_dismiss = null;
            } else {
              _tmpWeb_view_call_to_dismiss = _cursor.getString(_cursorIndexOfWebViewCallToDismiss);
            }
            final String _tmpWeb_view_cta_url;
            if (_cursor.isNull(_cursorIndexOfWebViewCtaUrl)) {
              _tmpWeb_view_cta_url = null;
            } else {
              _tmpWeb_view_cta_url = _cursor.getString(_cursorIndexOfWebViewCtaUrl);
            }
            final String _tmpWeb_view_cta_button_text_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtaButtonTextColor)) {
              _tmpWeb_view_cta_button_text_color = null;
            } else {
              _tmpWeb_view_cta_button_text_color = _cursor.getString(_cursorIndexOfWebViewCtaButtonTextColor);
            }
            final String _tmpWeb_view_cta_button_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtaButtonColor)) {
              _tmpWeb_view_cta_button_color = null;
            } else {
              _tmpWeb_view_cta_button_color = _cursor.getString(_cursorIndexOfWebViewCtaButtonColor);
            }
            final String _tmpWeb_view_call_to_action;
            if (_cursor.isNull(_cursorIndexOfWebViewCallToAction)) {
              _tmpWeb_view_call_to_action = null;
            } else {
              _tmpWeb_view_call_to_action = _cursor.getString(_cursorIndexOfWebViewCallToAction);
            }
            final Integer _tmpIs_action_button_active;
            if (_cursor.isNull(_cursorIndexOfIsActionButtonActive)) {
              _tmpIs_action_button_active = null;
            } else {
              _tmpIs_action_button_active = _cursor.getInt(_cursorIndexOfIsActionButtonActive);
            }
            final Integer _tmpIs_dismiss_button_active;
            if (_cursor.isNull(_cursorIndexOfIsDismissButtonActive)) {
              _tmpIs_dismiss_button_active = null;
            } else {
              _tmpIs_dismiss_button_active = _cursor.getInt(_cursorIndexOfIsDismissButtonActive);
            }
            // Tags are parsed again for every row, so reading many rows repeats the converter work
            // once per row.
            final List<VideoCollectionTags> _tmpTags;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = videosCollectionsConverter.fromStringToTagsList(_tmp_8);
            final List<AiFeatureItemsNew> _tmpAiDetailsItems;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAiDetailsItems)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfAiDetailsItems);
            }
            _tmpAiDetailsItems = videosCollectionsConverter.fromStringToAiDetailsList(_tmp_9);
            final List<CollectionModel> _tmpListOfCollections;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfListOfCollections)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfListOfCollections);
            }
            _tmpListOfCollections = videosCollectionsConverter.fromStringToVideoCollection(_tmp_10);
            final List<LensModel> _tmpLenses;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLenses)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLenses);
            }
            _tmpLenses = videosCollectionsConverter.fromStringToLensList(_tmp_11);
            final List<StudioModel> _tmpStudios;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfStudios)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfStudios);
            }
            _tmpStudios = videosCollectionsConverter.fromStringToStudioList(_tmp_12);
            final StudioInfo _tmpStudio_info;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfStudioInfo)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfStudioInfo);
            }
            _tmpStudio_info = videosCollectionsConverter.fromStringToStudio(_tmp_13);
            final List<ImagesHome> _tmpImages;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = videosCollectionsConverter.fromStringToImagesList(_tmp_14);
            final Integer _tmpItemInARow;
            if (_cursor.isNull(_cursorIndexOfItemInARow)) {
              _tmpItemInARow = null;
            } else {
              _tmpItemInARow = _cursor.getInt(_cursorIndexOfItemInARow);
            }
            final List<CollectionNew> _tmpCollections;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfCollections)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfCollections);
            }
            _tmpCollections = videosCollectionsConverter.fromStringToCollectionList(_tmp_15);
            final String _tmpGroupLangAndUrl;
            if (_cursor.isNull(_cursorIndexOfGroupLangAndUrl)) {
              _tmpGroupLangAndUrl = null;
            } else {
              _tmpGroupLangAndUrl = _cursor.getString(_cursorIndexOfGroupLangAndUrl);
            }
            final DefaultFeedVariant _tmpDefaultFeedVariant;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfDefaultFeedVariant)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfDefaultFeedVariant);
            }
            _tmpDefaultFeedVariant = videosCollectionsConverter.toDefaultFeedVarient(_tmp_16);
            final boolean _tmpIsCached;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsCached);
            _tmpIsCached = _tmp_17 != 0;
            // Every row this query returns has currentPage 1 because of the WHERE filter; the
            // field is still read from the cursor rather than set to 1.
            final int _tmpCurrentPage;
            _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
            final int _tmpTotal_quotes;
            _tmpTotal_quotes = _cursor.getInt(_cursorIndexOfTotalQuotes);
            final String _tmpCollectionUiType;
            if (_cursor.isNull(_cursorIndexOfCollectionUiType)) {
              _tmpCollectionUiType = null;
            } else {
              _tmpCollectionUiType = _cursor.getString(_cursorIndexOfCollectionUiType);
            }
            final Integer _tmpTotalCollections;
            if (_cursor.isNull(_cursorIndexOfTotalCollections)) {
              _tmpTotalCollections = null;
            } else {
              _tmpTotalCollections = _cursor.getInt(_cursorIndexOfTotalCollections);
            }
            final Boolean _tmpHideTitle;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfHideTitle)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfHideTitle);
            }
            if (_tmp_18 == null) {
              _tmpHideTitle = null;
            } else {
              _tmpHideTitle = _tmp_18 != 0;
            }
            // Builds the entity with the same argument order as the full read, so a change to the
            // VideoCollectionData constructor has to be applied to all three read paths.
            _item = new VideoCollectionData(_tmpCache_id,_tmpQuizId,_tmpLens_id,_tmpTitle,_tmpTotalShares,_tmpContributor,_tmpLanguage_name,_tmpCover_image_url,_tmpLense_cover_icon_url,_tmpQuizType,_tmpAccessKey,_tmpType,_tmpQuizHeight,_tmpQuizWidth,_tmpLanguageId,_tmpId,_tmpTotal_images,_tmpHas_ai_features,_tmpDescription,_tmpCoverBs2Id,_tmpThumbBs2Id,_tmpIsTransparent,_tmpRepeatResult,_tmpAllowTryAgain,_tmpIsActive,_tmpIsArchived,_tmpReplaceAudio,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpEnglishTitle,_tmpThumbBs2Url,_tmpVideoUrl,_tmpThumbUrl,_tmpIsGenderRequired,_tmpCommentsDisabled,_tmpIscommentDisable,_tmpTotalComments,_tmpTotalLikes,_tmpTotalDislikes,_tmpShareText,_tmpIsLiked,_tmpIsLikedSv,_tmpIsSavedSv,_tmpIsSaved,_tmpIsDisliked,_tmpStudioCollectionId,_tmpTotalCollectionvideos,_tmpStudioId,_tmpIsFollowingStudio,_tmpTotal_views,_tmpThumb_image_bs2_url,_tmpThumb_video_bs2_url,_tmpWeb_view_type,_tmpWeb_view_name,_tmpWeb_view_post_text,_tmpWeb_view_post_description,_tmpWeb_view_layout_width,_tmpWeb_view_layout_height,_tmpWeb_view_image_url,_tmpWeb_view_id,_tmpWeb_view_ctd_button_text_color,_tmpWeb_view_ctd_button_color,_tmpWeb_view_call_to_dismiss,_tmpWeb_view_cta_url,_tmpWeb_view_cta_button_text_color,_tmpWeb_view_cta_button_color,_tmpWeb_view_call_to_action,_tmpIs_action_button_active,_tmpIs_dismiss_button_active,_tmpTags,_tmpAiDetailsItems,_tmpListOfCollections,_tmpLenses,_tmpStudios,_tmpStudio_info,_tmpImages,_tmpItemInARow,_tmpCollections,_tmpGroupLangAndUrl,_tmpDefaultFeedVariant,_tmpIsCached,_tmpCurrentPage,_tmpTotal_quotes,_tmpCollectionUiType,_tmpTotalCollections,_tmpHideTitle);
            _result.add(_item);
          }
          // Returns the page-one list; its order matches the full read for the same rows, since
          // both use ORDER BY id ASC.
          return _result;
        } finally {
          // Closing here also runs when a converter or column lookup throws partway through the
          // loop, so a failed read does not leave the cursor open.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns at most n rows of one group, ordered by id, using the same mapping as the other reads.
  // Example: with five stored rows and n = 3, the first three by id come back.
  @Override
  public Object getNVideoCollectionsForSpecificUrlLang(final int n, final String groupLangAndUrl,
      final Continuation<? super List<VideoCollectionData>> $completion) {
    // SQLite applies LIMIT after ORDER BY, so the rows kept are the first n in id order, not any n
    // rows of the group.
    final String _sql = "SELECT * FROM videocollectiondata WHERE groupLangAndUrl = ? ORDER BY id ASC LIMIT ?";
    // The pool is asked for a query with two arguments: the group key at position 1 and the limit
    // at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupLangAndUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupLangAndUrl);
    }
    // The index is set to 2 for the LIMIT placeholder, the second ? in the SQL.
    _argIndex = 2;
    // n is widened to a long. In SQLite a LIMIT of 0 returns no rows and a negative LIMIT means no
    // limit, so n = 0 gives an empty list and n = -1 returns every row of the group.
    _statement.bindLong(_argIndex, n);
    // A separate cancellation signal for this read lets Room stop it when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoCollectionData>>() {
      @Override
      @NonNull
      public List<VideoCollectionData> call() throws Exception {
        // The cursor holds at most n rows because the limit is applied inside SQLite, not by
        // trimming the list afterwards.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCacheId = CursorUtil.getColumnIndexOrThrow(_cursor, "cache_id");
          final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quizId");
          final int _cursorIndexOfLensId = CursorUtil.getColumnIndexOrThrow(_cursor, "lens_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTotalShares = CursorUtil.getColumnIndexOrThrow(_cursor, "totalShares");
          final int _cursorIndexOfContributor = CursorUtil.getColumnIndexOrThrow(_cursor, "contributor");
          final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
          final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image_url");
          final int _cursorIndexOfLenseCoverIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lense_cover_icon_url");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quizType");
          final int _cursorIndexOfAccessKey = CursorUtil.getColumnIndexOrThrow(_cursor, "accessKey");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfQuizHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "quizHeight");
          final int _cursorIndexOfQuizWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "quizWidth");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTotalImages = CursorUtil.getColumnIndexOrThrow(_cursor, "total_images");
          final int _cursorIndexOfHasAiFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "has_ai_features");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCoverBs2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "coverBs2Id");
          final int _cursorIndexOfThumbBs2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBs2Id");
          final int _cursorIndexOfIsTransparent = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransparent");
          final int _cursorIndexOfRepeatResult = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatResult");
          final int _cursorIndexOfAllowTryAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "allowTryAgain");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfReplaceAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceAudio");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfEnglishTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "englishTitle");
          final int _cursorIndexOfThumbBs2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbBs2Url");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          final int _cursorIndexOfIsGenderRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isGenderRequired");
          final int _cursorIndexOfCommentsDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDisabled");
          final int _cursorIndexOfIscommentDisable = CursorUtil.getColumnIndexOrThrow(_cursor, "iscommentDisable");
          final int _cursorIndexOfTotalComments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalComments");
          final int _cursorIndexOfTotalLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLikes");
          final int _cursorIndexOfTotalDislikes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDislikes");
          final int _cursorIndexOfShareText = CursorUtil.getColumnIndexOrThrow(_cursor, "shareText");
          final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "isLiked");
          final int _cursorIndexOfIsLikedSv = CursorUtil.getColumnIndexOrThrow(_cursor, "isLikedSv");
          final int _cursorIndexOfIsSavedSv = CursorUtil.getColumnIndexOrThrow(_cursor, "isSavedSv");
          final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
          final int _cursorIndexOfIsDisliked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDisliked");
          final int _cursorIndexOfStudioCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioCollectionId");
          final int _cursorIndexOfTotalCollectionvideos = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCollectionvideos");
          final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studioId");
          final int _cursorIndexOfIsFollowingStudio = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowingStudio");
          final int _cursorIndexOfTotalViews = CursorUtil.getColumnIndexOrThrow(_cursor, "total_views");
          final int _cursorIndexOfThumbImageBs2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_image_bs2_url");
          final int _cursorIndexOfThumbVideoBs2Url = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_video_bs2_url");
          final int _cursorIndexOfWebViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_type");
          final int _cursorIndexOfWebViewName = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_name");
          final int _cursorIndexOfWebViewPostText = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_post_text");
          final int _cursorIndexOfWebViewPostDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_post_description");
          final int _cursorIndexOfWebViewLayoutWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_layout_width");
          final int _cursorIndexOfWebViewLayoutHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_layout_height");
          final int _cursorIndexOfWebViewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_image_url");
          final int _cursorIndexOfWebViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_id");
          final int _cursorIndexOfWebViewCtdButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_ctd_button_text_color");
          final int _cursorIndexOfWebViewCtdButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_ctd_button_color");
          final int _cursorIndexOfWebViewCallToDismiss = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_call_to_dismiss");
          final int _cursorIndexOfWebViewCtaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_cta_url");
          final int _cursorIndexOfWebViewCtaButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_cta_button_text_color");
          final int _cursorIndexOfWebViewCtaButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_cta_button_color");
          final int _cursorIndexOfWebViewCallToAction = CursorUtil.getColumnIndexOrThrow(_cursor, "web_view_call_to_action");
          final int _cursorIndexOfIsActionButtonActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_action_button_active");
          final int _cursorIndexOfIsDismissButtonActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_dismiss_button_active");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAiDetailsItems = CursorUtil.getColumnIndexOrThrow(_cursor, "aiDetailsItems");
          final int _cursorIndexOfListOfCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "listOfCollections");
          final int _cursorIndexOfLenses = CursorUtil.getColumnIndexOrThrow(_cursor, "lenses");
          final int _cursorIndexOfStudios = CursorUtil.getColumnIndexOrThrow(_cursor, "studios");
          final int _cursorIndexOfStudioInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_info");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfItemInARow = CursorUtil.getColumnIndexOrThrow(_cursor, "itemInARow");
          final int _cursorIndexOfCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "collections");
          final int _cursorIndexOfGroupLangAndUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "groupLangAndUrl");
          final int _cursorIndexOfDefaultFeedVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFeedVariant");
          final int _cursorIndexOfIsCached = CursorUtil.getColumnIndexOrThrow(_cursor, "isCached");
          final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
          final int _cursorIndexOfTotalQuotes = CursorUtil.getColumnIndexOrThrow(_cursor, "total_quotes");
          final int _cursorIndexOfCollectionUiType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionUiType");
          final int _cursorIndexOfTotalCollections = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCollections");
          final int _cursorIndexOfHideTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "hideTitle");
          // The list is sized to the cursor's count, which is at most n and smaller when the group
          // has fewer rows.
          final List<VideoCollectionData> _result = new ArrayList<VideoCollectionData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoCollectionData _item;
            final String _tmpCache_id;
            if (_cursor.isNull(_cursorIndexOfCacheId)) {
              _tmpCache_id = null;
            } else {
              _tmpCache_id = _cursor.getString(_cursorIndexOfCacheId);
            }
            final String _tmpQuizId;
            if (_cursor.isNull(_cursorIndexOfQuizId)) {
              _tmpQuizId = null;
            } else {
              _tmpQuizId = _cursor.getString(_cursorIndexOfQuizId);
            }
            final String _tmpLens_id;
            if (_cursor.isNull(_cursorIndexOfLensId)) {
              _tmpLens_id = null;
            } else {
              _tmpLens_id = _cursor.getString(_cursorIndexOfLensId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpTotalShares;
            if (_cursor.isNull(_cursorIndexOfTotalShares)) {
              _tmpTotalShares = null;
            } else {
              _tmpTotalShares = _cursor.getString(_cursorIndexOfTotalShares);
            }
            final String _tmpContributor;
            if (_cursor.isNull(_cursorIndexOfContributor)) {
              _tmpContributor = null;
            } else {
              _tmpContributor = _cursor.getString(_cursorIndexOfContributor);
            }
            // language_name and languageId are separate text columns; nothing here maps one to the
            // other.
            final String _tmpLanguage_name;
            if (_cursor.isNull(_cursorIndexOfLanguageName)) {
              _tmpLanguage_name = null;
            } else {
              _tmpLanguage_name = _cursor.getString(_cursorIndexOfLanguageName);
            }
            final String _tmpCover_image_url;
            if (_cursor.isNull(_cursorIndexOfCoverImageUrl)) {
              _tmpCover_image_url = null;
            } else {
              _tmpCover_image_url = _cursor.getString(_cursorIndexOfCoverImageUrl);
            }
            final String _tmpLense_cover_icon_url;
            if (_cursor.isNull(_cursorIndexOfLenseCoverIconUrl)) {
              _tmpLense_cover_icon_url = null;
            } else {
              _tmpLense_cover_icon_url = _cursor.getString(_cursorIndexOfLenseCoverIconUrl);
            }
            final String _tmpQuizType;
            if (_cursor.isNull(_cursorIndexOfQuizType)) {
              _tmpQuizType = null;
            } else {
              _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
            }
            // accessKey is a plain text column, stored and returned verbatim; nothing in this
            // class interprets it.
            final String _tmpAccessKey;
            if (_cursor.isNull(_cursorIndexOfAccessKey)) {
              _tmpAccessKey = null;
            } else {
              _tmpAccessKey = _cursor.getString(_cursorIndexOfAccessKey);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpQuizHeight;
            if (_cursor.isNull(_cursorIndexOfQuizHeight)) {
              _tmpQuizHeight = null;
            } else {
              _tmpQuizHeight = _cursor.getString(_cursorIndexOfQuizHeight);
            }
            final String _tmpQuizWidth;
            if (_cursor.isNull(_cursorIndexOfQuizWidth)) {
              _tmpQuizWidth = null;
            } else {
              _tmpQuizWidth = _cursor.getString(_cursorIndexOfQuizWidth);
            }
            final String _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getString(_cursorIndexOfLanguageId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Integer _tmpTotal_images;
            if (_cursor.isNull(_cursorIndexOfTotalImages)) {
              _tmpTotal_images = null;
            } else {
              _tmpTotal_images = _cursor.getInt(_cursorIndexOfTotalImages);
            }
            final Boolean _tmpHas_ai_features;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasAiFeatures)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasAiFeatures);
            }
            if (_tmp == null) {
              _tmpHas_ai_features = null;
            } else {
              _tmpHas_ai_features = _tmp != 0;
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCoverBs2Id;
            if (_cursor.isNull(_cursorIndexOfCoverBs2Id)) {
              _tmpCoverBs2Id = null;
            } else {
              _tmpCoverBs2Id = _cursor.getString(_cursorIndexOfCoverBs2Id);
            }
            final String _tmpThumbBs2Id;
            if (_cursor.isNull(_cursorIndexOfThumbBs2Id)) {
              _tmpThumbBs2Id = null;
            } else {
              _tmpThumbBs2Id = _cursor.getString(_cursorIndexOfThumbBs2Id);
            }
            final Integer _tmpIsTransparent;
            if (_cursor.isNull(_cursorIndexOfIsTransparent)) {
              _tmpIsTransparent = null;
            } else {
              _tmpIsTransparent = _cursor.getInt(_cursorIndexOfIsTransparent);
            }
            final Integer _tmpRepeatResult;
            if (_cursor.isNull(_cursorIndexOfRepeatResult)) {
              _tmpRepeatResult = null;
            } else {
              _tmpRepeatResult = _cursor.getInt(_cursorIndexOfRepeatResult);
            }
            final Integer _tmpAllowTryAgain;
            if (_cursor.isNull(_cursorIndexOfAllowTryAgain)) {
              _tmpAllowTryAgain = null;
            } else {
              _tmpAllowTryAgain = _cursor.getInt(_cursorIndexOfAllowTryAgain);
            }
            final Integer _tmpIsActive;
            if (_cursor.isNull(_cursorIndexOfIsActive)) {
              _tmpIsActive = null;
            } else {
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive);
            }
            // isActive and isArchived come back as stored Integers. None of the three queries
            // filter on them, so inactive or archived rows are returned alongside the rest.
            final Integer _tmpIsArchived;
            if (_cursor.isNull(_cursorIndexOfIsArchived)) {
              _tmpIsArchived = null;
            } else {
              _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived);
            }
            final Integer _tmpReplaceAudio;
            if (_cursor.isNull(_cursorIndexOfReplaceAudio)) {
              _tmpReplaceAudio = null;
            } else {
              _tmpReplaceAudio = _cursor.getInt(_cursorIndexOfReplaceAudio);
            }
            // createdAt, updatedAt and deletedAt come back as strings. A non-null deletedAt does
            // not exclude a row, since no query here filters on it.
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpDeletedAt;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmpDeletedAt = null;
            } else {
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            final String _tmpEnglishTitle;
            if (_cursor.isNull(_cursorIndexOfEnglishTitle)) {
              _tmpEnglishTitle = null;
            } else {
              _tmpEnglishTitle = _cursor.getString(_cursorIndexOfEnglishTitle);
            }
            final String _tmpThumbBs2Url;
            if (_cursor.isNull(_cursorIndexOfThumbBs2Url)) {
              _tmpThumbBs2Url = null;
            } else {
              _tmpThumbBs2Url = _cursor.getString(_cursorIndexOfThumbBs2Url);
            }
            final String _tmpVideoUrl;
            if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
              _tmpVideoUrl = null;
            } else {
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final String _tmpIsGenderRequired;
            if (_cursor.isNull(_cursorIndexOfIsGenderRequired)) {
              _tmpIsGenderRequired = null;
            } else {
              _tmpIsGenderRequired = _cursor.getString(_cursorIndexOfIsGenderRequired);
            }
            final Integer _tmpCommentsDisabled;
            if (_cursor.isNull(_cursorIndexOfCommentsDisabled)) {
              _tmpCommentsDisabled = null;
            } else {
              _tmpCommentsDisabled = _cursor.getInt(_cursorIndexOfCommentsDisabled);
            }
            final Boolean _tmpIscommentDisable;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIscommentDisable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIscommentDisable);
            }
            if (_tmp_1 == null) {
              _tmpIscommentDisable = null;
            } else {
              _tmpIscommentDisable = _tmp_1 != 0;
            }
            final Integer _tmpTotalComments;
            if (_cursor.isNull(_cursorIndexOfTotalComments)) {
              _tmpTotalComments = null;
            } else {
              _tmpTotalComments = _cursor.getInt(_cursorIndexOfTotalComments);
            }
            final Integer _tmpTotalLikes;
            if (_cursor.isNull(_cursorIndexOfTotalLikes)) {
              _tmpTotalLikes = null;
            } else {
              _tmpTotalLikes = _cursor.getInt(_cursorIndexOfTotalLikes);
            }
            final Integer _tmpTotalDislikes;
            if (_cursor.isNull(_cursorIndexOfTotalDislikes)) {
              _tmpTotalDislikes = null;
            } else {
              _tmpTotalDislikes = _cursor.getInt(_cursorIndexOfTotalDislikes);
            }
            final String _tmpShareText;
            if (_cursor.isNull(_cursorIndexOfShareText)) {
              _tmpShareText = null;
            } else {
              _tmpShareText = _cursor.getString(_cursorIndexOfShareText);
            }
            final Boolean _tmpIsLiked;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsLiked)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
            }
            if (_tmp_2 == null) {
              _tmpIsLiked = null;
            } else {
              _tmpIsLiked = _tmp_2 != 0;
            }
            final Boolean _tmpIsLikedSv;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsLikedSv)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLikedSv);
            }
            if (_tmp_3 == null) {
              _tmpIsLikedSv = null;
            } else {
              _tmpIsLikedSv = _tmp_3 != 0;
            }
            final Boolean _tmpIsSavedSv;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsSavedSv)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsSavedSv);
            }
            if (_tmp_4 == null) {
              _tmpIsSavedSv = null;
            } else {
              _tmpIsSavedSv = _tmp_4 != 0;
            }
            final Boolean _tmpIsSaved;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsSaved)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSaved);
            }
            if (_tmp_5 == null) {
              _tmpIsSaved = null;
            } else {
              _tmpIsSaved = _tmp_5 != 0;
            }
            final Boolean _tmpIsDisliked;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsDisliked)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsDisliked);
            }
            if (_tmp_6 == null) {
              _tmpIsDisliked = null;
            } else {
              _tmpIsDisliked = _tmp_6 != 0;
            }
            final String _tmpStudioCollectionId;
            if (_cursor.isNull(_cursorIndexOfStudioCollectionId)) {
              _tmpStudioCollectionId = null;
            } else {
              _tmpStudioCollectionId = _cursor.getString(_cursorIndexOfStudioCollectionId);
            }
            final Integer _tmpTotalCollectionvideos;
            if (_cursor.isNull(_cursorIndexOfTotalCollectionvideos)) {
              _tmpTotalCollectionvideos = null;
            } else {
              _tmpTotalCollectionvideos = _cursor.getInt(_cursorIndexOfTotalCollectionvideos);
            }
            final String _tmpStudioId;
            if (_cursor.isNull(_cursorIndexOfStudioId)) {
              _tmpStudioId = null;
            } else {
              _tmpStudioId = _cursor.getString(_cursorIndexOfStudioId);
            }
            final Boolean _tmpIsFollowingStudio;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsFollowingStudio)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsFollowingStudio);
            }
            if (_tmp_7 == null) {
              _tmpIsFollowingStudio = null;
            } else {
              _tmpIsFollowingStudio = _tmp_7 != 0;
            }
            final Integer _tmpTotal_views;
            if (_cursor.isNull(_cursorIndexOfTotalViews)) {
              _tmpTotal_views = null;
            } else {
              _tmpTotal_views = _cursor.getInt(_cursorIndexOfTotalViews);
            }
            final String _tmpThumb_image_bs2_url;
            if (_cursor.isNull(_cursorIndexOfThumbImageBs2Url)) {
              _tmpThumb_image_bs2_url = null;
            } else {
              _tmpThumb_image_bs2_url = _cursor.getString(_cursorIndexOfThumbImageBs2Url);
            }
            final String _tmpThumb_video_bs2_url;
            if (_cursor.isNull(_cursorIndexOfThumbVideoBs2Url)) {
              _tmpThumb_video_bs2_url = null;
            } else {
              _tmpThumb_video_bs2_url = _cursor.getString(_cursorIndexOfThumbVideoBs2Url);
            }
            // web_view_type is returned as stored text; this class does not pick which web_view
            // fields apply based on it, and all of them are read for every row.
            final String _tmpWeb_view_type;
            if (_cursor.isNull(_cursorIndexOfWebViewType)) {
              _tmpWeb_view_type = null;
            } else {
              _tmpWeb_view_type = _cursor.getString(_cursorIndexOfWebViewType);
            }
            final String _tmpWeb_view_name;
            if (_cursor.isNull(_cursorIndexOfWebViewName)) {
              _tmpWeb_view_name = null;
            } else {
              _tmpWeb_view_name = _cursor.getString(_cursorIndexOfWebViewName);
            }
            final String _tmpWeb_view_post_text;
            if (_cursor.isNull(_cursorIndexOfWebViewPostText)) {
              _tmpWeb_view_post_text = null;
            } else {
              _tmpWeb_view_post_text = _cursor.getString(_cursorIndexOfWebViewPostText);
            }
            final String _tmpWeb_view_post_description;
            if (_cursor.isNull(_cursorIndexOfWebViewPostDescription)) {
              _tmpWeb_view_post_description = null;
            } else {
              _tmpWeb_view_post_description = _cursor.getString(_cursorIndexOfWebViewPostDescription);
            }
            final Integer _tmpWeb_view_layout_width;
            if (_cursor.isNull(_cursorIndexOfWebViewLayoutWidth)) {
              _tmpWeb_view_layout_width = null;
            } else {
              _tmpWeb_view_layout_width = _cursor.getInt(_cursorIndexOfWebViewLayoutWidth);
            }
            final Integer _tmpWeb_view_layout_height;
            if (_cursor.isNull(_cursorIndexOfWebViewLayoutHeight)) {
              _tmpWeb_view_layout_height = null;
            } else {
              _tmpWeb_view_layout_height = _cursor.getInt(_cursorIndexOfWebViewLayoutHeight);
            }
            final String _tmpWeb_view_image_url;
            if (_cursor.isNull(_cursorIndexOfWebViewImageUrl)) {
              _tmpWeb_view_image_url = null;
            } else {
              _tmpWeb_view_image_url = _cursor.getString(_cursorIndexOfWebViewImageUrl);
            }
            final String _tmpWeb_view_id;
            if (_cursor.isNull(_cursorIndexOfWebViewId)) {
              _tmpWeb_view_id = null;
            } else {
              _tmpWeb_view_id = _cursor.getString(_cursorIndexOfWebViewId);
            }
            final String _tmpWeb_view_ctd_button_text_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtdButtonTextColor)) {
              _tmpWeb_view_ctd_button_text_color = null;
            } else {
              _tmpWeb_view_ctd_button_text_color = _cursor.getString(_cursorIndexOfWebViewCtdButtonTextColor);
            }
            final String _tmpWeb_view_ctd_button_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtdButtonColor)) {
              _tmpWeb_view_ctd_button_color = null;
            } else {
              _tmpWeb_view_ctd_button_color = _cursor.getString(_cursorIndexOfWebViewCtdButtonColor);
            }
            final String _tmpWeb_view_call_to_dismiss;
            if (_cursor.isNull(_cursorIndexOfWebViewCallToDismiss)) {
              _tmpWeb_view_call_to_dismiss = null;
            } else {
              _tmpWeb_view_call_to_dismiss = _cursor.getString(_cursorIndexOfWebViewCallToDismiss);
            }
            final String _tmpWeb_view_cta_url;
            if (_cursor.isNull(_cursorIndexOfWebViewCtaUrl)) {
              _tmpWeb_view_cta_url = null;
            } else {
              _tmpWeb_view_cta_url = _cursor.getString(_cursorIndexOfWebViewCtaUrl);
            }
            final String _tmpWeb_view_cta_button_text_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtaButtonTextColor)) {
              _tmpWeb_view_cta_button_text_color = null;
            } else {
              _tmpWeb_view_cta_button_text_color = _cursor.getString(_cursorIndexOfWebViewCtaButtonTextColor);
            }
            final String _tmpWeb_view_cta_button_color;
            if (_cursor.isNull(_cursorIndexOfWebViewCtaButtonColor)) {
              _tmpWeb_view_cta_button_color = null;
            } else {
              _tmpWeb_view_cta_button_color = _cursor.getString(_cursorIndexOfWebViewCtaButtonColor);
            }
            final String _tmpWeb_view_call_to_action;
            if (_cursor.isNull(_cursorIndexOfWebViewCallToAction)) {
              _tmpWeb_view_call_to_action = null;
            } else {
              _tmpWeb_view_call_to_action = _cursor.getString(_cursorIndexOfWebViewCallToAction);
            }
            final Integer _tmpIs_action_button_active;
            if (_cursor.isNull(_cursorIndexOfIsActionButtonActive)) {
              _tmpIs_action_button_active = null;
            } else {
              _tmpIs_action_button_active = _cursor.getInt(_cursorIndexOfIsActionButtonActive);
            }
            final Integer _tmpIs_dismiss_button_active;
            if (_cursor.isNull(_cursorIndexOfIsDismissButtonActive)) {
              _tmpIs_dismiss_button_active = null;
            } else {
              _tmpIs_dismiss_button_active = _cursor.getInt(_cursorIndexOfIsDismissButtonActive);
            }
            final List<VideoCollectionTags> _tmpTags;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = videosCollectionsConverter.fromStringToTagsList(_tmp_8);
            final List<AiFeatureItemsNew> _tmpAiDetailsItems;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfAiDetailsItems)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfAiDetailsItems);
            }
            _tmpAiDetailsItems = videosCollectionsConverter.fromStringToAiDetailsList(_tmp_9);
            final List<CollectionModel> _tmpListOfCollections;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfListOfCollections)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfListOfCollections);
            }
            _tmpListOfCollections = videosCollectionsConverter.fromStringToVideoCollection(_tmp_10);
            final List<LensModel> _tmpLenses;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfLenses)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfLenses);
            }
            // Lenses and studios are rebuilt from their stored text on every read, so a row saved
            // before a model change is parsed by the current converter.
            _tmpLenses = videosCollectionsConverter.fromStringToLensList(_tmp_11);
            final List<StudioModel> _tmpStudios;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfStudios)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfStudios);
            }
            _tmpStudios = videosCollectionsConverter.fromStringToStudioList(_tmp_12);
            final StudioInfo _tmpStudio_info;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfStudioInfo)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfStudioInfo);
            }
            _tmpStudio_info = videosCollectionsConverter.fromStringToStudio(_tmp_13);
            final List<ImagesHome> _tmpImages;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = videosCollectionsConverter.fromStringToImagesList(_tmp_14);
            // itemInARow comes back as a nullable Integer; a NULL cell gives null, not a default
            // count.
            final Integer _tmpItemInARow;
            if (_cursor.isNull(_cursorIndexOfItemInARow)) {
              _tmpItemInARow = null;
            } else {
              _tmpItemInARow = _cursor.getInt(_cursorIndexOfItemInARow);
            }
            final List<CollectionNew> _tmpCollections;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfCollections)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfCollections);
            }
            _tmpCollections = videosCollectionsConverter.fromStringToCollectionList(_tmp_15);
            final String _tmpGroupLangAndUrl;
            if (_cursor.isNull(_cursorIndexOfGroupLangAndUrl)) {
              _tmpGroupLangAndUrl = null;
            } else {
              _tmpGroupLangAndUrl = _cursor.getString(_cursorIndexOfGroupLangAndUrl);
            }
            final DefaultFeedVariant _tmpDefaultFeedVariant;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfDefaultFeedVariant)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfDefaultFeedVariant);
            }
            _tmpDefaultFeedVariant = videosCollectionsConverter.toDefaultFeedVarient(_tmp_16);
            final boolean _tmpIsCached;
            final int _tmp_17;
            // isCached becomes a primitive boolean: a stored 1 gives true and a stored 0 gives
            // false.
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsCached);
            _tmpIsCached = _tmp_17 != 0;
            final int _tmpCurrentPage;
            _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
            final int _tmpTotal_quotes;
            _tmpTotal_quotes = _cursor.getInt(_cursorIndexOfTotalQuotes);
            // collectionUiType is returned as raw text with no mapping to any fixed set of
            // layouts.
            final String _tmpCollectionUiType;
            if (_cursor.isNull(_cursorIndexOfCollectionUiType)) {
              _tmpCollectionUiType = null;
            } else {
              _tmpCollectionUiType = _cursor.getString(_cursorIndexOfCollectionUiType);
            }
            final Integer _tmpTotalCollections;
            if (_cursor.isNull(_cursorIndexOfTotalCollections)) {
              _tmpTotalCollections = null;
            } else {
              _tmpTotalCollections = _cursor.getInt(_cursorIndexOfTotalCollections);
            }
            final Boolean _tmpHideTitle;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfHideTitle)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfHideTitle);
            }
            if (_tmp_18 == null) {
              _tmpHideTitle = null;
            } else {
              _tmpHideTitle = _tmp_18 != 0;
            }
            // Same 87-argument constructor call as the other two reads; all three must change
            // together if a column is added.
            _item = new VideoCollectionData(_tmpCache_id,_tmpQuizId,_tmpLens_id,_tmpTitle,_tmpTotalShares,_tmpContributor,_tmpLanguage_name,_tmpCover_image_url,_tmpLense_cover_icon_url,_tmpQuizType,_tmpAccessKey,_tmpType,_tmpQuizHeight,_tmpQuizWidth,_tmpLanguageId,_tmpId,_tmpTotal_images,_tmpHas_ai_features,_tmpDescription,_tmpCoverBs2Id,_tmpThumbBs2Id,_tmpIsTransparent,_tmpRepeatResult,_tmpAllowTryAgain,_tmpIsActive,_tmpIsArchived,_tmpReplaceAudio,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpEnglishTitle,_tmpThumbBs2Url,_tmpVideoUrl,_tmpThumbUrl,_tmpIsGenderRequired,_tmpCommentsDisabled,_tmpIscommentDisable,_tmpTotalComments,_tmpTotalLikes,_tmpTotalDislikes,_tmpShareText,_tmpIsLiked,_tmpIsLikedSv,_tmpIsSavedSv,_tmpIsSaved,_tmpIsDisliked,_tmpStudioCollectionId,_tmpTotalCollectionvideos,_tmpStudioId,_tmpIsFollowingStudio,_tmpTotal_views,_tmpThumb_image_bs2_url,_tmpThumb_video_bs2_url,_tmpWeb_view_type,_tmpWeb_view_name,_tmpWeb_view_post_text,_tmpWeb_view_post_description,_tmpWeb_view_layout_width,_tmpWeb_view_layout_height,_tmpWeb_view_image_url,_tmpWeb_view_id,_tmpWeb_view_ctd_button_text_color,_tmpWeb_view_ctd_button_color,_tmpWeb_view_call_to_dismiss,_tmpWeb_view_cta_url,_tmpWeb_view_cta_button_text_color,_tmpWeb_view_cta_button_color,_tmpWeb_view_call_to_action,_tmpIs_action_button_active,_tmpIs_dismiss_button_active,_tmpTags,_tmpAiDetailsItems,_tmpListOfCollections,_tmpLenses,_tmpStudios,_tmpStudio_info,_tmpImages,_tmpItemInARow,_tmpCollections,_tmpGroupLangAndUrl,_tmpDefaultFeedVariant,_tmpIsCached,_tmpCurrentPage,_tmpTotal_quotes,_tmpCollectionUiType,_tmpTotalCollections,_tmpHideTitle);
            _result.add(_item);
          }
          // Returns up to n entities in id order, or an empty list when the group has no rows or n
          // is 0.
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, the same order used by the
          // other two reads.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an immutable empty list: this class needs no converter instances passed in from
  // outside, because it builds its own VideosCollectionsConverter in a field initializer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
