package app.device.probe;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A clean device is not reported as rooted. */
@RunWith(RobolectricTestRunner.class)
public class RootDetectorTest {
    @Test
    public void cleanDeviceIsNotRooted() {
        assertFalse(RootDetector.INSTANCE.isRooted());
    }
}
