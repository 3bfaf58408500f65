/*
 * Describes an action taken from a response: two optional flags plus params, url and style
 * strings. Gson reads it from JSON, and Android components hand it to each other as a Parcelable.
 */
package com.vallalin.fdwork.model.response

import android.os.Parcel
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
) : Parcelable {
    // What the parcelize compiler plugin generates; the Maven build has no such plugin for its compiler
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue stores a type tag with each value, so a null Boolean survives the round trip.
        dest.writeValue(finishPage)
        dest.writeValue(finishAction)
        dest.writeString(params)
        dest.writeString(url)
        dest.writeString(style)
    }

    companion object CREATOR : Parcelable.Creator<RequestActions> {
        /**
         * Fields are read in exactly the order writeToParcel writes them. Reordering either side
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel) = RequestActions(
            parcel.readValue(null) as Boolean?, parcel.readValue(null) as Boolean?,
            parcel.readString(), parcel.readString(), parcel.readString()
        )
        override fun newArray(size: Int): Array<RequestActions?> = arrayOfNulls(size)
    }
}
