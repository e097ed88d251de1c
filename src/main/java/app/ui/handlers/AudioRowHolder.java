/*
 * Caches one audio row's five views so getView skips repeated findViewById calls.
 */
package app.ui.handlers;

import android.widget.ImageView;
import android.widget.TextView;

public class AudioRowHolder
{
  public ImageView icon;
  public TextView nameView;
  public TextView sizeView;
  public TextView typeView;
  public ImageView upButton;
}
