// Stand-in for the host framework's service registry, through which the plug-in finds the host's services by name.
package com.solnorix.phantom.communication;

import com.solnorix.host.StandInHost;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommunicationServiceManager {

    private static final Map<String, Object> sServices = new ConcurrentHashMap<String, Object>();

    static {
        // The host registers its services before any plug-in runs.
        StandInHost.registerServices();
    }

    public static void registerService(String name, Object service) {
        sServices.put(name, service);
    }

    public static void unregisterService(String name) {
        sServices.remove(name);
    }

    /**
     * The service registered under name when it is an IService, else null.
     */
    public static IService getService(String name) {
        Object service = sServices.get(name);
        return service instanceof IService ? (IService) service : null;
    }

    /**
     * The object registered under name when it is an instance of type, else null.
     */
    public static Object getService(String name, Class<?> type) {
        Object service = sServices.get(name);
        return type.isInstance(service) ? service : null;
    }
}
