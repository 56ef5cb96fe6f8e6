/*
 * Declares a Room database whose subclasses supply three DAOs, two as properties and one through a
 * getter.
 */
package app.com.brochill.feed

import androidx.room.RoomDatabase

abstract class VideosCollectionsDB:RoomDatabase() {
    abstract val dao: VideosCollectionsDao
    abstract fun getNativeAdsLayout(): DynamicNativeAdsDao
    abstract val cacheImageDao: CacheBitmapDao
}
