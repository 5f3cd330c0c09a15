/*
 * Runs one-shot or repeating callbacks through RxJava and delivers each tick on the Android main
 * thread. Both schedule methods keep their subscription in the shared disposable, so an instance
 * drives one timer at a time. Scheduling again disposes the earlier timer, and cancel stops
 * whichever one is current.
 */
package com.quarero.gac.areavehicle.utils;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * RxTimer
 */
public class RxTimer {

    /**
     * Set in onSubscribe, which runs during subscribe, so cancel works as soon as a schedule call
     * returns.
     */
    private Disposable disposable;
    private Observable<Long> tickObservable;

    @FunctionalInterface
    public interface TickListener {
        void onTick(long tick);
    }

    /**
     * Fires once, with tick 0, on the main thread after the delay. It disposes an earlier
     * subscription before replacing disposable.
     */
    public void scheduleOnce(long timeoutInMilliSecond, TickListener tick) {
        cancel();
        Observable.timer(timeoutInMilliSecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                dispatchTick(aLong);
            }

            private void dispatchTick(@NonNull Long aLong) {
                if (tick != null) {
                    tick.onTick(aLong);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // timer emits once and then completes, so this dispose marks the one-shot as
                // finished.
                cancel();
            }

            @Override
            public void onComplete() {
                cancel();
            }
        });
    }

    public void scheduleRepeating(long periodInMilliSecond, TickListener tick) {

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Initial delay 0 means tick 0 arrives at once, then 1, 2 and so on every period until
        // cancel; a period of 500 gives ticks at about 0, 500 and 1000 ms.
        tickObservable = Observable.interval(0, periodInMilliSecond, TimeUnit.MILLISECONDS);
        tickObservable
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                dispatchTick(aLong);
            }

            private void dispatchTick(@NonNull Long aLong) {
                // With a null listener the interval keeps running and its ticks are dropped.
                if (tick != null) {
                    tick.onTick(aLong);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void cancel() {
        // Calling cancel with no timer, or with one already disposed, does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
