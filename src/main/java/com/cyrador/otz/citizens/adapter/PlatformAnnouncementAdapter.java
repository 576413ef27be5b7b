/*
 * Shows one platform announcement per row, with its title, content and creation time. getView
 * inflates item_platform_announcement once per row view and keeps the three text views in a
 * ViewHolder stored as the tag. It rewrites all three on every call, so recycled rows never keep
 * old text. Rows have no click handling of their own.
 */
package com.cyrador.otz.citizens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.PlatformBean;

import java.util.List;

/**
 * @describe 平台公告的适配器
 */
public class PlatformAnnouncementAdapter extends BaseAdapter {
	/**
	 * The caller's list is kept without copying; the caller changes it and calls
	 * notifyDataSetChanged.
	 */
	private List<PlatformBean.DataBean.InfoBean> list;
	private Context context;
	
	public PlatformAnnouncementAdapter(Context context, List<PlatformBean.DataBean.InfoBean> list) {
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
		// Positions serve as ids, so an id changes when rows before it are added or removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlatformBean.DataBean.InfoBean bean = list.get(position);
		ViewHolder holder;
		// Inflated against the parent but not attached; later calls with a recycled view take the
		// holder from its tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_platform_announcement, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvTitle.setText(bean.getTitle());
		holder.tvContent.setText(bean.getContent());
		holder.tvTime.setText(bean.getCreated_at());
		return convertView;
	}
	
	static class ViewHolder {
		TextView tvTitle;
		TextView tvContent;
		TextView tvTime;
		
		ViewHolder(View view) {
			tvTitle = view.findViewById(R.id.tv_title);
			tvContent = view.findViewById(R.id.tv_content);
			tvTime = view.findViewById(R.id.tv_time);
		}
	}
}
