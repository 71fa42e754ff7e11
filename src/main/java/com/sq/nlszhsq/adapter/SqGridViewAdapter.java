/*
 * Feeds a grid with nine fixed cells, each showing an image and a caption taken by position from
 * two parallel arrays of resource ids.
 */
package com.sq.nlszhsq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.nlszhsq.R;

public class SqGridViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Overwritten on every getView call, so these fields only ever point at the views of the cell
     * bound most recently.
     */
    private ImageView iv;
    private TextView tv;

    public SqGridViewAdapter(Context context)
    {
        mContext = context;
    }
    // 图片数组
    private Integer[] imgs = {R.drawable.home_jieshao,R.drawable.home_dangjian,
            R.drawable.home_dongtai, R.drawable.home_fengcai, R.drawable.home_wenhua,
            R.drawable.home_tongzhi, R.drawable.home_zhinan, R.drawable.home_lianjie,
            R.drawable.home_zhiyuanzhe };

    /**
     * Must keep the same length and order as imgs: getCount uses this array's length, and getView
     * indexes both arrays with the same position, so a shorter imgs would throw
     * ArrayIndexOutOfBoundsException.
     */
    private Integer[] texts = {R.string.sq_jieshao,R.string.sq_dangjian,
            R.string.sq_dongtai,R.string.sq_fengcai,R.string.sq_wenhua,
            R.string.sq_tongzhi,R.string.sq_zhinan,R.string.sq_lianjie,
            R.string.sq_zhiyuanzhe
    };


    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is inflated only when the grid has no recycled view to offer; a reused
            // view keeps its old image and text until the two setters below replace them.
            convertView = View.inflate(mContext, R.layout.sq_grid_item, null);

        }
        iv = (ImageView) convertView.findViewById(R.id.sq_grid_item_image);
        tv = (TextView) convertView.findViewById(R.id.sq_grid_item_tv);

        // Position 2, for example, gets home_dongtai as its background and the sq_dongtai string
        // as its text.
        iv.setBackgroundResource(imgs[position]);
        tv.setText(texts[position]);

        return convertView;
    }
}
