/*
 * Backs a list view with one of three server result lists, picking the row layout by the tag given
 * to the constructor: tags 1 to 3 draw rows from the list passed to setData, tag 4 from setData2
 * and tag 5 from setData3. getCount and getItem look at whichever list is non-null first, in that
 * same order, so only the list that matches the tag should be set. Rows for tags 1, 2, 3 and 5
 * reuse convertView through a holder kept in the view's tag, while tag 4 inflates a new row on
 * every call.
 */
package com.sq.nlszhsq.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.bean.SheQuDangJieShaoResult;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.bean.WenJuanDianChaResult;
import com.sq.nlszhsq.bean.WoDeXXResult;
import com.sq.nlszhsq.views.CircularImage;

import java.util.List;

public class SqdjsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Chooses the row layout and the data list in getView; it is set only in the constructor, so
     * it stays fixed for the adapter's life.
     */
    private int tag;
    /**
     * Counts tag-4 rows drawn with an empty reply, used only in a log line; it starts at 1 and is
     * never reset, so it keeps rising as rows are redrawn on scroll.
     */
    private int emptyReplyCount = 1;
    /**
     * Scratch space for the cut-down summary of the row being drawn; it is written and read within
     * one getView call, so nothing in it carries from one row to the next.
     */
    private String summaryText;

    public SqdjsAdapter(Context context, int tag) {
        this.context = context;
        this.tag = tag;

    }

    /**
     * Row source for tags 1 to 3; while it is non-null it wins over the other two lists in
     * getCount and getItem.
     */
    private List<SheQuDangJieShaoResult.RstEntity.ListEntity> dataSet;
    private List<WoDeXXResult.RstEntity.ListEntity> xiaoXi;
    private List<WenJuanDianChaResult.RstEntity.ListEntity> wenjuan;

    /**
     * Keeps a reference to the caller's list rather than a copy, so the adapter sees later changes
     * the caller makes to that list.
     */
    public void setData(List<SheQuDangJieShaoResult.RstEntity.ListEntity> dataSet) {
        this.dataSet = dataSet;
    }

    public void setData2(List<WoDeXXResult.RstEntity.ListEntity> xiaoXi) {
        this.xiaoXi = xiaoXi;
    }

    public void setData3(List<WenJuanDianChaResult.RstEntity.ListEntity> wenjuan) {
        this.wenjuan = wenjuan;
    }

    @Override
    public int getCount() {
        // The first non-null list sets the count even when it is empty; for example, an empty
        // dataSet gives 0 even if xiaoXi holds items.
        if (dataSet != null) {
            return dataSet.size();
        } else if (xiaoXi != null) {
            return xiaoXi.size();
        } else if (wenjuan != null) {
            return wenjuan.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Checks the lists in the same order as getCount, so a position is always read from the
        // list that produced the count.
        return dataSet != null ? dataSet.get(position) : xiaoXi != null ?
                xiaoXi.get(position) : wenjuan != null ? wenjuan.get(position) : dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (tag == 1) {
            // Inflate and attach a holder only for a new row; a recycled row already carries its
            // ViewHolder, which spares repeated findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dong_yuan_huo_dong, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            SheQuDangJieShaoResult.RstEntity.ListEntity mentity = dataSet.get(position);
            // A non-empty picture address is loaded into the row image.
            if (!("".equals(mentity.getTp()))) {
                ImageLoader.getInstance().displayImage(mentity.getTp(), viewHolder.image1);
            } else {
                ImageLoader.getInstance().displayImage(null, viewHolder.image1);// 清除复用行的旧图
            }

            // Long summaries are cut: a 30-character summary shows its first 22 characters
            // followed by "... ...", while one of exactly 22 characters is shown whole.
            if (mentity.getZY().length() > 22) {
                summaryText = mentity.getZY().substring(0, 22);
                viewHolder.text2.setText(summaryText+"... ...");
            } else {
                viewHolder.text2.setText(mentity.getZY());
            }

            viewHolder.text1.setText(mentity.getT());
            viewHolder.text3.setText(mentity.getRQ());
        } else if (tag == 2) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dang_yuan_mo_fan, parent, false);
                convertView.setTag(new ViewHolder2(convertView));
            }

            ViewHolder2 viewHolder2 = (ViewHolder2) convertView.getTag();
            SheQuDangJieShaoResult.RstEntity.ListEntity mentity2 = dataSet.get(position);
            viewHolder2.mftext1.setText(mentity2.getT());
            // Both branches set the text, so a recycled row never keeps the summary of the row it
            // last showed.
            if (!("".equals(mentity2.getZY()))) {
                viewHolder2.mftext2.setText(mentity2.getZY());
            } else {
                viewHolder2.mftext2.setText("");
            }

        } else if (tag == 3) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_she_qu_tong_zhi, parent, false);
                convertView.setTag(new ViewHolder3(convertView));
            }

            ViewHolder3 viewHolder3 = (ViewHolder3) convertView.getTag();
            SheQuDangJieShaoResult.RstEntity.ListEntity mentity3 = dataSet.get(position);
            viewHolder3.textzz.setText(mentity3.getZZ());
            viewHolder3.tztext1.setText(mentity3.getT());
            viewHolder3.tztext2.setText(mentity3.getZY());
            viewHolder3.tztext3.setText(mentity3.getRQ());
        } else if (tag == 4) {
            // Inflates a fresh row and ignores convertView, so hiding item2 below and the images
            // loaded only for non-empty addresses never carry over from another row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xiao_xi, parent, false);
            ViewHolder4 viewHolder4 = new ViewHolder4(convertView);
            WoDeXXResult.RstEntity.ListEntity mentity4 = xiaoXi.get(position);

            if (!("".equals(mentity4.getTTOU()))) {
                ImageLoader.getInstance().displayImage(mentity4.getTTOU(), viewHolder4.imagetx1);
            }

            if (!("".equals(mentity4.getHTOU()))) {
                ImageLoader.getInstance().displayImage(mentity4.getHTOU(), viewHolder4.imagetx2);
            }

            viewHolder4.textt.setText(mentity4.getTT());
            viewHolder4.textt2.setText(mentity4.getHT());
            viewHolder4.textxx.setText(mentity4.getTN());
            viewHolder4.textxx2.setText(mentity4.getHN());

            String s22 = mentity4.getHN();
            Log.i("wodess", "s22======" + s22);
            // An empty reply hides the second message block for this row only.
            if ("".equals(s22)) {
                Log.i("wodess", "s22======" + emptyReplyCount++);
                viewHolder4.item2.setVisibility(View.GONE);

            }

        } else if (tag == 5) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_wenjuan, parent, false);
                convertView.setTag(new ViewHolder5(convertView));
            }

            ViewHolder5 viewHolder5 = (ViewHolder5) convertView.getTag();
            WenJuanDianChaResult.RstEntity.ListEntity mentity5 = wenjuan.get(position);
            viewHolder5.text2.setText(mentity5.getT());

            // The community id held in User picks a fixed label: ids 1, 2 and 3 each map to one
            // name, and any other id leaves text1 as it was.
            if (User.mSqid.equals("1")) {
                viewHolder5.text1.setText("枫林住区");
            }
            if (User.mSqid.equals("2")) {
                viewHolder5.text1.setText("松湖住区");
            }
            if (User.mSqid.equals("3")) {
                viewHolder5.text1.setText("第一社区");
            }

        }
        return convertView;
    }

    /**
     * Holder for tag-1 rows, built once per inflated view and stored in its tag.
     */
    public static class ViewHolder {
        private ImageView image1;
        private TextView text1;
        private TextView text2;
        private LinearLayout linear1;
        private TextView text3;

        public ViewHolder(View convertView) {
            image1 = (ImageView) convertView.findViewById(R.id.item_image1);
            // Images are stretched to fill the view; this is set once, when the row is created.
            image1.setScaleType(ImageView.ScaleType.FIT_XY);
            text1 = (TextView) convertView.findViewById(R.id.item_text1);
            text2 = (TextView) convertView.findViewById(R.id.item_text2);
            linear1 = (LinearLayout) convertView.findViewById(R.id.item_linear1);
            text3 = (TextView) convertView.findViewById(R.id.item_text3);
        }
    }

    public static class ViewHolder2 {
        private TextView mftext1;
        private TextView mftext2;

        public ViewHolder2(View convertView) {
            mftext1 = (TextView) convertView.findViewById(R.id.mf_text1);
            mftext2 = (TextView) convertView.findViewById(R.id.mf_text2);
        }
    }

    public static class ViewHolder3 {
        private TextView tztext1;
        private TextView tztext2;
        private TextView tztext3;
        private TextView textzz;

        public ViewHolder3(View convertView) {
            tztext1 = (TextView) convertView.findViewById(R.id.tz_text1);
            tztext2 = (TextView) convertView.findViewById(R.id.tz_text2);
            tztext3 = (TextView) convertView.findViewById(R.id.tz_text3);
            textzz = (TextView) convertView.findViewById(R.id.tz_zz);
        }
    }

    /**
     * Holder for tag-4 rows; a new one is made on every getView call, because those rows are not
     * recycled.
     */
    public static class ViewHolder4 {
        private CircularImage imagetx1;
        private CircularImage imagetx2;
        private TextView textt;
        private TextView textt2;
        private TextView textxx;
        private TextView textxx2;
        private final LinearLayout item2;

        public ViewHolder4(View convertView) {
            imagetx1 = (CircularImage) convertView.findViewById(R.id.xiaoxi_tx1);
            imagetx2 = (CircularImage) convertView.findViewById(R.id.xiaoxi_tx2);
            textt = (TextView) convertView.findViewById(R.id.duihua_t);
            textt2 = (TextView) convertView.findViewById(R.id.duihua_t2);
            textxx = (TextView) convertView.findViewById(R.id.xiaoxi_text1);
            textxx2 = (TextView) convertView.findViewById(R.id.xiaoxi_text2);
            item2 = (LinearLayout) convertView.findViewById(R.id.xiaoxi_item2);
        }
    }

    /**
     * Holder for tag-5 rows, reused with its view through the view's tag.
     */
    public static class ViewHolder5 {
        private TextView text1;
        private TextView text2;

        public ViewHolder5(View convertView) {
            text1 = (TextView) convertView.findViewById(R.id.wenjuan_text1);
            text2 = (TextView) convertView.findViewById(R.id.wenjuan_text2);
        }
    }
}
