/*
 * Resolves a TextStyleKey to a concrete TextStyle from a style set supplied through a composition
 * local. The local is created once with a ConstantFunction0 built with 21. resolveTextStyle reads
 * the current set from the composer and picks a field by the key's ordinal.
 */
package app.model.nav;

import androidx.compose.ui.text.TextStyle;

import kotlin.NoWhenBranchMatchedException;

import constants.ConstantFunction0;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocal;
import tokens.TextStyleKey;

public abstract class TypographyStyles {
    /**
     * Values read from this local must be TextStyles instances, or the cast in resolveTextStyle
     * throws.
     */
    public static final CompositionLocal LocalTextStyles;

    static {
        ConstantFunction0 function0 = new ConstantFunction0(21);
        LocalTextStyles = new CompositionLocal(function0);
    }

    public static final TextStyle resolveTextStyle(TextStyleKey key, Composer composer) {
        TextStyles factory = (TextStyles) ((ComposerImpl) composer).consume(LocalTextStyles);
        
        // Dispatch uses the ordinal, so the case order must follow the declaration order of
        // TextStyleKey; reordering or inserting constants there silently remaps keys. Ordinals 0
        // to 14 pick the base styles and 15 to 29 their emphasized forms; ordinal 16, for example,
        // yields bodyMediumEmphasized.
        switch (key.ordinal()) {
            case 0: return factory.bodyLarge;
            case 1: return factory.bodyMedium;
            case 2: return factory.bodySmall;
            case 3: return factory.displayLarge;
            case 4: return factory.displayMedium;
            case 5: return factory.displaySmall;
            case 6: return factory.headlineLarge;
            case 7: return factory.headlineMedium;
            case 8: return factory.headlineSmall;
            case 9: return factory.labelLarge;
            case 10: return factory.labelMedium;
            case 11: return factory.labelSmall;
            case 12: return factory.titleLarge;
            case 13: return factory.titleMedium;
            case 14: return factory.titleSmall;
            case 15: return factory.bodyLargeEmphasized;
            case 16: return factory.bodyMediumEmphasized;
            case 17: return factory.bodySmallEmphasized;
            case 18: return factory.displayLargeEmphasized;
            case 19: return factory.displayMediumEmphasized;
            case 20: return factory.displaySmallEmphasized;
            case 21: return factory.headlineLargeEmphasized;
            case 22: return factory.headlineMediumEmphasized;
            case 23: return factory.headlineSmallEmphasized;
            case 24: return factory.labelLargeEmphasized;
            case 25: return factory.labelMediumEmphasized;
            case 26: return factory.labelSmallEmphasized;
            case 27: return factory.titleLargeEmphasized;
            case 28: return factory.titleMediumEmphasized;
            case 29: return factory.titleSmallEmphasized;
            // Reached by any ordinal above 29, that is, a TextStyleKey constant without a case
            // here.
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
