/*
 * Holds the state and lifecycle hooks shared by the banner, interstitial and rewarded ads.
 * Subclasses call onOpen when an ad starts showing and onClose when it ends. These record the
 * start and end times as milliseconds and as text, and update AdSDK.lastShowTime. onClick marks
 * the current impression as clicked, and reloadWithDelay schedules the subclass's load() on the UI
 * thread.
 */
package com.game.ad;

import android.os.Handler;
import android.util.Log;

import com.game.fallingpuzzle.AppActivity;

import java.util.Calendar;

public abstract class AdBase{
    protected AppActivity appActivity;
    protected int adType;
    protected double revenue;
    protected String currencyCode;
    /**
     * Both stay -1 until the first onOpen or onClose. AdBanner relies on startTime being -1 to
     * know that no impression has started yet.
     */
    protected long startTime=-1;
    protected long endTime=-1;
    public String startTimeStr;
    public String endTimeStr;

    public int isClicked = 0;
    public String name;

    protected AdBase(){
        currencyCode="USD";
    }
    private static final String TAG = "===AdBase: ";
    public abstract void load();
    public void show(int location){
        this.location=location;
    }
    boolean isShowing;
    int location;
    public void onOpen(){
        isShowing=true;
        AdSDK.lastShowTime=java.util.Calendar.getInstance().getTimeInMillis();
        startTime=System.currentTimeMillis();
        startTimeStr=getTimeString();
        // Reset on each open so that the flag reflects only the impression now showing.
        isClicked = 0;

    }
    public void onClose(){

        Log.d(TAG, "onClose: ");
        isShowing=false;


        // Banners update lastShowTime only in onOpen. Interstitial and rewarded ads also update it
        // when they close.
        if(adType!=AdType.BANNER)
            AdSDK.lastShowTime=java.util.Calendar.getInstance().getTimeInMillis();

        endTime=System.currentTimeMillis();
        endTimeStr=getTimeString();
    }

    String getTimeString()
    {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        int second = instance.get(Calendar.SECOND);
        // The month gets 1 added because Calendar.MONTH counts from zero. Fields are not
        // zero-padded, so 09:05:03 prints as "9:5:3".
        return String.format("%d-%d-%d %d:%d:%d",year,month,day,hour,minute,second);

    }
    public void onClick(){
        isClicked = 1;
    }
    public abstract boolean isReady();

    public void onLoadSuccess(){
        Log.d(TAG, "=onLoadSuccess: "+name);
    }
    public void onLoadFailed(String message){
        Log.d(TAG, "=onLoadFailed: "+name+message);
    }

    /**
     * Posts to the UI thread first because new Handler() binds to the calling thread's Looper. The
     * delayed load() therefore runs on the main thread, for example after 1500 ms when delaySecond
     * is 1.5.
     */
    public void reloadWithDelay(final float delaySecond){
        AdSDK.instance.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdBase.this.load();
                    }
                }, (long) (delaySecond*1000));
            }
        });

    }
}
