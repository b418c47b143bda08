/*
 * Maps each host type name to candidate domains parsed from one configuration string, and returns
 * one candidate chosen at random per lookup so calls spread across the listed domains. The map is
 * synchronized, so individual reads and writes lock it.
 */
package com.solnorix.plugincommons.http;

import android.text.TextUtils;

import com.solnorix.plugincommons.utils.CommonUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class MyHostProvider {
    private final Map<String, List<String>> mHostDomainMap =
            Collections.synchronizedMap(new HashMap<String, List<String>>());

    public MyHostProvider(String allHosts) {
        setHosts(allHosts);
    }

    /**
     * Expected form after CommonUtil.replaceBlank is TYPE=d1,d2;TYPE2=d3; for example,
     * HOST=a,b;SSO=c maps HOST to [a, b] and SSO to [c]. Each entry needs an "=", or keyValues[1]
     * throws. A repeated type replaces the earlier list, and null or empty input leaves the map
     * unchanged.
     */
    public void setHosts(String allHosts) {
        if (!TextUtils.isEmpty(allHosts)) {
            String replacedBlankStr = CommonUtil.replaceBlank(allHosts);
            String[] allHost = replacedBlankStr.split(";");
            if (allHost.length > 0) {
                for (String aHost : allHost) {
                    String[] keyValues = aHost.split("=");
                    String key = keyValues[0];
                    String values = keyValues[1];
                    String[] eachValue = values.split(",");
                    setHostDomain(key, Arrays.asList(eachValue));
                }
            }
        }
    }

    public String getHostDomain(String type) {
        String result = null;
        if (mHostDomainMap.containsKey(type)) {
            List<String> hosts = mHostDomainMap.get(type);
            if (!hosts.isEmpty()) {
                // getRandom(0, size) gives an index in 0..size-1. For example, size 3 makes
                // nextInt(3) return 0..2, and the modulo by 4 leaves that value unchanged.
                int selectedHostIndex = getRandom(0, hosts.size());
                result = hosts.get(selectedHostIndex);
            }
        }
        return result;
    }

    public Set<String> getHostTypes() {
        // Returns the live key view of the synchronized map, so iterating it requires holding the
        // map's lock.
        return mHostDomainMap.keySet();
    }

    public void setHostDomain(String type, List<String> hosts) {
        mHostDomainMap.put(type, hosts);
    }

    private static int getRandom(int min, int max) {
        Random random = new Random();
        return random.nextInt(max) % (max - min + 1) + min;
    }
}
