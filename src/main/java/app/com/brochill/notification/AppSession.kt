/*
 * Eight mutable boolean flags in one object, each false when the process starts and writable from
 * anywhere.
 */
package app.com.brochill.notification

object AppSession {
    var trendingCollectionBanner=false;
    var trendingBanner=false;
    var playVideoBanner=false;
    var forYouBanner=false;
    var comment = false;
    var dashBoard = false;
    var shortsSession = false;

    var collectionBanner=false;
}
