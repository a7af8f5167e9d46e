package app.quarato.in.myapplication.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.databinding.ActivityPickupPicturesBinding;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.ImageLandmarks;
import app.quarato.in.v2.models.booking.Landmarks;

/** Full-screen pictures of a pickup point's landmarks, paged from the one tapped. */
public class PickupPicturesActivity extends BaseActivity {

    private ActivityPickupPicturesBinding binding;
    private final List<String> urls = new ArrayList<>();
    private final List<String> captions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPickupPicturesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initHelper(this, "Pickup_Pictures");
        Intent intent = getIntent();
        String landmarkJson = intent.getStringExtra("landmark_data");
        String imageJson = intent.getStringExtra("image_landmark_data");
        if (landmarkJson != null) {
            List<Landmarks> list = GsonFactory.getInstance().fromJson(landmarkJson, new TypeToken<ArrayList<Landmarks>>() {
            }.getType());
            if (list != null) for (Landmarks l : list) {
                urls.add(l.url);
                captions.add(l.locationName);
            }
        } else if (imageJson != null) {
            List<ImageLandmarks> list = GsonFactory.getInstance().fromJson(imageJson, new TypeToken<ArrayList<ImageLandmarks>>() {
            }.getType());
            if (list != null) for (ImageLandmarks l : list) {
                urls.add(l.url);
                captions.add(l.view);
            }
        }
        if (urls.isEmpty()) {
            finish();
            return;
        }
        binding.pagerIntroduction.setAdapter(new PicturesAdapter());
        binding.pagerIntroduction.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
        int position = Math.max(0, Math.min(intent.getIntExtra("landmark_position", 0), urls.size() - 1));
        binding.pagerIntroduction.setCurrentItem(position);
        showDots(position);
    }

    private void showDots(int selected) {
        LinearLayout dots = binding.viewPagerCountDots;
        dots.removeAllViews();
        dots.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < urls.size(); i++) {
            TextView dot = new TextView(this);
            dot.setText("\u2022");
            dot.setTextSize(24);
            dot.setAlpha(i == selected ? 1f : 0.4f);
            dots.addView(dot);
        }
    }

    private class PicturesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(PickupPicturesActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setContentDescription(captions.get(position));
            Glide.with(PickupPicturesActivity.this).load(urls.get(position)).into(image);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
