/*
 * Lists the entries of a MoneyDetailBean as rows of a list view, one row per element of the bean's
 * list. setData swaps in a new bean and asks the view to redraw. For each visible position,
 * getView then reads that entry and fills three texts: a short time, the amount formatted to two
 * decimals, and the entry's type joined to the amount.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangenBean.MoneyDetailBean;

public class MoneyDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Stays null until setData is called. Until then getCount reports no rows and getView writes
	 * no text.
	 */
	private MoneyDetailBean data;

	public MoneyDetailAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(MoneyDetailBean data) {
		this.data = data;
		notifyDataSetChanged();
	}

	public int getCount() {
		// The row count is read from the bean's list on every call, so it tracks whatever bean
		// setData last stored.
		return data != null ? data.getList().size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_user_money_detail, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The three views are looked up again on every call, recycled or not, so the holder ends
		// up pointing at this row's own views.
		holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
		holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
		holder.typeText = (TextView) convertView.findViewById(R.id.tv_money_fortype);

		if (data != null) {
			String money = data.getList().get(position).getAmount();
			// For a negative amount such as "-20", the type line strips every minus sign and reads
			// the type followed by "20" and 元. The money line keeps the sign, because it formats
			// the parsed value.
			if (money.contains("-")) {
				String unsignedMoney = money.replace("-", "");
				// The amount is shown to the fen, so 20 is shown as "20.00" and 316.35 as "316.35".
				holder.moneyText.setText(String.format("%.2f", Double.valueOf(data.getList().get(position).getAmount())));
				holder.typeText.setText(data.getList().get(position).getType() + unsignedMoney + "元");
			} else {
				// Double.valueOf throws NumberFormatException when the amount is not a number.
				// Here the type line shows the raw string as received.
				holder.moneyText.setText(String.format("%.2f", Double.valueOf(data.getList().get(position).getAmount())));
				holder.typeText.setText(data.getList().get(position).getType() + money + "元");
			}
			// Keeps characters 5 through 9 of the time string. For a string laid out as yyyy-MM-dd
			// hh:mm, that is the MM-dd part. A string shorter than 10 characters makes substring
			// throw.
			holder.timeText.setText(data.getList().get(position).getTime().substring(5,10));
		}

		return convertView;
	}

	static class ViewHolder {
		TextView timeText;
		TextView moneyText;
		TextView typeText;
	}

}
