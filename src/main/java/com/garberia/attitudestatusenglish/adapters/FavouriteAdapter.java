/*
 * Lists saved statuses in a RecyclerView, each row showing the status text with copy, edit, share
 * and like icons and a SparkButton heart. Each icon tap is forwarded to the
 * FavouriteRecyclerViewClickListener as a position plus a Constants action code, and the host
 * decides what to do. The adapter opens its own DbHelper and checks the heart's state against the
 * favourites table on every bind. It deletes the row's favourite when the heart is toggled.
 */
package com.garberia.attitudestatusenglish.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.interfaces.FavouriteRecyclerViewClickListener;
import com.garberia.attitudestatusenglish.models.StatusModel;
import com.garberia.attitudestatusenglish.utils.Constants;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class FavouriteAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<StatusModel.StatusBean> arrayList;
    StatusModel.StatusBean categories;
    Typeface typeface;
    private FavouriteRecyclerViewClickListener recyclerViewClickListener;

    DbHelper db;

    public FavouriteAdapter(Context context,
                            ArrayList<StatusModel.StatusBean> arrayList,
                            FavouriteRecyclerViewClickListener recyclerViewClickListener) {
        this.context = context;
        this.arrayList = arrayList;

        this.recyclerViewClickListener = recyclerViewClickListener;
        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/appfont.ttf");

        // Both open calls replace the database held in DbHelper's static field, which every
        // DbHelper instance shares.
        db = new DbHelper(context);
        db.OpenDataBase();
        db.getReadableDatabase();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_status, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {

        MyViewHolder holder = (MyViewHolder) vh;

        holder.tvStatus.setText(arrayList.get(i).getStatus());

        holder.ivCopy.setOnClickListener(view -> {
            // Positions are read at click time so they stay right after rows are removed. They are
            // -1 when the row is no longer bound.
            recyclerViewClickListener.onClick(holder.getBindingAdapterPosition(), Constants.ACT_COPY);

        });
        holder.ivEdit.setOnClickListener(view -> {
            recyclerViewClickListener.onClick(holder.getBindingAdapterPosition(), Constants.ACT_EDIT);

        });
        holder.ivShare.setOnClickListener(view -> {
            recyclerViewClickListener.onClick(holder.getBindingAdapterPosition(), Constants.ACT_SHARE);

        });

        holder.ivLike.setOnClickListener(view -> {
            recyclerViewClickListener.onClick(holder.getBindingAdapterPosition(), Constants.ACT_LIKE);

        });



        final String id = arrayList.get(i).getId();

        // One query runs per bind. The heart is checked only when a row with this status id
        // exists, and the cursor is closed straight after so none stay open while scrolling.
        Cursor cursor = db.getFavourite(id);
        if (cursor.getCount() > 0) {
            holder.bFav.setChecked(true);
        } else {
            holder.bFav.setChecked(false);
        }
        cursor.close();
        // Stores the bind-time position on the button; it is not updated if rows shift later.
        holder.bFav.setTag(i);

        holder.bFav.setEventListener(new SparkEventListener() {
            @Override
            public void onEvent(ImageView button, boolean buttonState) {
                // Deletes whatever buttonState is, using the id captured at bind time, then
                // reports ACT_LIKE so the host can update the list.
                db.deleteFavourite(id);
                recyclerViewClickListener.onClick(holder.getBindingAdapterPosition(), Constants.ACT_LIKE);
            }

            // Both animation callbacks are required by SparkEventListener and do nothing here.
            @Override
            public void onEventAnimationEnd(ImageView button, boolean buttonState) {

            }

            @Override
            public void onEventAnimationStart(ImageView button, boolean buttonState) {

            }
        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when rows are removed.
        return position;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView tvStatus;
        private ImageView ivCopy, ivEdit, ivShare, ivLike;
        private CardView cvCatParent;
        private SparkButton bFav;


        private MyViewHolder(View itemView) {
            super(itemView);
            ivCopy = itemView.findViewById(R.id.ivCopy);
            ivShare = itemView.findViewById(R.id.ivShare);
            ivLike = itemView.findViewById(R.id.ivLike);
            ivEdit = itemView.findViewById(R.id.ivEdit);
            tvStatus = itemView.findViewById(R.id.tvQuote);
            cvCatParent = itemView.findViewById(R.id.card_view);
            bFav = itemView.findViewById(R.id.btnFav);
        }
    }

}
