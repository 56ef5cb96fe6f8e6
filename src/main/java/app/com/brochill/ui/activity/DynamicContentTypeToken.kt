/*
 * Subclassing Guava's TypeToken keeps the generic type DynamicContent? available at runtime.
 */
package app.com.brochill.ui.activity

import app.com.brochill.dynamic_content.DynamicContent

import com.google.common.reflect.TypeToken

class DynamicContentTypeToken : TypeToken<DynamicContent?>() {}
