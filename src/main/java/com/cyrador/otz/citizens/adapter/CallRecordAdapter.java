/*
 * Shows call history rows, each with a time, a result text and a source text worked out from the
 * record's isVideo and call_status values. getView inflates item_call_record once per row view,
 * keeps the ViewHolder in the view's tag for reuse, and fills all three texts for the current
 * record.
 */
package com.cyrador.otz.citizens.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.bean.CallRecordBean;

import java.util.List;

public class CallRecordAdapter extends BaseAdapter {
    Context context;
    List<CallRecordBean.DataBean.InfoBean> list;
    public CallRecordAdapter(List<CallRecordBean.DataBean.InfoBean> list,Context context){
        this.context=context;
        this.list=list;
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
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallRecordBean.DataBean.InfoBean bean=list.get(position);
        ViewHolder holder=null;
        if (convertView == null) {
            // Only new row views are inflated; reused ones bring their holder back from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_call_record, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCallTime.setText(bean.getCreated_at());
        // isVideo 1 and 2 are video and voice calls. call_status 5 shows "not connected" and any
        // other status shows "call succeeded", both in red. isVideo 3 shows "call succeeded" in black.
        switch (bean.getIsVideo()){
            case 1:
            case 2:
                if(bean.getCall_status()==5){
                    holder.tvCallState.setText("未接通");
                }else {
                    holder.tvCallState.setText("呼叫成功");
                }
                holder.tvCallState.setTextColor(Color.RED);
                break;
            case 3:
                holder.tvCallState.setText("呼叫成功");
                holder.tvCallState.setTextColor(Color.BLACK);
                break;
        }
        // isVideo 1 shows a video call and 2 a voice call, each with the record_time value in
        // parentheses; 3 shows one-key help with no duration. For an isVideo outside 1 to 3
        // neither switch sets anything, so a reused row keeps the texts and color it had before.
        switch (bean.getIsVideo()){
            case 1:
                holder.tvCallSource.setText("视频呼叫 (时长:" + bean.getRecord_time() +")");
                break;
            case 2:
                holder.tvCallSource.setText("语音呼叫 (时长:" + bean.getRecord_time() +")");
                break;
            case 3:
                holder.tvCallSource.setText("一键求助");
                break;
        }
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.tv_call_time)
        TextView tvCallTime;
        @BindView(R.id.tv_call_state)
        TextView tvCallState;
        @BindView(R.id.tv_call_source)
        TextView tvCallSource;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
