/*
 * Declares six constants, COLLECTION through VIDEOS, with no fields or behaviour.
 */
package app.com.brochill.ui.activity.search.adapter

enum class Shimmer {
  COLLECTION,
  IMAGES,
  SHORTS,
  LENZ,
  CREATOR,
  VIDEOS
}
