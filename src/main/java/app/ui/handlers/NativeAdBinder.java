/*
 * Callback that fills MainActivity's TemplateView R.id.my_template with the received native ad,
 * after setting a style object that carries the ColorDrawable given at construction.
 */
package app.ui.handlers;

import android.graphics.drawable.ColorDrawable;

import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.google.android.ads.nativetemplates.TemplateView;

public class NativeAdBinder implements c.g.b.b.a.b.j.a_2 {
    public final ColorDrawable colorDrawable;
    public final MainActivity context;

    @Override
    public void a(c.g.b.b.a.b.j nativeAdData) {
        c.g.b.a.a.a_2 styles = new c.g.b.a.a.a_2();
        styles.q = colorDrawable;
        // Looked up at callback time, so the activity's layout must already contain my_template.
        TemplateView template = context.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAdData);

    }

    public NativeAdBinder(MainActivity context, ColorDrawable colorDrawable) {
        this.context = context;
        this.colorDrawable = colorDrawable;
    }
}
