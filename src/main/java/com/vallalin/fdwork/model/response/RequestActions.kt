package com.vallalin.fdwork.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestActions(
    @SerializedName("finishPage")
    var finishPage: Boolean? = null,

    @SerializedName("finishAction")
    var finishAction: Boolean? = null,

    @SerializedName("params")
    var params: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("style")
    var style: String? = null,
) : Parcelable
