/*
 * Spinner adapter for VideoToMp3Activity's format list that shows each string with a radio image.
 * The row at the static VideoToMp3Activity.selectedFormat gets the selected image. getView and
 * getDropDownView both delegate to getItemView, so the closed spinner and its drop-down render
 * alike.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

import java.util.List;

public class VideoFormatSpinnerAdapter extends ArrayAdapter<String> {

    public Context context;
    public List<String> items;
    public LayoutInflater inflater;

    /**
     * The inflater field is left unset here; getItemView looks it up from the context each time it
     * runs.
     */
    public VideoFormatSpinnerAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public View getItemView(int i, View view, ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so each row starts from
        // the layout's defaults.
        View view2 = inflater.inflate(R.layout.spinner_formate_list, parent, false);


        TextView spiner_text = (TextView) view2.findViewById(R.id.spiner_text);
        ImageView spiner_icon = (ImageView) view2.findViewById(R.id.spiner_icon);
        // Positions 0 to 3 each get their label and the unselected image; the four branches do the
        // same work. Positions from 4 on keep the layout's defaults with no text.
        if (i == 0) {
            spiner_text.setText(items.get(i));
            spiner_icon.setBackgroundResource(R.drawable.unselect_redio);

        }else if (i == 1) {
            spiner_icon.setBackgroundResource(R.drawable.unselect_redio);
                spiner_text.setText(items.get(i));
        }else if (i == 2) {
            spiner_icon.setBackgroundResource(R.drawable.unselect_redio);
                spiner_text.setText(items.get(i));
        }else if (i == 3) {
            spiner_icon.setBackgroundResource(R.drawable.unselect_redio);
                spiner_text.setText(items.get(i));
        }
        // selectedFormat is static and read while each row is drawn, so the mark follows its value
        // at that moment.
        if (i == VideoToMp3Activity.selectedFormat) {
            spiner_icon.setBackgroundResource(R.drawable.select_redio);
        }
        return view2;
    }
}
