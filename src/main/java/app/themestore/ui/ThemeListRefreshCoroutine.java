/*
 * Coroutine body that calls notifyDataSetChanged on a ThemeDetailAdapter, so the whole list
 * rebinds. It never suspends: invoke builds a new instance through create, runs invokeSuspend
 * straight through and returns Unit.
 */
package app.themestore.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ThemeListRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ThemeDetailAdapter owner;

    public ThemeListRefreshCoroutine(ThemeDetailAdapter themeDetailAdapter, Continuation continuation) {

        super(2, continuation);
        this.owner = themeDetailAdapter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a new instance bound to the same adapter and the given continuation.
        return new ThemeListRefreshCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ThemeListRefreshCoroutine coroutine = (ThemeListRefreshCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure rethrows if the resumed result is a failure, so no refresh happens then.
        ResultKt.throwOnFailure(result);
        this.owner.notifyDataSetChanged();
        return Unit.INSTANCE;

    }
}
