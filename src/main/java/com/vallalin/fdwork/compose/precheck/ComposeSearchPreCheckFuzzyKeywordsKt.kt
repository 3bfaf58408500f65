/*
 * Supplies one composable icon slot that draws the delete drawable in the theme's error colour,
 * sized by resize(12, 375).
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
 * The tint is resolved when the lambda is invoked, so it follows whichever MaterialTheme encloses
 * the caller.
 */
internal val keywordDeleteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.ic_delete),
        contentDescription = "deleteCaseLawyer",
        modifier = Modifier.size(resize(12, 375)),
        tint = MaterialTheme.colorScheme.error
    )
}
