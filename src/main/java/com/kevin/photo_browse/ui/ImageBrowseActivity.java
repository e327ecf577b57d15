/*
 * Full-screen image viewer that reads a flag from the launching intent's extras to choose between
 * one or several images, loaded either from URL strings or from resource ids. Each image is
 * inflated into its own page with a PhotoView, and the pages go to a ViewPager that a
 * CircleIndicator tracks. onCreate sets up the window and layout before calling initData, because
 * initData looks up views from that layout. A tap on the surrounding container closes the screen,
 * and touches on the container are forwarded to the pager.
 */
package com.kevin.photo_browse.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.jaeger.library.StatusBarUtil;
import com.kevin.photo_browse.ImageBrowseIntent;
import com.kevin.photo_browse.R;
import com.kevin.photo_browse.adapter.MyPagerAdapter;
import com.kevin.photo_browse.utils.PicassoHelper;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class ImageBrowseActivity extends AppCompatActivity {

    /**
     * These values match the switch cases in initData: 0 is several URLs, 1 is one URL, 2 is
     * several resource ids and 3 is one resource id.
     */
    public static int[] FLAG_ENUM = new int[]{0, 1, 2, 3};

    private RelativeLayout container;
    private CircleIndicator indicator;
    private ViewPager viewPager;
    private List<View> views;
    /**
     * This is the page shown first. It stays 0 for the single-image flags (1 and 3) and for any
     * unknown flag.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        if (getActionBar() != null) getSupportActionBar().hide();

        setContentView(R.layout.activity_image_browse);

        StatusBarUtil.setColor(this, Color.BLACK, 0);

        container = (RelativeLayout) findViewById(R.id.container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This must run after setContentView, since initData resolves the indicator, pager and
        // container by id.
        initData();
    }

    private void initData() {
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The pager keeps pages up to three positions away from the current one instead of
        // rebuilding them while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(10);
        views = new ArrayList<>();

        // The launching intent must carry extras, because every branch below reads from this
        // bundle without a null check.
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent, so a missing flag is treated as the multi-URL
        // case.
        int flag = bundle.getInt(ImageBrowseIntent.PARAM_FLAG_ENUM);
        switch (flag) {
            case 0:
                //网络图片地址，多张图片
                ArrayList<String> imageUrlList = (ArrayList<String>) bundle.get(ImageBrowseIntent.PARAM_URL_GROUP);
                // The URL list must be present. An empty list produces no pages and an empty
                // pager.
                for (int i = 0; i < imageUrlList.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.adapter_image, null);
                    PhotoView imageView = (PhotoView) view.findViewById(R.id.photo_view);
                    PicassoHelper.load(this, imageUrlList.get(i), imageView, true);
                    views.add(view);
                }
                indicator.setVisibility(View.VISIBLE);
                // If no position is supplied, getInt gives 0 and the first image is selected.
                position = bundle.getInt(ImageBrowseIntent.PARAM_POSITION);
                break;
            case 1:
                //网络图片地址，单张图片
                View view = LayoutInflater.from(this).inflate(R.layout.adapter_image, null);
                PhotoView imageView = (PhotoView) view.findViewById(R.id.photo_view);
                PicassoHelper.load(this, bundle.get(ImageBrowseIntent.PARAM_URL_SINGLE), imageView, true);
                views.add(view);
                indicator.setVisibility(View.GONE);
                break;
            case 2:
                //本地图标R.Id对象，多张图片
                ArrayList<Integer> resIdList = bundle.getIntegerArrayList(ImageBrowseIntent.PARAM_RES_ID_GROUP);
                for (int i = 0; i < resIdList.size(); i++) {
                    View resView = LayoutInflater.from(this).inflate(R.layout.adapter_image, null);
                    PhotoView resImageView = (PhotoView) resView.findViewById(R.id.photo_view);
                    PicassoHelper.load(this, resIdList.get(i), resImageView, true);
                    views.add(resView);
                }
                indicator.setVisibility(View.VISIBLE);
                position = bundle.getInt(ImageBrowseIntent.PARAM_POSITION);
                break;
            case 3:
                //本地图标R.Id对象，单张图片
                View singleResView = LayoutInflater.from(this).inflate(R.layout.adapter_image, null);
                PhotoView singleResImageView = (PhotoView) singleResView.findViewById(R.id.photo_view);
                PicassoHelper.load(this, bundle.get(ImageBrowseIntent.PARAM_RES_ID_SINGLE), singleResImageView, true);
                views.add(singleResView);
                indicator.setVisibility(View.GONE);
                break;
            // An unknown flag adds no views, so the adapter receives an empty list.
            default:
                break;
        }


        // The adapter is created only after the switch has filled views, so it sees every page
        // built above.
        MyPagerAdapter adapter = new MyPagerAdapter(views);
        viewPager.setAdapter(adapter);
        // The indicator is bound after the adapter is set so that it can read the page count, for
        // example three dots for three URLs.
        indicator.setViewPager(viewPager);
        container = (RelativeLayout) findViewById(R.id.container);

        //默认选中某张图
        viewPager.setCurrentItem(position);

        // When the pager returns true for a touch, the container's own touch handling is skipped,
        // including the click listener set in onCreate. finish() therefore runs only for taps that
        // the pager does not consume.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

    }

}
