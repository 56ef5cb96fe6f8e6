/*
 * Captures the WatermarkRC type in a TypeToken subclass so Gson can deserialize into it.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.network.model.WatermarkRC

import com.google.gson.reflect.TypeToken

class WatermarkRcTypeToken1 : TypeToken<WatermarkRC>()
