/*
 * Lets a horizontally scrolling child such as a ViewPager keep sideways drags inside a
 * pull-to-refresh layout. onInterceptTouchEvent records the down point; once a move passes the
 * touch slop horizontally and is more horizontal than vertical, it stops intercepting until the
 * gesture ends. All other events fall through to SwipeRefreshLayout's own interception.
 */
package com.fendeza.mvp.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 解决viewPager和下拉刷新控件冲突的问题
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout
{

	private final int mTouchSlop;
	private float startY;
	private float startX;
	/**
	 * True from the first mostly horizontal move until the next down, up or cancel.
	 */
	private boolean mIsVpDragger;

	public VpSwipeRefreshLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	// 中转站,判断是否要自己处理
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// 记录初始化位置
				startY = ev.getY();
				startX = ev.getX();
				mIsVpDragger = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// 已经判断完了,不需要重复判断,防止多次进行比较
				if (mIsVpDragger)
				{
					return false;
				}

				// 瞬时位置
				float endY = ev.getY();
				float endX = ev.getX();

				float distanceX = Math.abs(endX - startX);
				float distanceY = Math.abs(endY - startY);

				// 如果x方向 > y方向 ,拦截给ViewPager
				if (distanceX > mTouchSlop && distanceX > distanceY)
				{
					mIsVpDragger = true;
					return false;
				}

				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// 重置标记
				mIsVpDragger = false;
				break;

		}

		// 其余事件都交给SwipeRefreshLayout自己处理
		return super.onInterceptTouchEvent(ev);
	}

}
