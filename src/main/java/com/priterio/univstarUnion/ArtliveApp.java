/*
 * Holds the list of majors as process-wide state on the Application. It stays null until the
 * setter is called, which LaunchTest waits for after launch.
 */
package com.priterio.univstarUnion;

import android.app.Application;

import com.priterio.univstarUnion.model.PreferenceListModel;

import java.util.List;

public class ArtliveApp extends Application {
    /**
     * The majors fetched at launch by WelcomeAty.
     */
    private List<PreferenceListModel.DataBean.MajorsBean> majorsBeen;

    public List<PreferenceListModel.DataBean.MajorsBean> getMajorsBeen() {
        return majorsBeen;
    }

    public void setMajorsBeen(List<PreferenceListModel.DataBean.MajorsBean> majorsBeen) {
        this.majorsBeen = majorsBeen;
    }
}
