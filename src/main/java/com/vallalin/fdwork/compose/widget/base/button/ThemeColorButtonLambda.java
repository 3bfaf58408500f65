/*
 * Captures the arguments for one of two composable calls so they can be re-run as a two-argument
 * function. Each constructor fixes kind: the overload taking a String, List and HashMap sets 0 for
 * the theme color button, and the one taking two modifiers sets 1 for the edit-text input
 * container. Several Object and Function fields are shared by the two shapes and hold different
 * types per kind. invoke() casts them back according to kind, and because kind is final the stored
 * types and the casts stay paired.
 */
package com.vallalin.fdwork.compose.widget.base.button;

import I1.l_2;

import R.n_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.vallalin.fdwork.compose.widget.base.text.ComposeEditTextKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import java.util.HashMap;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ThemeColorButtonLambda implements Function2 {
    // 0 recomposes the theme color button, 1 the edit text container
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds the inner Modifier for kind 1 and the extra String for kind 0.
     */
    public final Object textOrModifier;
    /**
     * A BaseViewModel for kind 1, a List for kind 0.
     */
    public final Object listOrViewModel;
    /**
     * A ModelFlex for kind 1, a HashMap for kind 0.
     */
    public final Object mapOrFlex;
    public final String text;
    public final String hint;
    public final boolean enabled;
    public final boolean required;
    public final boolean readOnly;
    public final boolean singleLine;
    public final int style;
    public final int color;
    /**
     * A Function3 label for kind 1, an l_2 value for kind 0.
     */
    public final Object typeOrLabel;
    /**
     * A Function2 trailing slot for kind 1, an Integer for kind 0. The Integer is passed on boxed,
     * so a null reaches the callee unchanged.
     */
    public final Object valueOrTrailing;
    public final ImageVector icon;
    /**
     * A Function3 content for kind 1, a Function0 click handler for kind 0.
     */
    public final Function clickOrContent;
    /**
     * These three ints are passed through unchanged to the target call in both kinds.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The parameter order matches the inputBoxContainer argument order, and the kind 0 constructor
     * likewise matches invokeComposeThemeColorBtn, so each field maps one-to-one onto a call
     * argument.
     */
    public ThemeColorButtonLambda(Modifier modifier, Modifier innerModifier, BaseViewModel viewModel, ModelFlex flex, String text, String hint, boolean enabled, boolean required, boolean readOnly, boolean singleLine, int style, int color, Function3 label, Function2 trailing, ImageVector icon, Function3 content, int changed, int changed1, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.textOrModifier = innerModifier;
        this.listOrViewModel = viewModel;
        this.mapOrFlex = flex;
        this.text = text;
        this.hint = hint;
        this.enabled = enabled;
        this.required = required;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.style = style;
        this.color = color;
        this.typeOrLabel = label;
        this.valueOrTrailing = trailing;
        this.icon = icon;
        this.clickOrContent = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    public ThemeColorButtonLambda(Modifier modifier, String text, String hint, String str, List list, HashMap hashMap, int style, boolean enabled, l_2 type, ImageVector icon, int color, boolean required, boolean readOnly, boolean singleLine, Integer num, Function0 function0, int changed, int changed1, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = text;
        this.hint = hint;
        this.textOrModifier = str;
        this.listOrViewModel = list;
        this.mapOrFlex = hashMap;
        this.style = style;
        this.enabled = enabled;
        this.typeOrLabel = type;
        this.icon = icon;
        this.color = color;
        this.required = required;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.valueOrTrailing = num;
        this.clickOrContent = function0;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast before the switch, so a wrong type fails the same way for
        // both kinds.
        n_2 composer = (n_2) obj;
        switch (this.kind) {
            case 0:
                {
                    int intValue = ((Integer) obj2).intValue();
                    return ComposeThemeColorBtnKt.invokeComposeThemeColorBtn(this.modifier, this.text, this.hint, (String) this.textOrModifier, (List) this.listOrViewModel, (HashMap) this.mapOrFlex, this.style, this.enabled, (l_2) this.typeOrLabel, this.icon, this.color, this.required, this.readOnly, this.singleLine, (Integer) this.valueOrTrailing, (Function0) this.clickOrContent, this.changed, this.changed1, this.defaults, composer, intValue);
                }
            // Covers kind 1; the only other value either constructor sets is 0.
            default:
                {
                    int intValue = ((Integer) obj2).intValue();
                    return ComposeEditTextKt.inputBoxContainer(this.modifier, (Modifier) this.textOrModifier, (BaseViewModel) this.listOrViewModel, (ModelFlex) this.mapOrFlex, this.text, this.hint, this.enabled, this.required, this.readOnly, this.singleLine, this.style, this.color, (Function3) this.typeOrLabel, (Function2) this.valueOrTrailing, this.icon, (Function3) this.clickOrContent, this.changed, this.changed1, this.defaults, composer, intValue);
                }
        }
    }
}
