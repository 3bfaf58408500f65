/*
 * Appends a hover-tracking element, reporting to the given interaction source, to a modifier
 * chain.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import interaction.InteractionSource;

public abstract class e_2 {
    public static Modifier a(Modifier modifier, InteractionSource interactionSource) {
        return modifier.then(new HoverableElement(interactionSource));
    }
}
