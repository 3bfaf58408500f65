/*
 * Shows the empty-list placeholder: a full-width, centred no-data hint at a fixed height, with a
 * narrower width modifier passed as the second argument.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.vallalin.fdwork.compose.widget.base.hint.ComposeNoData
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize

/**
 * 列表无数据时的UI
 * */
internal class ComposeLiChongResultsComposeLiChongResultsClosure2x1(
    private val model: ModelFlex
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ComposeNoData(
            Modifier
                .fillMaxWidth()
                .height(resize(126, 375)),
            Modifier.width(resize(60, 375)),
            "NoDataArgs",
            model.placeholderKey?.let { arrayOf<Any>(it) },
            Arrangement.Center
        )
    }
}
