/*
 * Shows the tags of a TagListBean as grid cells, one cell per item, each drawn as the tag's name.
 * A selected item gets red text on one background, and any other item gets gray text on another.
 * The adapter only reads each item's selected flag, so a change made through TagBean.setSelected
 * appears after the next notifyDataSetChanged or setData.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangenBean.TagListBean;

public class TagGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Stays null until setData is called. getCount then returns 0, so the list asks getView for no
	 * position while the bean is missing.
	 */
	private TagListBean data;

	public TagGridAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(TagListBean data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public int getCount() {
		return data == null ? 0 : data.getItems().size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_settled_three_grid, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text = (TextView) convertView.findViewById(R.id.tv_text_info);
		// The position indexes straight into the bean's item list, matching the size that getCount
		// reported.
		holder.text.setText(data.getItems().get(position).getName());
		// Each branch sets both the text color and the background. This way a recycled cell never
		// keeps the look of the tag it showed before.
		if (data.getItems().get(position).isSelected()) {
			holder.text.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.red));
			holder.text.setBackground(context.getResources().getDrawable(R.drawable.bg_task_ji));
		} else {
			holder.text.setTextColor(context.getResources().getColor(R.color.gray_text));
			holder.text.setBackground(context.getResources().getDrawable(R.drawable.bg_task_hui));
		}
		return convertView;
	}

	static class ViewHolder {
		private TextView text;
	}
}
