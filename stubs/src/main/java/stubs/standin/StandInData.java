// Stand-in for the platform's other services: the data they answer from (standin-data.json).
package stubs.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import utils.Lang;

/**
 * The stand-in's data file, read once with fastjson (decimals become BigDecimal).
 */
public class StandInData {
    private final JSONObject root;

    public StandInData(String resource) {
        try (InputStream in = StandInData.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing resource " + resource);
            }
            root = JSON.parseObject(in, StandardCharsets.UTF_8, JSONObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    public JSONObject root() {
        return root;
    }

    /** The first entry of the named list whose {@code key} equals {@code value}, else null. */
    public JSONObject find(String list, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (Object o : root.getJSONArray(list)) {
            if (value.equals(((JSONObject) o).get(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** As {@link #find(String, String, Object)}, mapped to {@code type}. */
    public <T> T find(String list, String key, Object value, Class<T> type) {
        JSONObject o = find(list, key, value);
        return o == null ? null : o.toJavaObject(type);
    }

    /** The fashion of that store, else null. */
    public JSONObject fashion(String storeId, String fashionId) {
        JSONObject f = find("fashions", "id", fashionId);
        return f != null && f.getString("storeId").equals(storeId) ? f : null;
    }

    /** Whether the store delivers to the area: the code starts with one of the store's area codes. */
    public boolean serves(JSONObject store, String areaCode) {
        return !Lang.isEmpty(areaCode) && store.getJSONArray("areas").stream().anyMatch(a -> areaCode.startsWith((String) a));
    }
}
