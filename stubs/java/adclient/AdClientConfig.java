// Stand-in for the Mobile Ads SDK's client flags: each is off unless a caller switches it on.
package adclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdClientConfig {
    private static final AdClientConfig INSTANCE = new AdClientConfig();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static AdClientConfig getInstance() {
        return INSTANCE;
    }

    public Object getValue(String key) {
        Object value = values.get(key);
        return value == null ? Boolean.FALSE : value;
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }
}
