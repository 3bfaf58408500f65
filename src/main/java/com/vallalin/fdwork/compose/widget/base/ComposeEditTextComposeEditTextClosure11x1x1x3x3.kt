package com.vallalin.fdwork.compose.widget.base

import com.vallalin.fdwork.model.response.ResponseAction
import com.vallalin.fdwork.template.widget.getFieldValue
import com.vallalin.fdwork.view_model.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Copies the given fields of the selected item into a new sub-expand entry, appends it to the
 * sub-expand list and adds the entry's key to the set held by the sub-expand view model.
 */
internal class ComposeEditTextComposeEditTextClosure11x1x1x3x3(
    private val viewModel: BaseViewModel?,
    private val copyFields: Array<String>,
    private val selectData: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without the sub-expand view model, nothing is copied or recorded.
        viewModel?.vmSubExpand?.let { vm ->
            val map = copyFields.associateWith { getFieldValue(selectData, it) }

            // Copied before vm.d is cleared below, so the old entries survive and the new entry
            // lands last.
            val childList = ArrayList<Any?>().also { it.addAll(vm.d) }

            when (map) {
                is Collection<*> -> {
                    childList.addAll(map)

                    val guids = (map as Iterable<*>).mapNotNull {
                        when (it) {
                            is ResponseAction -> it.condition
                            is Map<*, *> -> listOf(null, "id", "hash", "value").firstNotNullOfOrNull { key ->
                                it[key]?.toString()?.takeIf { value -> value.isNotEmpty() }
                            }
                            else -> null
                        }
                    }

                    vm.f.d()?.toMutableSet()?.also { set ->
                        set.addAll(guids)
                        vm.f.i(set)
                    }
                }

                is Map<*, *> -> {
                    childList.add(map)

                    // Falls back to the new entry's index in the list
                    val guid = listOf(null, "id", "hash", "value")
                        .firstNotNullOfOrNull {
                            map[it]?.toString()?.takeIf { value -> value.isNotEmpty() }
                        } ?: vm.d.size.toString()

                    // The key set is copied, extended and handed to vm.f.i. When vm.f.d() returns
                    // null, no key is recorded, but the entry is still appended.
                    vm.f.d()?.toMutableSet()?.also { set ->
                        set.add(guid)
                        vm.f.i(set)
                    }
                }
            }

            // vm.d is changed in place, so the same list instance ends up with the old entries
            // followed by the new one.
            vm.d.clear()
            vm.d.addAll(childList)
        }
    }
}
