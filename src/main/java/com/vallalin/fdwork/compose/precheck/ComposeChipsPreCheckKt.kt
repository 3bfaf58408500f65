/*
 * Defines two chip icon slots that each draw the close drawable, sized by resize(10, 375) and
 * tinted with the theme's error colour. Both currently render identically.
 */
package com.vallalin.fdwork.compose.precheck

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.vallalin.fdwork.R
import com.vallalin.fdwork.template.widget.resize

/**
 * This is kept as a composable lambda value so it can be passed straight into an icon slot. It
 * reads MaterialTheme, so the tint follows the caller's theme.
 */
internal val chipCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_close),
        contentDescription = "deleteCaseLawyer",
        modifier = Modifier.size(resize(10, 375)),
        tint = MaterialTheme.colorScheme.error
    )
}

/**
 * This is a separate copy of chipCloseIcon, so editing one leaves the other unchanged.
 */
internal val chipRemoveIcon: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_close),
        contentDescription = "deleteCaseLawyer",
        modifier = Modifier.size(resize(10, 375)),
        tint = MaterialTheme.colorScheme.error
    )
}
