/*
 * Inflates one search info-window layout per row and fills it from the cursor's LocationName and
 * full_address columns, both looked up by name.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.gk.shhh.R;

/**
 * One row a saved zone from LocationStore, showing its name and address.
 */
public class SilentZoneAdapter extends CursorAdapter {

    public SilentZoneAdapter(Context context, Cursor cursor) {
        // Flags 0 register no content observer and do no auto-requery, so the owner must change or
        // swap the cursor to refresh the rows.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.info_window_search, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView name = view.findViewById(R.id.tvName);
        TextView address = view.findViewById(R.id.tvAddress);
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so the
        // query must select both names.
        name.setText(cursor.getString(cursor.getColumnIndexOrThrow("LocationName")));
        address.setText(cursor.getString(cursor.getColumnIndexOrThrow("full_address")));
    }
}
