/*
 * Checks UrlStreamParams.replace, which fills bracketed, braced and bare-word placeholders in a
 * stream or ad URL with device and app values. Each result is parsed with Uri to read single query
 * parameters, so the checks do not depend on parameter order.
 */
package alnera.ru.ctv.VideoPlayer.Utils;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlStreamParamsTest {

    private final UrlStreamParams params = new UrlStreamParams(RuntimeEnvironment.getApplication(),
            "10.0.0.7", "Mozilla%2F5.0", "device-1", "[model]", "Live TV");

    @Test
    public void placeholdersTakeDeviceAndAppValues() {
        Uri uri = Uri.parse(params.replace(
                "https://ads.example/vast?did=[DID]&an={appName}&w=playerWidth&ua=[UserAgent]&ip={ipAddr}"
                        + "&idfa=[idfa]&os=[os_code]&dt={device_type_code}&gdpr=[gdpr]&out=output#frag", "gaid-9"));
        assertEquals("device-1", uri.getQueryParameter("did"));
        assertEquals("Live TV", uri.getQueryParameter("an"));
        // Bare words are replaced too: playerWidth yields 0 here and output yields vast, and the
        // fragment is dropped.
        assertEquals("0", uri.getQueryParameter("w"));
        // getQueryParameter decodes the value, so this holds whether replace leaves the agent
        // encoded or not.
        assertEquals("Mozilla/5.0", uri.getQueryParameter("ua"));
        assertEquals("10.0.0.7", uri.getQueryParameter("ip"));
        // The second argument of replace fills [idfa].
        assertEquals("gaid-9", uri.getQueryParameter("idfa"));
        assertEquals("android", uri.getQueryParameter("os"));
        assertEquals("phone", uri.getQueryParameter("dt"));
        assertEquals("1", uri.getQueryParameter("gdpr"));
        assertEquals("vast", uri.getQueryParameter("out"));
        assertEquals(null, uri.getFragment());
    }

    @Test
    public void unfilledOrUnknownPlaceholdersGoEmptyAndPlainValuesStay() {
        Uri uri = Uri.parse(params.replace(
                "https://cdn.example/live/index.m3u8?model=[DEVICE_MODEL]&x=[unknown]&token=abc&url=[AppDomain]", ""));
        // Placeholders with no value, unknown names among them, become empty instead of staying
        // literal; the id argument here is empty.
        assertEquals("", uri.getQueryParameter("model"));
        assertEquals("", uri.getQueryParameter("x"));
        assertEquals("abc", uri.getQueryParameter("token"));
        assertEquals("", uri.getQueryParameter("url"));
        assertEquals("/live/index.m3u8", uri.getPath());
    }

    @Test
    public void anEncodedSpaceInThePathStaysEncoded() {
        // Compared as a raw string rather than through Uri, so the %20 must come out of replace
        // unchanged instead of decoded to a space.
        assertEquals("https://cdn.example/live%20tv/index.m3u8?token=abc",
                params.replace("https://cdn.example/live%20tv/index.m3u8?token=abc", ""));
    }
}
