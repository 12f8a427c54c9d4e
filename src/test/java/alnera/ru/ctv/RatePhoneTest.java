/*
 * Opens the rating dialog twice from the sidebar after Back leaves the full-screen player. It
 * checks the store page that opens and the rating posts recorded by the local backend.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.Call;

/**
 * On a phone: the sidebar's rate icon; 5 stars post the rating and open the store's page, 2 stars ask for a
 * comment and post it with the rating.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RatePhoneTest extends PhoneApp {
    @Test
    public void fiveStarsOpenTheStoreTwoStarsAskForAComment() throws Exception {
        start();
        // The first send uses the dialog's preselected rating, which the post check below expects
        // to be 5.
        run("key back", "wait 2", "click sidebar_estimate", "wait 1", "click sendEstimate", "wait 3");
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                started(Intent.ACTION_VIEW).getDataString());

        run("click sidebar_estimate", "wait 1", "click star_two", "click sendEstimate", "wait 1");
        run("click emailEstimate", "type viewer@example.com", "click sendEstimate", "wait 3");
        // Only rating posts are kept, in request order, so the first must carry 5, and the second
        // 2 with the typed e-mail.
        List<Call> posts = backend.requests().stream().filter(c -> c.path.equals("/api/v4/rating")).collect(Collectors.toList());
        assertEquals(List.of("5", "2"), posts.stream().map(c -> c.params.get("value")).collect(Collectors.toList()));
        assertEquals("viewer@example.com", posts.get(1).params.get("email"));
    }
}
