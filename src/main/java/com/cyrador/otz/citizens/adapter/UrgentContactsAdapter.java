/*
 * Lists emergency contacts in a ListView-style BaseAdapter, showing name, phone, relation and a
 * sex label with an icon. Rows are reused through a ViewHolder tag that ButterKnife fills. Tapping
 * delete opens a confirm dialog. Confirming sends a GET request with the contact id, shows the
 * returned message and asks the hosting UrgentContactsActivity to reload, and that reload is how
 * the list gets refreshed.
 */
package com.cyrador.otz.citizens.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.mine.urgentcontacts.UrgentContactsActivity;
import com.cyrador.otz.citizens.bean.DeleteMailBean;
import com.cyrador.otz.citizens.bean.UrgentContactsBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.INetWorkCallBack;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 紧急联系人的适配器
 */
public class UrgentContactsAdapter extends BaseAdapter {
	/**
	 * Held by reference; a new list reaches the screen only if the caller changes this one and
	 * tells the adapter.
	 */
	private List<UrgentContactsBean.DataBean.InfoBean> list;
	private Context context;
	
	public UrgentContactsAdapter(Context context, List<UrgentContactsBean.DataBean.InfoBean> list) {
		this.list = list;
		this.context = context;
		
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
		// The position doubles as the id, so ids are not stable when rows move.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final UrgentContactsBean.DataBean.InfoBean bean = list.get(position);
		ViewHolder holder;
		// A recycled row already carries its holder in its tag, so inflation and binding happen
		// once per row view.
		if(convertView == null) {
			// Inflating with no parent means the root's layout params from XML are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_urgent_contacts, null, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(bean.getName());
		holder.tvPhone.setText(bean.getMobile());
		holder.tvRelation.setText(bean.getRelation());
		
		// Only 1 gives 男; any other value, for example 0 or 2, shows 女 and the woman icon.
		holder.tvRelationshipSex.setText(bean.getSex() == 1 ? "男" : "女");
		
		setDrawableLeft(holder.tvRelationshipSex, bean.getSex() == 1 ? R.mipmap.icon_man : R.mipmap.icon_woman);
		
		// A new listener is set on every getView call, so a reused row always captures the bean
		// for its current position.
		holder.tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final RxDialogSureCancel rxDialogSure = new RxDialogSureCancel(context);
				rxDialogSure.getLogoView().setVisibility(View.GONE);
				rxDialogSure.getTitleView().setVisibility(View.GONE);
				rxDialogSure.setContent("确认删除吗？");
				rxDialogSure.getContentView().setTextSize(20);
				rxDialogSure.getContentView().setTextColor(ContextCompat.getColor(context, R.color.black));
				rxDialogSure.getContentView().setGravity(Gravity.CENTER);
				rxDialogSure.setSureListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The request carries the contact's id as text and a fixed type of "2",
						// and is sent as GET.
						Map map = new HashMap();
						
						map.put("id", bean.getId()+"");
						
						map.put("type", "2");
						
						new NetWorkTask(new INetWorkCallBack() {
							@Override
							public void onNetWorkResponse(int requestCode, Object response) {
								
								// The response is turned into a string with + "" before parsing,
								// so a null response becomes the text "null".
								DeleteMailBean bean = new Gson().fromJson(response + "", DeleteMailBean.class);
								
								// The context must be an UrgentContactsActivity, or the cast on
								// the next line throws; the reload there is how the deleted row
								// disappears.
								ToastUtil.showToast(context, bean.getMessage());
								
								((UrgentContactsActivity) context).initData();
							}
						}, context, true).execute(UrlIds.DELETE_CONTACTS, map, HttpConstantValue.TYPE_GET);
						
						// The dialog closes straight after the request starts, without waiting for
						// the reply.
						rxDialogSure.cancel();
					}
				});
				rxDialogSure.setCancelListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						rxDialogSure.cancel();
					}
				});
				rxDialogSure.show();
			}
		});
		
		
		return convertView;
	}
	
	/**
	 * Fields are filled by the generated ViewBinder through ButterKnife.bind, not by hand.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_relationship_sex)
		TextView tvRelationshipSex;
		@BindView(R.id.tv_phone)
		TextView tvPhone;
		@BindView(R.id.tv_delete)
		TextView tvDelete;
		
		@BindView(R.id.tv_relation)
		TextView tvRelation;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * setCompoundDrawables draws nothing useful without bounds, so the bounds are set to the
	 * drawable's minimum size, for example 0,0,48,48 for a 48-pixel icon.
	 */
	private void setDrawableLeft(TextView textView, int drawableId) {
		
		Drawable drawable = context.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
		
		
	}
	
}
