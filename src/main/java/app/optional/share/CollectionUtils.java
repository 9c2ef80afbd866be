/*
 * Emptiness checks for lists and maps that accept null, where a null collection counts as empty.
 */
package app.optional.share;

import java.util.List;
import java.util.Map;

public class CollectionUtils {
    public CollectionUtils() {
    }

    public static boolean isEmpty(List list) {
        return list == null || list.size() <= 0;
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.size() <= 0;
    }
}
