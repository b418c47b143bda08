// Stand-in for the host app's region service implementation: a small table of provinces and their cities.
package com.solnorix.host.region;

import java.util.Arrays;
import java.util.List;

public class StandInRegionService implements RegionService {

    private static final int PROVINCE = 1;
    private static final int CITY = 2;

    private final List<Region> regions = Arrays.asList(
            new Region(11, "北京市", 0, PROVINCE),
            new Region(1101, "北京城区", 11, CITY),
            new Region(33, "浙江省", 0, PROVINCE),
            new Region(3301, "杭州市", 33, CITY),
            new Region(3302, "宁波市", 33, CITY),
            new Region(44, "广东省", 0, PROVINCE),
            new Region(4401, "广州市", 44, CITY),
            new Region(4403, "深圳市", 44, CITY),
            new Region(51, "四川省", 0, PROVINCE),
            new Region(5101, "成都市", 51, CITY));

    @Override
    public Region extractCity(String fullNameOrPattern) {
        boolean prefix = fullNameOrPattern.endsWith("%");
        String name = prefix ? fullNameOrPattern.substring(0, fullNameOrPattern.length() - 1) : fullNameOrPattern;
        for (Region region : regions) {
            if (region.level == CITY && (prefix ? region.name.startsWith(name) : region.name.equals(name))) {
                return region;
            }
        }
        return null;
    }

    @Override
    public Region getRegion(long id) {
        for (Region region : regions) {
            if (region.id == id) {
                return region;
            }
        }
        return null;
    }
}
