/*
 * Gives Gson a TypeToken capturing PermStorageMessResp for typed JSON deserialization.
 */
package app.com.brochill.helpers

import app.com.brochill.database.model.PermStorageMessResp

import com.google.gson.reflect.TypeToken

class PermStorageMessRespToken : TypeToken<PermStorageMessResp>()
