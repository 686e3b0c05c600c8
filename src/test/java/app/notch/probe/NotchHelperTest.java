/*
 * Builds the game activity through Robolectric, feeds its window a display cutout through the
 * insets controller, and reads back the safe rect and cutout flag the game asks for. One test runs
 * at the default SDK; the other forces API 28 and an unlisted brand after the cutout is shown.
 */
package app.notch.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.InsetsController;
import android.view.InsetsState;
import android.view.View;

import com.lorribex.UnityGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** The game asks the activity for the safe area and whether the screen has a cutout. */
@RunWith(RobolectricTestRunner.class)
public class NotchHelperTest {
    /** The window learns of a cutout through its insets state, as the window manager hands it on. */
    private static void showCutout(UnityGameActivity activity) {
        // A 40px top inset with a bounding rect from x 100 to 200 along the top edge, so the safe
        // area should start 40px lower.
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 40, 0, 0), null, new Rect(100, 0, 200, 40), null, null);
        View decor = activity.getWindow().getDecorView();
        InsetsController insets = decor.getViewRootImpl().getInsetsController();
        // Copies the controller's current state before changing it, so the other insets stay as
        // they were.
        InsetsState state = new InsetsState(insets.getState(), true);
        // The display frame is the decor view's size, so the cutout is placed against the whole
        // window.
        state.setDisplayFrame(new Rect(0, 0, decor.getWidth(), decor.getHeight()));
        state.setDisplayCutout(cutout);
        insets.onStateChanged(state);
        // Insets reach the views through the main looper, so it is drained before the activity is
        // asked again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cutoutShrinksTheSafeRect() throws Exception {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        UnityGameActivity activity = controller.get();
        assertFalse(activity.checkHasCutout());
        // The safe rect comes as a flattened Rect string and is parsed back to read its top.
        Rect full = Rect.unflattenFromString(activity.getScreenSafeRect());
        showCutout(activity);
        assertTrue(activity.checkHasCutout());
        Rect safe = Rect.unflattenFromString(activity.getScreenSafeRect());
        assertEquals(full.top + 40, safe.top);
        controller.destroy();
    }

    @Test
    public void api28TakesThePlatformCutoutWhateverTheBrand() throws Exception {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        UnityGameActivity activity = controller.get();
        Rect full = Rect.unflattenFromString(activity.getScreenSafeRect());
        showCutout(activity);
        // SDK and brand change only after the cutout is shown, so the answer at API 28 must come
        // from the platform cutout whatever the brand.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        ShadowBuild.setBrand("unlisted");
        assertTrue(activity.checkHasCutout());
        assertEquals(full.top + 40, Rect.unflattenFromString(activity.getScreenSafeRect()).top);
        controller.destroy();
    }
}
