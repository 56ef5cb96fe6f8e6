/*
 * Builds a new Room database instance on every call; if the schema version changes without a
 * migration, the tables are dropped and stored data is lost.
 */
package app.com.brochill.util

import androidx.room.Room

import app.com.brochill.feed.VideosCollectionsDB

internal object VideosCollectionsDbProvider : () -> VideosCollectionsDB {
    override fun invoke(): VideosCollectionsDB =
        Room.databaseBuilder(
            AppController.getInstance(),
            VideosCollectionsDB::class.java, "videos_collections.db",
        ).fallbackToDestructiveMigration().build()
}
