/*
 * Collects outgoing analytics events as JSON, runs per-event side effects on them, adds visitor
 * and account IDs, and passes them in batches to GuideManager. Callers push events through track
 * or straight into getEventSubject. The pipeline is built once in the private constructor: it
 * checks each event for guide-dismissed, screen-left and session-end signals, enriches it, and
 * then buffers the shared stream. A buffer is released once readySubject has become true and any
 * of four triggers fires: a one-second timer, an event count, the app going to background, or
 * requestFlush. Non-empty batches are delivered to GuideManager.handleEvents on the io scheduler.
 */
package sdk.pendo.io.analytics;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.pendo.io.actions.InsertAction;
import sdk.pendo.io.logging.InsertLogger;
import sdk.pendo.io.models.GuideModel;
import sdk.pendo.io.utilities.TrackingUtils;
import sdk.pendo.io.rx.ErrorConsumer;
import sdk.pendo.io.rx.consumers.SafeConsumers;
import sdk.pendo.io.lifecycle.app.LifecycleTracker;

/**
 * Central manager class to track various server-side analytics
 * events for server-side analytics purposes.
 *
 */

public final class AnalyticsManager {

    /**
     * Volatile so the unsynchronized first null check in getInstance sees a fully built instance.
     */
    private static volatile AnalyticsManager instance;

    /**
     * Shared monitor for singleton creation, pipeline subscription and the counter decisions in
     * timerTicks and throttleEvents.
     */
    private static final Object lock = new Object();

    /**
     * Flag to indicate whether {@link GuideManager} is ready to receive
     * buffer data.
     */
    private static final io.reactivex.subjects.BehaviorSubject<Boolean> readySubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);

    /**
     * Receives each non-empty batch. Exceptions from GuideManager are logged and swallowed,
     * because an exception thrown from an RxJava subscriber consumer would end the pipeline
     * subscription.
     */
    private final io.reactivex.functions.Consumer<List<JSONObject>> eventConsumer = new io.reactivex.functions.Consumer<List<JSONObject>>() {
        @Override
        public void accept(List<JSONObject> events) {
            try {
                GuideManager.getInstance().handleEvents(events);
            } catch (Exception exception) {
                InsertLogger.e(exception, exception.getMessage());
            }
        }
    };

    /**
     * Main pipe for all outgoing analytics event. */
    private volatile io.reactivex.subjects.PublishSubject<JSONObject> eventSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Flag to determine if app is in background */
    private static boolean inBackground;

    /** Manual flush request subject */
    private io.reactivex.subjects.PublishSubject<Boolean> flushSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Set by the timer filter and cleared by the event-count filter, which then restarts its
     * count.
     */
    private volatile boolean intervalFired = false;

    /**
     * Set by the event-count filter and cleared by the timer filter, which then restarts its
     * count.
     */
    private volatile boolean batchReady = false;

    /**
     * The pipeline subscribes once per singleton, so every event from any caller flows through a
     * single buffer.
     */
    private AnalyticsManager() {
        synchronized (lock) {
            subscribePipeline();
        }
    }

    /**
     * The subject starts as false, and bufferTransformer drops false values. No batch is released
     * until some caller pushes true here.
     */
    public static BehaviorSubject<Boolean> getReadySubject() {
        return readySubject;
    }

    /**
     * Uses double-checked locking on lock, in addition to the synchronized method modifier.
     */
    public synchronized static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new AnalyticsManager();
            }
        }
        return instance;
    }

    /**
     * Returns a tracker with neither a guide nor properties, so its events carry only the queued
     * event data.
     */
    public static AnalyticsTracker create() {
        return new AnalyticsTracker();
    }

    private void subscribePipeline() {
        synchronized (lock) {
            // This filter always returns true and exists only to run the three handlers once per
            // event. The share() after enrichment lets both buffer and throttleEvents subscribe to
            // one stream, so the handlers and the enricher run once per event instead of once per
            // subscriber.
            eventSubject.filter(new Predicate<JSONObject>() {
                @Override
                public boolean test(JSONObject event) {
                    handleGuideDismissed(event);
                    handleScreenLeft(event);
                    handleSessionEnd(event);
                    return true;
                }
            }).map(identifierEnricher()).share()
                    .compose(this.<JSONObject>bufferTransformer())
                    .filter(new Predicate<List<JSONObject>>() {
                @Override
                public boolean test(List<JSONObject> events) {
                    // The buffer emits an empty list when a trigger fires with no new events, and
                    // such lists are dropped here.
                    return !events.isEmpty();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(eventConsumer, new ErrorConsumer());
        }

    }

    /**
     * Emits once per second. The counter is reset to zero every time it reaches one, so each tick
     * passes and sets intervalFired.
     */
    private Observable timerTicks() {
        return Observable.interval(1, TimeUnit.SECONDS).filter(new Predicate<Long>() {
            private int count = 0;

            @Override
            public boolean test(Long tick) {
                // A batch released by the event count restarts this counter.
                if (batchReady) {
                    count = 0;
                    batchReady = false;
                }
                count++;
                synchronized (lock) {
                    if (count == 1) {
                        count = 0;
                        intervalFired = true;
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        });
    }

    /**
     * Passes every third event since the last reset and marks batchReady. For example, e1, e2 and
     * e3 with no tick between them give counts 1, 2 and 3: e3 passes and the count restarts. A
     * tick arriving after e2 sets intervalFired, so the next event counts from 1 again.
     */
    private <T> Observable<T> throttleEvents(Observable<T> events) {
        return events.filter(new Predicate<T>() {
            private int count = 0;

            @Override
            public boolean test(T event) {
                if (intervalFired) {
                    count = 0;
                    intervalFired = false;
                }
                count++;
                synchronized(lock) {
                    if (count == 3) {
                        count = 0;
                        batchReady = true;
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        });
    }

    /**
     * Records inBackground on every lifecycle state change but passes only IN_BACKGROUND, so
     * moving to the foreground never closes a buffer.
     */
    private Observable backgroundChanges() {
        return LifecycleTracker.getInstance().observeState().filter(new Predicate<LifecycleTracker.LifecycleState>() {
            @Override
            public boolean test(LifecycleTracker.LifecycleState event) {
                inBackground = event.equals(LifecycleTracker.LifecycleState.IN_BACKGROUND);
                return inBackground;
            }
        });
    }

    /**
     * combineLatest emits nothing until readySubject has delivered true and at least one trigger
     * has fired. Events arriving before then collect in the open buffer. Because false values are
     * filtered out, the latest ready value stays true from then on, so every later trigger closes
     * a buffer. The combined Boolean serves only as a boundary signal.
     */
    private <T> ObservableTransformer<T, List<T>> bufferTransformer() {
        return new ObservableTransformer<T, List<T>>() {
            @Override
            public Observable<List<T>> apply(Observable<T> events) {
                return events.buffer(
                        Observable.combineLatest(
                                AnalyticsManager.getReadySubject().filter(new Predicate<Boolean>() {
                                    @Override public boolean test(Boolean ready) {
                                        return ready;
                                    }
                                }),
                                Observable.merge(
                                        timerTicks(),
                                        throttleEvents(events),
                                        backgroundChanges(),
                                        flushSubject
                                ),
                                new BiFunction<Boolean, Object, Boolean>() {
                                    @Override
                                    public Boolean apply(Boolean ready, Object timerOrEvent) {
                                        return ready;
                                    }
                                }
                        )
                );
            }
        };
    }

    /**
     * The tracker registers itself on the guide's target when the guide is non-null.
     */
    public static AnalyticsTracker forEvent(Guide guide) {
        return new AnalyticsTracker(guide);
    }

    /**
     * The tracker reads these properties at send time, not at creation.
     */
    public static AnalyticsTracker forJson(JSONObject properties) {
        return new AnalyticsTracker(properties);
    }

    /**
     * Calls TrackingUtils.onGuideDismissed when the event has both keys, its type matches
     * GUIDE_DISMISSED, and its guideId is non-empty.
     */
    private void handleGuideDismissed(final JSONObject event) {
        if (event != null && event.has("type") && event.has("guideId")) {
            String eventType = null;
            String guideId = "";

            try {
                eventType = event.getString("type");
                guideId = event.getString("guideId");
            } catch (JSONException exception) {
                InsertLogger.e(exception, exception.getMessage());
            }

            // If reading guideId throws, guideId stays empty and the callback is skipped.
            if(eventType != null && eventType.equals(AnalyticsEventType.GUIDE_DISMISSED.getValue()) && !guideId.equals("")) {
                TrackingUtils.onGuideDismissed(guideId);
            }
        }
    }

    /**
     * Needs an "event" key plus either screenId or retroactiveScreenId. Other events return early.
     */
    private void handleScreenLeft(final JSONObject event) {
        if (event == null || !event.has("event") || !(event.has("screenId") || event.has("retroactiveScreenId")))
            return;

        String eventName = null;
        int screenId = -1;

        // When both keys are present, retroactiveScreenId takes precedence and the integer
        // screenId is ignored.
        boolean isRetroactive = event.has("retroactiveScreenId");
        try {
            eventName = event.getString("event");
            if(!isRetroactive) {
                screenId = event.getInt("screenId");
            } else if(eventName.equals("RAScreenLeft")) {
                screenId = event.getString("retroactiveScreenId").hashCode();
            }
        } catch (JSONException exception) {
            InsertLogger.e(exception, exception.getMessage());
        }

        // -1 means no usable ID, so a retroactive ID whose hash equals -1 is also skipped.
        if(eventName != null && eventName.equals(AnalyticsEventType.APP_SCREEN_LEFT.getValue()) && screenId != -1) {
            TrackingUtils.onScreenLeft(screenId);
        }
    }

    /**
     * Consume a session end event
     *
     * @param event Any analytics event that we wish to check for session-end
     */
    public void handleSessionEnd(JSONObject event) {

        // Events without a readable "event" name are ignored. A JSONException leaves eventName
        // null.
        if (event != null && event.has("event")) {
            String eventName = null;

            try {
                eventName = event.getString("event");
            } catch (JSONException exception) {
                InsertLogger.e(exception, exception.getMessage());
            }

            if(eventName != null && eventName.equals(AnalyticsEventType.APP_SESSION_END.getValue())) {
                TrackingUtils.onSessionEnd();
            }
        }
    }

    /**
     * Prep a {@link Guide} object to be sent to server-side for analytics.
     *
     * @param action {@link InsertAction} that represents a guide triggering.
     * @return {@link Guide}.
     */
    public Guide forAction(InsertAction action) {
        return new Guide(action);
    }

    /**
     * Prep a {@link Guide} object to be sent to server-side for analytics.
     *
     * @param guideModel {@link GuideModel} that represents a guide triggering.
     * @return {@link Guide}.
     */
    public Guide forGuide(GuideModel guideModel) {
        return new Guide(guideModel);
    }

    /**
     * Counts as one of the merged buffer triggers. Before readiness it only records a pending
     * trigger value for combineLatest.
     */
    public void requestFlush() {
        this.flushSubject.onNext(true);
    }

    /**
     * Accept an {@link AnalyticsEvent} to be tracked.
     *
     * @param events List of {@link AnalyticsEvent} to be tracked.
     */
    public void track(AnalyticsEvent... events) {
        // Events whose toJson returns null are skipped. The subject is pushed on the caller's
        // thread, so the handlers, the enricher and the buffering run there too. Only batch
        // delivery moves to the io scheduler.
        Observable.fromArray(events).subscribe(SafeConsumers.wrap(new Consumer<AnalyticsEvent>() {
            @Override
            public void accept(AnalyticsEvent event) {
                JSONObject payload = event.toJson();
                if (payload != null) {
                    InsertLogger.d("Analytics: " + payload.toString());
                    eventSubject.onNext(payload);
                }
            }
        }));
    }

    /**
     * Events pushed directly here skip the null check and debug log in track, but they pass
     * through the same pipeline.
     */
    public synchronized io.reactivex.subjects.PublishSubject<JSONObject> getEventSubject() {
        return eventSubject;
    }

    /**
     * Transformation method to add user-specific identifiers to every
     * analytics event before sending.
     *
     * @return Transformer transformation that adds visitor / account identifiers
     *         to any analytics events before outbound.
     */
    Function<JSONObject, JSONObject> identifierEnricher() {
        // Mutates the payload in place and returns the same object. An existing ID under either
        // the camelCase or the snake_case key is kept. Otherwise the current Pendo ID is preferred
        // over the last stored one. For example, with no visitor key, a current ID of null and a
        // last ID "v1", the payload gains visitorId "v1". If both IDs are null, no key is added.
        return new Function<JSONObject, JSONObject>() {
            @Override
            public JSONObject apply(JSONObject payload) {
                try {
                    // Fallback values
                    String lastVisitorId = TrackingUtils.getLastVisitorId();
                    String lastAccountId = TrackingUtils.getLastAccountId();
                    String visitorId = sdk.pendo.io.Pendo.getVisitorId();
                    String accountId = sdk.pendo.io.Pendo.getAccountId();

                    // Set appropriate visitor ID if not already set
                    if (!payload.has("visitorId") && !payload.has("visitor_id")) {
                        if (visitorId != null)
                            payload.put("visitorId", visitorId);
                        else if (lastVisitorId != null)
                            payload.put("visitorId", lastVisitorId);
                    }

                    // Set appropriate account ID if not already set
                    if (!payload.has("accountId") && !payload.has("account_id")) {
                        if (accountId != null)
                            payload.put("accountId", accountId);
                        else if (lastAccountId != null)
                            payload.put("accountId", lastAccountId);
                    }
                } catch (JSONException exception) {
                    InsertLogger.e(exception, exception.getMessage());
                }

                return payload;
            }
        };
    }
}
