/*
 * Stand-in for com.mhmtk.twowaygrid.TwoWayGridView, which no registry here serves.
 * Only what this app calls: one horizontal row holding every view of the adapter; a tap on a view
 * goes to OnItemClickListener with its position and the adapter's item id.
 */
package com.mhmtk.twowaygrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {
    private final LinearLayout row;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(v -> performItemClick(v, position, adapter.getItemId(position)));
            row.addView(item);
        }
    }
}
