/*
 * Binds WallpaperItem records to video_card cells that each carry a thumbnail, a play icon and a
 * progress bar. onBindViewHolder picks one of two Glide requests from bgType. Video items show the
 * play icon and get a bitmap frame, while other items hide it and load a Drawable. Both requests
 * attach a listener that hides the progress bar once the image is ready. Neither listener consumes
 * the result, so Glide still sets the image into the view. Tapping opens FullscreenActivity with
 * the item's fields and the list size.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import app.model.WallpaperItem;

import app.wallpaper.BackgroundUrls;

import com.bumptech.glide.request.target.Target;

import colection.wallpaper.hd.FullscreenActivity;

import com.background.wolfwallpapers.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.Serializable;
import java.util.ArrayList;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

public class MediaCardAdapter  extends RecyclerView.Adapter<MediaCardAdapter.VideoViewHolder> implements Serializable {

    private Context context;
    private ArrayList<WallpaperItem> items;
    private String urlPrefix = BackgroundUrls.baseUrl;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon;
        public ProgressBar progressBar;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            playIcon = (ImageView) view.findViewById(R.id.ic_video_play);
            // May be null when the inflated layout has no progressBar view, which is why both
            // listeners check it before use.
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    public MediaCardAdapter(Context context, ArrayList<WallpaperItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final MediaCardAdapter.VideoViewHolder holder, final int position) {
        final WallpaperItem item = items.get(position);
        String bgType = item.getBgType();
        String imgUrl = this.urlPrefix + item.getImageThumb().toString();

        RequestBuilder requestBuilder = null;

        if (bgType.contains("video")) {
            // A recycled holder may have shown another item, so each branch sets playIcon.
            holder.playIcon.setVisibility(View.VISIBLE);
            // Glide takes the frame time in microseconds, so 1000L asks for the frame one
            // millisecond into the clip rather than the very first frame.
            RequestOptions requestOptions = new RequestOptions().frame(1000L);
            requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(imgUrl).listener(new RequestListener<Bitmap>(){

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, and the progress
                            // bar stays visible when the load fails.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Called for memory, disk and network results alike, so the bar is
                            // hidden whatever the DataSource.
                            if(holder.progressBar != null){
                                holder.progressBar.setVisibility(View.GONE);
                            }
                            // false means the listener does not consume the result, so Glide still
                            // puts the bitmap into the thumbnail.
                            return false;
                        }
                    })
                    .apply(requestOptions);
        } else{
            // Non-video items hide the icon and load whatever Glide decodes as a Drawable, with no
            // frame option.
            holder.playIcon.setVisibility(View.GONE);
            // Same listener logic as the bitmap branch, typed for Drawable because this request
            // does not call asBitmap.
            requestBuilder = Glide.with(context)
                    .load(imgUrl).listener(new RequestListener<Drawable>(){

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(holder.progressBar != null){
                                holder.progressBar.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    });
        }


            // Loading into the view also cancels any earlier request on this ImageView, so a
            // recycled holder does not receive the previous item's image late.
            requestBuilder.into(holder.thumbnail);


        // Captured at bind time, so the extra reflects the list size when this cell was last
        // bound.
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
    public MediaCardAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_card, parent, false);

        return new MediaCardAdapter.VideoViewHolder(itemView);
    }

}
