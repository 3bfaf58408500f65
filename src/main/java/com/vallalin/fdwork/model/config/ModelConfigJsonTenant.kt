/*
 * Holds a tenant's id and name, read from the JSON keys "_id" and "name".
 */
package com.vallalin.fdwork.model.config

import com.google.gson.annotations.SerializedName as c_2

data class ModelConfigJsonTenant(
    @field:c_2("_id") var id: String? = null,
    @field:c_2("name") var name: String? = null
)
