/*
 * Places the measured children by passing the placement scope, the measurables and the Placeable
 * map filled during measure to measurer.performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.vallalin.fdwork.compose.widget.files

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

import androidx.constraintlayout.compose.Measurer2 as B_2
import app.compose.performLayout

import kotlin.Unit

/**
 * placeableMap must be the map filled in the same measure pass, as DocumentMeasurePolicy passes
 * it.
 */
class DocumentPlacementBlock(
    private val measurer: B_2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Any, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
