/*
 * Gives Gson a TypeToken capturing LowMemToastResp for typed JSON deserialization.
 */
package app.com.brochill.helpers

import app.com.brochill.database.model.LowMemToastResp

import com.google.gson.reflect.TypeToken

class LowMemToastRespToken: TypeToken<LowMemToastResp>()
