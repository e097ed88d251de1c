/*
 * Click handler that asks the input method manager to show the soft keyboard for ListActivity's
 * searchEditText; flag 1 is InputMethodManager.SHOW_IMPLICIT.
 */
package app.ui.handlers;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.download.freevideotomp3.audioconvert.ListActivity;

public class ShowKeyboardClickListener
  implements View.OnClickListener
{
  public final ListActivity activity;
  
  public ShowKeyboardClickListener(ListActivity paramListActivity)
  {
    this.activity = paramListActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).showSoftInput(this.activity.searchEditText, 1);
  }
}
