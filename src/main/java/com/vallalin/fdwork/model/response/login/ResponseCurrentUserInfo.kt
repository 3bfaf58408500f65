/*
 * Holds the current user's profile as read from a JSON response, for Gson to fill through the
 * SerializedName annotation imported under the alias c_2. Each annotation names the JSON key for
 * its property, so renaming a Kotlin property leaves the mapping unchanged. There is no logic,
 * only fields.
 */
package com.vallalin.fdwork.model.response.login

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call, and any key absent from the JSON leaves that property null. The Boolean flags are
 * nullable, so "absent" stays distinct from false. Times are kept as raw strings, and the lists
 * are not parsed further. Because all fields are var, callers can change them after parsing.
 */
data class ResponseCurrentUserInfo(
    @c_2("alterName")
    var alterName: String? = null,
    @c_2("createBy")
    var createBy: String? = null,
    @c_2("createId")
    var createId: String? = null,
    @c_2("createTime")
    var createTime: String? = null,
    @c_2("displayName")
    var displayName: String? = null,
    @c_2("emailAddress")
    var emailAddress: String? = null,
    @c_2("entryTime")
    var entryTime: String? = null,
    @c_2("flowState")
    var flowState: String? = null,
    @c_2("id")
    var id: String? = null,
    @c_2("isActive")
    var isActive: Boolean? = null,
    @c_2("isEmailConfirmed")
    var isEmailConfirmed: Boolean? = null,
    @c_2("isEquityPartner")
    var isEquityPartner: Boolean? = null,
    @c_2("isLockoutEnabled")
    var isLockoutEnabled: Boolean? = null,
    @c_2("isParent")
    var isParent: Boolean? = null,
    @c_2("isPhoneNumberConfirmed")
    var isPhoneNumberConfirmed: Boolean? = null,
    @c_2("isTwoFactorEnabled")
    var isTwoFactorEnabled: Boolean? = null,
    @c_2("jobNumber")
    var jobNumber: String? = null,
    @c_2("lastLoginTime")
    var lastLoginTime: String? = null,
    @c_2("name")
    var name: String? = null,
    @c_2("officeId")
    var officeId: String? = null,
    @c_2("officeName")
    var officeName: String? = null,
    @c_2("organizationUnitId")
    var organizationUnitId: String? = null,
    @c_2("organizationUnitName")
    var organizationUnitName: String? = null,
    @c_2("phoneNumber")
    var phoneNumber: String? = null,
    @c_2("pictureUrl")
    var pictureUrl: String? = null,
    @c_2("positionIds")
    var positionIds: List<String>? = null,
    @c_2("positionNames")
    var positionNames: List<String>? = null,
    @c_2("remark")
    var remark: String? = null,
    @c_2("roleIds")
    var roleIds: List<String>? = null,
    @c_2("roleNames")
    var roleNames: List<String>? = null,
    @c_2("roleTags")
    var roleTags: List<String>? = null,
    @c_2("status")
    var status: String? = null,
    @c_2("timeZone")
    var timeZone: String? = null,
    @c_2("timekeeperId")
    var timekeeperId: String? = null,
    @c_2("userGroupIds")
    var userGroupIds: List<String>? = null,
    @c_2("userGroupNames")
    var userGroupNames: List<String>? = null,
    @c_2("userName")
    var userName: String? = null,
    @c_2("userStatus")
    var userStatus: String? = null,
    @c_2("userStatusText")
    var userStatusText: String? = null,
    @c_2("userType")
    var userType: String? = null,
    @c_2("userTypeText")
    var userTypeText: String? = null,
)
