/*
 * Spinner adapter for ListActivity that shows each string as a text row with a radio image. The
 * row whose position equals activity.mixStateFirst gets the selected image. getView and
 * getDropDownView both delegate to getItemView, so the closed spinner and its drop-down look the
 * same. The field is read while each row is drawn, so changing it and redrawing moves the mark.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

import java.util.List;

public class FormatSpinnerAdapter extends ArrayAdapter<String> {

    public ListActivity activity;
    public List<String> items;
    public LayoutInflater inflater;

    public FormatSpinnerAdapter(ListActivity activity, int layout, List<String> items) {
        super(activity, layout, items);
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getItemView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getItemView(pos, cnvtView, prnt);
    }

    public View getItemView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so no label or
        // icon carries over from another position.
        View view2 = this.inflater.inflate(R.layout.spinner_formate_list, viewGroup, false);
        TextView spiner_text = (TextView) view2.findViewById(R.id.spiner_text);
        ImageView spiner_icon = (ImageView) view2.findViewById(R.id.spiner_icon);
        // Only positions 0 to 3 get a label and the unselected image. In a list longer than four,
        // later rows keep the layout's defaults and show no text.
        if (i == 0) {
            spiner_text.setText(items.get(i));
            spiner_icon.setBackgroundResource(R.drawable.unselect_redio);
        } else if (i == 1 || i == 2 || i == 3) {
            spiner_icon.setBackgroundResource(R.drawable.unselect_redio);
            spiner_text.setText(items.get(i));
        }

        if (i == activity.mixStateFirst) {
            spiner_icon.setBackgroundResource(R.drawable.select_redio);
        }

        return view2;
    }
}
