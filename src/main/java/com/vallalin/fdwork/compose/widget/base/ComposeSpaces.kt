/*
 * Spacers whose default sizes come from the shared margins: a vertical gap from vMargin, a
 * horizontal gap from hMargin, and a card gap that uses semiHMargin as a height. Every default can
 * be overridden, and the modifier is applied before the size.
 */
package com.vallalin.fdwork.compose.widget.base

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.semiHMargin
import com.vallalin.fdwork.template.widget.vMargin

@Composable
fun SpacerInnerVertical(height: Dp = vMargin(), modifier: Modifier = Modifier) {
    Spacer(modifier.height(height))
}

@Composable
fun SpacerInnerHorizontal(width: Dp = hMargin(), modifier: Modifier = Modifier) {
    Spacer(modifier.width(width))
}

@Composable
fun SpacerCard(height: Dp = semiHMargin(), modifier: Modifier = Modifier) {
    Spacer(modifier.height(height))
}
