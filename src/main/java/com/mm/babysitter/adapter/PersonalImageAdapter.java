/*
 * Shows an album of photo URLs in a RecyclerView, each item an ImageView inflated from
 * item_personal_image and loaded by ImageLoader. A tap opens PagePicActivity at the tapped index
 * with the whole list, so the viewer can page through every photo.
 */
package com.mm.babysitter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.PagePicActivity;
import com.mm.babysitter.util.ImageLoader;

import java.util.List;

/** A waiter's album as a row of thumbnails; a tap opens the photo viewer on that photo. */
public class PersonalImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> photos;

    public PersonalImageAdapter(List<String> photos) {
        this.photos = photos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_image, parent, false);
        // A bare anonymous ViewHolder is enough because binding reads holder.itemView directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView image = (ImageView) holder.itemView;
        ImageLoader.display(photos.get(position), image);
        // The listener is replaced on each bind, so a reused item opens the photo it now shows.
        image.setOnClickListener(v -> PagePicActivity.startWithStrings(v.getContext(), position, photos));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
