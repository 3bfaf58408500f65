/*
 * Makes a modifier focusable on request. When enabled, it appends a focusable element tied to the
 * given interaction source; otherwise it leaves the chain as it was.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.InspectableModifier;
import androidx.compose.ui.platform.InspectableValueKt;

import foundation.FocusableInspector;

import interaction.InteractionSource;

import kotlin.jvm.functions.Function1;

public abstract class d_2 {

    static {
        Function1 newFocusableInspector;
        if (InspectableValueKt.isDebugInspectorInfoEnabled()) {
            newFocusableInspector = new FocusableInspector(1, 3);
        } else {
            newFocusableInspector = InspectableValueKt.getNoInspectorInfo();
        }
        new InspectableModifier(newFocusableInspector);
        new FocusableKt$FocusableInNonTouchModeElement$1();
    }

    public static final Modifier a(Modifier modifier, boolean z, InteractionSource interactionSource) {
        // Modifier.Companion is the empty modifier, so passing z = false returns a chain
        // equivalent to the input.
        return modifier.then(z ? new FocusableElement(interactionSource) : Modifier.Companion);
    }
}
