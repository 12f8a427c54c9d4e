package dat.sdk.library.configurator.data;

import java.io.Serializable;

/**
 * One of the configuration's matching links (read with Gson): a link with a {{DAT_ID}} placeholder.
 */
public class MatchingLinksItem implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
