/*
 * Shows a grid of category cards in a RecyclerView, each with a name, a background color and an
 * icon loaded by Picasso from parentUrl joined with the category's icon path. The constructor
 * fixes one card size for every row and loads the fallback color array, so binding only applies
 * sizes, color, image and the click handler. Taps are handed to the RecyclerViewClickListener as
 * an adapter position. The host then reads the category through getID, getName, getIsApp and
 * getAppUrl with that same position.
 */
package com.garberia.attitudestatusenglish.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.R;
import com.garberia.attitudestatusenglish.interfaces.RecyclerViewClickListener;
import com.garberia.attitudestatusenglish.models.CategoryModel;
import com.garberia.attitudestatusenglish.utils.Methods;
import com.garberia.attitudestatusenglish.utils.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class CategoriesAdapter extends RecyclerView.Adapter {
    private Context context;
    String parentUrl;
    private ArrayList<CategoryModel.CategoryBean> arrayList;
    /**
     * Card size in pixels, set once in the constructor and applied to both the card frame and the
     * icon layout of every row.
     */
    private int columnWidth = 0, columnHeight = 0;
    private Methods methods;
    private RecyclerViewClickListener recyclerViewClickListener;
    TypedArray bgColors;
    CategoryModel.CategoryBean categories;
    Typeface typeface;

    public CategoriesAdapter(Context context,
                             String parentUrl,
                             ArrayList<CategoryModel.CategoryBean> arrayList,
                             RecyclerViewClickListener recyclerViewClickListener) {
        this.context = context;
        this.arrayList = arrayList;
        this.parentUrl = parentUrl;
        methods = new Methods(context);
        // Must run after methods is created, because setColumnWidthHeight calls
        // methods.getColumnWidth.
        setColumnWidthHeight(context.getString(R.string.landscape));

        this.recyclerViewClickListener = recyclerViewClickListener;
        // Entry i of this array is the fallback card color for row i when the category has no
        // bgcolor.
        bgColors = context.getResources().obtainTypedArray(R.array.cat_backgrounds);
        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/appfont.ttf");

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_categories, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int i) {

        MyViewHolder holder = (MyViewHolder) vh;

        holder.textView_cat.setText(arrayList.get(i).getCat_name());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(columnWidth, columnHeight);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(columnWidth, columnHeight);

        holder.flCatParent.setLayoutParams(params);
        holder.llCatIcon.setLayoutParams(params1);

        String cat_icon = arrayList.get(i).getCat_icon();

        String imageUrl = parentUrl + cat_icon;

        String bgcolor = arrayList.get(i).getBgcolor();
        // When bgcolor passes Utility.isNull, it must be a string Color.parseColor accepts, such
        // as "#FF5722", or binding throws IllegalArgumentException.
        if (!Utility.isNull(bgcolor)) {
            holder.cvCatParent.setCardBackgroundColor(Color.parseColor(bgcolor));
        } else {
            // Uses the bgFragment color when cat_backgrounds holds no color at index i.
            holder.cvCatParent.setCardBackgroundColor(bgColors.getColor(i, context.getResources().getColor(R.color.bgFragment)));
        }

        holder.cvCatParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position at click time rather than capturing i, so the listener still
                // reports the right row after items move. It is RecyclerView.NO_POSITION (-1) if
                // the row was removed before the tap.
                recyclerViewClickListener.onClick(holder.getBindingAdapterPosition());

            }
        });


        if (!Utility.isNull(imageUrl)) {
            Picasso.get()
                    .load(imageUrl)
                    .fit()
                    .centerCrop()
                    .into(holder.imageView);
        }


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * These lookups index the same list the adapter shows, so a position from the click listener
     * maps to the clicked category.
     */
    public String getID(int position) {
        return arrayList.get(position).getCid();
    }

    public String getName(int position) {
        return arrayList.get(position).getCat_name();
    }


    public int getIsApp(int position){
        return arrayList.get(position).getIs_app();
    }
    public String getAppUrl(int position){
        return arrayList.get(position).getApp_url();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private FrameLayout flCatParent;
        private CardView cvCatParent;
        private TextView textView_cat;
        private RelativeLayout llCatIcon;


        private MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivCatIcon);
            textView_cat = itemView.findViewById(R.id.tvCatTitle);
            cvCatParent = itemView.findViewById(R.id.cvCatParent);
            flCatParent = itemView.findViewById(R.id.flCatParent);
            llCatIcon = itemView.findViewById(R.id.llCatIcon);
        }
    }

    /**
     * An empty string counts as portrait. Example, if getColumnWidth returned 300 for its
     * arguments: portrait gives 300 by 465 (300 * 1.55), landscape gives 270 by 192 (300 * 0.9 and
     * 300 * 0.64), and any other string gives a 300 by 300 square.
     */
    private void setColumnWidthHeight(String orientation) {
        if (orientation.equals("") || orientation.equals(context.getString(R.string.portrait))) {
            columnWidth = methods.getColumnWidth(3, 1);
            double height = columnWidth * 1.55;
            columnHeight = (int) height;
        } else if (orientation.equals(context.getString(R.string.landscape))) {
            columnWidth = methods.getColumnWidth(2, 3);
            // both sizes are scaled from the unscaled column width
            double width = columnWidth * 0.9;
            double height = columnWidth * 0.64;
            columnWidth = (int) width;
            columnHeight = (int) height;
        } else {
            columnWidth = methods.getColumnWidth(2, 3);
            columnHeight = columnWidth;
        }
    }
}
