package androidx.window.embedding;

import androidx.window.extensions.core.util.function.Consumer;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import filter.ClientFactoryImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * a picks the Uploader call made in execute; accept and matches ignore it. b and c are the two
 * operands each method casts.
 */
final public class h_2 implements Consumer, SynchronizationGuard.CriticalSection, ClientFactoryImpl {
    final public Object b;
    final public Object c;
    final public int a;

    public h_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    final public void accept(Object obj) {
        EmbeddingCompat.a((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) this.b, (EmbeddingCompat) this.c, (List) obj);
    }

    @Override
    final public boolean matches(long value) {
        // Both must match, and c is not consulted once b fails.
        return ((ClientFactoryImpl) this.b).matches(value) && ((ClientFactoryImpl) this.c).matches(value);
    }

    @Override
    final public Object execute() {
        switch (this.a) {
            case 1:
                return Uploader.d((Uploader) this.b, (TransportContext) this.c);
            // Any kind other than 1 needs c to be a HashMap.
            default:
                return Uploader.h((Uploader) this.b, (HashMap) (Map) this.c);
        }
    }
}
