/*
 * Handles the select-all box; every event is ignored when enabled is false. A checked value
 * launches a coroutine that loads pending-status entries and sets selectAll to whether any were
 * returned. It then resets vmSelector's selection to that list and runs its enabled-data
 * calculation with the list size. An unchecked value calls unSelect instead.
 */
package com.vallalin.fdwork.compose.widget.actions

import X1.j_2
import X4.V_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectAllToggle(
    private val enabled: Boolean,
    private val checkStatus: MutableState<Boolean>,
    private val scopeTotalData: CoroutineScope,
    private val unSelect: Function0<Unit>,
    private val getEnabledData: Function1<@ParameterName("status") Int, MutableList<ModelInfoResp>>,
    private val selectAll: MutableState<Boolean>,
    private val vmSelector: j_2<*>,
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (enabled) {
            // The value is stored first, so the branch below reads the value just written.
            checkStatus.value = value
            if (checkStatus.value) {
                scopeTotalData.launch(V_2.a) {
                    getEnabledData(WorkFlowStatus.Pending)
                        .apply {
                            // An empty result leaves selectAll false even though checkStatus is
                            // true.
                            selectAll.value = size > 0
                            vmSelector.selection.reset(this)
                            vmSelector.figureOutEnabledData(Callback { size })
                        }
                }
            } else {
                unSelect()
            }
        }
    }
}
