// Stand-in for the configuration service's API (remote platform service).
package sinomall.config.api;

/**
 * A configuration value is found by organisation code, group and key; the flags tune the lookup.
 */
public interface SystemConfigApi {
    String getConfigValue(String orgCode, String group, String key, Boolean a, Boolean b);
    String getConfigValue(String orgCode, String group, String key, Boolean a, Boolean b, Boolean c);
}
