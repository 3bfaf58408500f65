/*
 * Replays one of two composable calls with captured arguments; the constructor used decides which.
 * The first constructor sets mode 0 and targets DismissHandler.content, the second sets mode 1 and
 * targets the form-config restart function. The Object fields are shared between both shapes, so
 * state holds a Shape in mode 0 but a ComposeNavigator in mode 1, and invoke casts each field back
 * to its mode's type. Mode 0 returns Unit; mode 1 returns whatever the restart function returns.
 */
package app.model.nav;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.vallalin.fdwork.compose.widget.lazy_list.ComposeLazyFormConfigJsonKt;
import com.vallalin.fdwork.model.compose.ModelFlex;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.config.form.ConfigFormModel;
import app.form.ComposeNavigator;
import foundation.BorderStroke;
import layout.ColorPalette;
import runtime.ComposeUtils;
import runtime.Composer;

public final class FormFieldInvoker implements Function2 {
    /**
     * Set only by the constructors; any value other than 0 takes the form-config branch.
     */
    public final int mode;
    public final Modifier modifier;
    /**
     * A Function0 in mode 0, a ConfigFormModel in mode 1.
     */
    public final Object action;
    public final Object state;
    /**
     * An AnimationSpec in mode 0, a Map in mode 1.
     */
    public final Object values;
    /**
     * A FiveDpValues in mode 0 and the title String in mode 1; label and hint likewise switch
     * between a BorderStroke and a ColorPalette and plain Strings.
     */
    public final Object title;
    public final Object label;
    public final Object hint;
    public final boolean enabled;
    /**
     * A Function3 content lambda in mode 0, a ModelFlex in mode 1.
     */
    public final Object flex;
    /**
     * In mode 0 bit 0 is ORed in and the result passes through updateChangedFlags; in mode 1 it is
     * forwarded unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public FormFieldInvoker(Function0 action, Modifier modifier, boolean enabled, Shape state, AnimationSpec values, FiveDpValues title, BorderStroke label, ColorPalette hint, Function3 flex, int changedFlags, int defaultFlags) {
        this.mode = 0;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
        this.values = values;
        this.title = title;
        this.label = label;
        this.hint = hint;
        this.flex = flex;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public FormFieldInvoker(Modifier modifier, ConfigFormModel action, ComposeNavigator state, Map values, String title, String label, String hint, boolean enabled, ModelFlex flex, int changedFlags, int defaultFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.action = action;
        this.state = state;
        this.values = values;
        this.title = title;
        this.label = label;
        this.hint = hint;
        this.enabled = enabled;
        this.flex = flex;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                Function3 function3 = (Function3) this.flex;
                DismissHandler.content(
                    (Function0) this.action, 
                    this.modifier, 
                    this.enabled, 
                    (Shape) this.state, 
                    (AnimationSpec) this.values, 
                    (FiveDpValues) this.title, 
                    (BorderStroke) this.label, 
                    (ColorPalette) this.hint, 
                    function3, 
                    composer, 
                    flags, 
                    this.defaultFlags
                );
                return Unit.INSTANCE;

            default:
                Composer composer2 = (Composer) p0;
                Integer i2 = (Integer) p1;
                int changed = this.changedFlags;
                int defaultFlags = this.defaultFlags;
                
                // Here the incoming int is forwarded as the last argument, and the stored flags go
                // through untouched.
                return ComposeLazyFormConfigJsonKt.composeFormConfigJsonRestart(
                    this.modifier,
                    (ConfigFormModel) this.action,
                    (ComposeNavigator) this.state,
                    (Map) this.values,
                    (String) this.title,
                    (String) this.label,
                    (String) this.hint,
                    this.enabled,
                    (ModelFlex) this.flex,
                    changed,
                    defaultFlags,
                    composer2,
                    i2.intValue()
                );
        }
    }
}
