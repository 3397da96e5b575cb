/*
 * Shows a splash screen that opens the home screen and finishes itself after a two-second delay.
 * While it waits, it starts the push SDK, stores a hashed device identifier and a user-agent
 * string in private preferences, and loads a banner image. It also requests a list from the server
 * and, on success, hands its majors to the application object. onDestroy cancels the pending
 * launch.
 */
package com.priterio.univstarUnion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.priterio.univstarUnion.globainterface.IPreference;
import com.priterio.univstarUnion.home.HomeFragmentAty;
import com.priterio.univstarUnion.model.PreferenceListModel;
import com.priterio.univstarUnion.newwork_tools.HttpHelp;
import com.priterio.univstarUnion.service.GeTuiIntentService;
import com.priterio.univstarUnion.service.GeTuiPushService;
import com.priterio.univstarUnion.utils.MD5Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WelcomeAty extends BasicActivity{
    private Context context;
    /**
     * Delay in milliseconds between onCreate posting the launch and the home screen opening.
     */
    private static final int LAUNCHER_TIMEOUT = 2000;
    private ArtliveApp artliveApp;
    private ImageView imgb;
    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_aty);
        imgb = findViewById(R.id.imgb);
        setTitleTheme(this, true);
        // Must run before the next steps, because it assigns context and artliveApp, and
        // loadmajorList and the Glide call both use those fields.
        init();
        initData();
        loadmajorList();
        launcher();
        // Passing this activity as the context ties the image request to the splash's lifecycle,
        // separately from the launch timer.
        Glide.with(context)
                .load("http://img.cdn-host.example/15631afc-2e82-405d-8c1a-5dc14ff8f864.png?imageView2/0/w/480/h/270")
                .into(imgb);
    }

    private void init()
    {
        context = this;
        artliveApp = (ArtliveApp) context.getApplicationContext();
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);
    }

    private void initData() {
        //为cookies构建sole
        PackageManager manager = getPackageManager();
        // Stays as the version only when the package lookup throws.
        String app_version = "1.0.0";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            app_version = info.versionName;
        } catch (Exception e) {
        }
        String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String serialNumber = Build.SERIAL;
        // Both entries go through one editor and are saved together by the single commit at the
        // end.
        SharedPreferences sp = getApplicationContext().getSharedPreferences("xyxy_cookiesp", Context.MODE_PRIVATE); // 存入数据
        SharedPreferences.Editor sp_editor = sp.edit();
        try {
            // The hash input is the version, Android ID and serial joined by underscores, for
            // example 1.0.0_<id>_<serial>. If getMD5 throws, this key is not written, but the user
            // agent is still saved.
            sp_editor.putString("xyxy_solename", MD5Util.getMD5(app_version + "_" + androidID + "_" + serialNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mobile = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        // Model and OS release follow the word Android, space separated: model ABC-1 on release 9
        // gives "Android ABC-1 9".
        sp_editor.putString("xyxy_user_agent", String.format("%s %s %s", "Android", mobile, version));
        // commit writes synchronously, so both values are stored before onCreate goes on.
        sp_editor.commit();
    }

    private void launcher(){
        // handler posts to the main thread's looper; finishing afterwards keeps
        // Back from returning to the splash.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeAty.this, HomeFragmentAty.class));
                WelcomeAty.this.finish();
            }
        }, LAUNCHER_TIMEOUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash early must not open the home screen later.
        handler.removeCallbacksAndMessages(null);
    }

    private void loadmajorList() {
        // The request runs on an io thread and its result is delivered on the main thread, where
        // onNext writes to artliveApp.
        HttpHelp.baseHttpRequest(context, "https://www.app-server.example/").create(IPreference.class)
                .getMajorList( "/v1/m/init/findLaunchPic" )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PreferenceListModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PreferenceListModel value) {
                        // A null response leaves the application object untouched; otherwise the
                        // data's majors list is passed to setMajorsBeen.
                        if (value == null) return;
                        artliveApp.setMajorsBeen(value.getData().getMajors());
                    }

                    // Errors are dropped, so the splash still moves on when the timer fires,
                    // keeping whatever majors the application already held.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
