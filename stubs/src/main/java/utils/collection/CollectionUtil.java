// Stand-in for the platform's shared collection helpers.
package utils.collection;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNoneEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
