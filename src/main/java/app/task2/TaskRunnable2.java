/*
 * Deferred task whose mode picks the action, with first and second as its inputs. Mode 0 starts an
 * activity, mode 2 cancels a Future that has not finished and runs a fallback, mode 4 replaces a
 * NotificationCenterView's list and refreshes its adapter, and any other mode queues an Event on
 * an EventDispatcher.
 */
package app.task2;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.play_billing.zzb;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;

import events.Event;
import events.EventDispatcher;
import events.EventHandler;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class TaskRunnable2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int mode;
    public TaskRunnable2(final int mode, Object firstObj, Object secondObj) {
        this.mode = mode;
        first = firstObj;
        second = secondObj;
    }

    /**
     * Same fields in another argument order; the boolean is never read.
     */
    public TaskRunnable2(Object secondObj, int mode, Object firstObj, boolean unused) {
        this.mode = mode;
        this.second = secondObj;
        this.first = firstObj;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    final Context context = (Context) first;
                    final Intent intent = (Intent) second;
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                final Future future = (Future) this.first;
                // A Future that is already done or cancelled is left alone, and then the fallback
                // does not run either.
                if(!future.isDone () &&! future.isCancelled ()){
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    final Runnable runnable = (Runnable) this.second;
                    if(null !=runnable){
                        runnable.run();
                    }
                }
                break;
            case 4:
                final KindRunnable notificationTask = (KindRunnable) this.second;
                ((NotificationCenterView) notificationTask.target).notifications.clear();
                ((NotificationCenterView) notificationTask.target).notifications.addAll((ArrayList)this.first);
                ((NotificationCenterView) notificationTask.target).adapter.notifyDataSetChanged();
                break;
            default:
                EventDispatcher dispatcher = (EventDispatcher) this.second;
                final EventHandler handler = dispatcher.handler;
                // The event is queued only when the handler is missing or not ready; otherwise
                // this branch does nothing with it.
                if (handler == null || ! handler.ready) {
                    dispatcher.pendingEvents.add((Event) this.first);
                }
                break;
        }
    }
}
