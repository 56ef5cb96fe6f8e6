/*
 * Immutable holder pairing an ad id string with an on/off flag.
 */
package ja.burhanrashid52.photoeditor

data class CameraFeatureRewardedAdInfo(val ad_id: String,
                                   val enable: Boolean
                                       )
