/*
 * Holds one rules entry that Gson reads from or writes to JSON. Every field is an optional string,
 * string list or integer, and the class carries only data, with no logic of its own.
 */
package com.vallalin.fdwork.model.config

import com.google.gson.annotations.SerializedName

data class ModelConfigJsonRules(
	@SerializedName("condition") var condition: String? = null,
	@SerializedName("condition2") var condition2: String? = null,
	@SerializedName("regexText") var regexText: String? = null,
	@SerializedName("regexTextKey") var regexTextKey: String? = null,
	@SerializedName("regexTextKeyArgs") var regexTextKeyArgs: List<String>? = null,
	@SerializedName("type") var type: String? = null,
	@SerializedName("color") var color: String? = null,
	@SerializedName("selectSourceKey") var selectSourceKey: String? = null,
	@SerializedName("path") var path: String? = null,
	@SerializedName("placeholder") var placeholder: String? = null,
	@SerializedName("placeholderKey") var placeholderKey: String? = null,
	@SerializedName("placeholderKeyArgs") var placeholderKeyArgs: List<String>? = null,
	@SerializedName("clearKeyOutput") var clearKeyOutput: String? = null,
	@SerializedName("removeKeyOutput") var removeKeyOutput: String? = null,
	@SerializedName("groupKey") var groupKey: String? = null,
	@SerializedName("groupCondition") var groupCondition: String? = null,
	@SerializedName("bindTableKey") var bindTableKey: String? = null,
	@SerializedName("keyOutput") var keyOutput: String? = null,
	@SerializedName("textKey") var textKey: String? = null,
	@SerializedName("order") var order: Int? = null,
	@SerializedName("effectiveMorningStart") var effectiveMorningStart: String? = null,
	@SerializedName("effectiveMorningEnd") var effectiveMorningEnd: String? = null,
	@SerializedName("effectiveAfternoonStart") var effectiveAfternoonStart: String? = null,
	@SerializedName("effectiveAfternoonEnd") var effectiveAfternoonEnd: String? = null,
	@SerializedName("style") var style: String? = null
)
