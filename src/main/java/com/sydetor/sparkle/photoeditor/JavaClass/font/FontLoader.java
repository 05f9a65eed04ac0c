/*
 * Lists the font files under the asset folder and turns names into Typefaces. getFontNames sorts
 * the list, so getDefaultTypeface always picks the alphabetically first file. getTypeface caches
 * each created Typeface in a static map shared by every loader.
 */
package com.sydetor.sparkle.photoeditor.JavaClass.font;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The typefaces of the app's font assets (assets/fonts), by file name.
 */
public class FontLoader {

    private static final String FONTS = "fonts";
    /**
     * Static, so one cache serves all FontLoader instances. It is guarded by synchronizing on the
     * map itself.
     */
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();
    private final Resources resources;

    public FontLoader(Resources resources) {
        this.resources = resources;
    }

    public List<String> getFontNames() {
        try {
            String[] names = resources.getAssets().list(FONTS);
            // A null listing and an IOException both yield an empty list, never null.
            List<String> list = new ArrayList<>(Arrays.asList(names == null ? new String[0] : names));
            Collections.sort(list);
            return list;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /* The first font asset, or null (the system's default) when there is none. */
    public String getDefaultTypeface() {
        List<String> names = getFontNames();
        return names.isEmpty() ? null : names.get(0);
    }

    public Typeface getTypeface(String name) {
        if (name == null) {
            return Typeface.DEFAULT;
        }
        // The lookup and the insert share one lock, so two threads cannot both create the same
        // name.
        synchronized (TYPEFACES) {
            Typeface typeface = TYPEFACES.get(name);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(resources.getAssets(), FONTS + "/" + name);
                TYPEFACES.put(name, typeface);
            }
            return typeface;
        }
    }
}
