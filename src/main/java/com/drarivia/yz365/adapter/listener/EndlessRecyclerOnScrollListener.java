/*
 * Calls onLoadMore when a scroll settles with the last adapter item fully visible and the latest
 * scroll movement was downward.
 */
package com.drarivia.yz365.adapter.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 
 * @Description 加载更多监听抽象类
 *
 */
public abstract class EndlessRecyclerOnScrollListener extends	RecyclerView.OnScrollListener {
	/**
	 * 标记 向下滑动
	 */
	private boolean isScrollingDown = false;

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		// The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager; any
		// other manager throws ClassCastException here.
		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
				.getLayoutManager();
		/**
		 * 条件 条件一：状态为滑动状态(空闲状态),因为存在：正在进行惯性滑动（ 空闲状态的前一步状态 ） 条件二：获取最后一条显示数据索引 = 绑定的数据集大小-1
		 * 条件三：向下滑动
		 */
		if (newState == RecyclerView.SCROLL_STATE_IDLE
				&& layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager
						.getItemCount() - 1 && isScrollingDown) {
			onLoadMore();// 加载更多
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// Overwritten on each scroll step, so only the last step's direction counts when the
		// scroll goes idle.
		isScrollingDown = dy > 0;// 大于0表示，正在向下滚动

	}

	/**
	 *加载更多回调
	 */
	public abstract void onLoadMore();
}
