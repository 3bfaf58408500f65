/*
 * TypeToken subclass that captures List<Map<String, Any>> for Gson deserialization.
 */
package com.vallalin.fdwork.compose.widget.base

import com.google.gson.reflect.TypeToken

class ComposeAuditProgressFromJsonList1 : TypeToken<List<Map<String, Any>>>()
