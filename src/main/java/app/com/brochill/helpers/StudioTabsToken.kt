/*
 * Gives Gson a TypeToken capturing StudioTabs for typed JSON deserialization.
 */
package app.com.brochill.helpers

import app.com.brochill.network.model.StudioTabs

import com.google.gson.reflect.TypeToken

class StudioTabsToken : TypeToken<StudioTabs>()
