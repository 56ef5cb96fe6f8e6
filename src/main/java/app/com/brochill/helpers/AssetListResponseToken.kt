/*
 * Gives Gson a TypeToken capturing AssetListResponse for typed JSON deserialization.
 */
package app.com.brochill.helpers

import app.com.brochill.database.model.AssetListResponse

import com.google.gson.reflect.TypeToken

class AssetListResponseToken : TypeToken<AssetListResponse>()
