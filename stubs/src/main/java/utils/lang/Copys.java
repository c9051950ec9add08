// Stand-in for the platform's shared property-copy chain: hands on to Spring BeanUtils.
package utils.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class Copys {
    private Object source;
    private final List<String> excludes = new ArrayList<>();

    public static Copys create() {
        return new Copys();
    }

    public Copys from(Object source) {
        this.source = source;
        return this;
    }

    public Copys excludes(String... properties) {
        excludes.addAll(Arrays.asList(properties));
        return this;
    }

    /** Copies the source's properties, less the excluded ones, onto the target. */
    public Copys to(Object target) {
        BeanUtils.copyProperties(source, target, excludes.toArray(new String[0]));
        return this;
    }

    public Copys clear() {
        source = null;
        excludes.clear();
        return this;
    }
}
