/*
 * Holds the app-wide service registry and ties each service's lifecycle to activity visibility.
 * registerProviders fills the providers by name, and getService creates a service on first request
 * and caches it, a null result included. onCreate creates the services whose provider is an
 * AutostartServiceProvider ahead of time. Activity lifecycle callbacks count started and resumed
 * activities and pass start, resume, pause and stop to every created service. A service created
 * later catches up at once to whatever state those counts show.
 */
package com.zalterix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.zalterix.account.AccountService;
import com.zalterix.community.CommunityService;
import com.zalterix.community.MyCommunityListService;
import com.zalterix.config.ConfigService;
import com.zalterix.location.LocationService;
import com.zalterix.master.invitation.PasteBoardService;
import com.zalterix.services.AutostartServiceProvider;
import com.zalterix.services.FacebookSdkHelper;
import com.zalterix.services.GifLoaderProvider;
import com.zalterix.services.ImageLoaderProvider;
import com.zalterix.services.ReportNewDeviceHelper;
import com.zalterix.services.ServiceProvider;
import com.zalterix.services.SimpleServiceProvider;
import com.zalterix.util.http.ApiService;
import com.zalterix.util.statistics.StatisticsService;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class NVApplication extends Application implements NVContext, Application.ActivityLifecycleCallbacks {
    /**
     * 100 for a community app, 101 for the master app.
     */
    public static final int CLIENT_TYPE = 101;

    /**
     * Set in onCreate; instance() returns null before then.
     */
    private static NVApplication instance;

    /**
     * Both maps keep insertion order, so autostart follows registration order and lifecycle events
     * follow creation order.
     */
    private final Map<String, ServiceProvider> providers = new LinkedHashMap<>();
    private final Map<String, Object> services = new LinkedHashMap<>();
    /**
     * Number of activities between onActivityStarted and onActivityStopped; resumedActivities
     * counts likewise between resumed and paused.
     */
    private int startedActivities;
    private int resumedActivities;

    public static NVApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any provider runs, so code reaching instance() during autostart finds
        // it.
        instance = this;
        registerProviders();
        registerActivityLifecycleCallbacks(this);
        for (Map.Entry<String, ServiceProvider> e : providers.entrySet()) {
            // Autostart services are created now rather than on first request; no activity has
            // started yet, so both counts are zero and they get no start or resume here.
            if (e.getValue() instanceof AutostartServiceProvider) {
                getService(e.getKey());
            }
        }
    }

    /**
     * The service registry: each name the code asks for, with the provider that creates it.
     */
    protected void registerProviders() {
        // Each name here is what getService and the activities' and fragments' getService calls
        // look up.
        registerProvider("prefs", new SimpleServiceProvider<SharedPreferences>() {
            @Override
            public SharedPreferences create(NVContext ctx) {
                return PreferenceManager.getDefaultSharedPreferences(ctx.getContext());
            }
        });
        registerProvider("config", new SimpleServiceProvider<ConfigService>() {
            @Override
            public ConfigService create(NVContext ctx) {
                return new ConfigService(ctx);
            }
        });
        registerProvider("api", new SimpleServiceProvider<ApiService>() {
            @Override
            public ApiService create(NVContext ctx) {
                return new ApiService(ctx);
            }
        });
        registerProvider("statistics", new SimpleServiceProvider<StatisticsService>() {
            @Override
            public StatisticsService create(NVContext ctx) {
                return new StatisticsService();
            }
        });
        registerProvider("account", new SimpleServiceProvider<AccountService>() {
            @Override
            public AccountService create(NVContext ctx) {
                return new AccountService(ctx);
            }
        });
        registerProvider("community", new SimpleServiceProvider<CommunityService>() {
            @Override
            public CommunityService create(NVContext ctx) {
                return new CommunityService();
            }
        });
        registerProvider("myCommunityList", new SimpleServiceProvider<MyCommunityListService>() {
            @Override
            public MyCommunityListService create(NVContext ctx) {
                return new MyCommunityListService(ctx);
            }
        });
        registerProvider("reportNewDevice", new ReportNewDeviceHelper());
        registerProvider("imageDiskCache", new SimpleServiceProvider<Cache>() {
            @Override
            public Cache create(NVContext ctx) {
                // 40 MB of image responses under the app's cache directory.
                return new DiskBasedCache(new File(ctx.getContext().getCacheDir(), "images"), 40 * 1024 * 1024);
            }
        });
        registerProvider("imageLoader", new ImageLoaderProvider());
        registerProvider("gifLoader", new GifLoaderProvider());
        registerProvider("location", new SimpleServiceProvider<LocationService>() {
            @Override
            public LocationService create(NVContext ctx) {
                return new LocationService(ctx);
            }
        });
        registerProvider("pasteBoard", new SimpleServiceProvider<PasteBoardService>() {
            @Override
            public PasteBoardService create(NVContext ctx) {
                return new PasteBoardService(ctx);
            }
        });
        registerProvider("facebook", new FacebookSdkHelper());
    }

    public void registerProvider(String name, ServiceProvider provider) {
        // A name already present gets its provider replaced, but a service already created from
        // the old provider stays cached.
        providers.put(name, provider);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void startActivity(Intent intent) {
        // Started from outside an activity, so the activity gets a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getService(String name) {
        Object srv = services.get(name);
        // containsKey separates a name never created from one whose provider returned null, so a
        // null result is cached too and its provider is not called again.
        if (srv == null && !services.containsKey(name)) {
            ServiceProvider provider = providers.get(name);
            if (provider == null) {
                // An unregistered name fails loudly instead of returning null.
                throw new IllegalArgumentException("no service " + name);
            }
            srv = provider.create(this);
            services.put(name, srv);
            // A late-created service catches up with the visible state. For example, with one
            // started activity and none resumed, it gets start but not resume.
            if (startedActivities > 0) {
                provider.start(this, srv);
            }
            if (resumedActivities > 0) {
                provider.resume(this, srv);
            }
        }
        return (T) srv;
    }

    @SuppressWarnings("unchecked")
    private void forEachService(int event) {
        // Iterates over a copy, so a callback that creates another service through getService does
        // not change the map mid-loop; such a service has already caught up inside getService.
        for (Map.Entry<String, Object> e : services.entrySet().toArray(new Map.Entry[0])) {
            ServiceProvider p = providers.get(e.getKey());
            // Event codes: 0 start, 1 resume, 2 pause, any other value stop.
            switch (event) {
                case 0: p.start(this, e.getValue()); break;
                case 1: p.resume(this, e.getValue()); break;
                case 2: p.pause(this, e.getValue()); break;
                default: p.stop(this, e.getValue()); break;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first started activity starts the services. Moving between activities keeps the
        // count above zero, because the next activity starts before the previous one stops.
        if (startedActivities++ == 0) {
            forEachService(0);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Unlike start and stop, resume and pause reach every service on each activity transition,
        // not only at zero.
        resumedActivities++;
        forEachService(1);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities--;
        forEachService(2);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Services stop only when the last started activity stops, as when the whole app leaves
        // the screen.
        if (--startedActivities == 0) {
            forEachService(3);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
