package app.com.brochill.ui.fragments

import app.com.brochill.dynamic_content.DynamicContent
import com.google.common.reflect.TypeToken

/**
 * Captures the generic type [DynamicContent] so it can be resolved at runtime.
 */
internal object DynamicContentTypeToken : TypeToken<DynamicContent>()
