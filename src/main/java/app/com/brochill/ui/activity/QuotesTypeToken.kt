/*
 * Guava TypeToken subclass that captures List<Data> at runtime.
 */
package app.com.brochill.ui.activity

import app.com.brochill.ui.fragments.dailyQuotes.dataClass.Data
import com.google.common.reflect.TypeToken

class QuotesTypeToken : TypeToken<List<Data>>()
