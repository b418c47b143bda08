// Stand-in for the host app's administrative region (level 1 province, 2 city).
package com.solnorix.host.region;

public class Region {

    public long id;
    public String name;
    public long parentId;
    public int level;

    public Region(long id, String name, long parentId, int level) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.level = level;
    }
}
