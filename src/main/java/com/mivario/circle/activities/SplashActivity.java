/*
 * Runs the app's launch screen. On the first launch it shows a three-page swipeable guide with a
 * page indicator and an enter button; otherwise it shows a single full-screen splash image.
 * onCreate injects and attaches the presenter, decides whether this is the first launch, sets
 * which view is visible, prepares the fade-in and asks for permissions. The first onResume then
 * fills in and animates the chosen view. The presenter's version check starts at once on later
 * launches, or when the enter button on the last guide page is tapped; finishActivity is how the
 * view closes itself.
 */
package com.mivario.circle.activities;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivario.circle.R;
import com.mivario.circle.base.BaseActivityNoActionBar;
import com.mivario.circle.presenter.DaggerPresenterComponent;
import com.mivario.circle.presenter.SplashPresenter;
import com.mivario.circle.utils.PermissionUtil;
import com.mivario.circle.utils.SpUtils;
import com.mivario.circle.utils.UIUtils;
import com.mivario.circle.view.ISplashView;

import java.util.ArrayList;

import javax.inject.Inject;

import static com.mivario.circle.MyConstants.KEY_FISRT_INSTALL_AND_LOGIN;

public class SplashActivity extends BaseActivityNoActionBar implements ISplashView{

    @Bind(R.id.vp_fullscreen)
    ViewPager               vpFullscreen;
    @Bind(R.id.iv_left)
    ImageView               ivLeft;
    @Bind(R.id.iv_center)
    ImageView               ivCenter;
    @Bind(R.id.iv_right)
    ImageView               ivRight;
    @Bind(R.id.btn_come_in)
    Button                  btnCome;
    @Bind(R.id.iv_splash)
    ImageView               ivSplash;


   @Inject
    SplashPresenter                 mSplashPresenter;

    /**
     * Drawables for guide pages 0, 1 and 2, in order; showFirst reads exactly three entries.
     */
    private int[]                   ivResource = new int[]{R.drawable.one,R.drawable.two,R.drawable.three};
    /**
     * True when this launch counts as the first. It is set once in onCreate and read by initView,
     * showFirst and onBackPressed.
     */
    private boolean                 isFirst;
    private boolean                 isShown;
    private AlphaAnimation alpha;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Injection must run before attachView, because mSplashPresenter stays null until inject
        // fills it.
        DaggerPresenterComponent.builder().build().inject(this);

        mSplashPresenter.attachView(this);

        // isFirst must be known before initView, which picks the visible view from it.
        isFirst=UIUtils.isOpenApplicationFirst(this);
        // On a first launch, the flag under KEY_FISRT_INSTALL_AND_LOGIN is stored as true.
        if(isFirst) SpUtils.putBoolean(KEY_FISRT_INSTALL_AND_LOGIN,true);

        initView();
        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the first resume shows the guide or starts the version check: a later one (after
        // the permission dialog or the background) keeps the guide's page and checks nothing again.
        if (!isShown) {
            isShown = true;
            showFirst();
        }
    }
    private void initView() {

        if(isFirst){
            ivSplash.setVisibility(View.GONE);
            vpFullscreen.setVisibility(View.VISIBLE);
        }else {
            ivSplash.setVisibility(View.VISIBLE);
            vpFullscreen.setVisibility(View.GONE);
        }

        // One shared fade from fully transparent to fully opaque, started on whichever view
        // showFirst shows.
        alpha = new AlphaAnimation(0.0f, 1.0f);
        //设置动画持续时间
        alpha.setDuration(1500);
        //设置的是是否保持动画结束时的状态
        alpha.setFillAfter(true);
    }


    private void checkPermissions() {
        // REQUEST_PERMISSIONS identifies this batch of four permissions in the permission result
        // callback.
        PermissionUtil.PermissionRequest(context, PermissionUtil.REQUEST_PERMISSIONS, new String[]{
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }

    private void showFirst() {
        if(isFirst){
            // The indicator image that shows map marks the current page, here page 0, and the
            // others show yuan; the enter button stays hidden until the last page.
            ivLeft.setImageResource(R.drawable.map);
            ivCenter.setImageResource(R.drawable.yuan);
            ivRight.setImageResource(R.drawable.yuan);
            btnCome.setVisibility(View.GONE);

            ArrayList<ImageView> list = new ArrayList<>();
            for(int i=0;i<3;i++){
                ImageView iv = new ImageView(this);
                iv.setImageResource(ivResource[i]);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each page hides the status and navigation bars in sticky immersive mode, so a
                // swipe from the screen edge shows them only briefly.
                iv.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                list.add(iv);
            }
            vpFullscreen.setAdapter(new ViewPagerAdapter(list));
            vpFullscreen.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Moves the map image to the indicator for the selected page. For example,
                    // selecting page 2 puts it on ivRight and reveals the enter button, while
                    // swiping back to page 0 or 1 hides the button again.
                    switch (position){
                        case 0:
                            ivLeft.setImageResource(R.drawable.map);
                            ivCenter.setImageResource(R.drawable.yuan);
                            ivRight.setImageResource(R.drawable.yuan);
                            btnCome.setVisibility(View.GONE);
                            break;
                        case 1:
                            ivLeft.setImageResource(R.drawable.yuan);
                            ivCenter.setImageResource(R.drawable.map);
                            ivRight.setImageResource(R.drawable.yuan);
                            btnCome.setVisibility(View.GONE);
                            break;
                        case 2:
                            ivLeft.setImageResource(R.drawable.yuan);
                            ivCenter.setImageResource(R.drawable.yuan);
                            ivRight.setImageResource(R.drawable.map);
                            btnCome.setVisibility(View.VISIBLE);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Starts on page 0, which matches the indicator state set above, then fades the pager
            // in.
            vpFullscreen.setCurrentItem(0);

            vpFullscreen.startAnimation(alpha);
        }else {
            ivSplash.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // Later launches skip the guide and start the version check at once while the image
            // fades in.
            ivSplash.setBackgroundResource(R.drawable.three);

            ivSplash.startAnimation(alpha);
            mSplashPresenter.checkVersion(this);
        }
    }

    /**
     * Tapping enter on the last guide page starts the same version check that later launches run
     * on their own.
     */
    @OnClick(R.id.btn_come_in)
    void click(){
        mSplashPresenter.checkVersion(this);
    }

    /**
     * ISplashView callback that closes the launch screen.
     */
    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Back only leaves the screen during the first-launch guide; on the splash image it is
     * ignored.
     */
    @Override
    public void onBackPressed() {
        if(isFirst)
            super.onBackPressed();
    }

    /**
     * The pages are the three prebuilt ImageViews themselves, so each item's key object is the
     * view that was added.
     */
    class ViewPagerAdapter extends PagerAdapter{
        private ArrayList<ImageView> list;

        public ViewPagerAdapter(ArrayList<ImageView> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view as its key
            // object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view for this position instead of making a new one; destroyItem
            // removes that same instance, so it can be added again later.
            ImageView iv = list.get(position);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View)object);
        }
    }
}
