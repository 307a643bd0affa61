/*
 * Shows one bottom-anchored AppLovin MAX banner inside a vertical container that is added to the
 * activity's frame layout. The first load() builds the view, routes its load, click and revenue
 * callbacks into the AdBase hooks, and sizes it to the adaptive banner height. It then asks Amazon
 * for a bid and starts the MAX load from either Amazon callback. Every later load(), including the
 * one show() makes, only makes the view and container visible again, and hide() makes them
 * invisible. isReady() always returns true, so show() always reaches load().
 */
package com.game.ad;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.game.fallingpuzzle.AppActivity;
import com.game.fallingpuzzle.R;
import com.google.android.gms.ads.AdSize;

public class AdBanner extends AdBase {
    /**
     * Null until the first load() creates it, and then reused for the life of this object.
     */
    private MaxAdView adView;

    private AdBanner(){
    }

    /**
     * Only sets the type, name and activity; no view or request is made until load().
     */
    public AdBanner(AppActivity appActivity){
        adType = AdType.BANNER;
        name = "AdBanner";
        this.appActivity = appActivity;
    }

    private static final String TAG = "===AdBanner: ";

    /**
     * Converts the screen width to dp by dividing pixels by density and truncating, for example
     * 1080 px at density 2.625 gives 411.43, cast to 411 dp. It then asks Google Mobile Ads for
     * the anchored adaptive size at that width in the current orientation. load() calls it three
     * times, and each call reads the display metrics again.
     */
    private AdSize getAdSize(){
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = appActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appActivity, adWidth);
    }

    /**
     * Does nothing before load() has run, since adView and mExpressContainer are only created
     * there.
     */
    public void hide(){
        if(adView==null)return;
        adView.setVisibility(View.INVISIBLE);
        mExpressContainer.setVisibility(View.INVISIBLE);
    }
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Set before the view is built, so each later load() or show() takes the early return instead
     * of adding a second container.
     */
    boolean hasInited = false;
    @Override
    public void load() {
        Log.d(TAG, "load: ");
        // Later calls only show the banner again, so the container is added to the frame layout
        // only once.
        if(hasInited){
            adView.setVisibility(View.VISIBLE);
            mExpressContainer.setVisibility(View.VISIBLE);
            return;
        }

        hasInited=true;
        // The MAX ad unit id comes from a string resource.
        adView = new MaxAdView( appActivity.getString( R.string.applovin_interstitial_banner ), appActivity );
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                onLoadSuccess();

                // startTime stays -1 until the first onOpen and then holds epoch milliseconds, so
                // the first loaded banner skips onClose. Each later load first closes the previous
                // impression's timing, then onOpen starts the next one.
                if(startTime > 1)
                    onClose();
                onOpen();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A failure is only logged here; nothing reloads the banner.
                onLoadFailed(error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {
                onClick();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                // Stores the revenue on the AdBase fields and then forwards the ad to AdSDK.
                currencyCode = "USD";
                revenue = ad.getRevenue();
                AdSDK.onAdRevenuePaid_Applovin(ad);
            }
        });

        MaxAdFormat format = MaxAdFormat.BANNER;
        // Takes the MAX adaptive banner height in dp and converts it to pixels for a full-width
        // layout height.
        int heightDp = format.getAdaptiveSize( appActivity ).getHeight();

        int heightPx = AppLovinSdkUtils.dpToPx( appActivity, heightDp );

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx );
        adView.setLayoutParams( layoutParams );
        // Switches the MAX view to adaptive mode and passes the Google adaptive width and height
        // as local extras.
        adView.setExtraParameter( "adaptive_banner", "true" );

        adView.setLocalExtraParameter( "adaptive_banner_width", getAdSize().getWidth() );
        adView.setLocalExtraParameter( "adaptive_banner_height", getAdSize().getHeight() );
        int heightDp3 = adView.getAdFormat().getAdaptiveSize( getAdSize().getWidth(), appActivity ).getHeight();



        // Vertical orientation with bottom gravity keeps the banner at the bottom edge of the
        // container. The container is added to the frame layout only once, here.
        mExpressContainer=new LinearLayout(AppActivity.instance);
        mExpressContainer.setOrientation(LinearLayout.VERTICAL);
        mExpressContainer.setGravity(Gravity.BOTTOM);
        mExpressContainer.addView(adView);
        AppActivity.instance.getFrameLayOut().addView(mExpressContainer);
        String amazonId=appActivity.getString(R.string.AMAZON_BANNER);
        AppLovinSdkUtils.Size size2 = format.getSize();
        // The Amazon slot uses the fixed MAX banner size, not the adaptive size set above.
        DTBAdSize amazonSize2 = new DTBAdSize( size2.getWidth(), size2.getHeight(), amazonId);
        DTBAdRequest amazonRequest = new DTBAdRequest();
        amazonRequest.setSizes(amazonSize2 );
        amazonRequest.loadAd( new DTBAdCallback()
        {
            @Override
            public void onFailure(@NonNull AdError adError)
            {
                // Both Amazon callbacks end in adView.loadAd(), so the MAX request starts only
                // after Amazon answers, carrying either its bid response or its error.
                adView.setLocalExtraParameter( "amazon_ad_error", adError);
                adView.loadAd();
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse dtbAdResponse)
            {
                adView.setLocalExtraParameter( "amazon_ad_response", dtbAdResponse );
                adView.loadAd();
            }
        });
    }
    LinearLayout mExpressContainer;
    @Override
    public void show(int location) {
        // Stores the location in AdBase and then calls load(), which builds the banner the first
        // time or shows it again after that.
        super.show(location);
        Log.d(TAG, "show: ");
        if(isReady())
        {
            load();
        }

    }




}
