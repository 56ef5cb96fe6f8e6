/*
 * Holds an asset's path and its id, both fixed after construction.
 */
package com.image.stories.images.Utils

class AssetsClass(val path: String, val id: String)
