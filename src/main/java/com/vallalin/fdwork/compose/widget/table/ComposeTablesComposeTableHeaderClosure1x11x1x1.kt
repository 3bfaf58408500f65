package com.vallalin.fdwork.compose.widget.table

import api.ApiService as a_2
import com.google.gson.Gson as p_2
import O.V_2
import androidx.compose.runtime.State as o1_2
import X1.j_2
import X1.l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.base.replaceDuplicateKeys
import com.vallalin.fdwork.template.config_json.arrangeConfigString
import com.vallalin.fdwork.template.config_json.findConditionMatches

internal class ComposeTablesComposeTableHeaderClosure1x11x1x1(
    private val tableModel: ModelFlex,
    private val selectedData: o1_2<Set<Any?>?>,
    private val api: a_2,
    private val gson: p_2,
    private val vmSelector: j_2,
    private val vmExpand: l_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val relatedIdKey: String? = tableModel.relatedIdKey
        val tableAlterUrl: String? = tableModel.tableAlterUrl
        val tableAlterParams: String? = tableModel.tableAlterParams
        // Rules of type "alterData" decide which selected rows are sent to the alter url
        val anyDate = tableModel.modelRules?.filter {
            it.type == "alterData"
        }

        selectedData.value
            ?.filter {
                anyDate?.any { date ->
                    date.condition?.findConditionMatches(
                        if (it is Map<*, *>) HashMap(it) as MutableMap<String, Any?> else null
                    ) ?: false
                } ?: false
            }.also {
                if (it?.isNotEmpty() == true && !tableAlterUrl.isNullOrEmpty()) {
                    val originalList = it

                    V_2(
                        emitFlow {
                            originalList.map {
                                it.takeIf {
                                    it is Map<*, *>
                                }?.let { map ->
                                    runCatching {
                                        gson
                                            .d(
                                                Map::class.java,
                                                arrangeConfigString(tableAlterParams, tableModel.configJsonMap, map as Map<String, Any?>, map, gson)?.replaceDuplicateKeys()
                                            ) as Map<String, Any?>
                                    }.getOrNull()
                                } ?: it
                            }.toMutableList().run {
                                api.postList(tableAlterUrl, this, "process")
                            }
                        },
                        ComposeTablesComposeTableHeaderClosure1x11x1x1x2()
                    ).collect {
                        it.result?.let { list ->
                            if (list is List<*>) {
                                val temp: MutableSet<Any?> =
                                    selectedData.value?.toMutableSet() ?: return@let

                                temp.removeAll(originalList)

                                temp.addAll(
                                    list
                                        .filterIsInstance<Map<String, Any?>>()
                                        .map {
                                            HashMap(it)
                                        }
                                )

                                val selectedIds = temp.mapNotNull {
                                    when (it) {
                                        is ResponseAction -> it.condition
                                        is Map<*, *> -> it.findValue(
                                            null,
                                            "id",
                                            "hash",
                                            "value"
                                        )?.toString()
                                        else -> null
                                    }

                                }.toMutableSet()

                                withContext(Dispatchers.Main) {
                                    vmSelector.f.i(
                                        temp
                                            .mapNotNull {
                                                when (it) {
                                                    is ResponseAction -> it.condition
                                                    is Map<*, *> -> it.findValue(
                                                        relatedIdKey,
                                                        "id",
                                                        "hash",
                                                        "value"
                                                    )?.toString()
                                                    else -> null
                                                }
                                            }
                                            .toMutableSet()
                                    )

                                    vmSelector.d(temp, selectedIds)
                                }
                            }
                        }
                    }
                }
            }

        //Prepare expand data
        selectedData.value?.toMutableList()?.also {
            withContext(Dispatchers.Main) {
                vmExpand.d.clear()
                vmExpand.d.addAll(it)
            }
        }
    }
}
