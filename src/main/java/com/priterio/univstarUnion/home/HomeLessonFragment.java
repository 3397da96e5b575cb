/*
 * Drives the home lesson tab: it binds views, wires click handlers, and loads lesson data through
 * RxJava network calls that run on the io scheduler and report on the main thread. Each
 * subscription is added to compositeDisposable, which onDestroy clears. On every resume, a
 * logged-out user sees only the select-work button. A logged-in user gets visibility from the
 * cached-data check, then a fresh homework request for the date in data. The month dialog rewrites
 * data and repeats that request. Each successful response replaces lodaContents, and flashLoad
 * rebuilds the RecyclerView over it.
 */
package com.priterio.univstarUnion.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.priterio.univstarUnion.R;
import com.priterio.univstarUnion.globainterface.LessonData;
import com.priterio.univstarUnion.globainterface.Lessonis;
import com.priterio.univstarUnion.home.adapter.HomeLessonAdapter;
import com.priterio.univstarUnion.list_ui.HomeLessonActivity;
import com.priterio.univstarUnion.list_ui.ZXingActivity;
import com.priterio.univstarUnion.model.LessonCheck;
import com.priterio.univstarUnion.model.LodaData;
import com.priterio.univstarUnion.newwork_tools.HttpHelp;
import com.priterio.univstarUnion.notifa.MessageListAty;
import com.priterio.univstarUnion.user_ui.LoginAty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HomeLessonFragment extends Fragment {
    private TextView master_add;
    private RelativeLayout relativeLayout;
    private LinearLayout linear_dialog;
    private Button button;
    private Context context;
    private CompositeDisposable compositeDisposable;
    private TextView home_lesson_fragment_message;
    private TextView master_xitong, master_sns;
    private TextView textview_month;
    private ImageView home_master_fragment_img;
    private RecyclerView title_recycle;
    private Button button_selectwork;
    /**
     * Replaced by a new list on each successful schedule response, then handed to a fresh adapter
     * in flashLoad.
     */
    private List<LodaData.DataBean.HomeworkBean> lodaContents;
    private boolean isAttention = false;
    private List<LessonCheck.DataBean> lessonFrags;
    /**
     * Request date in fixed "yyyy-MM-dd" form; the month dialog rewrites only characters 5 and 6,
     * so the layout must stay ten characters.
     */
    private String data = "2018-06-18";
    private SharedPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View lessonView = inflater.inflate(R.layout.fragment_home_lesson, container, false);
        master_add = lessonView.findViewById(R.id.master_add);
        textview_month = lessonView.findViewById(R.id.textview_month);
        relativeLayout = lessonView.findViewById(R.id.home_notice_fragment_content_group);
        linear_dialog = lessonView.findViewById(R.id.linear_dialog);
        // Bound to the same view id as button_selectwork: visibility is toggled through this field
        // and the click handler through the other.
        button = lessonView.findViewById(R.id.button_selectwork);
        home_lesson_fragment_message = lessonView.findViewById(R.id.home_lesson_fragment_message);
        master_xitong = lessonView.findViewById(R.id.master_xitong);
        master_sns = lessonView.findViewById(R.id.master_sns);
        title_recycle = lessonView.findViewById(R.id.title_recycle);
        home_master_fragment_img = lessonView.findViewById(R.id.home_master_fragment_img);
        button_selectwork = lessonView.findViewById(R.id.button_selectwork);
        lessonFrags = new ArrayList<>();
        // init must come before loadselect, because the request's onSubscribe adds to
        // compositeDisposable, which init creates.
        init();
        initView();
        loadselect();
        return lessonView;
    }

    /**
     * 查询课表信息
     */
    private void loadselect() {
        // Posts a lesson-check request with no arguments and only logs the returned message or
        // error; nothing in the UI changes.
        HttpHelp.baseHttpRequest(context, "https://www.service.example/union/").create(Lessonis.class)
                .postOrder()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LessonCheck>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LessonCheck value) {
                Log.e("TAGTAG-->", "onNext: --->" + value.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAGTAGTAG--->", "onError: --->" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 加载课表
     */
    private void lodaLessData() {
        // Sends the current data value. subscribeOn still moves the request to the io scheduler
        // despite its position after observeOn, and observeOn keeps the callbacks on the main
        // thread.
        HttpHelp.baseHttpRequest(context, "https://www.service.example/union/").create(LessonData.class)
                .postOrder(data)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<LodaData>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(LodaData value) {
                // A response without data leaves the previous list and RecyclerView untouched.
                if (value != null && value.getData() != null) {
                    lodaContents = new ArrayList<LodaData.DataBean.HomeworkBean>();
                    lodaContents.addAll(value.getData().getHomework());
                    flashLoad();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG---->", "onError: -->" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        checkMessage();
        // Logged out: the content group and list are hidden and only the select-work button shows.
        // Logged in: loadData sets visibility from the cache, and lodaLessData fetches again on
        // every resume.
        if (!HttpHelp.isLogin(context)) {
            relativeLayout.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            title_recycle.setVisibility(View.GONE);
        } else {
            loadData();
            lodaLessData();
        }
    }

    /**
     * 判断是不是又缓存
     */
    private void loadData() {
        // Only the presence of the "datas" set counts; a stored but empty set still takes the
        // cached branch.
        sp = context.getSharedPreferences("Datadefault", Context.MODE_PRIVATE);
        Set<String> stringSet = sp.getStringSet("datas", null);
        if (stringSet == null) {
            // title_recycle is left as it was here, unlike the logged-out branch of onResume,
            // which hides it.
            relativeLayout.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
            Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            title_recycle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any pending requests so their callbacks do not touch views after destruction;
        // clear, unlike dispose, leaves the container reusable.
        compositeDisposable.clear();
    }

    /**
     * 参数的初始化
     */
    private void init() {
        context = getActivity();
        compositeDisposable = new CompositeDisposable();

    }

    /**
     * 控件的设置
     */
    private void initView() {
        // The add, message, reminder and select-work handlers send logged-out users to LoginAty
        // instead of their target.
        master_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HttpHelp.isLogin(context)) {
                    startActivity(new Intent(getActivity(), LoginAty.class));
                } else {
                    startActivity(new Intent(getActivity(), HomeLessonActivity.class));
                }
            }
        });
        linear_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index `which` maps 0 to "1月" and 11 to "12月"; a selection sets the month of
                // `data` and reloads the schedule.
                final String[] items = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
                builder.setTitle("请选择");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getActivity(), items[which], Toast.LENGTH_SHORT).show();
                        textview_month.setText(items[which]);
                        // With data "2018-06-18" and which = 2, this gives "2018-" + "03" + "-18"
                        // = "2018-03-18". Year and day are kept; which + 1 turns the zero-based
                        // index into the month number.
                        data = data.substring(0, 5) + String.format("%02d", which + 1) + data.substring(7);
                        lodaLessData();
                    }
                });

                // The month is already applied when a list item is tapped, so both buttons only
                // dismiss the dialog.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();

            }
        });
        home_lesson_fragment_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HttpHelp.isLogin(context)) {
                    startActivity(new Intent(getActivity(), LoginAty.class));
                } else {
                    startActivity(new Intent(context, MessageListAty.class));
                }
            }
        });
        home_master_fragment_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a camera scan with ZXingActivity as the capture screen; because the
                // integrator is built on the activity, the result returns to the activity's
                // onActivityResult, not this fragment.
                new IntentIntegrator(getActivity())
                        .setOrientationLocked(false)
                        .setCaptureActivity(ZXingActivity.class) // 自定义的activity
                        .initiateScan();
            }
        });
        master_xitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HttpHelp.isLogin(context)) {
                    startActivity(new Intent(context, LoginAty.class));
                } else {
                    // Only the label text changes; no setting is stored, so the text resets when
                    // the view is recreated.
                    master_xitong.setText("系统提醒已关闭");
                }
            }
        });
        master_sns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HttpHelp.isLogin(context)) {
                    startActivity(new Intent(context, LoginAty.class));
                } else {
                    // As with the system reminder, only the label text changes.
                    master_sns.setText("短息提醒已关闭");
                }
            }
        });
        button_selectwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!HttpHelp.isLogin(context)) {
                    startActivity(new Intent(context, LoginAty.class));
                } else {
                    startActivity(new Intent(getActivity(), HomeLessonActivity.class));
                }
            }
        });
    }

    /**
     * 加载的布局
     */
    public void flashLoad() {

        // Each call creates a new layout manager and adapter over the current lodaContents,
        // discarding the previous adapter; it runs on the main thread from onNext.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置方向
        title_recycle.setLayoutManager(layoutManager);
        HomeLessonAdapter adapter = new HomeLessonAdapter(getActivity(), lodaContents);
        title_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 主页面判断是否有新消息的方法
     */
    public void checkMessage() {
        // The flag defaults to "N" when never written, so only an explicitly stored "Y" matches.
        SharedPreferences newmessage = context.getApplicationContext().getSharedPreferences("xyxy_cookiesp", Context.MODE_PRIVATE);
        if (TextUtils.equals("Y", newmessage.getString("xyxy_newmessage", "N"))) {
        }
    }
}
