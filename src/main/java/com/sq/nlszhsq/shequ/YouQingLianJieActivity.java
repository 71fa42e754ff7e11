/*
 * Shows a grid of linked sites as images. Tapping one opens StatementActivity with that site's
 * fixed address, "youqing" as par, and the site's title. initViews runs after setContentView so
 * that findViewById can find the six images, and onClick dispatches on the id of the view that was
 * tapped.
 */
package com.sq.nlszhsq.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sq.nlszhsq.BaseActivity;
import com.sq.nlszhsq.R;
import com.sq.nlszhsq.xiangqiye.StatementActivity;

/**
 * 友情链接
 */
public class YouQingLianJieActivity extends BaseActivity implements View.OnClickListener {

    private ImageView image1,image2,image3,image4,image5,image6,image7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_qing_lian_jie);
        // Must come after setContentView, otherwise findViewById returns null and setting the
        // listeners fails.
        initViews();
    }

    public void initViews(){
        image1 = (ImageView) findViewById(R.id.yq_image1);
        image2 = (ImageView) findViewById(R.id.yq_image2);
        image3 = (ImageView) findViewById(R.id.yq_image3);
        image4 = (ImageView) findViewById(R.id.yq_image4);
        image5 = (ImageView) findViewById(R.id.yq_image5);
        image6 = (ImageView) findViewById(R.id.yq_image6);
        // All six images share this activity as their listener, which is why onClick has to branch
        // on the view id.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        image6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // A view id that is not one of the six cases falls through without starting anything.
        switch (v.getId()){
            case R.id.yq_image1:
                // Every case builds the same kind of intent with the same three extras; only the
                // url and the title change from case to case.
                intent = new Intent(this,StatementActivity.class);
                intent.putExtra("url","http://www.shyjy.gov.cn/");
                intent.putExtra("par","youqing");
                intent.putExtra("title","绿港就业快车");
                startActivity(intent);
                break;
            case R.id.yq_image2:
                intent = new Intent(this,StatementActivity.class);
                intent.putExtra("url","http://www.bjshy.gov.cn/");
                intent.putExtra("par","youqing");
                intent.putExtra("title","顺义网城");
                startActivity(intent);
                break;
            case R.id.yq_image3:
                intent = new Intent(this,StatementActivity.class);
                intent.putExtra("url","http://www.niulsh.bjshy.gov.cn/");
                intent.putExtra("par","youqing");
                intent.putExtra("title","牛栏山镇人民政府网");
                startActivity(intent);
                break;
            case R.id.yq_image4:
                intent = new Intent(this,StatementActivity.class);
                intent.putExtra("url","http://www.bjzccn.com");
                intent.putExtra("par","youqing");
                intent.putExtra("title","首都之窗");
                startActivity(intent);
                break;
            case R.id.yq_image5:
                intent = new Intent(this,StatementActivity.class);
                intent.putExtra("url","http://www.wonhr.com/");
                intent.putExtra("par","youqing");
                intent.putExtra("title","才赢天下网");
                startActivity(intent);
                break;
            case R.id.yq_image6:
                intent = new Intent(this,StatementActivity.class);
                intent.putExtra("url","http://www.96156.com.cn/convenience/");
                intent.putExtra("par","youqing");
                intent.putExtra("title","96156社区生活网");
                startActivity(intent);
                break;
        }
    }
}
