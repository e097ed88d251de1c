/*
 * Holds a song row's icon, title and subtitle views, kept as the row's tag so AudioListAdapter can
 * reuse them without looking them up again.
 */
package app.media.list;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView type;
}
