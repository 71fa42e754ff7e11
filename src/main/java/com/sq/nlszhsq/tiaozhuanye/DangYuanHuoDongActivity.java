/*
 * Shows one paged column list fetched from the server, with pull-down to reload from the first
 * page and pull-up to load the next. The "lm" extra chooses the request and the entry type: "wj"
 * uses the questionnaire request and WenJuanDianChaResult entries, and any other value uses the
 * column request with SheQuDangJieShaoResult entries. Each successful response appends its entries
 * and moves page and offset forward.
 */
package com.sq.nlszhsq.tiaozhuanye;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.adapter.SqdjsAdapter;
import com.sq.nlszhsq.bean.SheQuDangJieShaoResult;
import com.sq.nlszhsq.bean.User;
import com.sq.nlszhsq.bean.WenJuanDianChaResult;
import com.sq.nlszhsq.utils.GsonUtils;
import com.sq.nlszhsq.utils.VolleyUtil;
import com.sq.nlszhsq.views.TitleBarView;
import com.sq.nlszhsq.xiangqiye.StatementActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//栏目列表（党建、社区动态、社区风采、社区通知、社区模范、志愿者、问卷调查）
public class DangYuanHuoDongActivity extends BaseActivity {
	private TitleBarView title1;
	private PullToRefreshListView mPullToRefreshListView;
	private SqdjsAdapter adapter;
	private List items;
	private String lm;
	/**
	 * page is the next page to request, starting at 1; offset is how many items are already shown
	 * and goes in the F field; fetchedCount is the size of the last batch.
	 */
	private int page = 1,offset=0,fetchedCount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dang_yuan_huo_dong);
		initViews();
		lm = getIntent().getStringExtra("lm");
		title1.setText(getIntent().getStringExtra("lc"));
		// The checks run in order: lm "wj" first, then an "xg" extra of "1", then lm "12". For
		// example, lm "12" with xg "1" gets mode 1.
		if ("wj".equals(lm)) {
			adapter = new SqdjsAdapter(this, 5);
		} else if ("1".equals(getIntent().getStringExtra("xg"))) {
			adapter = new SqdjsAdapter(this, 1);
		} else if ("12".equals(lm)) {
			adapter = new SqdjsAdapter(this, 3);
		} else {
			adapter = new SqdjsAdapter(this, 2);
		}

		loadData();

		mPullToRefreshListView.setAdapter(adapter);
		mPullToRefreshListView.setMode(Mode.BOTH);
		mPullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						// Resetting page and offset and clearing the shown list makes the next
						// response count as page 1, which replaces items instead of appending.
						mPullToRefreshListView.setMode(Mode.BOTH);
						page = 1;
						offset=0;
						if (items != null) {
							items.clear();
							adapter.notifyDataSetChanged();
						}
						loadData();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Uses page and offset as the last successful response left them, so after
						// a failed load the same page is requested again.
						loadData();
					}
				});
		mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(DangYuanHuoDongActivity.this, StatementActivity.class);
				intent.putExtra("par", "xiangqing");
				// Rows hold the entry type that the matching lm branch in loadData stored, so this
				// cast must follow the same lm test.
				if ("wj".equals(lm)) {
					WenJuanDianChaResult.RstEntity.ListEntity w = (WenJuanDianChaResult.RstEntity.ListEntity) parent.getAdapter().getItem(position);
					intent.putExtra("url", w.getU());
					intent.putExtra("title", w.getT());
				} else {
					SheQuDangJieShaoResult.RstEntity.ListEntity e = (SheQuDangJieShaoResult.RstEntity.ListEntity) parent.getAdapter().getItem(position);
					intent.putExtra("url", e.getU());
					intent.putExtra("title", e.getT());
					intent.putExtra("id", e.getID());
					intent.putExtra("bm", e.getBM());
				}
				startActivity(intent);
			}
		});
	}

	public void initViews() {
		title1 = (TitleBarView) findViewById(R.id.dyhd_title);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.dyhd_list);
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
		if ("wj".equals(lm)) {
			// The whole request is one JSON string sent as the POST field id; for example, page 2
			// after 10 items gives "P":"2","F":"10".
			params.put("id", "{\"Ac\":\"Wjdc\",\"Para\":{\"Sqid\":\"" + User.mSqid
					+ "\",\"P\":\"" + page + "\",\"F\":\"" + offset + "\"}}");
		} else {
			params.put("id", "{\"Ac\":\"Lmlb\",\"Para\":{\"Sqid\":\"" + User.mSqid + "\",\"Lm\":\"" + lm
					+ "\",\"P\":\"" + page + "\",\"F\":\"" + offset + "\"}}");
		}
		new VolleyUtil() {

			@Override
			@SuppressWarnings("unchecked")
			public void analysisData(String result) {
				List js = null;
				if ("wj".equals(lm)) {
					WenJuanDianChaResult re = GsonUtils.json2bean(result, WenJuanDianChaResult.class);
					if (re != null && re.getStu() == 1) {
						js = re.getRst().getList();
					}
				} else {
					SheQuDangJieShaoResult re = GsonUtils.json2bean(result, SheQuDangJieShaoResult.class);
					if (re != null && re.getStu() == 1) {
						js = re.getRst().getList();
					}
				}
				// Unparsable JSON, a stu other than 1 or a null list all end here, and page,
				// offset and the shown items stay unchanged.
				if (js == null) {
					Toast.makeText(DangYuanHuoDongActivity.this, "服务器端发生异常，请稍后重试!",
							Toast.LENGTH_SHORT).show();
					return;
				}
				fetchedCount = js.size();
				if (page == 1) {
					if (fetchedCount == 0) {
						Toast.makeText(DangYuanHuoDongActivity.this, "没有信息",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// The first page's list object itself becomes items, and later pages are
					// appended into it.
					items = js;
				} else {
					// An empty later page leaves page and offset unchanged, so another pull-up
					// asks for the same page again.
					if (fetchedCount == 0) {
						Toast.makeText(DangYuanHuoDongActivity.this, "已经没有数据了",
								Toast.LENGTH_SHORT).show();
						return;
					}
					items.addAll(js);
				}
				if ("wj".equals(lm)) {
					adapter.setData3(items);
				} else {
					adapter.setData(items);
				}
				adapter.notifyDataSetChanged();
				// Example: a first response of 10 items leaves page 2 and offset 10; a second of
				// 10 leaves page 3 and offset 20.
				page++;
				offset=offset+fetchedCount;
			}
		}.volleyStringRequestPost(this, params, mPullToRefreshListView);
	}

}
