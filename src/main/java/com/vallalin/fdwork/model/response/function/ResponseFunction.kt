package com.vallalin.fdwork.model.response.function

import com.google.gson.annotations.SerializedName as c_2

data class ResponseFunction(

	@c_2("children")
	var children: List<ResponseFunction>? = null,

	@c_2("code")
	var code: String? = null,

	@c_2("disabled")
	var disabled: Boolean? = null,

	@c_2("isBtn")
	var isBtn: Boolean? = null,

	@c_2("isCheck")
	var isCheck: Boolean? = null,

	@c_2("isHide")
	var isHide: Boolean? = null,

	@c_2("label")
	var label: String? = null,

	@c_2("order")
	var order: Int? = null,

	@c_2("pid")
	var pid: String? = null,

	@c_2("value")
	var value: String? = null,

	@c_2("userId")
	var userId: String? = null,

	@c_2("id")
	var id: Int = 0,
)
