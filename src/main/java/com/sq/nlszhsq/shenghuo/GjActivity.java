/*
 * Lists the bus lines passed in the "list" extra, under the title from the "name" extra. Tapping a
 * row opens GjxqActivity with that line's text as "gjid".
 */
package com.sq.nlszhsq.shenghuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.views.TitleBarView;

//经过一个公交站的线路，点一条看公交详情
public class GjActivity extends BaseActivity {
    private String[] lines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gj);
        // Kept in a field so the click listener can map a row position back to the string shown in
        // that row; ArrayAdapter shows an array's items in array order, so lines[position] is the
        // tapped text.
        lines = getIntent().getStringArrayExtra("list");
        ((TitleBarView) findViewById(R.id.gj_title)).setText(getIntent().getStringExtra("name"));
        ListView listView = (ListView) findViewById(R.id.gj_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GjActivity.this, GjxqActivity.class);
                intent.putExtra("gjid", lines[position]);
                startActivity(intent);
            }
        });
    }
}
