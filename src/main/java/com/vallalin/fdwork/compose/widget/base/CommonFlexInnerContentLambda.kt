/*
 * Renders one ModelFlex inside a flow row. initTextContent derives the text from the context,
 * sauryKeyMap, model and view model, and ComposeFlexContent then draws the model with that text.
 * Only a model whose verticalAlign equals "center" exactly gets the k0_2 scope's b call with
 * Alignment.CenterVertically.
 */
package com.vallalin.fdwork.compose.widget.base

import R.n_2
import android.content.Context
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.handler.base.initTextContent
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.view_model.BaseViewModel
import y.j0_2
import y.k0_2

/**
 * Renders one flex model inside the flow row; models whose vertical alignment is "center"
 * are centered vertically within the row.
 */
internal class CommonFlexInnerContentLambda(
    private val context: Context,
    private val sauryKeyMap: HashMap<String, String>,
    private val viewModel: BaseViewModel,
    private val flowRowScope: j0_2,
) : (ModelFlex, n_2, Int) -> Unit {
    override fun invoke(modelEndRecursive: ModelFlex, composer: n_2, changed: Int) {
        // The caller's bits 0 to 2 are moved to bits 6 to 8. For example, changed = 6 gives 6 shl
        // 6 = 0x180, and 0x180 and 0x380 = 0x180.
        val initText = initTextContent(
            context,
            sauryKeyMap,
            modelEndRecursive,
            viewModel,
            composer,
            (changed shl 6) and 0x380,
            0
        )

        // The match is exact and case-sensitive, so null or "Center" falls back to a plain
        // Modifier, and the scope is cast to k0_2 only on the centered path.
        val alignModifier: Modifier =
            if (modelEndRecursive.verticalAlign == "center")
                (flowRowScope as k0_2).b(Modifier, Alignment.CenterVertically)
            else
                Modifier

        // The bits are moved to 9 to 11 here. For example, changed = 6 gives 0xC00 after shl 9 and
        // masking with 0x1c00.
        ComposeFlexContent(
            Modifier.then(alignModifier),
            viewModel,
            null,
            modelEndRecursive,
            null,
            initText,
            null,
            composer,
            (changed shl 9) and 0x1c00,
            84
        )
    }
}
