/*
 * Guava TypeToken subclass that captures MutableMap<Int, String> at runtime.
 */
package app.com.brochill.ui.activity

import com.google.common.reflect.TypeToken

class BitmapMapTypeToken : TypeToken<MutableMap<Int, String>>()
