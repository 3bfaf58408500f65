/*
 * Stores the token from a login response in AuthPreferences and in the "login" shared preferences.
 * It returns whether the response carried a non-empty token.
 */
package com.vallalin.fdwork.template.repo

import app.action.AuthPreferences

import android.content.Context

import com.vallalin.fdwork.model.response.login.ResponseLogin

fun ResponseLogin?.saveTokenInfo(context: Context): Boolean {
    // 检查responseLogin和result是否有效
    val result = this?.result ?: return false

    // 从result中拿到token和tokenType信息
    val tokenType = result.tokenType?.takeIf { it.isNotEmpty() } ?: "Bearer"
    val token = result.token
    // 过期日期
    val expirationTime = result.expiresIn

    // A null receiver or result returns false earlier, and a null or empty token skips every
    // write.
    val validToken = !token.isNullOrEmpty()
    // 如果token有效，保存它的信息
    if (validToken) {
        // tokenType is "Bearer" when the response gives none or an empty one.
        AuthPreferences.saveToken(context, type = tokenType, accessToken = token)
        // The access token value is also stored as the refresh token.
        AuthPreferences.saveRefreshToken(context, refreshToken = token)
        AuthPreferences.saveExpirationTime(context, timestamp = expirationTime)

        // 检查token是否有效
        if (!token.isNullOrEmpty() && context != null) {
            // 获取SharedPreferences对象
            val userInfoSP = context.getSharedPreferences("login", Context.MODE_PRIVATE)

            // 如果SharedPreferences对象不为空，则保存
            if (userInfoSP != null) {
                // 获取SharedPreferences的Editor对象
                val edit = userInfoSP.edit()

                // 将token以encryptedToken为键存储到SharedPreferences中
                edit.putString("encryptedToken", token)
                // apply writes in the background, so the value may not be on disk when this
                // returns.
                edit.apply()
            }
        }
    }

    // 返回token是否有效
    return validToken
}
