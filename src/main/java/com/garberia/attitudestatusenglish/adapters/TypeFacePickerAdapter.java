/*
 * Lists font files from the app's assets/fonts folder, each row showing the word "Quotes" in its
 * own font. A tap reloads that row's font and passes the Typeface to an optional listener. The
 * names array supplies both the row count and the asset paths.
 */
package com.garberia.attitudestatusenglish.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberia.attitudestatusenglish.R;

public class TypeFacePickerAdapter extends RecyclerView.Adapter<TypeFacePickerAdapter.ViewHolder> {

    String[] typefaces;
    Typeface typeface;
    private LayoutInflater inflater;
    private OnTypefacePickerClickListener onTypefacePickerClickListener;
    private  Activity context;

    /**
     * Each name is a file name under assets/fonts; for example "a.ttf" loads "fonts/a.ttf".
     */
    public TypeFacePickerAdapter(Activity context, String[] typeFaces) {
        this.context = context;
        this.typefaces = typeFaces;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TypeFacePickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.typeface_picker_item_list, parent, false);
        return new TypeFacePickerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeFacePickerAdapter.ViewHolder holder, int position) {
        // The font is loaded from assets on every bind and kept in a field shared by all rows, so
        // the field only holds the most recently bound row's font.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaces[position]);
        holder.typefacePickerView.setTypeface(typeface);
        // The sample text is fixed so that rows differ only by font.
        holder.typefacePickerView.setText("Quotes");
    }

    @Override
    public int getItemCount() {
        return typefaces.length;
    }

    public void setOnTypefacePickerClickListener(OnTypefacePickerClickListener onTypefacePickerClickListener) {
        this.onTypefacePickerClickListener = onTypefacePickerClickListener;
    }

    public interface OnTypefacePickerClickListener {
        void onTypefacePickerClickListener(Typeface typeface);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView typefacePickerView;

        public ViewHolder(View itemView) {
            super(itemView);
            typefacePickerView = itemView.findViewById(R.id.typeface_picker_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener, taps are ignored.
                    if (onTypefacePickerClickListener != null) {
                        // The font is reloaded for the tapped position instead of reusing the
                        // shared field, which may hold another row's font.
                        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaces[getAdapterPosition()]);
                        onTypefacePickerClickListener.onTypefacePickerClickListener(typeface);
                    }
                }
            });

        }
    }
}
