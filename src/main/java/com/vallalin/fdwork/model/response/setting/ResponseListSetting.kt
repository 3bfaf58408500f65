/*
 * Gson-mapped list page settings that group the advanced search, simple input search and sort
 * definitions, each defaulting to null.
 */
package com.vallalin.fdwork.model.response.setting

import com.google.gson.annotations.SerializedName as c_2

data class ResponseListSetting(
    //高级搜索
    @c_2("advancedWhere")
    var advancedWhere: AdvancedWhere? = null,//高级搜索定义

    // 简单输入搜索
    @c_2("inputWhere")
    var inputWhere:  InputWhere? = null,

    // 排序设置
    @c_2("orderBy")
    var orderBy: OrderBy? = null

) {

}
