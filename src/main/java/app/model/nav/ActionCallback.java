/*
 * Turns one card action into a no-argument callback; the mode chosen at construction decides
 * whether invoking it launches an open, close, previous or next job on the card model within the
 * given scope. The previous and next modes check the model first. They return Boolean.FALSE
 * without launching anything when there is no neighbour, and Boolean.TRUE after launching. The
 * open and close modes always launch and return Unit.
 */
package app.model.nav;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.compose.sheet.ComposeContext;
import cards.CardInnerModel;
import coroutines.CoroutineBuilders;

public final class ActionCallback implements Function0 {
    public final int mode;
    public final ComposeContext scope;
    public final CardInnerModel state;

    /**
     * Both constructors fill the same three fields; only the parameter order differs.
     */
    public ActionCallback(ComposeContext scope, CardInnerModel state, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.state = state;
    }

    public ActionCallback(CardInnerModel state, ComposeContext scope, int mode) {
        this.mode = mode;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0, 1 or 2 falls to the next-item branch, so mode 3 and, for example,
        // mode 7 behave alike.
        switch (this.mode) {
            case 0:
                OpenStateJob n0 = new OpenStateJob(this.state, null);
                CoroutineBuilders.launch(this.scope, null, n0, 3);
                return Unit.INSTANCE;
            case 1:
                CloseStateJob o0 = new CloseStateJob(this.state, null);
                CoroutineBuilders.launch(this.scope, null, o0, 3);
                return Unit.INSTANCE;
            case 2:
                CardInnerModel cardInnerModel = this.state;
                if (!cardInnerModel.hasPrevious()) {
                    return Boolean.FALSE;
                }
                PreviousStateJob l1 = new PreviousStateJob(cardInnerModel, null);
                CoroutineBuilders.launch(this.scope, null, l1, 3);
                // TRUE only reports that a job was launched after the hasPrevious check passed;
                // the job's own result is not awaited here.
                return Boolean.TRUE;
            default:
                CardInnerModel cardInnerModel2 = this.state;
                if (!cardInnerModel2.hasNext()) {
                    return Boolean.FALSE;
                }
                NextStateJob k1 = new NextStateJob(cardInnerModel2, null);
                CoroutineBuilders.launch(this.scope, null, k1, 3);
                return Boolean.TRUE;
        }
    }
}
