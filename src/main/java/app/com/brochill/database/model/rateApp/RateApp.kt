/*
 * Plain mutable holder for rating-prompt state: activity counters next to matching show_when
 * thresholds, a last-shown date, a dismiss count and a rated flag, each nullable with a default.
 */
package app.com.brochill.database.model.rateApp

import java.util.Date

class RateApp {

    var id:Int?=null
    var lastTimeDialogShown:Date?=null
    var viewCount:Int?=0
    var tryCount:Int?=0
    var likeCount:Int?=0
    var commentCount:Int?=0
    var sharesCount:Int?=0
    var shareApkCount:Int?=0
    var show_rating_popup:Boolean?=false
    var show_when_views:Int?=0
    var show_when_tries:Int?=0
    var show_when_comments:Int?=0
    var show_when_likes:Int?=0
    var show_when_shares:Int?=0
    var show_when_share_apk:Int?=0
    /**
     * Defaults to 24, and hideRateDialogAfter to 3, while the other counters and thresholds start
     * at 0.
     */
    var next_display_after:Int?=24
    var hideRateDialogAfter:Int?=3
    var isUserRatedOurApp:Boolean?=false
    var noOfTimesDismiss:Int?=0

}
