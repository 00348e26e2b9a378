/*
 * Lists service child entries from setServices as rows with an icon, a name and a check mark,
 * styling each row by the entry's selected flag. Icons load through Glide with full disk caching,
 * and row views are reused through a holder stored in the view's tag. getItem returns null, so a
 * row's entity can only be reached through the list passed to setServices.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;

import java.util.List;

public class ServiceTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read directly by position in getView; it is the caller's list object, not a copy.
     */
    private List<ServiceTypeBean.DataEntity.ChildEntity> services;
    private LayoutInflater inflater;

    public ServiceTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setServices(List<ServiceTypeBean.DataEntity.ChildEntity> services) {
        this.services = services;
        // services must be non-null here, because its size is read for the debug log before the
        // adapter is notified.
        Log.d("Tag", services.size() + "kankan");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getView is only asked for positions inside a set list.
        return services == null ? 0 : services.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        //复用View
        ServiceHolder holder;
        if (null == view) {
            holder = new ServiceHolder();
            view = inflater.inflate(R.layout.item_settled_one, null);
            view.setTag(holder);
        } else {
            holder = (ServiceHolder) view.getTag();
        }
        // The child views are looked up again on every bind, so the holder only serves as the tag
        // object and caches no lookups between binds.
        holder.photoView = (ImageView) view
                .findViewById(R.id.img_photo);
        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        holder.checkView = (ImageView) view.findViewById(R.id.img_check);
        // When isSelected() is true the row is drawn as selected: blue name, icon, check mark
        // visible. Both branches set colour, text, image and check, so a reused row keeps nothing
        // from another row.
        if (services.get(i).isSelected()) {
            holder.nameView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.blue));
            holder.nameView.setText(services.get(i).getName());
            Glide.with(context).load(services.get(i).getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(holder.photoView);
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_text));
            holder.nameView.setText(services.get(i).getName());
            // In the unselected branch, backslashes are removed from the icon URL before loading.
            // The selected branch passes the URL unchanged.
            Glide.with(context).load(services.get(i).getIcon().replace("\\", "")).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(holder.photoView);
            holder.checkView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Created once for each inflated row and fetched back from the tag when the row is reused.
     */
    static class ServiceHolder {
        private ImageView photoView;
        private TextView nameView;
        private ImageView checkView;
    }
}
