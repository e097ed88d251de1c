/*
 * Holds the label, select icon and icon views of one list row.
 */
package app.ui.handlers;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
	public TextView text; 
    public ImageView selectIcon;
    public ImageView icon;
}
