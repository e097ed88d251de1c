/*
 * Spinner adapter that shows four "use as" choices, each with its own icon and a radio image. It
 * marks as selected the position held in the static ListActivity.mixState. getView and
 * getDropDownView both delegate to getItemView, so the closed spinner and its drop-down share one
 * look.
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

public class UseAsSpinnerAdapter extends ArrayAdapter<String> {

    public Context context;
    public List<String> items;
    public LayoutInflater inflater;

    /**
     * The inflater field is not set here; getItemView fetches it from the context on every call.
     */
    public UseAsSpinnerAdapter(Context context, int resource, List<String> objects) {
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
        // A new row is inflated for each position and convertView is not reused, so no icon or
        // label carries over from another row.
        View view2 = inflater.inflate(R.layout.spinner_rows, parent, false);


        TextView spiner_text = (TextView) view2.findViewById(R.id.spiner_text);
        ImageView spiner_icon = (ImageView) view2.findViewById(R.id.spiner_icon);
        ImageView icon = (ImageView) view2.findViewById(R.id.icon);

        // Positions 0 to 3 map, in order, to the music, ringtone, alarm and notification
        // drawables, each with the unselected radio. A later position keeps the layout's defaults
        // and gets no label.
        if (i == 0) {
            spiner_text.setText(items.get(i));
            icon.setBackgroundResource(R.drawable.unselect_redio);
            spiner_icon.setBackgroundResource(R.drawable.useas_music);
        } else if (i == 1) {
            icon.setBackgroundResource(R.drawable.unselect_redio);
            spiner_text.setText(items.get(i));
            spiner_icon.setBackgroundResource(R.drawable.useas_ringtone);
        } else if (i == 2) {
            icon.setBackgroundResource(R.drawable.unselect_redio);
            spiner_text.setText(items.get(i));
            spiner_icon.setBackgroundResource(R.drawable.useas_alarm);

        } else if (i == 3) {
            icon.setBackgroundResource(R.drawable.unselect_redio);
            spiner_text.setText(items.get(i));
            spiner_icon.setBackgroundResource(R.drawable.useas_notification);
        }
        // mixState is static and read as each row is drawn, so the mark follows whatever value
        // ListActivity holds at that moment.
        if (i == ListActivity.mixState) {
            icon.setBackgroundResource(R.drawable.select_redio);
        }
        return view2;
    }
}
