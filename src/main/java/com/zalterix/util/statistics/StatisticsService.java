package com.zalterix.util.statistics;

import com.zalterix.util.Log;
import com.zalterix.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Usage events. event(name) starts a chain of param, userProp, userPropInc and source calls with
 * no closing call: the event is sent on the next turn of the main loop, after the chain.
 */
public class StatisticsService {
    private final List<Event> sent = new ArrayList<>();
    private final Map<String, Integer> userProps = new LinkedHashMap<>();

    public Event event(String name) {
        final Event e = new Event(name);
        Utils.post(new Runnable() {
            @Override
            public void run() {
                send(e);
            }
        });
        return e;
    }

    void send(Event e) {
        for (String prop : e.increments) {
            Integer n = userProps.get(prop);
            userProps.put(prop, n == null ? 1 : n + 1);
        }
        sent.add(e);
        Log.i("event " + e.name + " " + e.params);
    }

    /**
     * The events sent so far, oldest first.
     */
    public List<Event> sentEvents() {
        return Collections.unmodifiableList(sent);
    }

    public static class Event {
        public final String name;
        public final Map<String, Object> params = new LinkedHashMap<>();
        final List<String> increments = new ArrayList<>();

        Event(String name) {
            this.name = name;
        }

        public Event param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Event source(String source) {
            return param("Source", source);
        }

        public Event userProp(String key, Object value) {
            return param("userProp:" + key, value);
        }

        public Event userPropInc(String key) {
            increments.add(key);
            return this;
        }
    }
}
