package app.sehat.SK_Finway;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.sehat.SK_Finway.pref.Config;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the backend stand-in on the port of the app's base_url for each test, with a signed-in
 * user, as the app's sign-in would leave it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        backend = BackendServer.start(Uri.parse(baseUrl).getPort());
        signIn("7", "Asha Rao", "asha@example.com", "9876543210");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The stand-in's data file, whose items the screens must show. */
    protected static JsonObject catalogue() throws Exception {
        return new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/catalogue.json")),
                StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Asks the stand-in directly, to see what the app left there. */
    protected JsonObject post(String call, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + backend.getPort()
                + "/customers/" + call).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /** Lets posted work and layout passes run, as frames would on a device. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void signIn(String id, String name, String email, String number) {
        Config.getPreferences().edit().putString(Config.KEY_USER_ID, id).putString(Config.KEY_USER_NAME, name)
                .putString(Config.KEY_EMAIL, email).putString(Config.KEY_CONTACT_NO, number).commit();
    }

    /** Runs the main looper, where the replies arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
