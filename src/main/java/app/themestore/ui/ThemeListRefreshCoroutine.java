package app.themestore.ui;

/**
 * Coroutine body that refreshes the whole ThemeDetailAdapter. It never suspends, so invoke runs it
 * to the end in one call.
 */
public final class ThemeListRefreshCoroutine extends z9.i implements ga.p_2 {

    public final ThemeDetailAdapter owner;

    public ThemeListRefreshCoroutine(ThemeDetailAdapter themeDetailAdapter, x9.c_2 continuation) {

        super(continuation);
        this.owner = themeDetailAdapter;
    }

    @Override
    public final x9.c_2 create(Object obj, x9.c_2 continuation) {
        return new ThemeListRefreshCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ThemeListRefreshCoroutine coroutine = (ThemeListRefreshCoroutine) create((ra.w_2) obj, (x9.c_2) obj2);
        u9.k_2 unit = u9.k_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        y9.a_2 coroutineSuspended = y9.a_2.COROUTINE_SUSPENDED;
        a3.a_2.T(obj);
        // Rebinds every item, because no narrower change is reported.
        this.owner.notifyDataSetChanged();
        return u9.k_2.a;
    }
}
