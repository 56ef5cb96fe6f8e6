/*
 * Holds nullable video, saved-video and user identifiers plus type strings, all starting null.
 */
package com.image.stories.images.models

class ImageSaveResonseData {
  var saved_video_id: String? = null
  var video_id: String? = null
  var user_id: String? = null
  var user_type: String? = null
  var type: String? = null
}
