/*
 * Guava type token that captures Map<Int, String>, so the generic type survives at runtime.
 */
package app.com.brochill.ui.fragments.dailyQuotes

import com.google.common.reflect.TypeToken

class QuoteMapType : TypeToken<Map<Int, String>>()
