/*
 * Shows a list of image path strings as thumbnails loaded through Glide and reports a tapped row's
 * position back to its owner through AlbumAdapterListener. The adapter keeps the owner's list by
 * reference rather than copying it. getItemCount reads that list's size on every call, so the
 * owner must call a notify method after changing the list for new rows to appear.
 */
package com.fenrovo.retrocam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrovo.retrocam.R;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference. Each row index is a direct index into this list, so row 0 shows
     * paths.get(0).
     */
    private ArrayList<String> paths;
    private AlbumAdapterListener listener;

    public AlbumAdapter(Context context, ArrayList<String> paths, AlbumAdapterListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_album, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String path = paths.get(position);
        // Glide receives the path string unchanged and loads it into the holder's image view,
        // replacing whatever a recycled holder showed before.
        Glide.with(context).load(path).into(holder.imgItemAlbum);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound. The listener must be
                // non-null, or the first tap throws a NullPointerException.
                listener.onClickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgItemAlbum;

        public ViewHolder(View itemView) {
            super(itemView);
            imgItemAlbum = itemView.findViewById(R.id.imgItemAlbum);
        }
    }


    public interface AlbumAdapterListener {
        void onClickItem(int position);
    }
}
