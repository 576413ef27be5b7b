/*
 * Shows one saved address per row of a ListView. getView inflates item_address once per row view
 * and keeps its two text views in a ViewHolder stored as the view's tag. On every call it fills
 * those views from the bean at that position.
 */
package com.cyrador.otz.citizens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.MyAddressBean;

import java.util.List;

/**
 * @describe 我的地址的适配器
 */
public class AddressAdapter extends BaseAdapter {
	/**
	 * The caller's list is kept without copying; the caller changes it and calls
	 * notifyDataSetChanged. Row taps are handled by the ListView's item click listener.
	 */
	private List<MyAddressBean.DataBean> list;
	private Context context;
	
	public AddressAdapter(Context context, List<MyAddressBean.DataBean> list) {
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
		// Ids are positions, so an id shifts whenever the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every text is set on each call, so a recycled row never keeps old text. %s prints null
		// as null: province A, city null and dis C show as "A null C".
		MyAddressBean.DataBean bean = list.get(position);
		ViewHolder holder;
		// Inflated with the parent for its layout params but not attached. A recycled view reuses
		// the holder kept in its tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The region names on one line, the detail below.
		holder.tvAddress.setText(String.format("%s %s %s", bean.getProvince(), bean.getCity(), bean.getDis()));
		holder.tvDetailAddress.setText(bean.getDetailAddress());
		return convertView;
	}
	
	static class ViewHolder {
		TextView tvAddress;
		TextView tvDetailAddress;
		
		ViewHolder(View view) {
			tvAddress = view.findViewById(R.id.tv_address);
			tvDetailAddress = view.findViewById(R.id.tv_detail_address);
		}
	}
}
