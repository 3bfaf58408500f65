/*
 * Saves a new common-use list: each entry's non-null code goes to saveCommonUseCodes, and in that
 * call's trailing callback the same codes are stored in private preferences.
 */
package com.vallalin.fdwork.compose.page.function

import android.content.Context
import androidx.core.content.edit
import com.vallalin.fdwork.model.compose.ModelFlex
import kotlinx.coroutines.CoroutineScope
import app.paging.RequestDispatcher
import com.vallalin.fdwork.compose.handler.home.saveCommonUseCodes

internal class ComposeHomeFunctionSettingsComposeHomeFunctionSettingsOnChangeClosure1x1x1(
    private val newData: List<ModelFlex>,
    private val repoViewModel: RequestDispatcher,
    private val context: Context?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val codes: MutableList<String> = newData.mapNotNull { it.code }.toMutableList()

        repoViewModel.saveCommonUseCodes(
            scope,
            context,
            codes
        ) {
            // Codes are joined with commas, e.g. ["A", "B"] becomes "A,B".
            val joinedCodes = codes.joinToString(",")

            // With a null context nothing is written locally.
            context?.getSharedPreferences("homepage_function", Context.MODE_PRIVATE)
                ?.edit {
                    putString("common_use", joinedCodes)
                }
        }
    }
}
