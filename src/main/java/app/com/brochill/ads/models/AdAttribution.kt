/*
 * Holds one raw, nullable Gson JSON object for each ad provider key.
 */
package app.com.brochill.ads.models

import com.google.gson.JsonObject

data class AdAttribution(
    var app_next: JsonObject?,
    var fan: JsonObject?,
    var google_admanager: JsonObject?,
    var google_admob: JsonObject?,
    var taboola: JsonObject?
)
