/*
 * Feeds a grid with one text cell per OneCodeBean, showing its CodeInfo. Each cell's background
 * follows the bean's isSelect flag, and its text turns red when CodeInfo matches the code given to
 * setSelectedCode, whatever the background.
 */
package com.drarivia.yz365.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.yz365.R;
import com.drarivia.yz365.bean.OneCodeBean;

import java.util.List;

public class CodeGridAdapter extends BaseAdapter {
	private Context context;
	private List<OneCodeBean> codes;
	/**
	 * Reassigned on every getView call, so after a pass it holds the holder of the last row bound,
	 * not of any particular row.
	 */
	public ViewHolder holder = null;
	/**
	 * Compared from index 12 onward, so it must be null or at least 12 characters long; a shorter
	 * string makes substring throw.
	 */
	private String selectedCode = null; // 选中的code

	public CodeGridAdapter(Context context, List<OneCodeBean> codes) {
		this.context = context;
		this.codes = codes;
	}

	@Override
	public int getCount() {
		return codes.size();
	}

	@Override
	public Object getItem(int arg0) {
		return codes.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public class ViewHolder {
		public TextView text;
		public LinearLayout layout;
	}

	@TargetApi(21)
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// Inflates only when the grid has no view to recycle; a recycled view already carries its
		// ViewHolder as its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.gridview_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.tv_gridview);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text.setText(codes.get(position).CodeInfo);

		if (!codes.get(position).isSelect) { // 还未被选中
			holder.text.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.fang));

			// For example, a selectedCode of 14 characters whose last two are A1 marks the cell
			// whose CodeInfo is A1.
			if(selectedCode != null && codes.get(position).CodeInfo.equals(selectedCode.substring(12))) { // 与选中的code相同
				holder.text.setTextColor(Color.RED);
			} else {
				holder.text.setTextColor(context.getResources().getColor(R.color.mainColor));
			}
		} else { // 已选中
			holder.text.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.fang_dow));

			if(selectedCode != null && codes.get(position).CodeInfo.equals(selectedCode.substring(12))) { // 与选中的code相同
				holder.text.setTextColor(Color.RED);
			} else {
				holder.text.setTextColor(Color.parseColor("#ffffff"));
			}
		}
		return convertView;
	}

	/**
	 * Only stores the value; rows already on screen change only once the grid rebinds them.
	 */
	public void setSelectedCode(String selectedCode) {
		this.selectedCode = selectedCode;
	}
}
