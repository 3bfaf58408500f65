/*
 * Lays out a button's content in a row: an optional leading icon between spacers, then either the
 * caption beside a slide animation driven by `fetching`, or a single animated block built by
 * another closure, then a trailing spacer when there is an icon. Icon tint and text color come
 * from `colorFontDelegate`, read during composition.
 */
package com.vallalin.fdwork.compose.widget.base.button

import enums.ButtonType

import androidx.compose.material3.Icon

import androidx.compose.runtime.MutableState as o0_2


import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign

import com.vallalin.fdwork.compose.anim.AnimationSlideContent
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.compose.widget.base.ComposeBodyText
import com.vallalin.fdwork.template.widget.hMargin
import com.vallalin.fdwork.template.widget.resize

import androidx.compose.foundation.layout.RowScope as Q0_2

// Button content: optional leading icon, then the caption together with the progress animation.
internal class ComposeThemeColorBtnComposeThemeColorBtnClosure5x1x2(
    private val imageVector: ImageVector?,
    private val textKey: String?,
    private val textKeyProcess: String?,
    private val fetching: Boolean,
    private val leadingIconSize: Int,
    private val colorFontDelegate: o0_2<Color>,
    private val formatArgs: List<String>?,
    private val textBtn: String,
    private val fontSize: Int,
    private val btnType: ButtonType,
) : @Composable (Q0_2) -> Unit {

    @Composable
    override fun invoke(scope: Q0_2) {

        // The icon and both spacers around it appear only when `imageVector` is non-null: a gap of
        // 2/5 of `hMargin()` before the icon and 1/4 after it.
        imageVector?.also { icon ->

            SpacerInnerHorizontal(hMargin() * 2 / 5)
            // Reading `.value` here subscribes this composition to the state, so a color change
            // recomposes the tint.
            val tint: Color = colorFontDelegate.value
            Icon(
                icon,
                "icon_btn",
                Modifier.size(resize(leadingIconSize, 375)),
                tint,
            )
            SpacerInnerHorizontal(hMargin() / 4)
        }

        // Kotlin `==` on nullable strings is true when both keys are null, so that case also takes
        // the inline caption layout.
        if (textKey == textKeyProcess) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The closure is wrapped in a lambda that forwards its argument, so it fits the
                // `content` parameter.
                AnimationSlideContent(
                    targetState = fetching,
                    content = ComposeThemeColorBtnComposeThemeColorBtnClosure5x1x2x2x1(btnType, colorFontDelegate).let { c -> { c(it) } },
                )

                // An empty argument list is passed on as no arguments at all
                val args = formatArgs?.let { list ->
                    list.takeIf { it.isNotEmpty() }?.toTypedArray<Any?>()
                }

                val fontColor: Color = colorFontDelegate.value

                ComposeBodyText(
                    text = textBtn,
                    formatArgs = args,
                    fontSize = fontSize,
                    color = fontColor,
                    trim = LineHeightStyle.Trim.None,
                    textAlign = TextAlign.Center,
                )
            }
        } else {
            // In this branch the caption is produced inside the animated content, and
            // `textKeyProcess` is passed along to the closure.
            AnimationSlideContent(
                targetState = fetching,
                content = ComposeThemeColorBtnComposeThemeColorBtnClosure5x1x2x3(
                        formatArgs,
                        textBtn,
                        fontSize,
                        btnType,
                        textKeyProcess,
                        colorFontDelegate,
                    ).let { c -> { c(it) } },
            )
        }


        // A trailing gap of 3/5 of `hMargin()` is added only when there is an icon, which mirrors
        // the leading spacers.
        imageVector?.also {
            SpacerInnerHorizontal(hMargin() * 3 / 5)
        }
    }
}
