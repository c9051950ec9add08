// Stand-in for the platform's shared bean helpers: deep copy by serialization.
package utils.data;

import java.io.Serializable;

import org.springframework.util.SerializationUtils;

public class Beans {

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T clone(T bean) {
        return (T) SerializationUtils.deserialize(SerializationUtils.serialize(bean));
    }
}
