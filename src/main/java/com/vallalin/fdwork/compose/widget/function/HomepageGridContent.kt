/*
 * Renders a grid of function entries in a ConstraintLayout, one card per ModelFlex. Each card is
 * placed by the id that getId returns, so those ids must match the references in gridConstraints.
 * Tapping a card navigates to the item's nextRoute with its routeKey. Padding values are derived
 * from the current language, so they follow language changes.
 */
package com.vallalin.fdwork.compose.widget.function

import android.content.Context
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.vallalin.fdwork.MainApplication
import com.vallalin.fdwork.model.compose.ModelFlex
import app.form.ComposeNavigator
import state.autoCollect

/**
 * Homepage grid of function entries, laid out by [gridConstraints].
 */
private class HomepageGridContent(
    private val context: Context,
    private val gridConstraints: ConstraintSet,
    private val gridFunctions: List<ModelFlex>,
    private val gridHeight: Float,
    private val columnCnt: Int,
    private val screenWidth: Int,
    private val getId: (ModelFlex) -> Any,
    private val vmNav: ComposeNavigator,
) {

    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * HomepageGridContent(...)().
     */
    @Composable
    operator fun invoke() {

        // Throws ClassCastException if the application context is not a MainApplication.
        val store = (context.applicationContext as MainApplication).languageStore

        // The delegated read subscribes this composition to the store, so a language change
        // recomposes the grid and recomputes the padding values.
        val language by autoCollect(store)

        ConstraintLayout(
            constraintSet = gridConstraints,
            modifier = Modifier.fillMaxWidth(),
        ) {

            // Card width uses integer division: with screenWidth 361 and columnCnt 3, each card is
            // 120.dp wide. A columnCnt of 0 is coerced to 1, giving the full width. A null icon is
            // passed to CustomButton as -1.
            gridFunctions.forEach { flex ->

                CustomCard(
                    modifier = Modifier
                        .layoutId(getId(flex))
                        .size(width = (screenWidth / columnCnt.coerceAtLeast(1)).dp, height = gridHeight.dp),
                    content = {
                        CustomButton(
                            title = flex.title,
                            gravity = ContentAlignment.CenterVertically,
                            verticalPadding = 10.dp,
                            paddingCnt = with(context) { getPaddingCnt(10.dp, language) },
                            iconPadding = with(context) { getXCnt(14.dp, language) },
                            logoId = flex.icon ?: -1,
                            desc = flex.title,
                            modifier = Modifier
                                .fillMaxSize()
                                .fillMaxHeight()
                                .decoratedClickable(
                                    onClick = {
                                        vmNav.navigateWithKey(
                                            to = flex.nextRoute,
                                            exception = isExceptionKeyRequest(),
                                            key = flex.routeKey,
                                        )
                                    }
                                ),
                        )
                    },
                )
            }
        }
    }
}
