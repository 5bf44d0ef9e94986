/*
 * Shows one colour swatch for each entry of the textColors array resource and reports the tapped
 * colour through an optional listener. The array is loaded once in the constructor and read both
 * when swatches are bound and when they are tapped.
 */
package com.garberia.attitudestatusenglish.adapters;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.R;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ViewHolder> {

    private final TypedArray textColors;
    int color;
    private LayoutInflater inflater;
    private OnTextColorClickListener onTextColorClickListener;
    private Activity context;

    public TextColorAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The TypedArray is kept for the adapter's lifetime because bind and click both index into
        // it by position.
        this.textColors = this.context.getResources().obtainTypedArray(R.array.textColors);
    }

    @Override
    public TextColorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.inf_text_color, parent, false);
        return new TextColorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextColorAdapter.ViewHolder holder, int position) {
        // A default of 0, fully transparent, is used if the entry is not a colour.
        holder.view.setBackgroundColor(textColors.getColor(position, 0));
    }

    @Override
    public int getItemCount() {
        // One swatch per array entry.
        return textColors.length();

    }

    public void setOnTextColorClickListener(OnTextColorClickListener onTextColorClickListener) {
        this.onTextColorClickListener = onTextColorClickListener;
    }

    public interface OnTextColorClickListener {
        void onTextColorClickListener(int color);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.viewColor);
            // The listener is attached once per holder and reads the position at click time, so it
            // matches whichever entry the holder currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener, taps are ignored.
                    if (onTextColorClickListener != null) {
                        color = textColors.getColor(getBindingAdapterPosition(), 0);
                        onTextColorClickListener.onTextColorClickListener(color);
                    }
                }
            });
        }
    }
}
