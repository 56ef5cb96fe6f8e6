/*
 * Keeps in-memory ad state: a replaceable Yandex value and a separate first-in, first-out queue of
 * AdStorageModel entries for each named slot. No method here fills or drains the queues. Other
 * code reads and writes the public fields directly, so any caller can add to, poll from or swap
 * out a slot's queue. The Yandex value changes only through setNewYandexList. LinkedList does no
 * locking of its own, so callers sharing one instance across threads must coordinate access.
 */
package app.com.brochill.ui.fragments.createvideo.ad

import app.com.brochill.util.Yandex
import java.util.LinkedList
import java.util.Queue

// Holds one queue of stored ads per ad slot.
class AdsStorage {

    /** The Yandex unit list from the stored config and from ads/info. */
    var yandexList: Yandex = Yandex()
        /**
         * The private setter makes setNewYandexList the only way to replace this value from
         * outside the class. It starts as a fresh Yandex(), so it is never null.
         */
        private set

    /**
     * Replaces the whole reference rather than merging, so the previously held list is dropped.
     */
    fun setNewYandexList(yandex: Yandex) {
        yandexList = yandex
    }

   /**
    * Every slot queue starts empty. On an empty LinkedList, poll and peek return null, while
    * remove and element throw NoSuchElementException, so readers should check before taking an ad.
    */
   var AD_SPLASH_INTERSTITIAL : Queue<AdStorageModel> = LinkedList()


    /**
     * Entries leave in the order they were added: offering ads A then B means the first poll
     * returns A and the second returns B.
     */
    var AD_FEATURE_HOME_0 : Queue<AdStorageModel> = LinkedList()
    var AD_FEATURE_COVER_0: Queue<AdStorageModel> = LinkedList()
    var AD_FEATURE_COVER_1 : Queue<AdStorageModel> = LinkedList()
    var AD_FEATURE_HOME_1 : Queue<AdStorageModel> = LinkedList()
    var AD_IN_FEED_HOME: Queue<AdStorageModel> = LinkedList()


    /**
     * Because each slot is a var, assigning a new LinkedList discards every ad still queued in the
     * old one, and code still holding the old reference keeps working on a separate queue.
     */
    var AD_IN_FEED_COVER : Queue<AdStorageModel> = LinkedList()

    var IN_FEED_SEARCH_CUSTOMIZED_COLLECTION: Queue<AdStorageModel> = LinkedList()

    var APP_EXIT_DIALOGUE_ADSLOT: Queue<AdStorageModel> = LinkedList()

    var AD_IN_FEED_COLLECTION: Queue<AdStorageModel> = LinkedList()
    var AD_FEATURE_COLLECTION_1: Queue<AdStorageModel> = LinkedList()
    var AD_FEATURE_COLLECTION_0: Queue<AdStorageModel> = LinkedList()

    var PLAY_VIDEO_STICKY: Queue<AdStorageModel> = LinkedList()

    var SPLASH_SCREEN_ADSLOT: Queue<AdStorageModel> = LinkedList()

    var SESSION_ROAD_BLOCKER: Queue<AdStorageModel> = LinkedList()
    var AD_FEATURE_COVER_TOP: Queue<AdStorageModel> = LinkedList()
    var AD_FEATURE_COVER_BOTTOM: Queue<AdStorageModel> = LinkedList()

    var CREATE_VIDEO_INTERSTITIAL_ADSLOT: Queue<AdStorageModel> = LinkedList()

    var IMAGE_EDITING_INTERSTITIAL_ADSLOT: Queue<AdStorageModel> = LinkedList()

    var AD_REWARDED_NO_WATERMARK: Queue<AdStorageModel> = LinkedList()

    var AD_FEATURE_RESULT_TOP: Queue<AdStorageModel> = LinkedList()
    var AD_FEATURE_RESULT_BOTTOM: Queue<AdStorageModel> = LinkedList()

    var AD_FEATURE_EDIT_TOP: Queue<AdStorageModel> = LinkedList()
    var AD_FEATURE_EDIT_BOTTOM: Queue<AdStorageModel> = LinkedList()

    var AD_SHORTS_OPEN_INTERSTITIAL: Queue<AdStorageModel> = LinkedList()
    var AD_SHORTS_IN_FEED: Queue<AdStorageModel> = LinkedList()

    var QUIZ_RESULT_ADSLOT_TOP: Queue<AdStorageModel> = LinkedList()
    var QUIZ_RESULT_ADSLOT_BOTTOM: Queue<AdStorageModel> = LinkedList()

    var PLAY_VIDEO_TOP : Queue<AdStorageModel> = LinkedList()
    var PLAY_VIDEO_BOTTOM : Queue<AdStorageModel> = LinkedList()

    var QUIZ_RESULT_PREVIEW_ADSLOT_TOP : Queue<AdStorageModel> = LinkedList()
    var QUIZ_RESULT_PREVIEW_ADSLOT_BOTTOM : Queue<AdStorageModel> = LinkedList()

    var COLLECTION_BOTTOM_STICKY_ADSLOT : Queue<AdStorageModel> = LinkedList()

    var DOWNLOAD_POPUP_ADSLOT : Queue<AdStorageModel> = LinkedList()

    var SUGGESTED_APPS : Queue<AdStorageModel> = LinkedList()

    var WATERMARK_CREATE_VIDEO : Queue<AdStorageModel> = LinkedList()

    var PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL : Queue<AdStorageModel> = LinkedList()

    var ROAD_BLOCKER : Queue<AdStorageModel> = LinkedList()

    var BANNER : Queue<AdStorageModel> = LinkedList()

    /**
     * The TRENDING, NEW, COLLECTION and RECOMMENDATION groups each hold six independent queues,
     * and no index maps to them, so code must name the exact field it wants.
     */
    var TRENDING_ONE : Queue<AdStorageModel> = LinkedList()
    var TRENDING_TWO : Queue<AdStorageModel> = LinkedList()
    var TRENDING_THREE : Queue<AdStorageModel> = LinkedList()
    var TRENDING_FOUR : Queue<AdStorageModel> = LinkedList()
    var TRENDING_FIVE : Queue<AdStorageModel> = LinkedList()
    var TRENDING_SIX : Queue<AdStorageModel> = LinkedList()

    var NEW_ONE : Queue<AdStorageModel> = LinkedList()
    var NEW_TWO : Queue<AdStorageModel> = LinkedList()
    var NEW_THREE : Queue<AdStorageModel> = LinkedList()
    var NEW_FOUR : Queue<AdStorageModel> = LinkedList()
    var NEW_FIVE : Queue<AdStorageModel> = LinkedList()
    var NEW_SIX : Queue<AdStorageModel> = LinkedList()

    var COLLECTION_ONE : Queue<AdStorageModel> = LinkedList()
    var COLLECTION_TWO : Queue<AdStorageModel> = LinkedList()
    var COLLECTION_THREE : Queue<AdStorageModel> = LinkedList()
    var COLLECTION_FOUR : Queue<AdStorageModel> = LinkedList()
    var COLLECTION_FIVE : Queue<AdStorageModel> = LinkedList()
    var COLLECTION_SIX : Queue<AdStorageModel> = LinkedList()

    /**
     * Adding a slot only means declaring another field, since no method in this class iterates
     * over the queues.
     */
    var RECOMMENDATION_ONE : Queue<AdStorageModel> = LinkedList()
    var RECOMMENDATION_TWO : Queue<AdStorageModel> = LinkedList()
    var RECOMMENDATION_THREE : Queue<AdStorageModel> = LinkedList()
    var RECOMMENDATION_FOUR : Queue<AdStorageModel> = LinkedList()
    var RECOMMENDATION_FIVE : Queue<AdStorageModel> = LinkedList()
    var RECOMMENDATION_SIX : Queue<AdStorageModel> = LinkedList()


}
