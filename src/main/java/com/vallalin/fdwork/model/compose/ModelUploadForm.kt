/*
 * Flat record of string identifiers and classification fields, all nullable.
 */
package com.vallalin.fdwork.model.compose

/**
 * Every field defaults to null, so callers may set only some fields.
 */
data class ModelUploadForm(
    var id: String? = null,
    var caseID: String? = null,
    var parentID: String? = null,
    var clientID: String? = null,
    var topClass: String? = null,
    var docClass: String? = null,
    var grade: String? = null,
    var type: String? = null,
    var formCategory: String? = null,
    var index: String? = null
)
