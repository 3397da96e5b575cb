/*
 * Shows the class list on one screen. onCreate asks the backend for class/list on an IO thread
 * and, back on the main thread, fills the RecyclerView with a HomeKechengAdapter that also
 * receives the Datadefault preferences, which is where LoggedInTest finds the chosen classes. The
 * request's Disposable is held from subscription until onDestroy, so its result is dropped once
 * the screen is gone.
 */
package com.priterio.univstarUnion.list_ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.priterio.univstarUnion.BasicActivity;
import com.priterio.univstarUnion.R;
import com.priterio.univstarUnion.globainterface.ClassList;
import com.priterio.univstarUnion.home.adapter.HomeKechengAdapter;
import com.priterio.univstarUnion.model.LodaContent;
import com.priterio.univstarUnion.newwork_tools.HttpHelp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择班级: the classes from the backend, each toggled through HomeKechengAdapter.
 */
public class HomeLessonActivity extends BasicActivity {
    private RecyclerView lesson_recycle;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_lesson_activity);
        lesson_recycle = findViewById(R.id.lesson_recycle);
        lesson_recycle.setLayoutManager(new LinearLayoutManager(this));
        HttpHelp.baseHttpRequest(this, "https://www.service.example/union/").create(ClassList.class)
                .postOrder()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LodaContent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LodaContent value) {
                        // A reply without data leaves the list without an adapter, so nothing is
                        // drawn and no message is shown.
                        if (value.getData() == null) return;
                        lesson_recycle.setAdapter(new HomeKechengAdapter(HomeLessonActivity.this,
                                value.getData().getList(), getSharedPreferences("Datadefault", MODE_PRIVATE)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the list stays empty.
                        Log.e("TAG---->", "onError: -->" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the pending request, so onNext cannot set an adapter on a destroyed
        // screen.
        compositeDisposable.clear();
    }
}
