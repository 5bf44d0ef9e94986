/*
 * Shows the images of the background_images array in a RecyclerView and reports a tapped image's
 * position to the hosting context. The context passed in must implement BackgroundListener. Each
 * bind loads one drawable with Glide, and each ViewHolder registers itself as its image's click
 * listener.
 */
package com.garberia.attitudestatusenglish.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garberia.attitudestatusenglish.R;

public class QuoteBackgroundAdapter extends RecyclerView.Adapter<QuoteBackgroundAdapter.ViewHolder> {

    Context mContext;

    public interface BackgroundListener {
        void onBackgroundSelected(int position);
    }

    TypedArray mBackground_images;

    public BackgroundListener backgroundListener;

    int mPosition;

    public QuoteBackgroundAdapter(Context context) {
        mContext = context;
        // Throws ClassCastException if the context does not implement BackgroundListener.
        backgroundListener = (BackgroundListener) context;
        mBackground_images = context.getResources().obtainTypedArray(R.array.background_images);
        Log.d("Adapter", "" + mBackground_images.length());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_backgrounds, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Holds only the last bound position, which is logged; clicks use the holder's own
        // position instead.
        mPosition = position;

        Log.d("BackgroundAdapter1", "" + mPosition);

        Glide
                .with(mContext)
                .load(mBackground_images.getResourceId(position, -1))
                .thumbnail(0.5f)
                .into(holder.ivBackground);

    }


    @Override
    public int getItemCount() {
        if (mBackground_images == null) return 0;
        return mBackground_images.length();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        ImageView ivBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            ivBackground = itemView.findViewById(R.id.ivBackground);
            ivBackground.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            Log.d("BackgroundAdapter", "" + mPosition);

            // The index reported matches the index into background_images, so the listener can
            // look up the chosen image there.
            backgroundListener.onBackgroundSelected(getBindingAdapterPosition());
        }
    }

}
