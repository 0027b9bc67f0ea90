/*
 * Queues analytics events for one guide, for one set of JSON properties, or for neither, and
 * forwards each of them to the AnalyticsManager singleton. Each instance owns a PublishSubject
 * that its constructor subscribes. track wraps the name, data and source in an Event stamped with
 * the current time and emits it. The subscriber then builds an AnalyticsEvent from the guide or
 * the properties and calls AnalyticsManager.track.
 */
package sdk.pendo.io.analytics;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import org.json.JSONObject;

import sdk.pendo.io.logging.InsertLogger;
import sdk.pendo.io.rx.consumers.SafeConsumers;

public class AnalyticsTracker {
    private final Guide guide;
    private final PublishSubject<AnalyticsTracker.Event> eventSubject;
    private JSONObject properties;

    /**
     * The guide field is null here, so AnalyticsEvent is built with a null guide.
     */
    protected AnalyticsTracker() {
        eventSubject = PublishSubject.create();
        guide = null;
        this.properties = null;
        eventSubject.subscribe(SafeConsumers.wrap(new Consumer<Event>() {
            @Override
            public void accept(Event queuedEvent) {
                InsertLogger.d("Sending analytics.");
                AnalyticsEvent analyticsEvent = new AnalyticsEvent(guide, queuedEvent);
                AnalyticsManager.getInstance().track(analyticsEvent);
            }
        }));
    }

    /**
     * The subscriber reads the properties field when each event is sent, so a later setProperties
     * changes the payload of later events.
     */
    protected AnalyticsTracker(JSONObject json) {
        eventSubject = PublishSubject.create();
        guide = null;
        this.properties = json;
        eventSubject.subscribe(SafeConsumers.wrap(new Consumer<Event>() {
            @Override
            public void accept(Event queuedEvent) {
                InsertLogger.d("Sending analytics.");
                AnalyticsEvent analyticsEvent = new AnalyticsEvent(properties, queuedEvent);
                AnalyticsManager.getInstance().track(analyticsEvent);
            }
        }));
    }

    protected AnalyticsTracker(Guide guide) {
        eventSubject = PublishSubject.create();

        this.guide = guide;
        this.properties = null;
        if (guide != null) {
            // Gives the guide's target a reference back to this tracker. A null guide skips this
            // step.
            guide.getTarget().setTracker(this);
        }
        eventSubject.subscribe(SafeConsumers.wrap(new Consumer<Event>() {
            @Override
            public void accept(Event queuedEvent) {
                InsertLogger.d("Sending analytics.");
                AnalyticsEvent analyticsEvent = new AnalyticsEvent(guide, queuedEvent);
                AnalyticsManager.getInstance().track(analyticsEvent);
            }
        }));
    }

    public JSONObject getProperties() {
        return properties;
    }

    public void setProperties(JSONObject properties) {
        this.properties = properties;
    }


    /**
     * PublishSubject delivers to its subscriber synchronously, so the AnalyticsEvent is handed to
     * the manager before track returns. Events are not replayed to later subscribers, but the
     * subscriber is attached in the constructor.
     */
    public void track(String eventName, JSONObject data, String source) {
        Event event = new Event(eventName, data, source);
        eventSubject.onNext(event);
    }

    public Guide getGuide() {
        return guide;
    }

    /**
     * This is a non-static inner class, so each Event is tied to an enclosing tracker. The
     * timestamp is the creation time in epoch milliseconds, not the send time.
     */
    public final class Event {
        private final String eventName;
        private final JSONObject data;
        private final long timestamp;
        private final String source;

        public Event(String eventName, JSONObject data, String source) {
            this.eventName = eventName;
            this.data = data;
            this.timestamp = System.currentTimeMillis();
            this.source = source;
        }

        protected String getSource() {
            return source;
        }

        protected String getEventName() {
            return eventName;
        }

        protected JSONObject getData() {
            return data;
        }

        protected long getTimestamp() {
            return timestamp;
        }
    }
}
