/*
 * Lists collected articles with the same item_aid_common row layout as the article list, but the
 * star row is hidden, so no collect or cancel request starts here. getView reuses row views
 * through a ViewHolder kept in the tag, sets the star from isCollect, and fills the title,
 * creation time and image. setListNotify replaces the list and redraws.
 */
package com.cyrador.otz.citizens.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.activity.mine.MyCollectionActivity;
import com.cyrador.otz.citizens.bean.AidCommonBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vondear.rxui.view.likeview.RxShineButton;

import java.util.List;

public class MyCollectAdapter extends BaseAdapter {
    ScrollView scrollView;
    private Context context;
    private List<AidCommonBean.DataBean.InfoBean> list;

    public MyCollectAdapter(List<AidCommonBean.DataBean.InfoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public MyCollectAdapter(List<AidCommonBean.DataBean.InfoBean> list, Context context, ScrollView scrollView) {
        this.list = list;
        this.context = context;
        this.scrollView = scrollView;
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
        // The id is the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AidCommonBean.DataBean.InfoBean bean = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_aid_common, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // init runs only when the adapter is hosted by MyCollectionActivity.
        if (context instanceof MyCollectionActivity) {
            holder.rxStar.init((MyCollectionActivity) context);
        }
        // The star still follows isCollect, 0 unchecked and any other value checked, even though
        // its row is hidden below.
        if (bean.getIsCollect() == 0) {
            holder.rxStar.setChecked(false);
        } else {
            holder.rxStar.setChecked(true);
        }
        // GONE is set on every bind, including reused rows, so the star area neither shows nor
        // takes space in this list.
        holder.relStar.setVisibility(View.GONE);
        holder.tvArticleTitle.setText(bean.getTitle());
        holder.tvArticleUser.setText(list.get(position).getCreated_at());
        Glide.with(context).load(list.get(position).getImage()).into(holder.ivArticleImage);
        return convertView;
    }

    /**
     * Keeps the given list itself, then redraws so getCount and getView read the new rows.
     */
    public void setListNotify(List<AidCommonBean.DataBean.InfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.tv_article_user)
        TextView tvArticleUser;
        @BindView(R.id.iv_article_image)
        QMUIRadiusImageView ivArticleImage;
        @BindView(R.id.rx_star)
        RxShineButton rxStar;
        @BindView(R.id.rel_star)
        RelativeLayout relStar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
