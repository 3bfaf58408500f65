/*
 * Holds a login reply read by Gson (token, token type and expiry) and extends ResponseCommon,
 * parameterized with this same type.
 */
package com.vallalin.fdwork.model.response.login

import com.google.gson.annotations.SerializedName as c_2

import com.vallalin.fdwork.model.response.ResponseCommon

data class ResponseLogin(

    @c_2("expires_in")
    var expiresIn: Long = 0L,

    @c_2("token")
    var token: String? = null,

    @c_2("token_type")
    var tokenType: String? = null

) : ResponseCommon<ResponseLogin>() {


}
