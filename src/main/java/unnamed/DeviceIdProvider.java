/*
 * Produces one device identifier per process. getDeviceId caches the string form of a shared UUID,
 * and the private constructor fills that UUID once, under a class lock with double-checked
 * volatile reads. The UUID comes from a value stored in UuidPreferences if one exists. Otherwise
 * it is derived from ANDROID_ID, or generated at random, and then written back to those
 * preferences.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdProvider {

    private static volatile UUID uuid;
    private static String deviceId = "";

    public static synchronized String getDeviceId(Context context) {
        // While deviceId is empty, each call tries again; once it is set, it is returned without
        // building a provider.
        if (TextUtils.isEmpty(deviceId)) {
            DeviceIdProvider deviceIdProvider = new DeviceIdProvider(context);
            UUID tmpUUID = deviceIdProvider.getUuid();
            // If no UUID could be produced, deviceId keeps its current value and that value is
            // returned.
            if (null != tmpUUID) {
                deviceId = tmpUUID.toString();
            }
        }

        return deviceId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private DeviceIdProvider(Context context) {
        if (uuid == null) {
            synchronized (DeviceIdProvider.class) {
                if (uuid == null) {
                    //首先读取缓存
                    UuidPreferences sp = UuidPreferences.getInstance();
                    final String id = sp.getUuid(null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        //读取Android Id
                        String androidId = null;
                        try {
                            androidId = Settings.Secure.getString(
                                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        } catch (Throwable ignored) {
                            // ignored
                        }
                        //根据Android Id来生成UUID
                        try {
                            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always
                            // gives the same UUID; a random UUID is used only when ANDROID_ID is
                            // null.
                            if (androidId != null) {
                                uuid = UUID.nameUUIDFromBytes(
                                        androidId
                                                .getBytes("utf8"));
                            } else {
                                uuid = UUID.randomUUID();
                            }
                        } catch (Throwable e) {
                            // Throwable: UnsupportedEncodingException,
                            // NoSuchAlgorithmException
                        }
                        //保存至preference
                        try {
                            // Saving the value lets later processes take the cached branch and
                            // keep the same id, even when that id was random.
                            UuidPreferences.getInstance().putUuid(uuid.toString());
                        } catch (Throwable ignored) {
                            // ignored
                        }
                    }
                }
            }
        }
    }

    public UUID getUuid() {
        return uuid;
    }
}
