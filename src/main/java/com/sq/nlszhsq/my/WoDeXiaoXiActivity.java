/*
 * Shows a paged list of entries in a pull-to-refresh list and fetches each page with a POST
 * through VolleyUtil. Each request carries the session id, the page number and an offset. The
 * response callback parses the JSON with Gson. A first page replaces the list, and later pages are
 * appended. The page and offset fields are shared between the refresh listener and the callback:
 * pulling down resets them, and each non-empty response moves them forward.
 */
package com.sq.nlszhsq.my;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.adapter.SqdjsAdapter;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.bean.WoDeXXResult;
import com.sq.nlszhsq.bean.WoDeXXResult.RstEntity.ListEntity;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.TitleBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDeXiaoXiActivity extends BaseActivity {
	private TitleBarView title1;

	private PullToRefreshListView mPullToRefreshListView;
	private SqdjsAdapter adapter;
	private List<ListEntity> items;
	/**
	 * page is the 1-based page number sent as P, and offset is how many entries have been received
	 * so far, sent as F. fetchedCount holds the size of the latest batch; for example, a first
	 * page of 10 leaves page=2 and offset=10.
	 */
	private int page = 1,offset=0,fetchedCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wo_de_xiao_xi);
		initViews();
		adapter = new SqdjsAdapter(this, 4);
		
		loadData();

		
		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setMode(Mode.BOTH);
		mPullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						mPullToRefreshListView.setMode(Mode.BOTH);
						// Resetting page and offset and clearing items makes the next response
						// take the page==1 branch, which replaces items with the fresh list.
						page = 1;
						offset=0;
						if (items != null) {
							items.clear();
						}
						loadData();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Sends the current page and offset unchanged, so the request asks for the
						// batch after the entries already shown.
						loadData();
					}
				});

	}

	public void initViews() {
		title1 = (TitleBarView) findViewById(R.id.statement_title);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.xiaoxi_list);
		// The proxy for (false, true) changes only the pull-up end: its labels and the removal of
		// its loading drawable.
		mPullToRefreshListView.getLoadingLayoutProxy(false, true)
				.setPullLabel(getString(R.string.pull_to_load));
		mPullToRefreshListView.getLoadingLayoutProxy(false, true)
				.setLoadingDrawable(null);
		mPullToRefreshListView.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(getString(R.string.loading));
		mPullToRefreshListView.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(getString(R.string.release_to_load));
	}

	private void loadData() {
		Map<String, String> params = new HashMap<String, String>();

		// The request is a single form field "id" holding a JSON string, with every value quoted;
		// page 2 at offset 10 sends "P":"2","F":"10".
		params.put("id",
				"{\"Ac\":\"Wox\",\"Para\":{\"Sid\":\"" + User.sessionId
						+ "\",\"P\":\"" + page + "\",\"F\":\""+offset+"\"}}");
		new VolleyUtil() {

			@Override
			public void analysisData(String result) {
				WoDeXXResult re = GsonUtils
						.json2bean(result, WoDeXXResult.class);
				Log.i("ssssssssssss", result);
				// Only a parsed result whose status is 1 is used; a null parse or any other status
				// shows the error toast.
				if (re != null && re.getStu() == 1) {

					
				if (page == 1) {
					if (re.getRst().getList().size() == 0) {
						Toast.makeText(WoDeXiaoXiActivity.this, "没有信息",
								Toast.LENGTH_SHORT).show();
					} else {
						items = re.getRst().getList();
						fetchedCount = items.size();
					
						adapter.setData2(items);
						adapter.notifyDataSetChanged();
						page++;
						offset=offset+fetchedCount;

					}
				} else {
					
					List<ListEntity> js = re.getRst().getList();
					fetchedCount = js.size();
					
					// An empty later page returns before page and offset advance, so the next
					// pull-up sends the same request again.
					if (fetchedCount == 0) {
						
						Toast.makeText(WoDeXiaoXiActivity.this, "已经没有数据了",
								Toast.LENGTH_SHORT).show();
						return;
					}
					
					for (int i = 0; i < js.size(); i++) {
						items.add(js.get(i));
					}
					
					adapter.setData2(items);
					adapter.notifyDataSetChanged();
					page++;
					offset=offset+fetchedCount;
				}
				 }else{
					 Toast.makeText(WoDeXiaoXiActivity.this, "服务器端发生异常，请稍后重试!",
				                Toast.LENGTH_SHORT).show();
				
				 
			 }

			}
		}.volleyStringRequestPost(this, params, mPullToRefreshListView);
	}

}
