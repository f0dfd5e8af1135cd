/*
 * Binds WallpaperItem records to table-style cells from album_card_table. Each thumbnail is loaded
 * with Glide from BackgroundUrls.baseUrl plus the item's thumb path, with a loading placeholder.
 * Unlike the card adapters, it loads every item the same way and never checks bgType. A tap on a
 * cell opens FullscreenActivity with the item's fields and the current list size.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.WallpaperItem;

import app.wallpaper.BackgroundUrls;

import colection.wallpaper.hd.FullscreenActivity;

import com.background.wolfwallpapers.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumTableAdapter extends RecyclerView.Adapter<AlbumTableAdapter.AlbumTableViewHolder> implements Serializable {

    private Context context;
    private ArrayList<WallpaperItem> items;
    private String urlPrefix = BackgroundUrls.baseUrl;

    public class AlbumTableViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public AlbumTableViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }

    public AlbumTableAdapter(Context context, ArrayList<WallpaperItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final AlbumTableViewHolder holder, int position) {
        final WallpaperItem item = items.get(position);
        // Plain concatenation, so the thumb path must already carry any separator that the base
        // URL lacks.
        String imgUrl = this.urlPrefix + item.getImageThumb().toString();

        RequestBuilder<Drawable> requestBuilder;

        requestBuilder = Glide.with(context)
                .load(imgUrl);

        // The placeholder is shown at once, covering whatever image a recycled holder last
        // displayed until the new load finishes.
        requestBuilder.placeholder(R.drawable.loadingthumbnail).into(holder.thumbnail);


        // Sent as a String extra rather than an int, so the receiving side must read it with a
        // String getter under countItemListView.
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
    public AlbumTableAdapter.AlbumTableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card_table, parent, false);

        return new AlbumTableAdapter.AlbumTableViewHolder(itemView);
    }

}
