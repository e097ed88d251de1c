/*
 * Renders the rows of a format or quality spinner from a list of label strings, using one layout
 * for both the closed spinner and its drop-down. Positions 0 and 7 are header rows with centered
 * text and no icon. Positions 1 to 6 and 8 to 13 show an unselected radio icon beside the label.
 * The row whose position equals the static VideoToMp3Activity.qualityIndex gets the selected radio
 * instead, so that index must be set before the spinner redraws.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

import java.util.List;

public class FormatSpinnerAdapter2 extends ArrayAdapter<String>{
	public LayoutInflater inflater;
	public Context context;
	public List<String> items;
	
	
	
	public FormatSpinnerAdapter2(Context context,int resource,List<String> objects) {
		super(context, resource, objects);
		this.context=context;
		this.items=objects;
		
	}

	/**
	 * A new row is inflated on every call and convertView is not reused. Positions past 13 fall to
	 * the default branch and keep the layout's own text and icon.
	 */
	public View customItem(final int position,final View convertView,final ViewGroup parent) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View v = inflater.inflate(R.layout.spinner_formate_list, parent, false);
		TextView txt=(TextView) v.findViewById(R.id.spiner_text);
		ImageView set=(ImageView) v.findViewById(R.id.spiner_icon);
		switch (position) {
		case 0:
			txt.setText(items.get(position));
			txt.setGravity(Gravity.CENTER);
			set.setVisibility(View.GONE);
			break;
		case 1:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 2:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 3:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 4:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 5:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 6:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 7:

			txt.setText(items.get(position));
			txt.setGravity(Gravity.CENTER);
			set.setVisibility(View.GONE);
			
			break;
		case 8:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 9:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 10:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 11:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 12:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
		case 13:
			set.setBackgroundResource(R.drawable.unselect_redio);
			txt.setText(items.get(position));
			break;
			
		default:
			break;
			
		}

		// This runs after the switch, so it overrides the unselected icon; if qualityIndex is 0 or
		// 7, the background is set on an icon that stays hidden.
		if(position==VideoToMp3Activity.qualityIndex)
		set.setBackgroundResource(R.drawable.select_redio);
		return v;
	}
	
	@Override
	public View getDropDownView(int position, View convertView,ViewGroup parent) {
		
		return customItem(position,convertView,parent);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		return customItem(position,convertView,parent);
	}
	
	
	
	
	

}
