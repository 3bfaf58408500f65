/*
 * Builds a vertical list of tappable navigation rows from a group of flex models, with a dashed
 * divider after each row. Each row runs its model's optional click callback and shows an optional
 * tinted icon plus body text keyed by the model's placeholder key, formatted with its supplement
 * when one is present. The entry whose key is QuitLanding is laid out differently: a shorter row,
 * centered content and the error snack color instead of onSurface.
 */
package com.vallalin.fdwork.compose.business.home

import app.model.nav.LocalColorScheme
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.vallalin.fdwork.compose.widget.base.DashedDivider
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.model.compose.ModelFlex
import com.vallalin.fdwork.template.widget.resize
import theme.ThemeColors

/**
 * Row heights, the leading indent and the icon size are all base values passed through resize with
 * the same screenWidth, so they scale together.
 */
internal fun ComposeScreenHomeMyComposeHomeCardRedirectClosure1x1(
        groupChildren: List<ModelFlex>,
        screenWidth: Int,
): @Composable () -> Unit = {

        Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start
        ) {

            // Rows are drawn in list order; the index is used only by the divider, and an empty
            // list yields an empty column.
            groupChildren.forEachIndexed { index, it ->
                Row(
                        modifier = Modifier
                                .fillMaxWidth()
                                .height(resize(if (it.placeholderKey == "QuitLanding") 40 else 59, screenWidth))
                                .clickable {
                                    // A null onClick leaves the row clickable but with no effect.
                                    it.onClick?.invoke()
                                },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = if (it.placeholderKey == "QuitLanding") Arrangement.Center else Arrangement.Start,
                ) {

                    // The plain icon wins; the selected icon is only a fallback when iconRes is
                    // null.
                    val iconRes = it.iconRes ?: it.iconSelectedRes

                    // When both icons are null the spacers are skipped as well, so the text begins
                    // at the row's start edge, or its centre for QuitLanding, instead of after the
                    // 25-unit indent.
                    iconRes?.let { icon ->

                        SpacerInnerHorizontal(width = resize(25, screenWidth))

                        Icon(
                                imageVector = ImageVector.vectorResource(id = icon),
                                contentDescription = "iconHomepageMy",
                                tint = LocalColorScheme.current.onSurface,
                                modifier = Modifier.size(resize(12, screenWidth))
                        )

                        SpacerInnerHorizontal()
                    }

                    // formatArgs comes from an immediately invoked lambda: a supplement of "5"
                    // gives arrayOf("5"), while null or "" gives null, so a blank supplement is
                    // treated the same as none.
                    ComposeBodyText(
                            textKey = it.placeholderKey,
                            formatArgs = {
                                val value = it.placeholderSupplement?.takeIf { it.isNotEmpty() }
                                if (value != null) arrayOf<Any>(value) else null
                            }.invoke(),
                            color = if (it.placeholderKey == "QuitLanding") ThemeColors.errorSnackColor else LocalColorScheme.current.onSurface,
                    )
                }

                // The divider receives the item count and position for every item
                DashedDivider(
                        modifier = Modifier
                                .fillMaxWidth(0.9f)
                                .align(Alignment.CenterHorizontally),
                        size = groupChildren.size,
                        index = index,
                )
            }
        }
    }
