/*
 * View-holder fields for a list row: an icon plus title, type and size text.
 */
package app.ui.handlers;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemRowHolder
{
  public ImageView icon;
  public TextView titleView;
  public TextView typeView;
  public TextView sizeView;
}
