/*
 * Hosts the Cocos2d-x game and offers static entry points that reach this activity through the
 * static instance field set in onCreate. These entry points start purchases, read localized text
 * from the asset language.json, share a score, handle Google Play Games sign-in and leaderboards,
 * and log Firebase and Facebook events on the UI thread. Analytics and UMConfigure start in
 * onCreate. The ad and billing SDKs start only when initAdSdk is called. Purchase results come
 * back from BillingSDK through onPurchaseResult, which turns on the no-ad mode for one
 * subscription id.
 */
package com.game.fallingpuzzle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.appevents.AppEventsLogger;
import com.game.ad.AdSDK;
import com.game.billing.BillingSDK;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.ResizeLayout;
import org.json.JSONException;
import org.json.JSONObject;

import za.a_2;

public class AppActivity extends Cocos2dxActivity {
    public FirebaseAnalytics mFirebaseAnalytics;
    public AppEventsLogger facebookLogger;
    int loginTime = 0;
    private static final String TAG = "===AppActivity";
    public static AppActivity instance;
    /**
     * Request code for the interactive sign-in started in startSignInIntent. onActivityResult
     * checks for it.
     */
    private static final int RC_SIGN_IN = 7;
    public boolean isFirstNoAdTime = false;
    public boolean isFirstLaunch = false;
    Intent serviceIntent;
    private static final int RC_LEADERBOARD_UI = 9004;

    /**
     * Starts as true, so isAdSdkReady reports true even before initSDKs has run.
     */
    public boolean adSdkReady = true;


    public static float delay = 0f;

    /**
     * Forwards to BillingSDK.buyPruduct, which fails with a null instance unless initAdSdk has
     * already run initSDKs.
     */
    public static synchronized void buyItem(String itemID, String itemType)
    {
        BillingSDK.buyPruduct(itemID,itemType);
    }

    /**
     * 暂未实现，始终返回 false
     */
    public static boolean isItemOwned(String itemID, String itemType)
    {
        return false;
    }

    public static synchronized String getText(String key)
    {
        return getinstance().readTextFromJson(key);
    }

    /**
     * Rereads and parses the whole asset on every call. Lines are joined with no separator, so the
     * JSON must not rely on newlines inside strings. Any read or parse error, or a missing key,
     * returns "".
     */
    private String readTextFromJson(String key)
    {
        try {
            InputStreamReader isr = new InputStreamReader(getAssets().open("language.json"), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line = "";
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            isr.close();
            br.close();
            String strJson = builder.toString();

            JSONObject jsonObject = new JSONObject(strJson);
            return getTextFromJsonObj(jsonObject,key);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Picks the sub-object named by the device language code, such as "fr" for a fr-FR locale. If
     * "fr" is absent it falls back to "en". A missing "en" object or key throws, and
     * readTextFromJson catches that as "".
     */
    private String getTextFromJsonObj(JSONObject jsonObject,String key) throws JSONException
    {
        JSONObject jsonObj;
        String language = Locale.getDefault().getLanguage();
        if (jsonObject.has(language))
        {
            jsonObj = jsonObject.getJSONObject(language);
        } else
            jsonObj = jsonObject.getJSONObject("en");
        return jsonObj.getString(key);
    }

    public ResizeLayout getFrameLayOut()
    {
        return mFrameLayout;
    }

    public void initAdJust()
    {
    }
    public void initAdState()
    {
    }

    /**
     * Fills each "$$$$" in the localized "shareText" with the score, so "Scored $$$$!" and 120
     * become "Scored 120!". The chooser is shown with an empty title.
     */
    public static synchronized void share(int score)
    {

        String content = getinstance().readTextFromJson("shareText");
        content = content.replace("$$$$", "" + score);


        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, content);
        getinstance().startActivity(Intent.createChooser(sendIntent,""));
    }

    /**
     * Shows the board only when an account is already signed in. Otherwise it only starts sign-in,
     * and the caller must ask again after sign-in completes.
     */
    public static synchronized void showLeaderBoard()
    {
        Log.d(TAG, "===== java showLeaderBoard()");

        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(getinstance());
        if (signedInAccount != null)
        {
            Games.getLeaderboardsClient(getinstance(), signedInAccount)
                    .getLeaderboardIntent(getinstance().getString(R.string.leaderboard_id))
                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            getinstance().startActivityForResult(intent, RC_LEADERBOARD_UI);
                        }
                });
        }else
        {
            Log.d(TAG, "showLeaderBoard: signedInAccount is null");
            instance.signInSilently();
        }
    }

    /**
     * Tries to sign in without UI first. Only a failed attempt falls through to the interactive
     * sign-in screen.
     */
    private void signInSilently() {
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "===login success===");
                            task.getResult();
                        } else {
                            Log.d(TAG, "===login failed===");
                            instance.startSignInIntent();
                        }
                    }
                });
    }

    private void startSignInIntent() {
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
                GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        Intent intent = signInClient.getSignInIntent();
        startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * The score is submitted only if an account is already signed in. With no account it is
     * dropped, and no sign-in is attempted.
     */
    public static synchronized void submitScoreToLeaderBoard(int score)
    {
        Log.d(TAG,"=== submitScoreToLeaderBoards()" + score);
        if (instance == null) return;
        GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(getinstance());
        if (signedInAccount != null)
        {
            Games.getLeaderboardsClient(getinstance(), signedInAccount)
                    .submitScore(getinstance().getString(R.string.leaderboard_id), score);
        }else
        {
            Log.d(TAG, "submitScoreToLeaderBoards: signedInAccount is null");
        }
    }

    public static synchronized String getDeviceID() {
        return a_2.d().b(instance);
    }

    @Override
    protected void onResume() {
        super.onResume();

        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getBaseContext());

        // Raises the counter from 0 to 1 on the first resume and leaves it unchanged afterwards.
        if (loginTime <= 0)
        {
            loginTime++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {
            try {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                if (result.isSuccess()) {
                    GoogleSignInAccount signInAccount = result.getSignInAccount();
                } else {
                    String message = result.getStatus().getStatusMessage();
                }
            }catch (Exception ignored)
            {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, which builds the Cocos2d-x view.
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // 非任务根的重复启动不做初始化
        if (!isTaskRoot()) {
            return;
        }

        // Assigned only after the task-root check, so a second launch does not replace the
        // instance used by the static methods.
        instance = this;

        facebookLogger =  AppEventsLogger.newLogger(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppActivity.this);

        // Reads the stored flag before writing it, so only the first run ever sees true. Every
        // later run sees false, because the flag is now stored as true.
        isFirstLaunch = !Cocos2dxHelper.getBoolForKey("appFirstLaunch", false);
        Cocos2dxHelper.setBoolForKey("appFirstLaunch", true);
        UMConfigure.preInit(AppActivity.this, getResources().getString(R.string.umeng_appkey),
                getResources().getString(R.string.umeng_channel));

        UMConfigure.init(AppActivity.this, getResources().getString(R.string.umeng_appkey),
                getResources().getString(R.string.umeng_channel), 1, "");
    }


    /**
     * Starts AdSDK before BillingSDK and then marks ads ready. BillingSDK.init ignores repeated
     * calls, so running this twice does not rebuild billing.
     */
    private void initSDKs()
    {
        Log.d(TAG, "initSDKs: " );
        AdSDK.init(AppActivity.this);
        BillingSDK.init(AppActivity.this);
        adSdkReady = true;
        initAdJust();
        initAdState();
    }


    /**
     * Posts the SDK setup to the UI thread, so a caller on another thread returns before setup
     * finishes.
     */
    public static void initAdSdk() {
        Log.d(TAG, "initAdSdk: ");
        getinstance().runOnUiThread(new Runnable() {
            public void run() {
                instance.initSDKs();
            }
        });
    }



    //static method
    public static AppActivity getinstance()
    {
        return instance;
    }

    static
    {
        System.loadLibrary("MyGame");
    }

    public static synchronized String getAppVersionName()
    {
        return a_2.d().a(instance);
    }

    public static synchronized String getIdfa()
    {
        return a_2.d().c(AppActivity.getinstance());
    }

    /**
     * Needs onCreate to have run, because instance and mFirebaseAnalytics are used inside the
     * posted task. The event is sent with an empty Bundle.
     */
    public static void logFireBaseEvent(final String eventName)
    {
        Log.d(TAG, "logFireBaseEvent: " + eventName);
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle_FB = new Bundle();
                instance.mFirebaseAnalytics.logEvent(eventName, bundle_FB);
            }
        });
    }



    /**
     * Like logFireBaseEvent, this uses facebookLogger from onCreate, and the call happens later on
     * the UI thread.
     */
    public static void logFacebookEvent(final String eventName)
    {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.facebookLogger.logEvent(eventName);
            }
        });
    }

    public static synchronized boolean isAdSdkReady()
    {
        if (instance.adSdkReady)
        {
            Log.d(TAG, "isAdSdkReady: true" );
        }else
        {
            Log.d(TAG, "isAdSdkReady: false" );
        }
        return instance.adSdkReady;
    }

    public static synchronized boolean isFirstLaunch()
    {
        return instance.isFirstLaunch;
    }

    /**
     * Called once per purchased id from BillingSDK. Only a successful "subs_noad_one_month"
     * changes state, through AdSDK.unLockNoAd. Failures and other ids are only logged.
     */
    public void onPurchaseResult(boolean success,String sku) {
        Log.d(TAG, "onPurchaseResult: " + (success ? 1 : 0) + ", " + sku );
        if (success) {
            if (sku.equals("subs_noad_one_month")) {
                Log.d(TAG, "onPurchaseResult: hideBanner");
                AdSDK.unLockNoAd();
            }
        }
    }
}
