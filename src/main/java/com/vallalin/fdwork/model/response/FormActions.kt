package com.vallalin.fdwork.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormActions(
    @SerializedName("path")
    var path: String? = null,
) : Parcelable {
    override fun toString(): String = "FormActions(path=$path)"

    // What the parcelize compiler plugin generates; the Maven build has no such plugin for its compiler
    override fun describeContents() = 0

    /**
     * Only path is parcelled; a new field must be written here and read in createFromParcel in the
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(path)

    companion object CREATOR : Parcelable.Creator<FormActions> {
        override fun createFromParcel(parcel: Parcel) = FormActions(parcel.readString())
        override fun newArray(size: Int): Array<FormActions?> = arrayOfNulls(size)
    }
}
