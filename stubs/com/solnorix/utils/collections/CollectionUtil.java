// Stand-in for the maker's utility library: collection helpers.
package com.solnorix.utils.collections;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
