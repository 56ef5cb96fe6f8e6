/*
 * Sets up and maintains an SQLite database through Room that holds five tables: cached images
 * keyed by url, question history, parent questions, answers and remote answers. createOpenHelper
 * wires a RoomOpenHelper delegate at schema version 37 that creates, drops and checks those tables
 * and runs the registered callbacks at each lifecycle step. createInvalidationTracker registers
 * the same five table names for change notifications, and clearAllTables empties them in one
 * transaction. Each DAO getter lazily builds a single instance bound to this database and caches
 * it in a volatile field shared across threads.
 */
package com.data.userdata.data.local.relational;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.data.userdata.data.local.relational.dao.AnswersDao;
import com.data.userdata.data.local.relational.dao.AnswersDao_Impl;
import com.data.userdata.data.local.relational.dao.CacheBitmapDao;
import com.data.userdata.data.local.relational.dao.CacheBitmapDao_Impl;
import com.data.userdata.data.local.relational.dao.OldAnswersDao;
import com.data.userdata.data.local.relational.dao.OldAnswersDao_Impl;
import com.data.userdata.data.local.relational.dao.ParentQuestionsDao;
import com.data.userdata.data.local.relational.dao.ParentQuestionsDao_Impl;
import com.data.userdata.data.local.relational.dao.QuestionHistoryDao;
import com.data.userdata.data.local.relational.dao.QuestionHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataPointsDb_Impl extends DataPointsDb {
  // Each DAO field starts null and is filled once by its getter; volatile lets the unsynchronized
  // null check in the getter see a fully built instance published by another thread.
  private volatile CacheBitmapDao _cacheBitmapDao;

  private volatile QuestionHistoryDao _questionHistoryDao;

  private volatile ParentQuestionsDao _parentQuestionsDao;

  private volatile AnswersDao _answersDao;

  private volatile OldAnswersDao _oldAnswersDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 37 is the schema version RoomOpenHelper compares with the version stored on disk to
    // decide between creating, migrating or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(37) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // url is the only primary key column, so the table holds at most one bitmap row per url.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CacheImageData` (`url` TEXT NOT NULL, `bitmap` BLOB NOT NULL, PRIMARY KEY(`url`))");
        // minimumTimeDifference and showTill are the only nullable columns here; onValidateSchema
        // must declare them with notNull false or validation fails on every open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionHistory` (`questionId` TEXT NOT NULL, `priority` INTEGER NOT NULL, `repeatTime` INTEGER NOT NULL, `shownCount` INTEGER NOT NULL, `shownTime` INTEGER NOT NULL, `minimumTimeDifference` INTEGER, `showTill` INTEGER, PRIMARY KEY(`questionId`))");
        // childHelperQuestionIds, ui and containerType are nullable while the other columns are
        // NOT NULL, and the Column entries for ParentQuestion in onValidateSchema mirror exactly
        // this split.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParentQuestion` (`parentQuestionId` TEXT NOT NULL, `childQuestionIds` TEXT NOT NULL, `childHelperQuestionIds` TEXT, `answers` TEXT NOT NULL, `childQuestions` TEXT NOT NULL, `ui` TEXT, `containerType` TEXT, PRIMARY KEY(`parentQuestionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Answer` (`childQuestionId` TEXT NOT NULL, `answerIds` TEXT NOT NULL, `parentQuestionId` TEXT NOT NULL, `childQuestionCount` INTEGER NOT NULL, PRIMARY KEY(`childQuestionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerRemote` (`childQuestionId` TEXT NOT NULL, `answerIds` TEXT NOT NULL, PRIMARY KEY(`childQuestionId`))");
        // room_master_table stores one row under id 42, and INSERT OR REPLACE keeps it at one row.
        // The hash written here must equal the first hash passed to RoomOpenHelper below, because
        // that stored value is checked against it when the database is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d493e5c55c541687ecd4257769c4336')");
      }

      // Drops all five tables, then tells each callback about the destructive migration so it can
      // react to the lost data.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CacheImageData`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `ParentQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `Answer`");
        _db.execSQL("DROP TABLE IF EXISTS `AnswerRemote`");
        // mCallbacks may be null, and this check turns the notification loop into a no-op in that
        // case; the same guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both already see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step so that stale FTS sync triggers are removed before tables
        // change.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the database and
      // returns a failure at the first mismatch, in the order CacheImageData, QuestionHistory,
      // ParentQuestion, Answer, AnswerRemote. Column arguments are name, type, notNull, primary
      // key position (1 for the first key column, 0 for none) and default value.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCacheImageData = new HashMap<String, TableInfo.Column>(2);
        // Position 1 marks url as the sole primary key column; bitmap has 0 because it is not part
        // of the key.
        _columnsCacheImageData.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheImageData.put("bitmap", new TableInfo.Column("bitmap", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign key and index sets mean any index or foreign key found on the real table
        // makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheImageData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheImageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheImageData = new TableInfo("CacheImageData", _columnsCacheImageData, _foreignKeysCacheImageData, _indicesCacheImageData);
        final TableInfo _existingCacheImageData = TableInfo.read(_db, "CacheImageData");
        // For example, if the on-disk bitmap column were nullable, the Found part of the message
        // would show notNull false against the expected true, and opening the database stops with
        // this message.
        if (! _infoCacheImageData.equals(_existingCacheImageData)) {
          return new RoomOpenHelper.ValidationResult(false, "CacheImageData(com.data.userdata.data.model.CacheImageData).\n"
                  + " Expected:\n" + _infoCacheImageData + "\n"
                  + " Found:\n" + _existingCacheImageData);
        }
        // Capacity 7 matches the seven QuestionHistory columns checked below.
        final HashMap<String, TableInfo.Column> _columnsQuestionHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsQuestionHistory.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionHistory.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionHistory.put("repeatTime", new TableInfo.Column("repeatTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionHistory.put("shownCount", new TableInfo.Column("shownCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionHistory.put("shownTime", new TableInfo.Column("shownTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These two nullable entries mirror the CREATE statement for QuestionHistory; changing one
        // without the other breaks validation.
        _columnsQuestionHistory.put("minimumTimeDifference", new TableInfo.Column("minimumTimeDifference", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionHistory.put("showTill", new TableInfo.Column("showTill", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionHistory = new TableInfo("QuestionHistory", _columnsQuestionHistory, _foreignKeysQuestionHistory, _indicesQuestionHistory);
        final TableInfo _existingQuestionHistory = TableInfo.read(_db, "QuestionHistory");
        if (! _infoQuestionHistory.equals(_existingQuestionHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionHistory(com.data.userdata.data.model.QuestionHistory).\n"
                  + " Expected:\n" + _infoQuestionHistory + "\n"
                  + " Found:\n" + _existingQuestionHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsParentQuestion = new HashMap<String, TableInfo.Column>(7);
        _columnsParentQuestion.put("parentQuestionId", new TableInfo.Column("parentQuestionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentQuestion.put("childQuestionIds", new TableInfo.Column("childQuestionIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentQuestion.put("childHelperQuestionIds", new TableInfo.Column("childHelperQuestionIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentQuestion.put("answers", new TableInfo.Column("answers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentQuestion.put("childQuestions", new TableInfo.Column("childQuestions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentQuestion.put("ui", new TableInfo.Column("ui", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParentQuestion.put("containerType", new TableInfo.Column("containerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParentQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParentQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParentQuestion = new TableInfo("ParentQuestion", _columnsParentQuestion, _foreignKeysParentQuestion, _indicesParentQuestion);
        final TableInfo _existingParentQuestion = TableInfo.read(_db, "ParentQuestion");
        if (! _infoParentQuestion.equals(_existingParentQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "ParentQuestion(com.data.userdata.data.model.ParentQuestion).\n"
                  + " Expected:\n" + _infoParentQuestion + "\n"
                  + " Found:\n" + _existingParentQuestion);
        }
        // childQuestionId is the primary key, so each child question has at most one Answer row,
        // which also records its parent and a child count.
        final HashMap<String, TableInfo.Column> _columnsAnswer = new HashMap<String, TableInfo.Column>(4);
        _columnsAnswer.put("childQuestionId", new TableInfo.Column("childQuestionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("answerIds", new TableInfo.Column("answerIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("parentQuestionId", new TableInfo.Column("parentQuestionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("childQuestionCount", new TableInfo.Column("childQuestionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswer = new TableInfo("Answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final TableInfo _existingAnswer = TableInfo.read(_db, "Answer");
        if (! _infoAnswer.equals(_existingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "Answer(com.data.userdata.data.model.Answer).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        // AnswerRemote uses the same key and answerIds column as Answer but is a separate table
        // without the parent fields.
        final HashMap<String, TableInfo.Column> _columnsAnswerRemote = new HashMap<String, TableInfo.Column>(2);
        _columnsAnswerRemote.put("childQuestionId", new TableInfo.Column("childQuestionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswerRemote.put("answerIds", new TableInfo.Column("answerIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerRemote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerRemote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerRemote = new TableInfo("AnswerRemote", _columnsAnswerRemote, _foreignKeysAnswerRemote, _indicesAnswerRemote);
        final TableInfo _existingAnswerRemote = TableInfo.read(_db, "AnswerRemote");
        if (! _infoAnswerRemote.equals(_existingAnswerRemote)) {
          return new RoomOpenHelper.ValidationResult(false, "AnswerRemote(com.data.userdata.data.model.AnswerRemote).\n"
                  + " Expected:\n" + _infoAnswerRemote + "\n"
                  + " Found:\n" + _existingAnswerRemote);
        }
        // Reached only when all five tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8d493e5c55c541687ecd4257769c4336", "c6be6ad3ed8e829b838b0ff2888009ec");
    // The database file name and the Room callback come from the configuration, so the open helper
    // creates or opens that named database through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory held by the configuration decides which SupportSQLiteOpenHelper implementation
    // backs the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so only the five listed tables are tracked; the list
    // must match the table names used in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CacheImageData","QuestionHistory","ParentQuestion","Answer","AnswerRemote");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since deleting all rows and vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction; if any throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CacheImageData`");
      _db.execSQL("DELETE FROM `QuestionHistory`");
      _db.execSQL("DELETE FROM `ParentQuestion`");
      _db.execSQL("DELETE FROM `Answer`");
      _db.execSQL("DELETE FROM `AnswerRemote`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so even after a failed delete the write-ahead log is checkpointed into
      // the main file; the returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an enclosing transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation reports, so Room can
  // check that each required converter is supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CacheBitmapDao.class, CacheBitmapDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionHistoryDao.class, QuestionHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParentQuestionsDao.class, ParentQuestionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnswersDao.class, AnswersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OldAnswersDao.class, OldAnswersDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so a change from another schema version relies on migrations
    // supplied through the configuration or on a destructive rebuild.
    return Arrays.asList();
  }

  // Double-checked locking: the first check skips locking once the DAO exists, and the second
  // check inside the lock stops two racing threads from each building an instance; the other four
  // getters follow the same pattern.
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

  // Returns the single QuestionHistoryDao_Impl bound to this database, created on first call.
  @Override
  public QuestionHistoryDao getQuestionHistoryDao() {
    if (_questionHistoryDao != null) {
      return _questionHistoryDao;
    } else {
      synchronized(this) {
        if(_questionHistoryDao == null) {
          _questionHistoryDao = new QuestionHistoryDao_Impl(this);
        }
        return _questionHistoryDao;
      }
    }
  }

  // Returns the single ParentQuestionsDao_Impl, created under the database lock on first call.
  @Override
  public ParentQuestionsDao getParentQuestionsDao() {
    if (_parentQuestionsDao != null) {
      return _parentQuestionsDao;
    } else {
      synchronized(this) {
        if(_parentQuestionsDao == null) {
          _parentQuestionsDao = new ParentQuestionsDao_Impl(this);
        }
        return _parentQuestionsDao;
      }
    }
  }

  // Returns the single AnswersDao_Impl bound to this database, created on first call.
  @Override
  public AnswersDao getAnswersDao() {
    if (_answersDao != null) {
      return _answersDao;
    } else {
      synchronized(this) {
        if(_answersDao == null) {
          _answersDao = new AnswersDao_Impl(this);
        }
        return _answersDao;
      }
    }
  }

  // Returns the single OldAnswersDao_Impl; all five getters lock on this same instance, so the
  // first calls to different getters wait for one another.
  @Override
  public OldAnswersDao getOldAnswersDao() {
    if (_oldAnswersDao != null) {
      return _oldAnswersDao;
    } else {
      synchronized(this) {
        if(_oldAnswersDao == null) {
          _oldAnswersDao = new OldAnswersDao_Impl(this);
        }
        return _oldAnswersDao;
      }
    }
  }

}
