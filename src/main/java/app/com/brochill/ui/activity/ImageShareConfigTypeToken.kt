package app.com.brochill.ui.activity

import com.google.common.reflect.TypeToken
import com.image.stories.images.models.ImageShareRemoteConfig

/**
 * Captures ImageShareRemoteConfig as a runtime Type through Guava's TypeToken.
 */
class ImageShareConfigTypeToken : TypeToken<ImageShareRemoteConfig>()
