/*
 * Mutable record of an image's size and position; every field is nullable and defaults to null, so
 * callers may set any subset.
 */
package ja.burhanrashid52.photoeditor

data class  ImagesDetails (
    var height:Double ?= null,
    var height_in_px:Int ?= null,
    var left:Double ?= null,
    var left_in_px:Int ?= null,
    var top:Double ?= null,
    var top_in_px:Int ?= null,
    var type:String ?=null,
    var width:Double ?= null,
    var width_in_px:Int ?= null,
    var img_height:Int ?= null,
    var img_width:Int ?= null
)
