package com.priterio.univstarUnion.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that handles touches itself without paging and never intercepts
 * touch events from its children.
 */
public class CustomViewPager extends ViewPager {

    /**
     * X position of the last ACTION_DOWN, the reference for later moves.
     */
    private float downX;

    /**
     * Instantiates a new Custom view pager.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Custom view pager.
     *
     * @param context the context
     */
    public CustomViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            downX = event.getX();
        }
        // a horizontal move is not consumed; everything else is
        if(event.getAction()==MotionEvent.ACTION_MOVE){
            // Any shift over 0.1 px counts, e.g. down at 100.0, move at 100.2. Super is never
            // called, so the pager never pages by touch.
            if( event.getX() - downX > 0.1 || downX - event.getX() > 0.1 ){
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if(event.getAction()==MotionEvent.ACTION_MOVE){
            if( event.getX() - downX > 10 || downX - event.getX() > 10 ){
            }else{
            }
        }
        // Always false: touches are never taken from child views.
        return false;
    }
}
