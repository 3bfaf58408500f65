/*
 * Draws themed Compose buttons: a single button whose colors, border, elevation and text style
 * follow from its type, enabled flag and text key, and a row that lays out a list of button
 * models. ComposeBtnGroup walks the list, observes each model's enabled LiveData and sends filled,
 * stroke and no-background types to ComposeThemeColorBtn, along with a key map taken from the view
 * model or from Koin. ComposeThemeColorBtn resolves its label and colors in launched effects that
 * write into remembered state, so it draws nothing until the label effect has produced a non-empty
 * string.
 */
package com.vallalin.fdwork.compose.widget.base.button

import enums.ButtonType
import app.action.LocaleUtils
import theme.ThemeColors as AppColors
import theme.TextStyles
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.vallalin.fdwork.compose.widget.base.SpacerInnerHorizontal
import com.vallalin.fdwork.model.compose.ModelGroupBtn
import com.vallalin.fdwork.template.base.getSauryValue
import com.vallalin.fdwork.template.widget.resize
import com.vallalin.fdwork.template.widget.semiHMargin
import com.vallalin.fdwork.view_model.BaseViewModel
import java.util.HashMap
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

/**
 * The key map default is the view model's sauryKeyMap when a model is given and that map is
 * non-null; otherwise it is the Koin map with the qualifier KOIN_KEYMAP. Height is in the units
 * resize() converts, 50 by default.
 */
@Composable
fun ComposeBtnGroup(
    modifier: Modifier = Modifier,
    model: BaseViewModel? = null,
    map: HashMap<String, String>? = model?.sauryKeyMap
        ?: koinInject<HashMap<String, String>>(qualifier = named("KOIN_KEYMAP")),
    list: List<ModelGroupBtn>? = null,
    height: Int = 50
){
    // A null or empty list renders nothing, not even the Row.
    list
        ?.takeIf { it.isNotEmpty() }
        ?. let {
            // The caller's modifier is applied to the row and is also handed to the icon button
            // content below, so it affects both.
            Row(
                modifier = Modifier
                    .then(modifier),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Buttons are composed in list order, and each one observes its own enabled
                // LiveData.
                it.forEach { btn ->

                    val enabled = btn.enabled.observeAsState()

                    when (btn.btnType) {

                        ButtonType.IconBtn -> {
                            CompositionLocalProvider(
                                LocalTextStyle provides TextStyles.normal,
                                content = { ComposeThemeColorBtnComposeBtnGroupClosure2x1x1x1(modifier, btn).invoke() }
                            )
                        }

                        ButtonType.FilledColorBtn, ButtonType.StrokeBtn, ButtonType.NoBackgroundBtn -> {

                            // A spacer goes before every filled, stroke or no-background button,
                            // including the first one in the row.
                            SpacerInnerHorizontal()

                            // enabled.value != false treats a LiveData with no value yet (null) as
                            // enabled. A null onClick becomes a no-op. hasElevationPadding is
                            // false, so grouped buttons get no extra bottom padding.
                            ComposeThemeColorBtn(
                                modifier = Modifier
                                    .height(height.resize()),
                                btnType = btn.btnType,
                                textKey = btn.keyBtn,
                                formatArgs = btn.keyBtnFormatArgs,
                                imageVector = btn.imageVector,
                                enabled = enabled.value != false,
                                onClick = btn.onClick ?: {},
                                sauryKeyMap = map,
                                hasElevationPadding = false
                            )
                        }

                        // Text buttons receive the observed state object itself rather than its
                        // current value.
                        ButtonType.TextBtn, ButtonType.AddTextBtn -> {
                            CompositionLocalProvider(
                                LocalTextStyle provides TextStyles.normal,
                                content = { ComposeThemeColorBtnComposeBtnGroupClosure2x1x1x3(enabled, btn).invoke() }
                            )
                        }
                    }
                }
            }
        }
}

@Preview
@Composable
fun ComposeThemeColorBtn(
    modifier: Modifier = Modifier,
    text: String? = null,
    textKey: String? = null,
    textKeyProcess: String? = "Processing",
    formatArgs: List<String>? = null,
    sauryKeyMap: HashMap<String, String>? = koinInject<HashMap<String, String>>(qualifier = named("KOIN_KEYMAP")),
    fontSize: Int = 24,
    hasElevationPadding: Boolean = true,
    btnType: ButtonType = ButtonType.FilledColorBtn,
    imageVector: ImageVector? = null,
    leadingIconSize: Int = 20,
    enabled: Boolean = true,
    showShadow: Boolean = true,
    fetching: Boolean = false,
    roundPercentage: Int? = null,
    onClick: () -> Unit = {},
){
    // The context is needed by getSauryValue when the label is looked up in the key map.
    val context = LocalContext.current

    // Corner radius for all four corners, used unless roundPercentage is given.
    val radii = 10.resize()
    val defaultElevation = 3.dp
    val pressedElevation = 1.dp

    val padding = 0.resize()

    val colorPrimary = MaterialTheme.colorScheme.primary
    val backgroundSurface = MaterialTheme.colorScheme.surface

    // Starts as null, so on the first composition the button is not drawn until the label effect
    // has run.
    var currentText by remember { mutableStateOf<String?>(null) }

    // These colors are only starting values; the effect keyed on btnType and enabled overwrites
    // them.
    var colorBtnContainer by remember { mutableStateOf(colorPrimary) }
    var colorBtnDisabledContainer by remember { mutableStateOf(AppColors.lightBlue) }
    var colorBtnDisabledContent by remember { mutableStateOf(AppColors.white) }

    var border by remember { mutableStateOf<BorderStroke?>(null) }

    // Kept as a state object so the button content can observe the font color
    val colorFontState = remember { mutableStateOf(Color.Unspecified) }
    var colorFont by colorFontState

    // Localized text first, then the cached key map, then the raw key
    LaunchedEffect(textKey, text) {

        // If all three sources are null, currentText stays null and the button is hidden. The
        // effect runs again only when textKey or text changes, not when sauryKeyMap changes.
        currentText =
            LocaleUtils.findLocalized(text)
                ?: sauryKeyMap?.getSauryValue(
                    context,
                    textKey
                )
                ?: textKey
    }

    // Reads textKey and the theme colors as they are when it runs; it is re-run only by a change
    // in btnType or enabled.
    LaunchedEffect(btnType, enabled) {

        // The text key picks the accent color. For example, textKey "Cancel" on a FilledColorBtn
        // gives a lightBlue fill with white text, and "Delete" gives a red fill.
        var fontColor =
            when(textKey) {
                "NetworkLost" -> {
                    AppColors.red
                }

                "View",
                "Clear",
                "Reset",
                "Cancel" -> {
                    AppColors.lightBlue
                }

                "Delete" -> {
                    AppColors.red
                }

                else -> {
                    colorPrimary
                }
            }

        when(btnType) {
            ButtonType.StrokeBtn -> {

                // A disabled stroke button shows both its border and its text in lightBlue,
                // whatever the key color is.
                if (!enabled) {
                    fontColor = AppColors.lightBlue
                }
                border =
                    BorderStroke(
                        1.dp,
                        fontColor
                    )
                // A stroke button keeps the surface color as its fill and shows its accent only
                // through the border and text.
                colorBtnContainer = backgroundSurface
                colorBtnDisabledContainer = AppColors.white
                colorBtnDisabledContent = AppColors.white
                colorFont = fontColor
            }

            ButtonType.NoBackgroundBtn -> {

                // No border and a surface fill, so only the text color shows the key's accent.
                border = null
                colorBtnContainer = backgroundSurface
                colorBtnDisabledContainer = AppColors.lightGray
                colorBtnDisabledContent = AppColors.white
                colorFont = fontColor
            }

            else -> {

                // Filled and any other types use the key color as the fill and always use white
                // text.
                border = null
                colorBtnContainer = fontColor
                colorBtnDisabledContainer = AppColors.lightGray
                colorBtnDisabledContent = AppColors.white
                colorFont = AppColors.white
            }
        }
    }

    // An empty resolved label hides the button in the same way a null label does.
    currentText
        ?.takeIf { it.isNotEmpty() }
        ?.let { textBtn ->
            CompositionLocalProvider(
                LocalTextStyle provides when (btnType) {
                    // The warning style applies only when the font color is red. For example, an
                    // enabled StrokeBtn with "Delete" uses it, but a disabled one turns lightBlue
                    // and falls back to the normal style.
                    ButtonType.StrokeBtn, ButtonType.NoBackgroundBtn ->
                        if (colorFont == AppColors.red) TextStyles.warning else TextStyles.normal

                    else -> TextStyles.filledBtn
                }
            ) {
                // Elevation applies only to types other than stroke and no-background, and only
                // when showShadow is true; otherwise it is null. With hasElevationPadding, the
                // bottom padding is 3.dp + 1.dp = 4.dp, which leaves room for the shadow.
                Button(
                    border = border,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = colorBtnContainer,
                            disabledContainerColor = colorBtnDisabledContainer,
                            disabledContentColor = colorBtnDisabledContent
                        ),
                    elevation =
                        if (btnType != ButtonType.StrokeBtn && btnType != ButtonType.NoBackgroundBtn)
                            ButtonDefaults.buttonElevation(
                                defaultElevation = defaultElevation,
                                pressedElevation = pressedElevation,
                                focusedElevation = pressedElevation,
                                hoveredElevation = pressedElevation,
                                disabledElevation = 0.dp
                            ).takeIf { showShadow }
                        else
                            null,
                    contentPadding = semiHMargin().let {
                        // Horizontal padding comes from semiHMargin(); vertical padding is the
                        // resized zero.
                        PaddingValues(
                            horizontal = it,
                            vertical = padding
                        )
                    },
                    shape =
                        if (roundPercentage == null)
                            RoundedCornerShape(radii, radii, radii, radii)
                        else
                            RoundedCornerShape(roundPercentage),
                    modifier = Modifier
                        .then(modifier)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = if (hasElevationPadding) defaultElevation + pressedElevation else 0.dp
                        ),
                    onClick = onClick,
                    enabled = enabled,
                    content = { ComposeThemeColorBtnComposeThemeColorBtnClosure5x1x2(
                        imageVector,
                        textKey,
                        textKeyProcess,
                        fetching,
                        leadingIconSize,
                        colorFontState,
                        formatArgs,
                        textBtn,
                        fontSize,
                        btnType
                    ).invoke(this) }
                )
            }
        }
}
