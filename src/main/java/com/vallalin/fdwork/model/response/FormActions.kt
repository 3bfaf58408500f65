package com.vallalin.fdwork.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormActions(
    @SerializedName("path")
    var path: String? = null,
) : Parcelable {
    override fun toString(): String = "FormActions(path=$path)"
}
