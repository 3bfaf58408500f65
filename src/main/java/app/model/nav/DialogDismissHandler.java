/*
 * Serves two roles for a modal bottom-sheet dialog, picked by mode. With mode 0 it handles a back
 * press, asking for dismissal only when the dialog's properties allow dismissing on back press.
 * With any other mode it shows the dialog when a disposable scope starts and returns a
 * HubDisposable wrapping that dialog.
 */
package app.model.nav;

import android.app.Dialog;

import androidx.compose.material3.ModalBottomSheetDialogWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.compose.HubDisposable;
import backpress.BackCallback;
import runtime.DisposableScope;

public final class DialogDismissHandler implements Function1 {
    public final int mode;
    public final ModalBottomSheetDialogWrapper dialogState;

    public DialogDismissHandler(ModalBottomSheetDialogWrapper dialogState, int mode) {
        this.mode = mode;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0:
                BackCallback p = (BackCallback) p0;
                ModalBottomSheetDialogWrapper a2 = this.dialogState;
                // When the flag is false nothing happens and Unit is still returned.
                if (a2.properties.shouldDismissOnBackPress) {
                    a2.onDismissRequest.invoke();
                }
                return Unit.INSTANCE;
            default:
                DisposableScope disposableScope = (DisposableScope) p0;
                Dialog dialog = this.dialogState;
                dialog.show();
                return new HubDisposable(dialog, 6);
        }
    }
}
