/*
 * Holds the default indication as a composition local and attaches an indication element to
 * modifiers.
 */
package androidx.compose.foundation;

import runtime.CompositionLocal;

import androidx.compose.ui.Modifier;

import interaction.InteractionSourceProvider;

import androidx.compose.foundation.Indication;
import foundation.IndicationDefaults;

public abstract class f_2 {

    public static final CompositionLocal a = new CompositionLocal(IndicationDefaults.defaultIndication);

    public static final Modifier a(Modifier modifier, InteractionSourceProvider interactionSourceProvider, Indication indication) {
        // A null indication adds no element, so the same modifier instance comes back.
        if (indication == null) {
            return modifier;
        }
        return modifier.then(new IndicationModifierElement(interactionSourceProvider, indication));
    }
}
