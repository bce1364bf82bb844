package com.calnoria.mswapps.calnoria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the app as Android does and drives its views as a user would. */
final class App {
    private App() {
    }

    static MainActivity launch() {
        // setup() takes the activity through the lifecycle until it is visible, so isShown() and
        // clicks work.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void click(View view) {
        view.performClick();
        // Idles the main looper so posted work, such as a fragment commit, has run before the test
        // asserts.
        idle();
    }

    static void click(MainActivity activity, int id) {
        click(activity.findViewById(id));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as background work such as a download ends. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 500 times, with 20 ms between tries, which is about 10 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Checks once more after the last idle.
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    static SharedPreferences preferences(Context context) {
        // Must match the file name used in MainActivity.onCreate.
        return context.getSharedPreferences("gems", Context.MODE_PRIVATE);
    }

    /** The texts of every TextView under root, in order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView)
            texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return texts;
    }

    /** The tile whose tag is the given dance or skin name. */
    static View tile(MainActivity activity, String name) {
        // Searches only the fragment of the tab that is shown.
        return activity.findViewById(R.id.fragmentContainer).findViewWithTag(name);
    }
}
