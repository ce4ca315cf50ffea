// Stand-in for the Banner view library: shows one image at a time, turns pages on a timer, reports clicks from 1.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One ImageView per image, only the current one visible. Style, animation, titles and indicator
 * place only change the look of the real view and are ignored here.
 */
public class Banner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerClickListener listener;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int current;

    /**
     * Pages change only on this timer, while the real banner is a ViewPager that the user can also
     * swipe.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % getChildCount());
            handler.postDelayed(this, delayTime);
        }
    };

    private final OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null && getChildCount() > 0) {
                listener.OnBannerClick(current + 1);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(click);
    }

    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setBannerAnimation(int transformer) {
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images = new ArrayList<Object>(imageUrls);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the pages anew from the images set last and shows the first.
     */
    public Banner start() {
        removeAllViews();
        for (Object path : images) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(click);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), path, page);
        }
        if (getChildCount() > 0) {
            show(0);
        }
        play();
        return this;
    }

    private void show(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        current = index;
    }

    private void play() {
        handler.removeCallbacks(turn);
        if (autoPlay && getChildCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turn);
    }
}
