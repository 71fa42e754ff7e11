/*
 * Shows the stations of one bus or subway line whose name arrives in the "gjid" intent extra.
 * onCreate attaches both search clients to this activity and then starts a keyword POI search in
 * 北京. onGetPoiResult takes the first result typed as a bus or subway line and passes its uid to a
 * bus line search. onGetBusLineResult appends each station title to the shared list, refreshes the
 * adapter and shows the line name.
 */
package com.sq.nlszhsq.shenghuo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.utils.AlertUtil;
import com.sq.nlszhsq.views.TitleBarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 公交详情 Activity
 *
 **/
public class GjxqActivity extends BaseActivity implements OnGetBusLineSearchResultListener, OnGetPoiSearchResultListener {

    private TitleBarView title1;
    private PoiSearch mySearch;
    private TextView textTitle;
    private TextView text2;
    /**
     * Line name from the "gjid" extra; it is used both as title text and as the POI search
     * keyword.
     */
    private String lineName;
    /**
     * uid of the first line-type POI found; the bus line search is keyed on this uid, not on the
     * name.
     */
    private String busLineId;
    private BusLineSearch mBusLineSearch;
    private ListView listView;
    private MyAdapter myarrayadapter;
    /**
     * Station titles in route order, backing MyAdapter; it is only appended to, in
     * onGetBusLineResult.
     */
    private ArrayList<String> list=new ArrayList<String>();
    private AlertUtil au;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gjxq);
        au = new AlertUtil(GjxqActivity.this);
        // Listeners are attached before any search is issued so the asynchronous results reach
        // this activity's callbacks.
        mBusLineSearch = BusLineSearch.newInstance();
        mBusLineSearch.setOnGetBusLineSearchResultListener(GjxqActivity.this);
        mySearch = PoiSearch.newInstance();
        mySearch.setOnGetPoiSearchResultListener(GjxqActivity.this);
        Intent intent=getIntent();
        lineName = intent.getStringExtra("gjid");
        title1 = (TitleBarView)findViewById(R.id.titleid);
        title1.setText(lineName+"详情");
        textTitle = (TextView)findViewById(R.id.gjid);
        textTitle.setText(lineName);
        text2 = (TextView)findViewById(R.id.qzzd);

        Log.i("223222", lineName);
        // Starts the lookup chain; results arrive later in onGetPoiResult, so the list stays empty
        // until the follow-up bus line search returns.
        mySearch.searchInCity(new PoiCitySearchOption().city("北京").keyword(lineName));
        listView = (ListView)findViewById(R.id.gjxq_list);
        myarrayadapter = new MyAdapter();
        listView.setAdapter(myarrayadapter);

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or any error code other than NO_ERROR only shows a toast; no bus line
        // search is started.
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉没有检索到！", Toast.LENGTH_SHORT).show();

        }else{
            List<PoiInfo> allPoi=poiResult.getAllPoi();

            for (PoiInfo poiInfo : allPoi) {
                // Only the first bus or subway line entry is used, and the break stops further
                // searches; if no entry has either type, nothing more happens.
                if(poiInfo.type == PoiInfo.POITYPE.BUS_LINE || poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE){
                    Log.i("476公交路线",poiInfo.name+"++++"+poiInfo.uid+"++++"+poiInfo.postCode);
                    busLineId = poiInfo.uid;
                    mBusLineSearch.searchBusLine(new BusLineSearchOption()
                            .city("北京")
                            .uid(busLineId));
                    break;
                }
            }


        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetBusLineResult(BusLineResult busLineResult) {

        Date sTime = busLineResult.getStartTime();
        Date eTime = busLineResult.getEndTime();
        // Start and end times are formatted only for the log line below.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String startTime=simpleDateFormat1.format(sTime);
        String endTime=simpleDateFormat1.format(eTime);
        String name = busLineResult.getBusLineName();
        Log.i("公交详情476",startTime+"++++"+endTime+"++++"+name);
        List<BusLineResult.BusStation> busStations = busLineResult.getStations();
        // Stations are appended in the order the result returns them, and getView numbers them by
        // list position.
        for (int i=0;i<busStations.size();i++){
            String temp=busStations.get(i).getTitle();
            list.add(temp);
            Log.i("公交详情476",temp);
        }
        myarrayadapter.notifyDataSetChanged();
        text2.setText(name);
        au.closeDialog();
    }

    /**
     * listView 的 适配器
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated and given a ViewHolder only when no recycled view is passed
            // in, so getTag below always finds a holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(GjxqActivity.this).inflate(R.layout.gjxq_list_item, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }


            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Numbering is 1-based: position 0 shows "1", position 2 shows "3".
            holder.gjxqText1.setText("" + (position + 1));
            holder.gjxqText2.setText(list.get(position));

            return convertView;

        }

        /**
         * Caches a row's two text views so findViewById runs once per inflated row rather than on
         * every bind.
         */
        public class ViewHolder {
            private final TextView gjxqText1;
            private final TextView gjxqText2;

            public ViewHolder(View convertView) {
                gjxqText1 = (TextView) convertView.findViewById(R.id.gjxq_text1);
                gjxqText2 = (TextView) convertView.findViewById(R.id.gjxq_text2);


            }
        }
    }
}
