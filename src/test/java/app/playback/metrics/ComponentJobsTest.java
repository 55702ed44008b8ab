/*
 * Robolectric tests for PlayerEventDispatcher jobs: building an app-info component from the
 * application's metadata under a container, wrapping a component build in a trace section, and
 * removing a finished request from a map. A last test checks that the dispatcher broadcasts a
 * given intent. Each test builds a dispatcher from a target, an operation number and an argument,
 * then calls the one method that operation serves.
 */
package app.playback.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import com.google.android.exoplayer2.source.hls.playlist.a_2;
import com.google.firebase.messaging.g_2;
import com.google.firebase.messaging.j_2;
import components.ComponentEntry;
import container.ComponentContainer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;
import org.robolectric.util.ReflectionHelpers;
import tasks.Entry;

@RunWith(RobolectricTestRunner.class)
public class ComponentJobsTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final ComponentContainer container = new ComponentContainer(Context.class, application);

    /**
     * Builds the info for one kind through a dispatcher wrapping a_2, checks that the name passes
     * through unchanged, and returns only the info string.
     */
    private String appInfo(int kind) {
        AppInfo appInfo = (AppInfo) new PlayerEventDispatcher("name", 0, new a_2(kind)).buildInfo(container);
        assertEquals("name", appInfo.name);
        return appInfo.info;
    }

    @Test
    public void buildsAppInfoForEachKind() {
        application.getApplicationInfo().targetSdkVersion = 33;
        application.getApplicationInfo().minSdkVersion = 21;
        assertEquals("33", appInfo(17));
        assertEquals("21", appInfo(18));
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            // Lowered to 23 so kind 18 yields an empty string even though minSdkVersion is 21. The
            // finally block restores the real level so later tests see it.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
            assertEquals("", appInfo(18));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdkInt);
        }
        // With neither the television feature nor an installer set, kinds 19 and 0 give empty
        // strings.
        assertEquals("", appInfo(19));
        assertEquals("", appInfo(0));

        shadowOf(application.getPackageManager()).setSystemFeature("android.hardware.type.television", true);
        application.getPackageManager().setInstallerPackageName(application.getPackageName(), "my store/app");
        assertEquals("tv", appInfo(19));
        // The space and slash in the installer name come back as underscores.
        assertEquals("my_store_app", appInfo(0));
    }

    @Test
    public void tracedBuildClosesSectionWhenBuildingThrows() {
        ComponentEntry entry = new ComponentEntry(container -> {
            throw new IllegalStateException("broken");
        });

        assertThrows(IllegalStateException.class, () -> new PlayerEventDispatcher("build", 1, entry).buildInfo(container));

        // The section was opened and then closed despite the exception, so none is left open and
        // build is among the finished ones.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertTrue(ShadowTrace.getPreviousSections().contains("build"));
    }

    @Test
    public void removesFinishedRequest() {
        j_2 deduplicator = new j_2();
        deduplicator.b.put("first", "request1");
        deduplicator.b.put("second", "request2");
        Entry entry = new Entry();

        // Only the key named by the dispatcher's string is removed, and the entry passed in is
        // returned as is.
        assertSame(entry, new PlayerEventDispatcher("first", 0, deduplicator).removeEntry(entry));

        assertEquals(1, deduplicator.b.size());
        assertTrue(deduplicator.b.containsKey("second"));
    }

    @Test
    public void sendsIntentOnCompletion() {
        Intent intent = new Intent("app.playback.metrics.DONE");

        // Operation 0, with a g_2 around the application, broadcasts the given intent through it.
        new PlayerEventDispatcher(new g_2(application), 0, intent).sendIntent(new Entry());

        assertTrue(shadowOf(application).getBroadcastIntents().contains(intent));
    }
}
