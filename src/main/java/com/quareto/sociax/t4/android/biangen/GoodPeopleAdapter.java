/*
 * Shows a list of strings as rows holding a single title view, never more than five rows. setItems
 * swaps in a new list and asks the attached list view to redraw, after which getCount and getView
 * read that same list by position.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanyes.sociax.android.R;

import java.util.List;

public class GoodPeopleAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items;

    public GoodPeopleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Caps the row count at five: eight items give 5 rows, three items give 3, and a null list
        // gives 0.
        int count=0;
        if (items!=null){
            if (items!=null&&items.size()>5){
                count=5;
            }else if (items!=null&&items.size()<=5){
                count=items.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers must index the list they passed to setItems.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodPeopleViewHolder holder = null;
        if (convertView == null) {
            holder = new GoodPeopleViewHolder();
            convertView = inflater.inflate(R.layout.item_homepage_good_people, null);
            convertView.setTag(holder);
        } else {
            holder = (GoodPeopleViewHolder) convertView.getTag();
        }

        // The title view is looked up again from the row on every bind, replacing the holder's
        // field each time.
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
        // A null or empty list yields zero rows, so positions reaching here stay below the capped
        // count; only the first five strings can ever appear.
        if (items!=null&&items.size()>0) {
            holder.nameView.setText(items.get(position));
        }

        return convertView;
    }

    static class GoodPeopleViewHolder {
        TextView nameView;
    }
}
