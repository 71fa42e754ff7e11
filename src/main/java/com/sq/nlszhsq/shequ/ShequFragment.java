/*
 * Shows a community page made of an auto-scrolling image banner with a caption and dot indicator,
 * plus a grid of entries that each open another screen. onCreateView calls initViews, which sizes
 * the banner and then calls getHomeImage. The POST callback of getHomeImage fills imgList and
 * pages, then calls initViewPager, which builds a padded page list: the last image, every image,
 * then the first image. onPageSelected folds the padding positions back onto real pages, and
 * onPageScrollStateChanged jumps there without animation once scrolling stops, so the loop looks
 * endless. The runnable advances one page every AD_TIME ms; setUserVisibleHint starts and stops
 * it.
 */
package com.sq.nlszhsq.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.adapter.SqGridViewAdapter;
import com.sq.nlszhsq.bean.HomeImagerResult;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.tiaozhuanye.DangYuanHuoDongActivity;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.TitleBarView;
import com.sq.nlszhsq.xiangqiye.StatementActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区Fragment----社区政务
 */
public class ShequFragment extends Fragment implements ViewPager.OnPageChangeListener {
    // 广告播放时间设为2秒
    private static final int AD_TIME = 2000;
    private View v;
    // 自定义图片广告条
    private ViewPager vp;
    /**
     * Number of real banner images, replaced by the server's list size once the banner response
     * arrives. Because it is static, every instance of this fragment shares the last value set.
     */
    private static int pointLength = 5;
    private ArrayList<ImageView> imageViews;
    // 广告条的小点点
    private LinearLayout pointGroup;
    private boolean isRunning = true;
    /**
     * Index of the dot that is currently enabled; it starts at 0 to match the first dot, which
     * initViewPager enables.
     */
    private int mCurrentIndex;
    private boolean isRefresh = true;
    //自定义标题
    private TitleBarView title1;

    //网格控件
    private GridView gv;
    // 加过后的第一条数据为广告第二条的哦索引
    private static final int FIRST_ITEM_INDEX = 1;
    //首页广告栏
    private RelativeLayout rl;
    //广告栏的布局属性
    private ViewGroup.LayoutParams lp;
    //用于接收解析过后的对象
    private HomeImagerResult homeResult;
    //存放的轮播图路径的集合
    private List<HomeImagerResult.ImageCarousel> imgList = new ArrayList<>();
    // ViewPager当前的位置
    private int mCurrentPagePosition = FIRST_ITEM_INDEX;
    //轮播图下方的文字
    private TextView pagetext;
    //轮播图对应的文字
    private ArrayList<String> pages = new ArrayList<>();
    //id
    private String sqid;
    private Handler handler = new Handler();
    /**
     * Moves to the next page on each run, even when that is a padding page, because onPageSelected
     * and onPageScrollStateChanged fold padding pages back onto real ones.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 当前索引
            int p = vp.getCurrentItem() + 1;
            //自动跳转的页面
            vp.setCurrentItem(p);
            // Reposting itself keeps the cycle going after a single post until removeCallbacks is
            // called.
            handler.postDelayed(this, AD_TIME);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_shequ, container, false);
        //接收传递过来的数据
        sqid = getArguments().getString("sqid");

        initViews();
        return v;
    }

    private void initViews() {
        title1 = (TitleBarView) v.findViewById(R.id.shequ_title);
        vp = (ViewPager) v.findViewById(R.id.sq_vp);
        pointGroup = (LinearLayout) v.findViewById(R.id.sq_point_group);
        pagetext = (TextView) v.findViewById(R.id.page_text);
        gv = (GridView) v.findViewById(R.id.sq_gridview);
        //网格适配器
        gv.setAdapter(new SqGridViewAdapter(getActivity()));
        //点击事件
        gv.setOnItemClickListener(new GridViewListener());
        //首页广告栏
        rl = (RelativeLayout) v.findViewById(R.id.sq_banner_relativelayout);
        // The title is chosen from the static User.mSqid; any value other than "1", "2" or "3"
        // leaves the title from the layout unchanged.
        if (null != User.mSqid) {
            if (User.mSqid.equals("1")) {
                title1.setText("香醍溪岸社区");
            }
            if (User.mSqid.equals("2")) {
                title1.setText("香醍漫步社区");
            }
            if (User.mSqid.equals("3")) {
                title1.setText("第一社区");
            }
        }
        /** 获取屏幕宽度 */
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        /** 获取广告栏的大小 */
        lp = rl.getLayoutParams();
        /** 设置广告栏的宽度 */
        lp.width = screenWidth;
        /** 设置广告栏的广告条的高度的2分之一 */
        lp.height = lp.width / 2;
        /** 设置轮播图的属性 */
        rl.setLayoutParams(lp);
        //首页广告条信息
        getHomeImage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each call made while visible posts the runnable again, and hiding the fragment removes
        // it. The handler is set when the field is declared, so this works even before
        // onCreateView.
        if (isVisibleToUser) {
            if (handler != null) {
                isRunning = true;
                handler.postDelayed(runnable, AD_TIME);
            }
        } else {
            isRunning = false;
            handler.removeCallbacks(runnable);
        }
        if (isVisibleToUser && isRefresh) {
            isRefresh = false;
        }
    }

    /**
     * 描述：首页广告栏
     */
    public void getHomeImage() {
        Map<String, String> params = new HashMap<String, String>();
        // The whole request is a JSON string sent under the form key "id". If User.mSqid is null,
        // string concatenation puts the text null into Sqid.
        params.put("id", "{\"Ac\":\"Sq\",\"Para\":{\"Sqid\":\"" + User.mSqid + "\"}}");

        new VolleyUtil() {
            @Override
            public void analysisData(String response) {
                homeResult = GsonUtils.json2bean(response, HomeImagerResult.class);
                // A Stu value of 1 is treated as success. A failed parse or any other Stu shows
                // the toast, while a successful response with an empty list builds no banner and
                // shows no message.
                if (null != homeResult && homeResult.Stu == 1) {
                    imgList = homeResult.Rst.List;
                    if (null != imgList && !imgList.isEmpty()) {
                        // Captions are added in the same order as imgList, so pages.get(k) is the
                        // caption for imgList.get(k).
                        pointLength = imgList.size();
                        for (int i = 0; i < imgList.size(); i++) {
                            pages.add(imgList.get(i).getT());
                        }
                        initViewPager();
                    }
                } else {
                    Toast.makeText(getActivity(), "服务器端发生异常，请稍后重试!", Toast.LENGTH_SHORT).show();
                }
            }
        }.volleyStringRequestPost(getActivity(), params, null);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // With 3 images, imageViews becomes [img2, img0, img1, img2, img0]: five pages, of which
        // positions 1 to 3 are real.
        imageViews = new ArrayList<ImageView>();
        // 添加最后一个显示的图片
        addImageView(pointLength - 1);
        // item索引为1的
        for (int i = 0; i < pointLength; i++) {
            addImageView(i);
            // 添加点
            ImageView point = new ImageView(getActivity());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Dots are spaced 20 px apart. Only the first dot starts enabled, which matches
            // mCurrentIndex = 0.
            params.rightMargin = 20;
            point.setLayoutParams(params);
            point.setBackgroundResource(R.drawable.point_bg);
            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
            }
            pointGroup.addView(point);
        }
        // 添加第一个显示的图片
        addImageView(0);
        vp.setAdapter(new MyPagerAdapter());
        // 设置监听，主要是设置点点的背景
        vp.addOnPageChangeListener(this);
        // Opens on position 1, the first real image rather than the leading copy of the last
        // image.
        vp.setCurrentItem(mCurrentPagePosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 添加图片控件到viewpager中
     *
     * @param i
     */
    private void addImageView(int i) {
        ImageView image = new ImageView(getActivity());
        LinearLayout.LayoutParams vpll = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        image.setLayoutParams(vpll);

        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // An empty TP shows the launcher icon. Otherwise the image is fetched by ImageLoader,
        // which must already be configured before this runs.
        if ("".equals(imgList.get(i).getTP())) {
            image.setImageResource(R.mipmap.ic_launcher);
        } else {
            ImageLoader.getInstance().displayImage(imgList.get(i).getTP(), image);
        }
        imageViews.add(image);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    //position=vp.getCurrentItem();的值
    public void onPageSelected(int position) {
        // Trace with 3 images: position 4 (the copy of the first image) maps to 1, position 0 (the
        // copy of the last image) maps to 3, and positions 1 to 3 are kept as they are.
        if (position > pointLength) {
            // 越过最后一张时回到第一张
            mCurrentPagePosition = FIRST_ITEM_INDEX;
        } else {
            // 从第一张向前切换时回到最后一张
            if (position < FIRST_ITEM_INDEX) {
                mCurrentPagePosition = pointLength;
            } else {
                mCurrentPagePosition = position;
            }
        }

        setCurrentDot(mCurrentPagePosition);
        //更新对应的文字
        pagetext.setText(pages.get(mCurrentPagePosition - 1));
    }

    /**
     * 滚动停止时无动画地跳到当前位置
     *
     * @param state 滚动状态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once the scroll settles on a padding page, this jumps to the matching real page with
            // no animation, so the user sees the same image.
            vp.setCurrentItem(mCurrentPagePosition, false);
        }
    }

    /**
     * 设置当前点
     *
     * @param position
     */
    private void setCurrentDot(int position) {
        // The dot index is the real position minus one. Out-of-range indexes are ignored, and so
        // is an index already selected; returning there stops the only enabled dot from being
        // switched off.
        int i = position - 1;
        if (i < 0 || i > imageViews.size() - 1 || mCurrentIndex == i) {
            return;
        }
        // 位置为position-1的点（i的值）设为enable
        pointGroup.getChildAt(i).setEnabled(true);
        // 之前选中的点设为不可用
        pointGroup.getChildAt(mCurrentIndex).setEnabled(false);
        mCurrentIndex = i;
    }

    /**
     * 自定义PagerAdapter
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count includes the two padding pages.
            return imageViews.size();

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each position owns its own ImageView, so the same instance is removed here that
            // instantiateItem added.
            container.removeView(imageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(imageViews.get(position));
            final View view = imageViews.get(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), StatementActivity.class);
                    // Subtracting one turns a padded page position into its imgList index, so
                    // position 1 opens imgList.get(0).
                    intent.putExtra("url", imgList.get(position - 1).getU());
                    intent.putExtra("par", "bszn");
                    intent.putExtra("title", title1.getText());
                    getActivity().startActivity(intent);
                }
            });
            // The view itself is returned as the key, which is why isViewFromObject compares by
            // identity.
            return imageViews.get(position);
        }
    }

    /**
     * gridview点击事件监听器
     */
    private class GridViewListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Each grid position maps to a fixed screen, so a tap on any position above 8 does
            // nothing.
            switch (i) {
                case 0:
                    // The link comes from the banner response, so a tap before that response
                    // arrives, or after it fails, is ignored.
                    if (null == homeResult || homeResult.Stu != 1) {
                        break;// 广告栏信息未返回
                    }
                    Log.i("123ssssss", homeResult.Rst.Jsu);
                    Intent intent1 = new Intent(getActivity(), StatementActivity.class);
                    intent1.putExtra("url", homeResult.Rst.Jsu);
                    intent1.putExtra("par", "sqjs");
                    startActivity(intent1);
                    break;
                case 1:
                    Intent intent2 = new Intent(getActivity(), DangJianActivity.class);
                    startActivity(intent2);
                    break;
                case 2:
                    Intent intent4 = new Intent(getActivity(), DangYuanHuoDongActivity.class);
                    // The same activity serves several entries; only the lm, lc and xg extras
                    // differ between them, and the notices entry passes xg as "0".
                    intent4.putExtra("lm", "7");
                    intent4.putExtra("lc", "社区动态");
                    intent4.putExtra("xg", "1");
                    startActivity(intent4);
                    break;
                case 3:
                    Intent intent5 = new Intent(getActivity(), DangYuanHuoDongActivity.class);
                    intent5.putExtra("lm", "8");
                    intent5.putExtra("lc", "社区风采");
                    intent5.putExtra("xg", "1");
                    startActivity(intent5);
                    break;
                case 4:
                    Intent intent6 = new Intent(getActivity(), SheQuWenHuaactivity.class);
                    startActivity(intent6);
                    break;
                case 5:
                    Intent intent7 = new Intent(getActivity(), DangYuanHuoDongActivity.class);
                    intent7.putExtra("lm", "12");
                    intent7.putExtra("lc", "社区通知");
                    intent7.putExtra("xg", "0");
                    startActivity(intent7);
                    break;
                case 6:
                    Intent intent8 = new Intent(getActivity(), BanShiZhiNanActivity.class);
                    startActivity(intent8);
                    break;
                case 7:
                    Intent intent9 = new Intent(getActivity(), YouQingLianJieActivity.class);
                    startActivity(intent9);
                    break;
                case 8:
                    Intent intent10 = new Intent(getActivity(), ZhiYuanZheActivity.class);
                    startActivity(intent10);
                    break;
            }
        }
    }
}
