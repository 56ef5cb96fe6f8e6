/*
 * Gson type token that keeps the nullable DynamicContent type for generic deserialization.
 */
package com.image.stories.images.photoediting

import com.google.gson.reflect.TypeToken
import com.image.stories.images.models.DynamicContent

class DynamicContentTypeToken : TypeToken<DynamicContent?>()
