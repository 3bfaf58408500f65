/*
 * Replays one of three composable calls with captured arguments, chosen by caseIndex: the
 * DatePickerDefaults picker content, a ContentHost host, or an ImageContent image. The content and
 * extra fields are stored as Object and cast in invoke to the types the chosen case expects, so
 * the values given to the constructor must match the case index. Case 0 is fixed by the first
 * constructor; the second takes the index directly.
 */
package app.model.nav;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.BitmapPainter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.codec.ImageContent;
import composable.ComposableLambda;
import media.ContentDescription;
import runtime.ComposeUtils;
import runtime.Composer;

public final class ComposableInvoker implements Function2 {
    /**
     * Any value other than 0 or 1 selects the image branch.
     */
    public final int caseIndex;
    public final Modifier modifier;
    public final int changed;
    public final Object content;
    public final Object extra;

    /**
     * Always selects case 0, with content typed as a Function1 and extra as a ColorHolder.
     */
    public ComposableInvoker(Modifier modifier, int changed, Function1 content, ColorHolder extra, int unusedFlags) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.changed = changed;
        this.content = content;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.caseIndex;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch (i) {
            case 0:
                // Case 0 derives its flags from the constant 7, while changed is passed to
                // pickerContent as an ordinary argument.
                int flags = ComposeUtils.updateChangedFlags(7);
                Function1 function1 = (Function1) this.content;
                DatePickerDefaults.pickerContent(this.modifier, this.changed, function1, (ColorHolder) this.extra, composer, flags);
                break;
            case 1:
                int flags2 = ComposeUtils.updateChangedFlags(this.changed | 1);
                ContentHostState hostState = (ContentHostState) this.content;
                ComposableLambda composableLambda = (ComposableLambda) this.extra;
                ContentHost.host(hostState, this.modifier, composableLambda, composer, flags2);
                break;
            default:
                int flags3 = ComposeUtils.updateChangedFlags(this.changed | 1);
                ContentDescription contentDescription = (ContentDescription) this.content;
                BitmapPainter bitmapPainter = (BitmapPainter) this.extra;
                ImageContent.show(contentDescription, this.modifier, bitmapPainter, composer, flags3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The caller picks the case and must supply content and extra of the types that case casts to,
     * for example a ContentHostState and a ComposableLambda for case 1.
     */
    public ComposableInvoker(Object content, Modifier modifier, Object extra, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.content = content;
        this.modifier = modifier;
        this.extra = extra;
        this.changed = changed;
    }
}
