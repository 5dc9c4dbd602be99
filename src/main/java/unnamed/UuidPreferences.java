package unnamed;

import com.didichuxing.doraemonkit.util.SPUtils;

/**
 * Stands for the device-id helper's preference store that DeviceIdProvider reads and writes: the
 * saved UUID, kept in SharedPreferences.
 */
final class UuidPreferences {
    private static final String KEY_UUID = "uuid";
    private final SPUtils preferences = SPUtils.getInstance("device_uuid");

    static UuidPreferences getInstance() {
        return new UuidPreferences();
    }

    String getUuid(String defaultValue) {
        return preferences.getString(KEY_UUID, defaultValue);
    }

    void putUuid(String uuid) {
        preferences.put(KEY_UUID, uuid);
    }
}
