// Stand-in for GenericConfigProvider (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.remoteconfig.global;

public class GenericConfigProvider {
    public Configuration getConfiguration() {
        return new Configuration();
    }

    public static class Configuration {
        public ConfigUrls getConfigUrls() {
            return new ConfigUrls();
        }
    }

    public static class ConfigUrls {
        public String getSomaUrl() {
            return null;
        }
    }
}
