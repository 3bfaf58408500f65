/*
 * Serves two jobs as a Function0. Kinds 0 and 1, chosen by the caller through the five-argument
 * constructor, pass the text, alert dialog model, value-change callback and flex model to the
 * clear-click handler of the label-outside or origin text style. The four-argument constructor
 * fixes kind 2, which passes the text, rules, flex model and a name to isInputValueValid. Two
 * Object fields carry different types per kind and are cast back in invoke().
 */
package com.vallalin.fdwork.compose.widget.base.text;

import com.vallalin.fdwork.model.compose.ModelAlertDialog;
import com.vallalin.fdwork.model.compose.ModelFlex;
import com.vallalin.fdwork.model.config.ModelConfigJsonRules;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextDialogSupplier implements Function0 {
    // 0 and 1 handle the clear click, 2 validates the input
    public final int kind;
    public final String text;
    /**
     * A ModelAlertDialog for kinds 0 and 1, a ModelConfigJsonRules for kind 2.
     */
    public final Object dialogOrRules;
    /**
     * A Function1 for kinds 0 and 1, a String name for kind 2.
     */
    public final Object onValueChangeOrName;
    public final ModelFlex flex;

    public TextDialogSupplier(String text, ModelAlertDialog modelAlertDialog, Function1 function1, ModelFlex flex, int i) {
        this.kind = i;
        this.text = text;
        this.dialogOrRules = modelAlertDialog;
        this.onValueChangeOrName = function1;
        this.flex = flex;
    }

    public TextDialogSupplier(String text, ModelConfigJsonRules rules, ModelFlex flex, String name) {
        this.kind = 2;
        this.text = text;
        this.dialogOrRules = rules;
        this.flex = flex;
        this.onValueChangeOrName = name;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComposeEditTextKt$ComposeDefaultTextInputLabelOutsideStyle$6$1.onClearClick(this.text, (ModelAlertDialog) this.dialogOrRules, (Function1) this.onValueChangeOrName, this.flex);
            case 1:
                return ComposeEditTextKt$ComposeDefaultTextInputOriginStyle$8$1.onClearClick(this.text, (ModelAlertDialog) this.dialogOrRules, (Function1) this.onValueChangeOrName, this.flex);
            // Reached by kind 2 and by any other value that is not 0 or 1.
            default:
                {
                    ModelFlex flex = this.flex;
                    ModelConfigJsonRules rules = (ModelConfigJsonRules) this.dialogOrRules;
                    return ComposeEditTextKt.isInputValueValid(this.text, rules, flex, (String) this.onValueChangeOrName);
                }
        }
    }
}
