/*
 * Binds a list of WallpaperItem records to grid cards, each showing one thumbnail that Glide loads
 * from BackgroundUrls.baseUrl plus the item's thumb path. RecyclerView calls onCreateViewHolder to
 * inflate album_card, then onBindViewHolder for each visible position. For video-typed items,
 * Glide decodes a still frame as a bitmap instead of loading the image directly. Tapping a
 * thumbnail opens FullscreenActivity with the item's fields and the list size as extras.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import app.model.WallpaperItem;

import app.wallpaper.BackgroundUrls;

import colection.wallpaper.hd.FullscreenActivity;

import com.background.wolfwallpapers.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumCardAdapter extends RecyclerView.Adapter<AlbumCardAdapter.AlbumCardViewHolder> implements Serializable {

    private Context context;
    private ArrayList<WallpaperItem> items;
    /**
     * Read once when the adapter is built, so a later reassignment of BackgroundUrls.baseUrl does
     * not reach this instance.
     */
    private String urlPrefix = BackgroundUrls.baseUrl;

    public class AlbumCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public AlbumCardViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }

    public AlbumCardAdapter(Context context, ArrayList<WallpaperItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so any change to that list must be followed by a notify call
        // on this adapter.
        return items.size();
    }

    @Override
    public void onBindViewHolder(final AlbumCardViewHolder holder, int position) {
        final WallpaperItem item = items.get(position);
        String bgType = item.getBgType();
        String imgUrl = this.urlPrefix + item.getImageThumb().toString();

        RequestBuilder requestBuilder = null;

        // Any bgType containing the substring "video" takes this path. Glide takes the frame time
        // in microseconds, so 1000L asks for the frame one millisecond into the clip.
        if (bgType.contains("video")) {
            RequestOptions requestOptions = new RequestOptions().frame(1000L);
            requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .apply(requestOptions);
        } else{
            requestBuilder = Glide.with(context)
                    .load(imgUrl);
        }

        // The click listener below is replaced on every bind, so a recycled holder opens the item
        // now at this position, not the one it showed before.
        requestBuilder.into(holder.thumbnail);


        // Captured at bind time, so if the list grows without a rebind, the extra carries the
        // older count.
        final String countText = Integer.toString(items.size());
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FullscreenActivity.class);
                intent.putExtra("tabView",item.getTabView());
                intent.putExtra("bgType", item.getBgType());
                intent.putExtra("id", item.getId());
                intent.putExtra("imgethumb", item.getImageThumb());
                intent.putExtra("imgeview", item.getImageView());
                intent.putExtra("typeaudio", item.getTypeAudio());
                intent.putExtra("like", item.getLike());
                intent.putExtra("countItemListView",countText);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public AlbumCardAdapter.AlbumCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card, parent, false);

        return new AlbumCardAdapter.AlbumCardViewHolder(itemView);
    }

}
