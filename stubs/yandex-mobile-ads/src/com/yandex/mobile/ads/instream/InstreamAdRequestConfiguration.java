// Stand-in for the Yandex Mobile Ads instream API (not served): only the members the app calls; no ad ever loads.
package com.yandex.mobile.ads.instream;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class InstreamAdRequestConfiguration {
    private final String pageId;
    private final Map<String, String> parameters;

    private InstreamAdRequestConfiguration(String pageId, Map<String, String> parameters) {
        this.pageId = pageId;
        this.parameters = parameters;
    }

    public String getPageId() {
        return pageId;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public static final class Builder {
        private final String pageId;
        private Map<String, String> parameters = Collections.emptyMap();

        public Builder(String pageId) {
            this.pageId = pageId;
        }

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters = new HashMap<>(parameters);
            return this;
        }

        public InstreamAdRequestConfiguration build() {
            return new InstreamAdRequestConfiguration(pageId, parameters);
        }
    }
}
