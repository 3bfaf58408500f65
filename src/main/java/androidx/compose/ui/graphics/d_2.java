/*
 * Small platform bridges: named color space ordinals and the sRGB instance, and Typeface.Builder
 * constructors for an asset, a file or a file descriptor. It also has setters for the bitmap
 * decoding color space, paint font variation settings, layout justification and view autofill
 * importance.
 */
package androidx.compose.ui.graphics;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.view.View;

import java.io.File;
import java.io.FileDescriptor;

public abstract class d_2 {
    public static int B() {
        return ColorSpace.Named.CIE_LAB.ordinal();
    }

    public static int a() {
        return ColorSpace.Named.BT709.ordinal();
    }

    public static ColorSpace c() {
        // Returns the platform sRGB color space object itself, not an ordinal like the
        // neighbouring methods.
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static Typeface.Builder d(AssetManager assetManager, String str) {
        return new Typeface.Builder(assetManager, str);
    }

    public static Typeface.Builder f(File file) {
        return new Typeface.Builder(file);
    }

    public static Typeface.Builder g(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }

    public static void m() {
    }

    public static void n(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void o(android.graphics.Paint paint, String str) {
        paint.setFontVariationSettings(str);
    }

    public static void p(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }

    public static void q(View view) {
        // 1 is the platform's IMPORTANT_FOR_AUTOFILL_YES value, marking the view as relevant to
        // autofill.
        view.setImportantForAutofill(1);
    }
}
