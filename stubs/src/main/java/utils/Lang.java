// Stand-in for the platform's shared language helpers: emptiness checks and bean-list lookup.
package utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.BeanWrapperImpl;

public class Lang {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    /**
     * The first element whose property (or map key) equals the value, or null.
     */
    public static <T> T findInBeanList(List<T> list, String property, Object value) {
        if (list == null) {
            return null;
        }
        for (T bean : list) {
            Object v = bean instanceof Map ? ((Map) bean).get(property) : new BeanWrapperImpl(bean).getPropertyValue(property);
            if (Objects.equals(v, value)) {
                return bean;
            }
        }
        return null;
    }
}
