/*
 * Gson-mapped simple input search setting. Its methodName is typed Any, so Gson fills it with
 * whatever JSON value arrives, and it defaults to a plain object.
 */
package com.vallalin.fdwork.model.response.setting

import com.google.gson.annotations.SerializedName as c_2

data class InputWhere(
    @c_2("fieldList")
    var fieldList: List<FieldX>? = null,// 字段列表
    @c_2("inputName")
    var inputName: String? = "",//输入字段
    @c_2("methodName")
    var methodName: Any? = Any(),// 输入定义Option
    @c_2("url")
    var url: String? = ""// 输入URL
)
