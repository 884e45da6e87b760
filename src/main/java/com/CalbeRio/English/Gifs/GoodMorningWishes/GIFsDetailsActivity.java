/*
 * Shows AppConfig.gifList one image per page in a ViewPager, opened at the "pos" extra. Also
 * provides ImagePagerAdapter, which WallPaperDetailsActivity reuses for its own list.
 */
package com.CalbeRio.English.Gifs.GoodMorningWishes;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import app.config.AppConfig;
import app.model.GifItem;

import java.util.ArrayList;

// Pages through AppConfig.gifList, starting at the "pos" extra.
public class GIFsDetailsActivity extends AppCompatActivity
{
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);

        viewPager = findViewById(R.id.viewpager_details);
        // The adapter keeps a reference to this static list, not a copy, so the pages show
        // whatever that list holds when the pager reads it.
        viewPager.setAdapter(new ImagePagerAdapter(AppConfig.gifList));
        // Without the extra the first page shows; ViewPager clamps a position past the end to the
        // last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    // One page an item, showing its image.
    public static class ImagePagerAdapter extends PagerAdapter
    {
        public final ArrayList<GifItem> items;

        public ImagePagerAdapter(ArrayList<GifItem> items)
        {
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // Each page is a fresh view with its own controller, and that view is also the page's
            // key object. That is why isViewFromObject compares identity and destroyItem removes
            // the same object.
            SimpleDraweeView view = new SimpleDraweeView(container.getContext());
            view.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(items.get(position).image)).setAutoPlayAnimations(true).build());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }
    }
}
