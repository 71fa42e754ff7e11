/*
 * Hosts a map that centres on the device's first location fix and searches nearby places in six
 * categories, showing results as map markers and as ViewPager pages. onCreateView runs initViews,
 * which creates the map and location client, then location(), which configures that client, and
 * then poiSearch(), which creates the search client. Location updates start only when the fragment
 * becomes visible. Each category button runs a 2000 m nearby search around ll and records
 * searchType, which instantiateItem later reads to pick the icon and whether the bus detail link
 * shows. Tapping a result marker moves the pager to that result and drops one highlight marker.
 */
package com.sq.nlszhsq.shenghuo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.overlayutil.PoiOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活
 *
 */
public class ShenghuoFragment extends Fragment implements View.OnClickListener, OnGetPoiSearchResultListener{



    private View v;
    private MapView mapView;
    private LinearLayout llWy,llSs,llCx,llJy,llGw,llZs;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * Set only from the first location fix and null before it; every nearby search centres here
     * even after later fixes arrive.
     */
    private LatLng ll;
    boolean isFirstLoc = true; // 是否首次定位
    private PoiSearch mPoiSearch;
    private RoutePlanSearch mRoutePlanSearch;
    /**
     * Results of the latest search; page i and overlay index i both refer to allPoi.get(i).
     */
    private List<PoiInfo> allPoi;
    private ViewPager pager;
    private ArrayList<View> views;//ViewPager展示的View集合
    /**
     * The single highlight marker added by a POI tap; it is removed before a new one is added, so
     * at most one tap marker exists.
     */
    private Overlay marker;
    private PoiInfo poiInfo;
    private LatLng point;
    /**
     * Category of the last search issued: 1 物业, 2 酒店, 3 饭店, 4 公交, 5 教育, 6 购物. It stays 0 until a
     * button is tapped, and 0 matches no case in instantiateItem's switch.
     */
    private int searchType=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initViews creates mLocationClient, which location() then configures, and
        // poiSearch creates the client the buttons use.
        v = inflater.inflate(R.layout.fragment_shenghuo, container,false);
        initViews();
        location();
        poiSearch();
        return v;
    }

    /**
     * 相关初始化
     */
    private void initViews() {
        mapView = (MapView)v.findViewById(R.id.baidumap);
        llWy = (LinearLayout)v.findViewById(R.id.sh_wy);
        llSs = (LinearLayout)v.findViewById(R.id.sh_ss);
        llCx = (LinearLayout)v.findViewById(R.id.sh_cx);
        llJy = (LinearLayout)v.findViewById(R.id.sh_jy);
        llGw = (LinearLayout)v.findViewById(R.id.sh_gw);
        llZs = (LinearLayout)v.findViewById(R.id.sh_zs);
        pager = (ViewPager) v.findViewById(R.id.my_viewpager);

        llZs.setOnClickListener(this);
        llWy.setOnClickListener(this);
        llSs.setOnClickListener(this);
        llCx.setOnClickListener(this);
        llJy.setOnClickListener(this);
        llGw.setOnClickListener(this);

        mBaiduMap = mapView.getMap();
        //设置地图缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.setMapStatus(msu);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocationClient = new LocationClient(getActivity());
        // Fixes reach MyLocationListenner only after the client is started in setUserVisibleHint.
        mLocationClient.registerLocationListener(new MyLocationListenner());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Periodic updates, one per 1000 ms scan span set in location(), begin once the
            // fragment is shown to the user.
            mLocationClient.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Every button issues the same 2000 m radius search around ll with a different keyword.
        // The null check skips the search and leaves searchType unchanged if poiSearch() has not
        // run.
        switch (v.getId()) {
            case R.id.sh_wy://物业
                if (mPoiSearch != null) {
                    mPoiSearch.searchNearby(new PoiNearbySearchOption().location(ll).radius(2000).keyword("物业"));
                    searchType=1;
                }
                break;
            case R.id.sh_ss://美食
                if (mPoiSearch != null) {
                    mPoiSearch.searchNearby(new PoiNearbySearchOption().location(ll).radius(2000).keyword("饭店"));
                    searchType=3;
                }
                break;
            case R.id.sh_zs://住宿
                if (mPoiSearch != null) {
                    mPoiSearch.searchNearby(new PoiNearbySearchOption().location(ll).radius(2000).keyword("酒店"));
                    searchType=2;
                }
                break;
            case R.id.sh_cx://出行
                if (mPoiSearch != null) {
                    mPoiSearch.searchNearby(new PoiNearbySearchOption().location(ll).radius(2000).keyword("公交"));
                    searchType=4;
                }
                break;
            case R.id.sh_jy://教育
                if (mPoiSearch != null) {
                    mPoiSearch.searchNearby(new PoiNearbySearchOption().location(ll).radius(2000).keyword("教育"));
                    searchType=5;
                }
                break;
            case R.id.sh_gw://购物
                if (mPoiSearch != null) {
                    mPoiSearch.searchNearby(new PoiNearbySearchOption().location(ll).radius(2000).keyword("购物"));
                    searchType=6;
                }
                break;
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive after onDestroy has set mapView to null are dropped.
            if (location == null || mapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix recentres the camera and sets ll; later fixes only move the
            // location dot, so the user can pan freely.
            if (isFirstLoc) {
                isFirstLoc = false;
                ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
    /**
     * 定位SDK参数设置
     */
    private void location() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        // Requests a fix every 1000 ms; combined with isFirstLoc, only the first of these fixes
        // moves the camera.
        int span = 1000;
        option.setScanSpan(span);// 设置发起定位请求的间隔
        option.setIsNeedAddress(true);// 设置需要地址信息
        option.setOpenGps(true);// 设置使用gps
        option.setLocationNotify(true);// 设置gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);// 设置需要位置语义化结果
        option.setIsNeedLocationPoiList(true);// 设置需要POI结果
        option.setIgnoreKillProcess(false);// 设置stop的时候是否杀死定位进程
        option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
        option.setEnableSimulateGps(false);// 设置是否需要过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }

    //poi初始化
    private void poiSearch(){
        mPoiSearch = PoiSearch.newInstance();
        // 设置检索监听器
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    /**
     * POIsearch Result
     * @param result
     */
    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result, RESULT_NOT_FOUND or a null POI list only shows a toast and returns,
        // leaving the previous pages and markers in place.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
                || result.getAllPoi() == null) {
            Toast.makeText(getActivity(), "抱歉没有检索到！", Toast.LENGTH_SHORT)
                    .show();
            return;
        }else{
            allPoi = result.getAllPoi();
            // One fresh page view is inflated per POI so views and allPoi stay index-aligned;
            // instantiateItem fills each page's text.
            views = new ArrayList<View>();
            for (PoiInfo poiInfo : allPoi) {


                View view = LayoutInflater.from(getActivity()).inflate(R.layout.ce_my_viewpager_item, null);//初始化ViewPager的item项
                views.add(view);
            }
            MyAdapter myAdapter = new MyAdapter();//适配器
            pager.setAdapter(myAdapter);
            // The index i passed on a marker tap is used directly against both the pager pages and
            // allPoi.
            PoiOverlay overlay = new PoiOverlay(mBaiduMap) {//自定义的Overlay,需要传入BaiduMap对象
                @Override
                public boolean onPoiClick(int i) {
                    pager.setCurrentItem(i);//点击时调用的方法，
                    if (marker != null) {//先将上一个marker从地图上清空
                        marker.remove();//清空
                    }
                    poiInfo = allPoi.get(i);
                    Log.i("zuobiaodian", "isPano:"+poiInfo.isPano+"hasCaterDetails:"+poiInfo.hasCaterDetails+
                            "location:"+poiInfo.location+"type:"+poiInfo.type+"name:"+
                            poiInfo.name+"___address:"+poiInfo.address+"----city:"+poiInfo.city
                            +"___phoneNUM:"+poiInfo.phoneNum+"----postcode:"+poiInfo.postCode+"___uid:"+poiInfo.uid+"----");
                    point = poiInfo.location;//最新选择的定位点
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.maps);//自定义的覆盖物的样子
                    //构建MarkerOption，用于在地图添加Marker
                    OverlayOptions option = new MarkerOptions()
                            .position(point)//点
                            .icon(bitmap);//样式
                    //在地图上添加Marker，并显示
                    marker = mBaiduMap.addOverlay(option);
                    return true;
                }
            };
            // Earlier overlays are cleared before this result's overlay is registered as the
            // marker click listener and its markers are added.
            mBaiduMap.clear();
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result);
            overlay.addToMap();
            overlay.zoomToSpan();



        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onPause() {
        // Pause and resume are forwarded to the MapView so the map follows the fragment's
        // lifecycle.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // 退出时销毁定位
        mLocationClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        if(mPoiSearch!=null){
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * ViewPager的适配器
     */
    public class MyAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is the page view itself, returned by instantiateItem, so
            // identity comparison matches them.
            return arg0==arg1;
        }

        /**
         * 这个方法是删除ViewPager中的一个View对象
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }

        /**
         * 这个方法是在ViewPager中添加一个View项
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Page contents are bound whenever a page is instantiated, using searchType as it
            // stands at that moment.
            TextView textView = (TextView) views.get(position).findViewById(R.id.ceshi1);
            textView.setText(allPoi.get(position).name);
            TextView textView2 = (TextView)views.get(position).findViewById(R.id.ceshi2);
            // An empty phone number shows the 暂无电话 placeholder instead of a blank field.
            if(allPoi.get(position).phoneNum.equals("")){
                textView2.setText("暂无电话");
            }else{
                textView2.setText(allPoi.get(position).phoneNum);
            }
            TextView textView3 = (TextView)views.get(position).findViewById(R.id.ceshi3);
            textView3.setText(allPoi.get(position).address);
            final TextView textView22 = (TextView)views.get(position).findViewById(R.id.ceshi22);
            ImageView imageView = (ImageView)views.get(position).findViewById(R.id.xianshi_iamge);
            switch (searchType){
                case 1:
                    imageView.setImageResource(R.drawable.life_wuye);
                    textView22.setVisibility(View.GONE);//物业没有公交查看详情，所以隐藏
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.life_zhusu);
                    textView22.setVisibility(View.GONE);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.life_meishi);
                    textView22.setVisibility(View.GONE);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.life_chuxing);
                    textView22.setVisibility(View.VISIBLE);//只有公交需要显示详情，所以显示
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.life_jiaoyu);
                    textView22.setVisibility(View.GONE);
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.life_gouwu);
                    textView22.setVisibility(View.GONE);
                    break;
            }

            // The listener is set on every page, but the link is visible only for searchType 4.
            // For example, an address "站A;站B;站C" is passed as the three-element array
            // {"站A","站B","站C"} under the "list" extra, with the POI name under "name".
            textView22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击详情查看公交路线，会将该路线的一些街道信息传递给公交详情页面
                    Intent intent = new Intent(getActivity(),GjActivity.class);
                    intent.putExtra("list",allPoi.get(position).address.split(";"));
                    intent.putExtra("name",allPoi.get(position).name);
                    startActivity(intent);
                }
            });

            // The page is added to the container and returned as its own key, which
            // isViewFromObject later matches.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

    }
}
