/*
 * Drives a frame picker that puts a fixed "No Frame" entry at row 0, followed by one row per asset
 * file name in frames, so row n shows frames.get(n - 1). A single selected index controls which
 * row shows the selection marker. Both a tap and setSelected change it and rebind every row, so
 * the old marker is hidden. A tap also passes the row and its asset-relative path to the listener,
 * while setSelected moves the marker without notifying anyone.
 */
package com.fenrovo.retrocam.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrovo.retrocam.R;

import java.util.ArrayList;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> frames;
    private FrameAdapterListener listener;
    /**
     * Row index, not a frames index. It starts at 0, so "No Frame" is marked until something else
     * is chosen.
     */
    private int selected = 0;

    public void setSelected(int idx) {
        selected = idx;
        // A full rebind is used because the previously marked row is not tracked and must be
        // redrawn to hide its marker.
        notifyDataSetChanged();
    }

    public FrameAdapter(Context context, ArrayList<String> frames, FrameAdapterListener listener) {
        this.context = context;
        this.frames = frames;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_frame, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (position == 0) {
            // A recycled holder may still have a frame load pending that would cover this image.
            Glide.clear(holder.imgItemFrame);
            holder.imgItemFrame.setImageResource(R.drawable.frame_no);
            holder.tvName.setText("No Frame");
        } else {
            // The row is shifted down by one to skip the "No Frame" entry. For example, row 3
            // loads frames.get(2) from the app's assets under frames/.
            Uri uri = Uri.parse("file:///android_asset/frames/" + frames.get(position - 1));
            Glide.with(context).load(uri).into(holder.imgItemFrame);
            // The label uses the row number rather than the file name, so row 3 reads "FM3".
            holder.tvName.setText("FM" + position);
        }

        // Visibility is set in both branches because a recycled holder may still show a marker
        // from its previous row.
        if (position == selected) {
            holder.imgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelected.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
                if (position != 0) {
                    listener.onItemClick(position, "frames/" + frames.get(position - 1));

                } else {
                    // An empty string marks the "No Frame" choice, so the listener must treat ""
                    // as no frame rather than as a path.
                    listener.onItemClick(position, "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra row is the "No Frame" entry, so an empty frames list still produces one row.
        return frames.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgItemFrame;
        TextView tvName;
        ImageView imgSelected;


        public ViewHolder(View itemView) {
            super(itemView);
            imgItemFrame = itemView.findViewById(R.id.imgItemFrame);
            tvName = itemView.findViewById(R.id.tvName);
            imgSelected = itemView.findViewById(R.id.imgSelected);
        }
    }

    public interface FrameAdapterListener {
        void onItemClick(int position, String path);
    }
}
