/*
 * Shows one notice per row and passes row taps to a listener set through setOnItemClickLitener.
 * getView inflates item_notice once per row view and caches four text views in a ViewHolder kept
 * as the tag. On each call it writes the sender's name and phone, the content and the time, then
 * attaches a click listener for the current position.
 */
package com.cyrador.otz.citizens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.NoticeBean;
import com.cyrador.otz.citizens.listener.OnItemClickLitener;

import java.util.List;

/**
 * @describe 消息（呼救消息）的适配器
 */
public class NoticeAdapter extends BaseAdapter {
	/**
	 * The caller's list is kept without copying; the caller changes it and calls
	 * notifyDataSetChanged.
	 */
	private List<NoticeBean.DataBean.InfoBean> list;
	private Context context;
	/**
	 * May stay null; a tap while no listener is set does nothing.
	 */
	private OnItemClickLitener mOnItemClickLitener;
	
	public NoticeAdapter(Context context, List<NoticeBean.DataBean.InfoBean> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NoticeBean.DataBean.InfoBean bean = list.get(position);
		ViewHolder holder;
		// Inflated against the parent without being attached; a recycled view brings back its
		// holder from the tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(bean.getSendName());
		holder.tvPhone.setText(bean.getSendPhone());
		holder.tvContent.setText(bean.getContent());
		holder.tvTime.setText(bean.getCreated_at());
		
		// Set on every bind, so a recycled row reports the position it now shows.
		final View row = convertView;
		// The listener field is read at tap time, so a listener set after the rows are built still
		// receives taps. Because each row handles its own clicks, taps reach the caller through
		// this listener rather than through the ListView's item click listener.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemClickLitener != null) {
					mOnItemClickLitener.onItemClick(row, position);
				}
			}
		});
		return convertView;
	}
	
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	
	static class ViewHolder {
		TextView tvName;
		TextView tvPhone;
		TextView tvContent;
		TextView tvTime;
		
		ViewHolder(View view) {
			tvName = view.findViewById(R.id.tv_name);
			tvPhone = view.findViewById(R.id.tv_phone);
			tvContent = view.findViewById(R.id.tv_content);
			tvTime = view.findViewById(R.id.tv_time);
		}
	}
}
