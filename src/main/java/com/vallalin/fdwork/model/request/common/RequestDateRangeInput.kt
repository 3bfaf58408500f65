/*
 * Holds an optional start and end date that Gson serializes as startDate and endDate, and that
 * Android components pass to each other as a Parcelable. Both dates are written and read through
 * DateParceler, which delegates to the shared readDate and writeDate helpers.
 */
package com.vallalin.fdwork.model.request.common

import android.os.Parcel
import android.os.Parcelable
import com.vallalin.fdwork.template.repo.readDate
import com.vallalin.fdwork.template.repo.writeDate
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<Date?, DateParceler>()
data class RequestDateRangeInput(
	@SerializedName("startDate")
	var startDate: Date? = null,
	
	@SerializedName("endDate")
	var endDate: Date? = null
) : Parcelable {
	// What the parcelize compiler plugin generates; the Maven build has no such plugin for its compiler
	override fun describeContents() = 0

	// The start date is written before the end date. createFromParcel reads them in that same
	// order, so both sides must change together.
	override fun writeToParcel(dest: Parcel, flags: Int) = with(DateParceler) {
		startDate.write(dest, flags)
		endDate.write(dest, flags)
	}

	// Android finds the creator through the static CREATOR field, which is why the companion has
	// that name.
	companion object CREATOR : Parcelable.Creator<RequestDateRangeInput> {
		override fun createFromParcel(parcel: Parcel) =
			RequestDateRangeInput(DateParceler.create(parcel), DateParceler.create(parcel))
		override fun newArray(size: Int): Array<RequestDateRangeInput?> = arrayOfNulls(size)
	}
}

// Parcels dates through the shared template helpers
internal object DateParceler : Parceler<Date?> {
	override fun create(parcel: Parcel): Date? = parcel.readDate()

	override fun Date?.write(parcel: Parcel, flags: Int) {
		parcel.writeDate(this)
	}
}
