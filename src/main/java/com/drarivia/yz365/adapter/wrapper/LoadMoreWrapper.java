/*
 * Wraps another RecyclerView adapter and appends one footer row after its items. The footer's look
 * follows loadState: spinner with loading text, blank, or an end-of-list layout. Every other
 * position is forwarded to the inner adapter for creation and binding, and setLoadState changes
 * the state and redraws. On a GridLayoutManager the footer spans the full row.
 */
package com.drarivia.yz365.adapter.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarivia.yz365.R;

public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	// 两个类型 item和foot
	private final int TYPE_ITEM = 1;
	private final int TYPE_FOOTER = 2;
	private RecyclerView.Adapter innerAdapter;// 从外面传进来的adapter

	public final int STATE_LOADING = 1;// 加载状态
	public final int STATE_IDLE = 2;// 空闲状态
	public final int STATE_THE_END = 3;//到底状态
	/**
	 * Aliases of the three states; either name may be passed to setLoadState.
	 */
	public final int LOADING = STATE_LOADING, LOADING_COMPLETE = STATE_IDLE, LOADING_END = STATE_THE_END;

	public int loadState = STATE_IDLE;// 默认空闲状态

	/**
	 * @Description UI管理类
	 */
	private class FooterViewHolder extends RecyclerView.ViewHolder {

		ProgressBar progressBar;
		TextView loadingText;// 显示 正在加载
		LinearLayout endLayout;// 显示 到底了

		FooterViewHolder (View view){
			super (view);
			this.progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
			this.loadingText = (TextView)view.findViewById(R.id.tv_loading);
			this.endLayout = (LinearLayout) view.findViewById(R.id.ll_end);

		}
	}


	public LoadMoreWrapper (RecyclerView.Adapter adapter) {
		super ();
		this.innerAdapter = adapter;

	}

	/**
	 * 返回item的类型
	 */
	@Override
	public int getItemViewType(int position) {
		// With 5 inner items the count is 6 and position 5 is the footer; with none, position 0
		// is. Inner rows all report TYPE_ITEM, so the inner adapter's own view types are never
		// used.
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		} else {
			return TYPE_ITEM;
		}
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder myHolder = null;
		
		if (viewType == TYPE_FOOTER) {// 滑到到底部ProgressBar
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refresh_footer, parent,
					false);
			myHolder = new FooterViewHolder(view);
		} else {// 其他类型
			myHolder = innerAdapter.onCreateViewHolder(parent, viewType);
		}
		return myHolder;
	}
	

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof  FooterViewHolder) {
			FooterViewHolder hold  = (FooterViewHolder )holder;
			
			// A loadState outside the three constants matches no case and leaves the footer's
			// views as last set.
			switch (loadState) {
			case STATE_LOADING://正在加载
				hold.progressBar.setVisibility(View.VISIBLE);
				hold.loadingText.setVisibility(View.VISIBLE);
				hold.endLayout.setVisibility(View.GONE);
				break;
			case STATE_IDLE://空闲状态
				// INVISIBLE keeps the footer's height while idle, whereas the end state uses GONE
				// to collapse the spinner and text.
				hold.progressBar.setVisibility(View.INVISIBLE);
				hold.loadingText.setVisibility(View.INVISIBLE);
				hold.endLayout.setVisibility(View.GONE);
				break;
			case STATE_THE_END: //到底了
				hold.progressBar.setVisibility(View.GONE);
				hold.loadingText.setVisibility(View.GONE);
				hold.endLayout.setVisibility(View.VISIBLE);
				break;

			}
		} else {
			// Positions before the footer match the inner adapter's positions one to one, so they
			// pass through unchanged.
			innerAdapter.onBindViewHolder(holder, position);
		}
	}

	/**
	 * 实际数据+1，用于显示FooterView
	 */
	@Override
	public int getItemCount() {
		return innerAdapter.getItemCount() + 1;
	}

	/**
	 * 解决grid布局的加载更多的问题
	 */
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
			gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// On a grid of 3 spans the footer takes all 3 and each item takes 1.
					return getItemViewType(position) == TYPE_FOOTER  ? gridLayoutManager.getSpanCount() : 1;
				}
			});
		}
	}

	/**
	 * 设置当前加载 更多状态
	 */
	public void setLoadState (int loadState) {
		this.loadState = loadState;
		// A full refresh so the footer rebinds with the new state; it also rebinds every inner
		// row.
		this.notifyDataSetChanged();
	}


}
