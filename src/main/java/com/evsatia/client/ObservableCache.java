/*
 * Caches the latest result of an Rx source and broadcasts it through a PublishSubject as Result
 * values. observe replays a cached success to new subscribers. Otherwise it triggers load, which
 * subscribes to the source at most once at a time and stores each value or error as the new state.
 */
package com.evsatia.client;

import com.evsatia.client.util.Result;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Supplier;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class ObservableCache<T> {
    private Supplier<Observable<T>> source;
    /**
     * Guards load, so repeated calls while a subscription is outstanding do not subscribe to the
     * source again; each emitted value or error clears it.
     */
    private boolean loading;
    private Subject<Result<T>> subject;
    private Result<T> state;

    public ObservableCache(final Supplier<Observable<T>> source) {
        super();
        this.source = source;
        this.subject = PublishSubject.create();
    }

    public Optional<T> getValue() {
        if (null != this.state && !this.state.hasError()) {
            return Optional.of(this.state.value);
        }

        return Optional.empty();
    }

    public void emitState() {
        if (null != this.state && !this.state.hasError()) {
            this.subject.onNext(this.state);
        }
    }

    public void load() {
        if (!loading) {
            loading = true;
            source.get().subscribe(
                    value -> {
                        loading = false;
                        this.state = Result.success(value);
                        this.subject.onNext(state);
                    },
                    error -> {
                        loading = false;
                        this.state = Result.failure(error);
                        this.subject.onNext(state);
                    }
            );
        }
    }

    /**
     * A null clears the cache without notifying subscribers; a non-null value is stored as a
     * success and pushed to them.
     */
    public void setValue(T value) {
        if(value == null) {
            state = null;
        } else {
            this.state = Result.success(value);
            this.subject.onNext(this.state);
        }
    }

    public Observable<Result<T>> observe() {
        if (null != this.state && !this.state.hasError()) {
            return this.subject.startWith(this.state);
        }

        // Reached when nothing is cached or the cached result is a failure, so a failure triggers
        // a fresh load. If the source emits synchronously, load has already replaced state, and
        // the new result, success or failure, is prepended; otherwise subscribers wait for the
        // subject.
        Result<T> previous = this.state;
        load();
        if (this.state != previous) {
            return this.subject.startWith(this.state);
        }
        return this.subject;
    }
}
