/*
 * Case-insensitive title search for MediaAdapter. performFiltering builds the list of matches, and
 * publishResults installs it as the adapter's videos and redraws. Queries run against
 * filteredVideos rather than videos, so a new query is not narrowed by the previous result.
 */
package app.gallery;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class MediaFilter extends Filter {

    public final MediaAdapter adapter;

    public MediaFilter(MediaAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        String charString = constraint.toString();
        List<MediaItem> result;
        // An empty query returns the whole source list, which restores every row.
        if (charString.isEmpty()) {
            result = adapter.filteredVideos;
        } else {
            List<MediaItem> filteredList = new ArrayList<>();
            for (MediaItem row : adapter.filteredVideos) {
                if (row.title.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(row);
                }
            }

            result = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Android calls this on the UI thread after filtering, so swapping the list and calling
        // notifyDataSetChanged here is allowed to touch views.
        adapter.videos = (ArrayList<MediaItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
