/*
 * Hosts composable dialog content inside a platform window and exposes that window through
 * DialogWindowProvider. The content lambda lives in a mutable state, and Content reads it inside a
 * restart group that registers a restarter so the group can be rerun on its own. When isSecure is
 * set, attaching on API 33 or newer registers a dismiss callback, using an animated variant on API
 * 34 and up. Detaching unregisters it and clears the field.
 */
package app.model.nav;

import android.content.Context;
import android.os.Build;
import android.view.Window;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.window.DialogWindowProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.sheet.ComposeContext;
import motion.Animatable;
import runtime.ComposeUtils;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.MutableStateHolder;
import runtime.RecomposeScope;

public final class DialogHostView extends AbstractComposeView implements DialogWindowProvider {
    public final Window window;
    public final boolean isSecure;
    public final Function0 onDismissRequest;
    public final Animatable securePolicy;
    public final ComposeContext scope;
    /**
     * Starts as GradientDrawLambda.lambda; Content casts whatever it holds to Function2, so any
     * replacement must accept a composer and an int.
     */
    public final MutableStateHolder contentState;
    /**
     * Returned to AbstractComposeView on attach; it stays false unless set elsewhere, so attaching
     * alone does not create the composition.
     */
    public boolean shouldCreateComposition;
    /**
     * Null until a secure attach builds a callback and again after each detach.
     */
    public Object attachListener;

    public DialogHostView(Context context, Window window, boolean isSecure, Function0 onDismissRequest, Animatable securePolicy, ComposeContext scope) {
        super(context, null, 0, 6, null);
        this.window = window;
        this.isSecure = isSecure;
        this.onDismissRequest = onDismissRequest;
        this.securePolicy = securePolicy;
        this.scope = scope;
        this.contentState = ComposeUtils.mutableStateOf(GradientDrawLambda.lambda);
    }

    @Override
    public final void Content(Composer composer, int changed) {
        int i;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(576708319);
        
        // When the caller's bits do not already say whether this view changed, compare it now: 4
        // marks changed, 2 marks unchanged, merged into the caller's bits.
        if ((changed & 6) == 0) {
            i = (composerImpl.changed(this) ? 4 : 2) | changed;
        } else {
            i = changed;
        }
        
        // The body is skipped only when the low two bits equal 2, meaning unchanged, and the
        // composer allows skipping; otherwise the stored lambda runs with flags 0.
        if ((i & 3) != 2 || !composerImpl.getSkipping()) {
            ((Function2) this.contentState.getValue()).invoke(composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The restarter keeps the original changed value, not the computed one, so a rerun
            // repeats the same check.
            recomposeScope.updateBlock = new ContentRestarter(this, changed, 0);
        }
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    @Override
    public final Window getWindow() {
        return this.window;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.isSecure) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 33) {
                // Built only when absent, so each attach cycle reuses one callback instance.
                if (this.attachListener == null) {
                    Function0 function0 = this.onDismissRequest;
                    // API 34 and up gets the variant that also takes the scope and the
                    // securePolicy animatable; API 33 gets the plain DismissCallback.
                    if (sdkInt >= 34) {
                        Animatable animatable = this.securePolicy;
                        Object object = new AnimatedDismissCallback(this.scope, animatable, function0);
                        this.attachListener = object;
                    } else {
                        Object object2 = new DismissCallback(function0, 0);
                        this.attachListener = object2;
                    }
                }
                DismissCallbackRegistrar.register(this, this.attachListener);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= 33) {
            DismissCallbackRegistrar.unregister(this, this.attachListener);
        }
        // Clearing the field after unregistering makes the next secure attach build a new
        // callback.
        this.attachListener = null;
    }
}
