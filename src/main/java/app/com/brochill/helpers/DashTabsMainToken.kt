/*
 * Gives Gson a TypeToken capturing DashTabsMain for typed JSON deserialization.
 */
package app.com.brochill.helpers

import app.com.brochill.database.model.dashTabsMain.DashTabsMain

import com.google.gson.reflect.TypeToken

class DashTabsMainToken : TypeToken<DashTabsMain>()
