package com.rp.radicalpadel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.rp.radicalpadel.services.FirebaseMessagingService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.LeagueServer;

/**
 * Starts the stand-in league server before the app's classes read its address, and gives the
 * tests the host's part: a Firebase token, a saved login, waiting for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static LeagueServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server is shared by all test classes. It is ready before any test starts the app's
        // classes.
        server = LeagueServer.shared();
    }

    @Before
    public void resetServer() throws Exception {
        // Runs before each test, so assertions on requests, confirmed messages and test pushes
        // concern this test alone.
        server.reset();
        // The user allows notifications; StartTest covers the request itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static AppInternalConfigurations app() {
        return (AppInternalConfigurations) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        // Deadline of 10 s. The condition is still checked once more after the deadline before
        // failing.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The app posts its results to the main looper, which Robolectric does not run by
            // itself. Idling each round delivers them.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                // The pause lets the app's background threads, such as network calls, progress
                // between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity and returns its intent. */
    static Intent waitForStarted() {
        // One-element array, because the lambda can only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> {
            // getNextStartedActivity removes the intent it returns. A start consumed here is not
            // seen again, and each call waits for a later start.
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        return started[0];
    }

    static Intent waitForStarted(Class<?> activity) {
        Intent started = waitForStarted();
        // Implicit intents such as a chooser have no component. The message shows the whole
        // intent.
        assertNotNull(started.toString(), started.getComponent());
        assertEquals(activity.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Firebase hands the app its token. */
    static void darTokenFirebase(String token) {
        // Goes through the app's own service, so the token is stored by the app's code as Firebase
        // would trigger it.
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onNewToken(token);
    }

    static void elegirIdioma(String idioma) {
        AppInternalConfigurations.guardarValorDeSesion("idioma", idioma, context());
    }

    /** The state loginActivity leaves after a successful login. */
    static void guardarUsuario(String movil, String password) {
        // Same file, keys and commit as loginActivity. The version is the running build's, so the
        // stored version equals the current one.
        context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE).edit()
                .putString("movil", movil).putString("password", password)
                .putString("version_anterior_apk", BuildConfig.VERSION_NAME).commit();
        AppInternalConfigurations.guardarValorDeSesion("usuario", movil, context());
        AppInternalConfigurations.guardarValorDeSesion("contrasena", password, context());
    }
}
