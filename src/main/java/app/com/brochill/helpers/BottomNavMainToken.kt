/*
 * Gives Gson a TypeToken capturing BottomNavMain for typed JSON deserialization.
 */
package app.com.brochill.helpers

import app.com.brochill.database.model.dashBottomNavMain.BottomNavMain

import com.google.gson.reflect.TypeToken

class BottomNavMainToken : TypeToken<BottomNavMain>()
