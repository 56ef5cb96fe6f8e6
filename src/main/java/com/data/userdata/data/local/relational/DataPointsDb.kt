/*
 * Declares the database's five DAOs for questions, question history, answers, old answers and
 * cached bitmaps. It registers Converter so their bitmap, enum, list and map fields can be stored
 * as columns.
 */
package com.data.userdata.data.local.relational

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.data.userdata.data.local.relational.dao.AnswersDao
import com.data.userdata.data.local.relational.dao.CacheBitmapDao
import com.data.userdata.data.local.relational.dao.OldAnswersDao
import com.data.userdata.data.local.relational.dao.ParentQuestionsDao
import com.data.userdata.data.local.relational.dao.QuestionHistoryDao

@TypeConverters(Converter::class)
abstract class DataPointsDb : RoomDatabase() {
    abstract val parentQuestionsDao: ParentQuestionsDao

    abstract val questionHistoryDao: QuestionHistoryDao

    abstract val answersDao: AnswersDao

    abstract val oldAnswersDao: OldAnswersDao

    abstract val cacheImageDao: CacheBitmapDao
}
