/*
 * Inflates the emergency tab's layout and, on each resume, reads a new-message flag from shared
 * preferences. onCreateView calls init, which stores the hosting activity as the context, so
 * onCreateView must run before onResume for checkMessage to work.
 */
package com.priterio.univstarUnion.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priterio.univstarUnion.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 应急u管家Fragment
 */

public class HomeEmeyFragment extends Fragment {

    private Context context;
    private CompositeDisposable compositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View emeyView = inflater.inflate(R.layout.fragment_home_emey, container, false);
        init();

        return emeyView;
    }

    /**
     * 初始化一些参数信息
     */
    private void init() {

        context = getActivity();
        compositeDisposable = new CompositeDisposable();

    }

    @Override
    public void onResume() {
        super.onResume();

        // checkMessage dereferences context, which init sets during onCreateView; the fragment
        // lifecycle runs that before onResume.
        checkMessage();

    }

    /**
     * 刷新加载信息
     */
    public void flashLoad() {

    }

    /**
     * 主页面判断是否有新消息的方法
     */
    public void checkMessage() {
        // The flag defaults to "N" when it was never written, so only an explicitly stored "Y"
        // matches.
        SharedPreferences newmessage = context.getApplicationContext().getSharedPreferences("xyxy_cookiesp", Context.MODE_PRIVATE);
        if (TextUtils.equals("Y", newmessage.getString("xyxy_newmessage", "N"))) {
        }
    }
}
