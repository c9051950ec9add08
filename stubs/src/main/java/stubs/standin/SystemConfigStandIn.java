// Stand-in for the configuration service's API (SystemConfigApi), served methods only.
package stubs.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Configuration values of the data file by organisation code, group and key; a value that is not a string
 * is given as its JSON text. The flags change nothing here.
 */
public class SystemConfigStandIn {
    private final StandInData data;

    public SystemConfigStandIn(StandInData data) {
        this.data = data;
    }

    public String getConfigValue(String orgCode, String group, String key, Boolean a, Boolean b) {
        JSONObject groups = data.root().getJSONObject("configs").getJSONObject(orgCode);
        JSONObject keys = groups == null ? null : groups.getJSONObject(group);
        Object value = keys == null ? null : keys.get(key);
        return value == null || value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    public String getConfigValue(String orgCode, String group, String key, Boolean a, Boolean b, Boolean c) {
        return getConfigValue(orgCode, group, key, a, b);
    }
}
