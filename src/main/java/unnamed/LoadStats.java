/*
 * Holds statistics for one load, filled from a JSON object by parseJson.
 */
package unnamed;

import org.json.JSONObject;

public class LoadStats {

    private int trackType = 0;
    // 大小
    private long size;
    // 加载耗时
    private long costTime;
    private long timestamp;
    // 加载方式
    private String loadType;
    // 主机名
    private String host;

    /**
     * A null source leaves every field as it was; missing keys give 0 for numbers and an empty
     * string for text, as JSONObject's opt methods do.
     */
    public void parseJson(JSONObject src) throws Throwable {
        if (src == null) {
            return;
        }

        trackType = src.optInt("trackType");
        size = src.optLong("size");
        costTime = src.optLong("costTime");
        timestamp = src.optLong("timestamp");
        loadType = src.optString("loadType");
        host = src.optString("host");
    }
}
