/*
 * Gson type token that captures StudioTabs? for deserializing JSON into it.
 */
package app.com.brochill.helpers

import app.com.brochill.network.model.StudioTabs

import com.google.gson.reflect.TypeToken

class DashBoardTypeToken : TypeToken<StudioTabs?>()
