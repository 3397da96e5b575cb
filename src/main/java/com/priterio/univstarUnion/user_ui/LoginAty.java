/*
 * Sends the typed account and password to user/login on an IO thread each time the button is
 * clicked, and handles the reply on the main thread. A non-zero code toasts the backend's message
 * and leaves the screen open. Code 0 commits the token under HttpHelp.TOKEN and then calls
 * cancelActivity, which LoggedInTest shows finishes every open LoginAty. Each screen registers
 * with the activity stack in onCreate and leaves it in onDestroy.
 */
package com.priterio.univstarUnion.user_ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.priterio.univstarUnion.R;
import com.priterio.univstarUnion.StackActivity;
import com.priterio.univstarUnion.globainterface.UserLogin;
import com.priterio.univstarUnion.model.LoginModel;
import com.priterio.univstarUnion.newwork_tools.HttpHelp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 登录: a login the backend accepts is stored, so HttpHelp.isLogin is true from then on.
 */
public class LoginAty extends StackActivity {
    private EditText login_account, login_password;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_aty);
        addActivity(this);
        login_account = findViewById(R.id.login_account);
        login_password = findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Every click starts a separate request, and a later click does not cancel an earlier one.
        HttpHelp.baseHttpRequest(this, "https://www.service.example/union/").create(UserLogin.class)
                .login(login_account.getText().toString(), login_password.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LoginModel value) {
                        if (value.getCode() != 0) {
                            Toast.makeText(LoginAty.this, value.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // commit is synchronous, so the token is on disk before the screens close,
                        // and HttpHelp.isLogin is true from here on.
                        HttpHelp.cookies(LoginAty.this).edit().putString(HttpHelp.TOKEN, value.getToken()).commit();
                        cancelActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG---->", "onError: -->" + e.toString());
                        // Any transport or parse failure ends here: it is logged, a fixed toast is
                        // shown, and nothing is stored.
                        Toast.makeText(LoginAty.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Disposing drops a pending reply, so it cannot toast or store anything after the screen
        // is gone.
        compositeDisposable.clear();
    }
}
