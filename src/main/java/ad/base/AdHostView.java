package ad.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.config.support.core.util.io.ViewUtil;

/** An ad's container in the game's activity: the views its adapter adds go over the game and leave together. */
public class AdHostView {
    private final Activity activity;
    private final List<View> views = new ArrayList<>();

    public AdHostView(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Adds the view over the game with its own layout params; the type is the kind of ad it shows. */
    public void addView(View view, String type) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        views.add(view);
    }

    public boolean holds(View view) {
        return views.contains(view);
    }

    public void show() {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void removeAll() {
        for (View view : views) {
            ViewUtil.removeView(view);
        }
        views.clear();
    }
}
