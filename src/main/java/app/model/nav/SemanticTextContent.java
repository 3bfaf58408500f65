/*
 * Shows a string as text with its semantics cleared and set by a remembered SwitchLambda built
 * with 21. The body does nothing when the flags say nothing changed and the composer is skipping.
 */
package app.model.nav;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.lambda.SwitchLambda;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;

public final class SemanticTextContent implements Function2 {
    public final String text;

    public SemanticTextContent(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int i;
        // Skipping needs both conditions: the low two bits equal 2, meaning unchanged, and the
        // composer reporting that it may skip.
        if ((((Number) p1).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                i = 1;
            } else {
                i = 0;
            }
        } else {
            i = 0;
        }
        if (i != 0) {
            return Unit.INSTANCE;
        }
        
        Modifier.Companion companion = Modifier.Companion;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // The EMPTY check creates the block once per composition slot; later recompositions reuse
        // that stored instance, keeping the modifier input stable.
        Object composeAccept = composerImpl2.rememberedValue();
        if (composeAccept == ComposerEmpty.EMPTY) {
            composeAccept = new SwitchLambda(21);
            composerImpl2.updateRememberedValue(composeAccept);
        }
        
        // Only the text and the semantics modifier carry data; the remaining arguments are zeros,
        // false or nulls, with three literal ints at the end.
        TextFieldComposable.text(
            this.text, 
            SemanticsModifierKt.clearAndSetSemantics(companion, (Function1) composeAccept), 
            0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, composerImpl2, 0, 0, 131068
        );
        return Unit.INSTANCE;
    }
}
