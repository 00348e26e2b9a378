/*
 * Feeds a grid whose first cell always shows a fixed placeholder drawable and whose later cells
 * show the bitmaps given to setImages, reusing cell views through a holder kept in each view's
 * tag.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanyes.sociax.android.R;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private LayoutInflater inflater ;
    private List<Bitmap> images;
    private Context context;

    public ImageGridAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    public void setImages(List<Bitmap> imgs){
        // Replacing the list and notifying makes the grid rebuild with the new count.
        this.images = imgs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one slot for the placeholder cell, so a null list still gives one cell and three
        // bitmaps give four.
        return images==null ? 1 : images.size()+1;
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
        ImageHolder holder ;
        if(view == null){
            holder = new ImageHolder();
            view = inflater.inflate(R.layout.item_image,null);
            view.setTag(holder);
        }else{
            holder = (ImageHolder)view.getTag() ;
        }
        holder.imageView = (ImageView)view.findViewById(R.id.img_item);
        // Position 0 is the placeholder and position i shows bitmap i-1; for example, cell 2 shows
        // images.get(1). A non-zero position therefore needs a non-null list.
        if(i>0)
            holder.imageView.setImageBitmap(images.get(i-1));
        else
            holder.imageView.setImageResource(R.drawable.placeholder);
        return view;
    }

    static class ImageHolder{

        ImageView imageView ;

    }
}
