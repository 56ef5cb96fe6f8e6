/*
 * Persists and reads the rate-prompt counters and settings kept in the RateApp table. Writes go
 * through one insert adapter that binds all nineteen columns, or through nine shared update
 * statements that each overwrite a single column. Every write runs in its own transaction, which
 * commits only when the statement finishes without throwing. fetchRateApp maps the first row back
 * to a RateApp and returns null when the table is empty. Booleans travel as 1/0 integers and the
 * dialog time travels through Converters, so the encoding used on insert must match the decoding
 * used on fetch.
 */
package app.com.brochill.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.com.brochill.database.Converters;
import app.com.brochill.database.model.rateApp.RateApp;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class RateAppDao_Impl implements RateAppDao {
  /**
   * Database handle shared by the insert adapter, every update statement and the fetch query; each
   * write begins and ends its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a RateApp into an INSERT OR REPLACE statement, so inserting a row whose id already
   * exists deletes the old row and writes the new one instead of failing.
   */
  private final EntityInsertionAdapter<RateApp> __insertionAdapterOfRateApp;

  /**
   * Each update statement below is compiled from its SQL and reused across calls: a method
   * acquires it, binds its single parameter, executes it, and releases it in a finally block so
   * the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateViewCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdatelikeCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdatecommentCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateshareCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateshareApkCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdatetryCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserRatedApp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNoOfTimesDismissed;

  /**
   * The constructor only wires the adapter and statements to the database; each createQuery
   * supplies SQL text that the library compiles when the statement is needed.
   */
  public RateAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRateApp = new EntityInsertionAdapter<RateApp>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes used in bind below, from id at index 1
        // to noOfTimesDismiss at index 19, so adding or moving a column means changing both lists
        // together.
        return "INSERT OR REPLACE INTO `RateApp` (`id`,`viewCount`,`tryCount`,`likeCount`,`commentCount`,`sharesCount`,`shareApkCount`,`show_rating_popup`,`show_when_views`,`show_when_tries`,`show_when_comments`,`show_when_likes`,`show_when_shares`,`show_when_share_apk`,`next_display_after`,`hideRateDialogAfter`,`isUserRatedOurApp`,`lastTimeDialogShown`,`noOfTimesDismiss`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RateApp value) {
        // Each nullable field binds SQL NULL when its getter returns null instead of unboxing it,
        // which would throw; non-null Integer values are widened to long by bindLong.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getViewCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getViewCount());
        }
        if (value.getTryCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTryCount());
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLikeCount());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCommentCount());
        }
        if (value.getSharesCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSharesCount());
        }
        if (value.getShareApkCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getShareApkCount());
        }
        final Integer _tmp;
        // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
        // NULL, matching the nonzero test fetchRateApp uses when reading it back.
        _tmp = value.getShow_rating_popup() == null ? null : (value.getShow_rating_popup() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.getShow_when_views() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getShow_when_views());
        }
        if (value.getShow_when_tries() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getShow_when_tries());
        }
        if (value.getShow_when_comments() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getShow_when_comments());
        }
        if (value.getShow_when_likes() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getShow_when_likes());
        }
        if (value.getShow_when_shares() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getShow_when_shares());
        }
        if (value.getShow_when_share_apk() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getShow_when_share_apk());
        }
        if (value.getNext_display_after() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getNext_display_after());
        }
        if (value.getHideRateDialogAfter() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getHideRateDialogAfter());
        }
        final Integer _tmp_1;
        // Same 1/0/NULL encoding as show_rating_popup, decoded in fetchRateApp by the same nonzero
        // rule.
        _tmp_1 = value.isUserRatedOurApp() == null ? null : (value.isUserRatedOurApp() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_1);
        }
        final Long _tmp_2;
        // The Date is turned into a Long by Converters.dateToTimestamp; when that returns null the
        // column gets NULL, and fetchRateApp reverses the step with Converters.fromTimestamp.
        _tmp_2 = Converters.dateToTimestamp(value.getLastTimeDialogShown());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_2);
        }
        if (value.getNoOfTimesDismiss() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getNoOfTimesDismiss());
        }
      }
    };
    this.__preparedStmtOfUpdateViewCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this update writes viewCount into every row of RateApp;
        // fetchRateApp reads only the first row, so any other rows change too but are never read
        // back.
        final String _query = "update RateApp SET viewCount=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatelikeCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update RateApp SET likeCount=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatecommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update RateApp SET commentCount=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateshareCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update RateApp SET sharesCount=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateshareApkCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update RateApp SET shareApkCount=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatetryCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update RateApp SET tryCount=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserRatedApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Receives the 1 or 0 that updateUserRatedApp binds, the same encoding the insert adapter
        // uses for this column.
        final String _query = "update RateApp SET isUserRatedOurApp=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update RateApp SET lastTimeDialogShown=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNoOfTimesDismissed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update RateApp SET noOfTimesDismiss=?";
        return _query;
      }
    };
  }

  @Override
  public void insertRateApp(final RateApp rateApp) {
    // Refuses to run when the calling thread is inside a coroutine-based transaction context,
    // because this blocking call would not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // change back, so a failed insert leaves the table as it was.
      __insertionAdapterOfRateApp.insert(rateApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateViewCount(final int viewCount) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it is returned to the pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateViewCount.acquire();
    int _argIndex = 1;
    // The query has one placeholder at index 1; the int argument is bound as a long.
    _stmt.bindLong(_argIndex, viewCount);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, which is ignored here; on an empty
      // table the call succeeds and changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateViewCount.release(_stmt);
    }
  }

  @Override
  public void updatelikeCount(final int likeCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatelikeCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, likeCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatelikeCount.release(_stmt);
    }
  }

  @Override
  public void updatecommentCount(final int commentCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatecommentCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, commentCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatecommentCount.release(_stmt);
    }
  }

  @Override
  public void updateshareCount(final int shareCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateshareCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, shareCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateshareCount.release(_stmt);
    }
  }

  @Override
  public void updateshareApkCount(final int shareApkCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateshareApkCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, shareApkCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateshareApkCount.release(_stmt);
    }
  }

  @Override
  public void updatetryCount(final int tryCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatetryCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tryCount);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatetryCount.release(_stmt);
    }
  }

  @Override
  public void updateUserRatedApp(final boolean rate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserRatedApp.acquire();
    int _argIndex = 1;
    // The primitive boolean is converted to 1 for true and 0 for false; this column can never be
    // set to NULL through this method.
    final int _tmp = rate ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserRatedApp.release(_stmt);
    }
  }

  @Override
  public void updateLastTime(final Date time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastTime.acquire();
    int _argIndex = 1;
    final Long _tmp;
    // When Converters returns null, the column is cleared to NULL rather than bound as a number,
    // which fetchRateApp then reads back through Converters.fromTimestamp.
    _tmp = Converters.dateToTimestamp(time);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastTime.release(_stmt);
    }
  }

  @Override
  public void updateNoOfTimesDismissed(final int no) {
    // Overwrites noOfTimesDismiss on every row with the given count, following the same
    // transaction and release order as the other update methods.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoOfTimesDismissed.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, no);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNoOfTimesDismissed.release(_stmt);
    }
  }

  @Override
  public RateApp fetchRateApp() {
    final String _sql = "select * from RateApp";
    // The query has zero bind arguments; the pooled query object is released in the finally block
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT outside any explicit transaction, with no cancellation signal, and reads
    // rows directly from the returned cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name, so a missing column throws before any row is read,
      // and the mapping does not depend on the order SELECT * returns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tryCount");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfSharesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharesCount");
      final int _cursorIndexOfShareApkCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shareApkCount");
      final int _cursorIndexOfShowRatingPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating_popup");
      final int _cursorIndexOfShowWhenViews = CursorUtil.getColumnIndexOrThrow(_cursor, "show_when_views");
      final int _cursorIndexOfShowWhenTries = CursorUtil.getColumnIndexOrThrow(_cursor, "show_when_tries");
      final int _cursorIndexOfShowWhenComments = CursorUtil.getColumnIndexOrThrow(_cursor, "show_when_comments");
      final int _cursorIndexOfShowWhenLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "show_when_likes");
      final int _cursorIndexOfShowWhenShares = CursorUtil.getColumnIndexOrThrow(_cursor, "show_when_shares");
      final int _cursorIndexOfShowWhenShareApk = CursorUtil.getColumnIndexOrThrow(_cursor, "show_when_share_apk");
      final int _cursorIndexOfNextDisplayAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "next_display_after");
      final int _cursorIndexOfHideRateDialogAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "hideRateDialogAfter");
      final int _cursorIndexOfIsUserRatedOurApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserRatedOurApp");
      final int _cursorIndexOfLastTimeDialogShown = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeDialogShown");
      final int _cursorIndexOfNoOfTimesDismiss = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfTimesDismiss");
      final RateApp _result;
      // Only the first row is mapped and any further rows are ignored; an empty table makes the
      // method return null, so callers must check for null before using the result.
      if(_cursor.moveToFirst()) {
        _result = new RateApp();
        final Integer _tmpId;
        // Each column is tested with isNull before getInt because a primitive int cannot represent
        // NULL, and reading it directly would lose the difference between an unset value and a
        // number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Integer _tmpViewCount;
        if (_cursor.isNull(_cursorIndexOfViewCount)) {
          _tmpViewCount = null;
        } else {
          _tmpViewCount = _cursor.getInt(_cursorIndexOfViewCount);
        }
        _result.setViewCount(_tmpViewCount);
        final Integer _tmpTryCount;
        if (_cursor.isNull(_cursorIndexOfTryCount)) {
          _tmpTryCount = null;
        } else {
          _tmpTryCount = _cursor.getInt(_cursorIndexOfTryCount);
        }
        _result.setTryCount(_tmpTryCount);
        final Integer _tmpLikeCount;
        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpLikeCount = null;
        } else {
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        }
        _result.setLikeCount(_tmpLikeCount);
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _result.setCommentCount(_tmpCommentCount);
        final Integer _tmpSharesCount;
        if (_cursor.isNull(_cursorIndexOfSharesCount)) {
          _tmpSharesCount = null;
        } else {
          _tmpSharesCount = _cursor.getInt(_cursorIndexOfSharesCount);
        }
        _result.setSharesCount(_tmpSharesCount);
        final Integer _tmpShareApkCount;
        if (_cursor.isNull(_cursorIndexOfShareApkCount)) {
          _tmpShareApkCount = null;
        } else {
          _tmpShareApkCount = _cursor.getInt(_cursorIndexOfShareApkCount);
        }
        _result.setShareApkCount(_tmpShareApkCount);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfShowRatingPopup)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfShowRatingPopup);
        }
        final Boolean _tmpShow_rating_popup;
        if(_tmp == null) {
          _tmpShow_rating_popup = null;
        } else {
          // Any nonzero stored value reads as true: 1 gives true, 0 gives false and NULL gives
          // null.
          _tmpShow_rating_popup = _tmp != 0;
        }
        _result.setShow_rating_popup(_tmpShow_rating_popup);
        final Integer _tmpShow_when_views;
        if (_cursor.isNull(_cursorIndexOfShowWhenViews)) {
          _tmpShow_when_views = null;
        } else {
          _tmpShow_when_views = _cursor.getInt(_cursorIndexOfShowWhenViews);
        }
        _result.setShow_when_views(_tmpShow_when_views);
        final Integer _tmpShow_when_tries;
        if (_cursor.isNull(_cursorIndexOfShowWhenTries)) {
          _tmpShow_when_tries = null;
        } else {
          _tmpShow_when_tries = _cursor.getInt(_cursorIndexOfShowWhenTries);
        }
        _result.setShow_when_tries(_tmpShow_when_tries);
        final Integer _tmpShow_when_comments;
        if (_cursor.isNull(_cursorIndexOfShowWhenComments)) {
          _tmpShow_when_comments = null;
        } else {
          _tmpShow_when_comments = _cursor.getInt(_cursorIndexOfShowWhenComments);
        }
        _result.setShow_when_comments(_tmpShow_when_comments);
        final Integer _tmpShow_when_likes;
        if (_cursor.isNull(_cursorIndexOfShowWhenLikes)) {
          _tmpShow_when_likes = null;
        } else {
          _tmpShow_when_likes = _cursor.getInt(_cursorIndexOfShowWhenLikes);
        }
        _result.setShow_when_likes(_tmpShow_when_likes);
        final Integer _tmpShow_when_shares;
        if (_cursor.isNull(_cursorIndexOfShowWhenShares)) {
          _tmpShow_when_shares = null;
        } else {
          _tmpShow_when_shares = _cursor.getInt(_cursorIndexOfShowWhenShares);
        }
        _result.setShow_when_shares(_tmpShow_when_shares);
        final Integer _tmpShow_when_share_apk;
        if (_cursor.isNull(_cursorIndexOfShowWhenShareApk)) {
          _tmpShow_when_share_apk = null;
        } else {
          _tmpShow_when_share_apk = _cursor.getInt(_cursorIndexOfShowWhenShareApk);
        }
        _result.setShow_when_share_apk(_tmpShow_when_share_apk);
        final Integer _tmpNext_display_after;
        if (_cursor.isNull(_cursorIndexOfNextDisplayAfter)) {
          _tmpNext_display_after = null;
        } else {
          _tmpNext_display_after = _cursor.getInt(_cursorIndexOfNextDisplayAfter);
        }
        _result.setNext_display_after(_tmpNext_display_after);
        final Integer _tmpHideRateDialogAfter;
        if (_cursor.isNull(_cursorIndexOfHideRateDialogAfter)) {
          _tmpHideRateDialogAfter = null;
        } else {
          _tmpHideRateDialogAfter = _cursor.getInt(_cursorIndexOfHideRateDialogAfter);
        }
        _result.setHideRateDialogAfter(_tmpHideRateDialogAfter);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsUserRatedOurApp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserRatedOurApp);
        }
        final Boolean _tmpIsUserRatedOurApp;
        if(_tmp_1 == null) {
          _tmpIsUserRatedOurApp = null;
        } else {
          _tmpIsUserRatedOurApp = _tmp_1 != 0;
        }
        _result.setUserRatedOurApp(_tmpIsUserRatedOurApp);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastTimeDialogShown)) {
          _tmp_2 = null;
        } else {
          // The timestamp is read as a long so it is not truncated, then turned back into a Date
          // by Converters.fromTimestamp, mirroring dateToTimestamp on the write side.
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastTimeDialogShown);
        }
        final Date _tmpLastTimeDialogShown;
        _tmpLastTimeDialogShown = Converters.fromTimestamp(_tmp_2);
        _result.setLastTimeDialogShown(_tmpLastTimeDialogShown);
        final Integer _tmpNoOfTimesDismiss;
        if (_cursor.isNull(_cursorIndexOfNoOfTimesDismiss)) {
          _tmpNoOfTimesDismiss = null;
        } else {
          _tmpNoOfTimesDismiss = _cursor.getInt(_cursorIndexOfNoOfTimesDismiss);
        }
        _result.setNoOfTimesDismiss(_tmpNoOfTimesDismiss);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the query object is released second, and both happen even
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes to supply; the Converters methods called above are static, so no
   * instance has to be provided.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
