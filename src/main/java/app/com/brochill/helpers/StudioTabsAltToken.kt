/*
 * Captures StudioTabs for Gson, the same type StudioTabsToken captures.
 */
package app.com.brochill.helpers

import app.com.brochill.network.model.StudioTabs

import com.google.gson.reflect.TypeToken

class StudioTabsAltToken : TypeToken<StudioTabs>()
