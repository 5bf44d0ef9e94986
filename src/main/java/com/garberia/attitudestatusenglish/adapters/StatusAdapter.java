/*
 * Shows status texts as rows, each with copy, edit, share and like icons and a favourite toggle.
 * The four icons forward the row position and an action constant to the supplied click listener.
 * The favourite state is read from DbHelper on every bind, and toggling the button inserts or
 * deletes the favourite row, tagged with catId. The database is opened once in the constructor and
 * reused by every bind and toggle.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.interfaces.StatusRecyclerViewClickListener;
import com.garberia.attitudestatusenglish.models.StatusModel;
import com.garberia.attitudestatusenglish.utils.Constants;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter {

    private ArrayList<StatusModel.StatusBean> arrayList;
    private Context context;
    private StatusRecyclerViewClickListener recyclerViewClickListener;
    DbHelper db;
    Typeface typeface;
    StatusModel.StatusBean categories;
    String catId;
    /**
     * The database is opened here, once, so that each onBindViewHolder call can query and change
     * favourites through the same helper.
     */
    public StatusAdapter(Context context, String catId, ArrayList<StatusModel.StatusBean> arrayList, StatusRecyclerViewClickListener recyclerViewClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.catId = catId;
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/appfont.ttf");
        db = new DbHelper(context);
        db.OpenDataBase();
        db.getReadableDatabase();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_status, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.tvStatus.setText(arrayList.get(position).getStatus());
        // The position is read when the icon is clicked, not taken from the bind argument, so it
        // follows later inserts or removals; for a row already removed it is
        // RecyclerView.NO_POSITION, -1.
        myViewHolder.ivCopy.setOnClickListener(v -> recyclerViewClickListener.onClick(holder.getBindingAdapterPosition(), Constants.ACT_COPY));
        myViewHolder.ivEdit.setOnClickListener(v -> recyclerViewClickListener.onClick(holder.getBindingAdapterPosition(), Constants.ACT_EDIT));
        myViewHolder.ivShare.setOnClickListener(v -> recyclerViewClickListener.onClick(holder.getBindingAdapterPosition(), Constants.ACT_SHARE));
        myViewHolder.ivLike.setOnClickListener(v -> recyclerViewClickListener.onClick(holder.getBindingAdapterPosition(), Constants.ACT_LIKE));

        final String id = arrayList.get(position).getId();
        // Any matching row means the status is a favourite; the cursor is closed right after, so
        // it is not held across binds.
        Cursor cursor = db.getFavourite(id);
        if (cursor.getCount() > 0) {
            myViewHolder.bFav.setChecked(true);
        } else {
            myViewHolder.bFav.setChecked(false);
        }
        cursor.close();

        // The tag records the bound position so the event listener can find the row's bean when
        // the button is toggled.
        myViewHolder.bFav.setTag(position);

        myViewHolder.bFav.setEventListener(new SparkEventListener() {
            @Override
            public void onEvent(ImageView button, boolean buttonState) {
                // The bean to insert comes from the tagged position, while the delete uses the id
                // captured at bind time; both refer to the same row only while the list is
                // unchanged since that bind.
                int posi = (int) myViewHolder.bFav.getTag();
                StatusModel.StatusBean statusBean = arrayList.get(posi);
                if (buttonState){
                    db.insertIntoFavourite(statusBean, catId);
                }
                else {

                    // Unchecking removes the favourite by the status id alone, whatever catId it
                    // was stored under.
                    db.deleteFavourite(id);
                }

            }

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
        return position;
    }

    /**
     * Looks up the row's views once per holder; the status text lives in the view with id tvQuote.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCopy, ivShare, ivLike, ivEdit;
        private TextView tvStatus;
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
