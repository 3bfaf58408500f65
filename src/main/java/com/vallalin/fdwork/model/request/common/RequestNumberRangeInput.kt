/*
 * Carries an optional numeric lower and upper bound, which Gson serializes as minValue and
 * maxValue.
 */
package com.vallalin.fdwork.model.request.common

import com.google.gson.annotations.SerializedName

data class RequestNumberRangeInput(
	@SerializedName("minValue")
	var minValue: Double? = null,
	
	@SerializedName("maxValue")
	var maxValue: Double? = null
) {
}
