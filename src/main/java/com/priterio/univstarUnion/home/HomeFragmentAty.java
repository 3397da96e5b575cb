/*
 * Hosts two fixed fragments in a CustomViewPager and wires each tab label to its page. The
 * fragments are built once with the activity, and the adapter hands them out by index instead of
 * creating new ones. Scan results come back through onActivityResult: a result the ZXing
 * integrator recognises and that has contents is toasted, and every other request goes on to the
 * base class.
 */
package com.priterio.univstarUnion.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.priterio.univstarUnion.BasicActivity;
import com.priterio.univstarUnion.R;
import com.priterio.univstarUnion.customview.CustomViewPager;

/**
 * 主页: the lesson and emergency tabs in a pager that only the tab labels switch.
 */
public class HomeFragmentAty extends BasicActivity {
    private CustomViewPager viewPager;
    /**
     * Index order matters: page 0 is HomeLessonFragment and page 1 is HomeEmeyFragment, matching
     * the showPage calls in onCreate.
     */
    private final Fragment[] fragments = {new HomeLessonFragment(), new HomeEmeyFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_fragment_aty);
        viewPager = findViewById(R.id.home_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        showPage(R.id.home_tab_lesson, 0);
        showPage(R.id.home_tab_emey, 1);
    }

    /**
     * Binds a click on the view with tabId to moving the pager to page; for example, home_tab_emey
     * moves it to page 1.
     */
    private void showPage(int tabId, final int page) {
        findViewById(tabId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(page);
            }
        });
    }

    /**
     * The scan that HomeLessonFragment starts from this activity returns here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes the integrator did not start, so
        // those results still reach the base class. A cancelled scan carries null contents and
        // shows nothing.
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (result.getContents() != null) {
            Toast.makeText(this, result.getContents(), Toast.LENGTH_LONG).show();
        }
    }
}
