/*
 * Gson model for a notification payload: every field is nullable and defaults to null, so keys
 * missing from the JSON leave their fields null.
 */
package com.vallalin.fdwork.model.response.signal

import com.google.gson.annotations.SerializedName as AlterParamSetter

data class ModelSignalR (
    @AlterParamSetter("notificationTitle")
    val notificationTitle: String? = null,
    @AlterParamSetter("notificationName")
    val notificationName: String? = null,
    @AlterParamSetter("data")
    val data: HashMap<String,Any>? = null,
    @AlterParamSetter("userId")
    val userId: String? = null,
    @AlterParamSetter("dataId")
    val dataId: String? = null,
)
