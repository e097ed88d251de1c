// Stand-in for Google's native templates com.google.android.ads.nativetemplates.NativeTemplateStyle,
// under the shrunk name the app uses (field q = main background colour).
package c.g.b.a.a;

import android.graphics.drawable.ColorDrawable;

public class a_2 {
    public ColorDrawable q;
}
