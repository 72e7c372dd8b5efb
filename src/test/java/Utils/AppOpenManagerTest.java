package Utils;

import static org.junit.Assert.*;

import app.AppTestBase;
import app.translate.translator.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AppOpenManagerTest extends AppTestBase {
    private static long starts() {
        return ShadowLog.getLogsForTag("tag1").stream().filter(l -> l.msg.equals("onStart")).count();
    }

    @Test
    public void onStartRunsWhenTheFirstActivityStarts() {
        assertEquals(0, starts());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, starts());
    }
}
