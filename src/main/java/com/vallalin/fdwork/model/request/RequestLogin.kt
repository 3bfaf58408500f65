/*
 * Holds a login platform, password and user name under the JSON keys "loginPlatform", "passWord"
 * and "userName".
 */
package com.vallalin.fdwork.model.request

import com.google.gson.annotations.SerializedName as c_2

data class RequestLogin(
    @field:c_2("loginPlatform") var loginPlatform: String? = null,
    @field:c_2("passWord") var passWord: String? = null,
    @field:c_2("userName") var userName: String? = null
)
