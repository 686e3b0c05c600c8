package ad.view;

import android.view.View;

/** The ad network's media (video) views put on screen: the screen stays on while one shows. */
public class ViewRegistry {
    public static void register(View mediaView) {
        mediaView.setKeepScreenOn(true);
    }
}
