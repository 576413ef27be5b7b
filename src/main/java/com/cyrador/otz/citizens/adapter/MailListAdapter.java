/*
 * Shows one contact per row. getView inflates item_mail_list once per row view and caches its name
 * and phone views in a ViewHolder kept as the view's tag. It then writes the bean's name and
 * mobile into them.
 */
package com.cyrador.otz.citizens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.MailListBean;

import java.util.List;

/**
 * @describe 通讯录的适配器
 */
public class MailListAdapter extends BaseAdapter {
	/**
	 * The caller's list is kept without copying; the caller changes it and calls
	 * notifyDataSetChanged. Row taps are handled by the ListView's item click listener.
	 */
	private List<MailListBean.DataBean.InfoBean> list;
	private Context context;
	
	public MailListAdapter(Context context, List<MailListBean.DataBean.InfoBean> list) {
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
		// Ids are list positions, not contact ids.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MailListBean.DataBean.InfoBean bean = list.get(position);
		ViewHolder holder;
		// A new view is inflated against the parent without being attached; a recycled view gives
		// back its holder from the tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mail_list, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both fields are written on every call, so a recycled row shows only the current contact.
		// A null name or mobile leaves that field empty.
		holder.tvName.setText(bean.getName());
		holder.tvPhone.setText(bean.getMobile());
		return convertView;
	}
	
	static class ViewHolder {
		TextView tvName;
		TextView tvPhone;
		
		ViewHolder(View view) {
			tvName = view.findViewById(R.id.tv_name);
			tvPhone = view.findViewById(R.id.tv_phone);
		}
	}
}
