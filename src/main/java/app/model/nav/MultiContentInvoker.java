/*
 * Replays one of six composable calls, picked by mode, using two captured objects whose types
 * depend on that mode. The calls are date model content, a provided text style, a rich text view,
 * inner form tables, a Koin application and a Koin scope. Modes 0 and 1 adjust the stored flags,
 * discard the incoming int and return Unit. Modes 2 to 5 forward the stored changed value and the
 * incoming int unchanged and return the callee's result.
 */
package app.model.nav;

import androidx.compose.ui.text.TextStyle;

import com.vallalin.fdwork.compose.widget.base.web.ComposeRichTextViewKt;
import com.vallalin.fdwork.compose.widget.table.ComposeFormInnerTablesKt;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.view_model.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

import runtime.ComposeUtils;
import runtime.Composer;
import values.DateModel;

public final class MultiContentInvoker implements Function2 {
    public final int mode;
    public final int changed;
    public final Object owner;
    public final Object param;

    /**
     * changed comes before mode; mixing them up selects a different branch, which then casts owner
     * and param to other types.
     */
    public MultiContentInvoker(int changed, int mode, Object owner, Object param) {
        this.mode = mode;
        this.owner = owner;
        this.param = param;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Mode 5 and any value above 4 or below 0 reach the Koin scope branch.
        switch (this.mode) {
            case 0:
                ((Integer) p1).intValue();
                int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // owner must be a ColorHolder and param a DateModel, or the casts throw.
                DatePickerDefaults.modelContent((ColorHolder) this.owner, (DateModel) this.param, (Composer) p0, flags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) p1).intValue();
                int flags2 = ComposeUtils.updateChangedFlags(this.changed | 1);
                Function2 function2 = (Function2) this.param;
                TextFieldComposable.provideTextStyle((TextStyle) this.owner, function2, (Composer) p0, flags2);
                return Unit.INSTANCE;
            case 2:
                // The int is kept here because the rich text function takes it as its final
                // argument.
                int intValue = (Integer) p1;
                BaseViewModel baseViewModel = (BaseViewModel) this.owner;
                String str = (String) this.param;
                int i3 = this.changed;
                return ComposeRichTextViewKt.renderComposeRichTextView(baseViewModel, str, i3, (Composer) p0, intValue);
            case 3:
                int intValue2 = (Integer) p1;
                BaseViewModel baseViewModel2 = (BaseViewModel) this.owner;
                ModelFlex modelFlex = (ModelFlex) this.param;
                int i4 = this.changed;
                return ComposeFormInnerTablesKt.invokeWithChangedFlags(baseViewModel2, modelFlex, i4, (Composer) p0, intValue2);
            case 4:
                int intValue3 = (Integer) p1;
                KoinApplication koinApplication = (KoinApplication) this.owner;
                Function2 function22 = (Function2) this.param;
                int i5 = this.changed;
                return KoinApplicationKt.restartKoinApplication(koinApplication, function22, i5, (Composer) p0, intValue3);
            default:
                int intValue4 = (Integer) p1;
                Scope scope = (Scope) this.owner;
                Function2 function23 = (Function2) this.param;
                int i6 = this.changed;
                return KoinScopeKt.restartKoinScope(scope, function23, i6, (Composer) p0, intValue4);
        }
    }
}
