/*
 * Lists RegionItem entries by their name, one text row each. setSchools replaces the list and
 * triggers a redraw, after which getCount reports its full size, or 0 when null, and getView shows
 * each entry's name at the same position.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.login.RegionItem;

import java.util.List;

public class SchoolListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RegionItem> schools;

    public SchoolListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show up after the
     * next notifyDataSetChanged.
     */
    public void setSchools(List<RegionItem> schools) {
        this.schools = schools;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.schools == null ? 0 : this.schools.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers read the list they passed to setSchools.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolViewHolder holder = null;
        if (convertView == null) {
            holder = new SchoolViewHolder();
            convertView = inflater.inflate(R.layout.item_school_list, null);
            convertView.setTag(holder);
        } else {
            holder = (SchoolViewHolder) convertView.getTag();
        }

        // The name view is found anew on each bind. With a non-empty list, each position below
        // getCount maps straight to schools.get(position).
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_school_name);
        if (this.schools != null && this.schools.size() > 0) {
            holder.nameView.setText(this.schools.get(position).getName());
        }

        return convertView;
    }

    static class SchoolViewHolder {
        TextView nameView;
    }
}
