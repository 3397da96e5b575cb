/*
 * Keeps one static list of activities shared by every caller, so registered screens can be
 * finished together by cancelActivity, which then empties the list.
 */
package com.priterio.univstarUnion;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class StackActivity extends BasicActivity{
    private static List<Activity> activities = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    protected static void addActivity(Activity activity){
            // Nothing checks for duplicates, so an activity added twice needs two removeActivity
            // calls to leave the list.
            activities.add(activity);
    }
    protected static void removeActivity(Activity activity){
        if (activities.contains(activity))
            activities.remove(activity);
    }

    protected static void cancelActivity(){
        for (Activity a:activities) {
            a.finish();
        }
        activities.clear();
    }
}
