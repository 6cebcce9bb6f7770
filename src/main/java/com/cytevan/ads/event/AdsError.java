/*
 * Error event that writes its numeric code into the [ERRORCODE] and [ERROR_CODE] macros of its URL
 * and adds code and description to its map; for example, code 1003 turns "e?c=[ERRORCODE]" into
 * "e?c=1003".
 */
package com.cytevan.ads.event;

import java.util.Map;

public class AdsError extends AdsEvent {
    public AdsError(EventType type, EventCode code) {
        super(type, code);
    }

    @Override
    public void setUrl(String url) {
        if (url != null) {
            int code = this.code.getValue();
            url = url.replace("[ERRORCODE]", String.valueOf(code));
            url = url.replace("[ERROR_CODE]", String.valueOf(code));
        }
        this.url = url;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("code", code.getValue());
        map.put("description", code.getDescription());
        return map;
    }
}
