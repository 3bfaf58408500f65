/*
 * Holds one action description that Gson fills from JSON keys matching each property name, and
 * lets Android pass it between components as a Parcelable. writeToParcel flattens the fields in a
 * fixed sequence, and Creator.createFromParcel reads them back in that same sequence into the
 * constructor, so the two lists must change together. Every property is nullable, so an absent
 * JSON key or a null parcel entry stays null.
 */
package com.vallalin.fdwork.model.response

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcel
import android.os.Parcelable
import com.vallalin.fdwork.model.request.RequestInfo

data class ResponseAction(
    @c_2("condition") var condition: String? = null,
    @c_2("displayName") var displayName: String? = null,
    @c_2("name") var name: String? = null,
    @c_2("eventName") var eventName: String? = null,
    @c_2("type") var type: List<String>? = null,
    @c_2("permissionKey") var permissionKey: String? = null,
    @c_2("hintText") var hintText: String? = null,
    @c_2("hintTextKey") var hintTextKey: String? = null,
    @c_2("toolbarText") var toolbarText: String? = null,
    @c_2("toolbarTextKey") var toolbarTextKey: String? = null,
    @c_2("params") var params: String? = null,
    @c_2("path") var path: String? = null,
    @c_2("matchActionUrl") var matchActionUrl: String? = null,
    @c_2("actionTableType") var actionTableType: String? = null,
    @c_2("auditActionUrl") var auditActionUrl: String? = null,
    @c_2("form") var form: FormActions? = null,
    @c_2("request") var request: RequestActions? = null,
    @c_2("actionType") var actionType: String? = null,
    @c_2("urlKeywords") var urlKeywords: String? = null,
    @c_2("requestUrlKeywords") var requestUrlKeywords: String? = null,
    @c_2("filterCondition") var filterCondition: String? = null,
    @c_2("visibleCondition") var visibleCondition: String? = null,
    @c_2("formatArgs") var formatArgs: String? = null,
    @c_2("actionMode") var actionMode: String? = null,
    @c_2("batchType") var batchType: String? = null,
    @c_2("batchCondition") var batchCondition: String? = null,
    // Not written to the parcel; restored as null
    @c_2("redirectRequests") var redirectRequests: RequestInfo? = null
): Parcelable {
    // Android looks up the creator through a static CREATOR field, and @JvmField exposes it as a
    // real static field rather than a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResponseAction> = Creator()
    }

    class Creator: Parcelable.Creator<ResponseAction> {
        /**
         * Reads 26 values by position: fifteen entries that are strings except for type, read as a
         * string list, then form and request through their own classes' loaders, then nine more
         * strings. redirectRequests is the last constructor parameter and receives no argument, so
         * it takes its default.
         */
        override fun createFromParcel(parcel: Parcel) = ResponseAction(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.createStringArrayList(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readParcelable(FormActions::class.java.classLoader),parcel.readParcelable(RequestActions::class.java.classLoader),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString())
        override fun newArray(size: Int): Array<ResponseAction?> = arrayOfNulls(size)
    }
    // Parcel keeps no field names, so this order must mirror createFromParcel exactly, and adding
    // or reordering one write shifts every later read.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(condition);dest.writeString(displayName);dest.writeString(name);dest.writeString(eventName);dest.writeStringList(type);dest.writeString(permissionKey);dest.writeString(hintText);dest.writeString(hintTextKey);dest.writeString(toolbarText);dest.writeString(toolbarTextKey);dest.writeString(params);dest.writeString(path);dest.writeString(matchActionUrl);dest.writeString(actionTableType);dest.writeString(auditActionUrl);dest.writeParcelable(form, flags);dest.writeParcelable(request, flags);dest.writeString(actionType);dest.writeString(urlKeywords);dest.writeString(requestUrlKeywords);dest.writeString(filterCondition);dest.writeString(visibleCondition);dest.writeString(formatArgs);dest.writeString(actionMode);dest.writeString(batchType);dest.writeString(batchCondition)
    }
    // Zero means the contents hold no file descriptors.
    override fun describeContents() = 0
}
