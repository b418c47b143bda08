// Stand-in for the host app's region service interface.
package com.solnorix.host.region;

public interface RegionService {

    /**
     * The first city named fullNameOrPattern, or, when it ends with "%", the first city whose name starts with
     * the part before it; null when none.
     */
    Region extractCity(String fullNameOrPattern);

    Region getRegion(long id);
}
