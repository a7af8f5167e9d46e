/*
 * Shows a route map image full screen. onCreate reads the image URL from the launching intent
 * under KEY_MAP_URL, has Glide load it with fitCenter scaling into mapImageView, and creates a
 * PhotoViewAttacher from the load listener, so zoom is set up only after a successful load.
 * onStart reports a screen-open event to AnalyticsLogger each time the screen becomes visible.
 */
package app.quarato.in.myapplication.exploration;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import app.quarato.in.myapplication.BaseActivity;
import app.quarato.in.myapplication.R;
import app.quarato.in.utility.AnalyticsLogger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;

import uk.co.senab.photoview.PhotoViewAttacher;

public class RouteExplorationMapActivity extends BaseActivity {

    /**
     * Callers must put the map URL string under this key in the intent that starts the activity.
     */
    public static final String KEY_MAP_URL="mapUrl";

    ImageView mapImageView;

    /**
     * Stays null if the image never loads, so there is no zoom handling in that case.
     */
    PhotoViewAttacher photoViewAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_exploration_map);
        initToolbar(1);

        mapImageView = (ImageView) findViewById(R.id.rxmap_image);

        String mapUrl = getIntent().getStringExtra(KEY_MAP_URL);

        RequestOptions options = new RequestOptions().fitCenter();

        Glide.with(this).load(mapUrl).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                // Returning false leaves the failure to Glide's default target handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                // Enable zoom and pan once the map image is shown
                photoViewAttacher = new PhotoViewAttacher(mapImageView);
                // Returning false still lets Glide set the drawable on mapImageView.
                return false;
            }
        }).into(mapImageView);
    }

    @Override
    protected void onStart() {
        super.onStart();

        try{
            HashMap<String, Object> props=new HashMap<>();
            props.put("Screen_Title", "Explore_Lane_Map");

            AnalyticsLogger.getInstance(this).track("Screen_Open", props);
        }catch (Exception e){e.printStackTrace();}
    }
}
