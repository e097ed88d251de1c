/*
 * Adapts a shared list of AudioTrack entries for ListActivity, drawing each as a song row or, when
 * its isSelected flag is set, as a native ad view. getView binds the title, album and artist,
 * duration and file extension, and loads album art through Picasso. showOptions opens a per-track
 * dialog whose four action listeners receive this adapter, the dialog, the path and the position;
 * DeleteValidateListener calls back into showDeleteDialog. The static ListActivity.operation
 * decides which action icon and label the dialog shows, and showOptions writes the tapped track
 * into ListActivity.selectedSong.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.text.util.TextBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

@SuppressLint({"NewApi"})
public class AudioListAdapter
  extends BaseAdapter
{
  // Most recent AdChoicesView; getView replaces it each time it fills an ad row.
  public AdChoicesView adChoicesView;
  // Extension of the row getView bound last, e.g. "/music/song.mp3" leaves "mp3".
  public String ext = "";
  public ListActivity activity;
  // Held by reference, not copied, so DeleteConfirmListener's remove() changes what this adapter
  // shows.
  public ArrayList<AudioTrack> items;
  public LayoutInflater mInflater;
  
  public AudioListAdapter(ListActivity paramListActivity, ArrayList<AudioTrack> paramArrayList)
  {
    new ArrayList<>();
    this.activity = paramListActivity;
    this.items = paramArrayList;
    // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE key.
    this.mInflater = ((LayoutInflater)paramListActivity.getSystemService("layout_inflater"));
    ArrayList<AudioTrack> localArrayList = this.items;
    if ((localArrayList != null) && (localArrayList.size() > 3)) {
      new Random().nextInt(3);
    }
  }
  
  // Opens the options dialog for the track whose position is in the view's tag. Ad rows still
  // become selectedSong but get no dialog.
  public void showOptions(View paramView)
  {
    // The tag must be the Integer position that getView stores on upButton; a missing or different
    // tag throws here.
    int position = ((Integer)paramView.getTag()).intValue();
    ListActivity.selectedSong = this.items.get(position);
    String path = this.items.get(position).path;
    // Text after the last dot, e.g. "/sdcard/a.b/song.mp3" gives "mp3"; with no dot lastIndexOf is
    // -1, so the whole trimmed path comes back.
    String extension = path.trim().substring(path.trim().lastIndexOf(".") + 1, path.trim().length());
    if (!this.items.get(position).isSelected)
    {
      Dialog localDialog = new Dialog(this.activity, R.style.CustomStyle);
      // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
      localDialog.requestWindowFeature(1);
      localDialog.setContentView(R.layout.input_dialog_option);
      LinearLayout editLayout = (LinearLayout)localDialog.findViewById(R.id.list_dialog_edit);
      LinearLayout detailLayout = (LinearLayout)localDialog.findViewById(R.id.list_dialog_detail_info);
      LinearLayout shareLayout = (LinearLayout)localDialog.findViewById(R.id.list_dialog_share);
      LinearLayout deleteLayout = (LinearLayout)localDialog.findViewById(R.id.list_dialog_delete);
      ImageView optionIcon = (ImageView)localDialog.findViewById(R.id.list_option_icon);
      TextView optionName = (TextView)localDialog.findViewById(R.id.list_option_name);
      TextView titleView = (TextView)localDialog.findViewById(R.id.list_dialog_title);
      // If reading the title throws, a fixed placeholder is shown so the dialog still opens.
      try
      {
        titleView.setText(this.items.get(position).title);
      }
      catch (Exception localException)
      {
        titleView.setText("Unknown Titte");
      }
      // Only these five operation values set the first action's icon and label; any other value
      // keeps the layout's defaults.
      if (ListActivity.operation.equals("trim"))
      {
        optionIcon.setImageResource(R.drawable.d_trim);
        optionName.setText(R.string.main_activity_trim_button);
      }
      else if (ListActivity.operation.equals("add"))
      {
        optionIcon.setImageResource(R.drawable.d_merge);
        optionName.setText(R.string.add_audio_button_text);
      }
      else if (ListActivity.operation.equals("convertformate"))
      {
        optionIcon.setImageResource(R.drawable.d_convert);
        optionName.setText(R.string.main_activity_convert_button);
      }
      else if (ListActivity.operation.equals("metadata"))
      {
        optionIcon.setImageResource(R.drawable.d_tag);
        optionName.setText(R.string.main_activity_tag_button);
      }
      else if (ListActivity.operation.equals("mixing"))
      {
        optionIcon.setImageResource(R.drawable.d_mix);
        optionName.setText(R.string.main_activity_mix_button);
      }
      try
      {
        // Position and path are captured now, so they refer to the row as it was when the dialog
        // opened.
        editLayout.setOnClickListener(new DialogOptionClickListener(this, localDialog, extension, path, position));
        detailLayout.setOnClickListener(new DialogItemClickListener(this, localDialog, path, position));
        shareLayout.setOnClickListener(new ShareClickListener(this, localDialog, path));
        deleteLayout.setOnClickListener(new DeleteValidateListener(this, localDialog, path, position));
        localDialog.show();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
  
  // Shows title, extension, formatted size and full path; paramInt is used only to read the title
  // from items, so it must index the same track as paramString.
  public void showFileDetails(String paramString, int paramInt)
  {
    File localFile = new File(paramString);
    Dialog localDialog = new Dialog(this.activity, R.style.CustomStyle);
    localDialog.requestWindowFeature(1);
    localDialog.setContentView(R.layout.dialog_detail);
    localDialog.show();
    TextView titleView = (TextView)localDialog.findViewById(R.id.dialog_file_title);
    TextView typeView = (TextView)localDialog.findViewById(R.id.dialog_file_type);
    TextView sizeView = (TextView)localDialog.findViewById(R.id.dialog_file_size);
    TextView pathView = (TextView)localDialog.findViewById(R.id.dialog_file_path);
    // Same extension rule as showOptions: a path with no dot yields the whole trimmed path as its
    // type.
    String str = paramString.trim().substring(paramString.trim().lastIndexOf(".") + 1, paramString.trim().length());
    titleView.setText(TextBuilder.newBuilder("Title: ").append(this.items.get(paramInt).title).toString());
    sizeView.setText("Size: " + AudioFileUtils.formatFileSize(localFile));
    typeView.setText("Type: " + str);
    pathView.setText("Path: " + paramString);
  }
  
  // Ad rows with no activity return the prebuilt view from the track's tag. Otherwise a fresh ad
  // layout is inflated on every call and filled only when adsManager is loaded, else returned
  // empty.
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // rows flagged this way hold native ads
    if (this.items.get(paramInt).isSelected)
    {
      try
      {
        if (this.activity == null) {
          return (View)this.items.get(paramInt).tag;
        }
        View adView = this.mInflater.inflate(R.layout.facebook_native_sample, null);
        if ((this.activity.adsManager != null) && (this.activity.adsManager.isLoaded()))
        {
          NativeAd localNativeAd = this.activity.adsManager.nextNativeAd();
          LinearLayout adChoicesContainer = (LinearLayout)adView.findViewById(R.id.ad_choices_container);
          this.adChoicesView = new AdChoicesView(this.activity, localNativeAd, true);
          adChoicesContainer.addView(this.adChoicesView);
          ListActivity.bindNativeAd(localNativeAd, adView);
        }
        return adView;
      }
      catch (Exception localException)
      {
        // Any failure falls back to the view held in the track's tag, cast without a check.
        localException.printStackTrace();
        System.gc();
        return (View)this.items.get(paramInt).tag;
      }
    }
    View rowView;
    AudioRowHolder holder;
    // A convertView is reused only if it is a LinearLayout that already carries a holder; any
    // other view gets a newly inflated row.
    if ((paramView != null) && ((paramView instanceof LinearLayout)))
    {
      if (paramView.getTag() != null)
      {
        holder = (AudioRowHolder)paramView.getTag();
        rowView = paramView;
      }
      else
      {
        holder = new AudioRowHolder();
        rowView = this.mInflater.inflate(R.layout.audio_list_adaptor, null);
        holder.icon = ((ImageView)rowView.findViewById(R.id.icon));
        holder.upButton = ((ImageView)rowView.findViewById(R.id.up));
        holder.nameView = ((TextView)rowView.findViewById(R.id.videoname));
        holder.typeView = ((TextView)rowView.findViewById(R.id.videostype));
        holder.sizeView = ((TextView)rowView.findViewById(R.id.videosize));
        rowView.setTag(holder);
        System.gc();
      }
    }
    else
    {
      holder = new AudioRowHolder();
      rowView = this.mInflater.inflate(R.layout.audio_list_adaptor, null);
      holder.icon = ((ImageView)rowView.findViewById(R.id.icon));
      holder.upButton = ((ImageView)rowView.findViewById(R.id.up));
      holder.nameView = ((TextView)rowView.findViewById(R.id.videoname));
      holder.typeView = ((TextView)rowView.findViewById(R.id.videostype));
      holder.sizeView = ((TextView)rowView.findViewById(R.id.videosize));
      rowView.setTag(holder);
      // Only this branch attaches the DelegatingClickListener to upButton.
      holder.upButton.setOnClickListener(new DelegatingClickListener(this));
    }
    // showOptions reads this position back from upButton's tag.
    holder.upButton.setTag(Integer.valueOf(paramInt));
    if (ListActivity.operation.equals("add")) {
      holder.upButton.setClickable(false);
    }
    // upButton is hidden on every song row, whatever clickability was set above.
    holder.upButton.setVisibility(View.GONE);
    holder.nameView.setText(this.items.get(paramInt).title);
    // The three bindings share one try, so an exception part-way leaves the remaining views with
    // the text a reused row already held.
    try
    {
      String duration = servicestart.formatDuration(this.items.get(paramInt).duration);
      this.ext = this.items.get(paramInt).path.trim().substring(this.items.get(paramInt).path.trim().lastIndexOf(".") + 1, this.items.get(paramInt).path.trim().length());
      holder.typeView.setText(this.items.get(paramInt).album + " | " + this.items.get(paramInt).artist);
      holder.sizeView.setText(duration + "  |  ." + this.ext);
    }
    catch (Exception localException) {}
    try
    {
      Picasso imageLoader = Picasso.with(MainActivity.instance);
      // The art URI is built from albumId; list_song shows until the image loads, and the image is
      // scaled to 100x100.
      RequestCreator request = imageLoader.load(AudioUtils.albumArtUri(Long.valueOf(this.items.get(paramInt).albumId)));
      request.resize(100, 100);
      request.placeholder(R.drawable.list_song);
      request.into(holder.icon, null);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return rowView;
  }
  
  // OK hands the path and position to DeleteConfirmListener, which deletes the file and the row;
  // Cancel only dismisses.
  public void showDeleteDialog(String paramString, int paramInt)
  {
    Dialog localDialog = new Dialog(this.activity, R.style.CustomStyle);
    localDialog.requestWindowFeature(1);
    localDialog.setContentView(R.layout.fragment_delete_alert);
    Button localButton = (Button)localDialog.findViewById(R.id.cf_cancel);
    ((Button)localDialog.findViewById(R.id.cf_ok)).setOnClickListener(new DeleteConfirmListener(this, paramString, paramInt, localDialog));
    localButton.setOnClickListener(new DeleteCancelListener(this, localDialog));
    localDialog.show();
  }
  
  @Override
  public int getCount()
  {
    // A null list reports no rows rather than throwing.
    if (this.items != null) {
      return this.items.size();
    }
    return 0;
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  // Ids are plain positions, so after a deletion a row's id shifts with its index.
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
}
