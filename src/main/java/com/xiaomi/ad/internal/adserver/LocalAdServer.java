/*
 * Serves ads from a separately loaded "AdServer" module. ModuleManager supplies the module and its
 * class loader, and calls reach the module's classes by reflection, using fixed class and method
 * names. A lazily created singleton holds the application context, the module and the server
 * object returned by the module's getInstance. The ad, splash and version calls first retry
 * loading if either the module or the server object is missing. Failures are logged and yield
 * null, or version 0, instead of being thrown. The static event methods and the view factories use
 * the same module to register listeners and to build views.
 */
package com.xiaomi.ad.internal.adserver;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.common.api.AdRequest;
import com.xiaomi.ad.common.api.AdResponse;
import com.xiaomi.ad.internal.common.module.Module;
import com.xiaomi.ad.internal.common.module.ModuleManager;
import com.xiaomi.ad.internal.common.util.ContextUtils;
import com.xiaomi.ad.internal.common.util.Logger;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class LocalAdServer extends AdServerBase {
    static final String TAG = "LocalAdServer";
    private static final String AD_SERVER_CLASS = "com.xiaomi.ad.server.AdServer";
    private static final String EVENT_BUS_CLASS = "com.xiaomi.ad.ui.event.EventBus";
    private static final String AD_VIEW_FACTORY_CLASS = "com.xiaomi.ad.ui.AdViewFactory";
    /**
     * getInstance is synchronized, so only one instance is ever built.
     */
    private static volatile LocalAdServer instance = null;
    private Context mContext = null;
    private Module serverModule;
    private ClassLoader classLoader = null;
    private Object serverInstance = null;

    private LocalAdServer(Context context) {
        mContext = ContextUtils.getAppContext(context);
        // Loading starts in the constructor, so the first getInstance call pays for loading the
        // module.
        ensureServer();
    }

    public static synchronized LocalAdServer getInstance(Context context) {
        if (instance == null) {
            instance = new LocalAdServer(context);
        }
        return instance;
    }

    @Override
    public AdResponse requestAd(AdRequest adRequest) {
        AdResponse adResponse = null;
        try {
            Logger.info(TAG, "getAd ");
            // Retrying here lets a later call recover from an earlier failed load.
            ensureServer();

            if (serverModule == null) {
                Logger.info(TAG, "no ad server.");
                return null;
            }
            Class<?> clazz = serverModule.getClassLoader().
                    loadClass(AD_SERVER_CLASS);
            Method getMethod = clazz.getDeclaredMethod("getAd", String.class);
            // The request crosses as a JSON string, and the reply is parsed back into an
            // AdResponse. A malformed reply lands in the catch below and yields null.
            String result = (String) getMethod.invoke(serverInstance, adRequest.toJsonString());
            Logger.info(TAG, "getAd " + result);
            JSONObject jsonObject = new JSONObject(result);
            adResponse = new AdResponse(jsonObject);

        } catch (Throwable e) {
            Logger.error(TAG, "getAd", e);
        }
        return adResponse;

    }

    @Override
    public String getSplashConfig(String slotId) {
        String result = null;
        try {
            ensureServer();
            if (serverModule == null) {
                Logger.info(TAG, "no ad server.");
                return null;
            }
            Logger.info(TAG, "getSplashConfig : " + slotId);
            Class<?> clazz = serverModule.getClassLoader().
                    loadClass(AD_SERVER_CLASS);
            Method getSplashConfigMethod = clazz.getDeclaredMethod("getSplashConfig", String.class);
            result = (String) getSplashConfigMethod.invoke(serverInstance, slotId);
        } catch (Throwable e) {
            Logger.error(TAG, "getSplashConfig", e);
        }
        return result;
    }

    @Override
    public int getVersion() {
        ensureServer();
        // 0 means no module is loaded; AdServerProvider treats it as "no local server".
        return serverModule != null ? serverModule.getVersion() : 0;
    }

    private void ensureServer() {
        // Both parts must be present. If the module loaded but its getInstance failed, the whole
        // load is repeated.
        if (serverModule == null || serverInstance == null) {
            init();
        }
    }

    public void init() {
        try {
            // loadModule may return null or a module without a class loader. In the second case
            // serverModule is set but serverInstance stays null, so ensureServer keeps calling
            // init.
            serverModule = ModuleManager.getInstance(mContext).loadModule(new ModuleManager.ModuleSpec("AdServer"));
            if (serverModule != null && serverModule.getClassLoader() != null) {
                Class<?> clazz = serverModule.getClassLoader().loadClass(AD_SERVER_CLASS);
                Method getInstMethd = clazz.getMethod("getInstance", Context.class);
                serverInstance = getInstMethd.invoke(null, mContext);

                classLoader = serverModule.getClassLoader();
            }
        } catch (Exception e) {
            Logger.error(TAG, "init", e);
        }
    }

    public static void registerEvent(Object object, Class<?> clazz) {
        try {
            // If no instance exists yet, this dereference throws, and the exception is caught and
            // only logged, so nothing is registered.
            Module mc = instance.serverModule;
            if (mc != null) {
                Class<?> eventBusClass = mc.getClassLoader().loadClass(EVENT_BUS_CLASS);
                // The bus is looked up through the module's class loader, so the object is
                // registered on the module's own default bus.
                Object bus = eventBusClass.getMethod("getDefault").invoke(null);
                eventBusClass.getMethod("register", Object.class, Class.class).
                        invoke(bus, object, clazz);
            }

        } catch (Exception e) {
            Logger.error(TAG, "registerEvent", e);
        }
    }

    public static void unregisterEvent(Object object) {
        try {
            // Same as registerEvent: without an instance, the failure is only logged.
            Module mc = instance.serverModule;
            if (mc != null) {
                Class<?> eventBusClass = mc.getClassLoader().loadClass(EVENT_BUS_CLASS);
                Object bus = eventBusClass.getMethod("getDefault").invoke(null);
                eventBusClass.getMethod("unregister", Object.class).
                        invoke(bus, object);
            }
        } catch (Exception e) {
            Logger.error(TAG, "registerEvent", e);
        }
    }

    /**
     * Calls the static factory methodName(Context, String). Unlike the server calls it does not
     * run ensureServer, so with no module the null dereference is caught and null is returned.
     */
    public View invokeCreateView(String methodName, String slotId) {
        View adView = null;
        try {
            Class<?> target = serverModule.getClassLoader().loadClass(AD_VIEW_FACTORY_CLASS);
            adView = (View) target.getMethod(methodName, Context.class, String.class)
                    .invoke(null, mContext, slotId);
        } catch (Exception e) {
            Logger.error(TAG, "invokeCreateView", e);
        }
        return adView;
    }

    public View createAdView(String slotId) {
        return invokeCreateView("createAdView", slotId);
    }

    public View createDefaultSplashView(String slotId, String config) {
        View adView = null;
        try {
            Class<?> target = serverModule.getClassLoader().loadClass(AD_VIEW_FACTORY_CLASS);
            // Same pattern as invokeCreateView, with an extra config string passed through
            // unchanged.
            adView = (View) target.getMethod("createDefaultSplashView", Context.class, String.class, String.class)
                    .invoke(null, mContext, slotId, config);
        } catch (Exception e) {
            Logger.error(TAG, "createDefaultSplashView", e);
        }
        return adView;
    }


}
