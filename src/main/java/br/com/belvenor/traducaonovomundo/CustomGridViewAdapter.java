/*
 * Binds a list of Item objects to grid cells, each cell showing the item's title and bitmap.
 * getView inflates the cell layout only when the grid supplies no recycled view, caches the two
 * child views in a RecordHolder stored as the view's tag, and on reuse reads that holder back
 * instead of searching the view tree again.
 */
package br.com.belvenor.traducaonovomundo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomGridViewAdapter extends ArrayAdapter<Item> {
    ArrayList<Item> data = new ArrayList();
    Context context;
    int layoutResourceId;

    public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder;
        if (row == null) {
            // The stored context must be an Activity, since its inflater is reached through a
            // cast; attachToRoot false leaves adding the row to the grid.
            row = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResourceId, parent, false);
            holder = new RecordHolder();
            holder.txtTitle = row.findViewById(R.id.grid_item_label);
            holder.imageItem = row.findViewById(R.id.grid_item_image);
            row.setTag(holder);
        } else {
            holder = (RecordHolder) row.getTag();
        }
        Item item = this.data.get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.imageItem.setImageBitmap(item.getImage());
        return row;
    }

    static class RecordHolder {
        ImageView imageItem;
        TextView txtTitle;
    }
}
