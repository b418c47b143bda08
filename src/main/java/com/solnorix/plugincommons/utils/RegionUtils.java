/*
 * Looks up administrative-region records through a RegionService obtained once from
 * CommunicationServiceManager when the class loads.
 */
package com.solnorix.plugincommons.utils;

import com.solnorix.host.region.Region;
import com.solnorix.host.region.RegionService;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.utils.text.TextUtil;

/**
 * 行政区划接口
 */
@Deprecated
public final class RegionUtils {

    public static RegionService sRegionService = (RegionService) CommunicationServiceManager
                                                         .getService("RegionService",
                                                                     RegionService.class);

    static {
        // Throwing here fails class initialisation, so the first use of this class throws instead
        // of later calls returning null.
        if (sRegionService == null) {
            throw new NullPointerException("RegionService can't null");
        }
    }

    private RegionUtils() {
        throw new AssertionError("Don't instantiate!");
    }


    /**
     * 提取城市信息
     *
     * @param fullName 行政区划名称
     * @return Region对象
     */
    public static Region extractCity(String fullName) {
        // Names of five or more characters are cut to their first two characters plus "%" before
        // the lookup, and shorter names pass through unchanged. The matched city's id is then
        // handed to getRegion. Null is returned for an empty name or when nothing matches.
        if (!TextUtil.isEmpty(fullName)) {
            if (fullName.length() >= 5) {
                fullName = fullName.substring(0, 2) + "%";
            }

            Region city = sRegionService.extractCity(fullName);
            if (city != null) {
                return sRegionService.getRegion(city.id);
            }
        }

        return null;
    }

}
