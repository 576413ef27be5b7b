/*
 * Backs a list of article rows, each showing a title, a creation time, an image and a star for
 * collecting the article. getView inflates item_aid_common once per row view, reuses it through a
 * ViewHolder kept in the view's tag, and sets the star from the bean's isCollect value. A tap on
 * the star or on its surrounding layout flips the star, writes isCollect on the bean inside the
 * list, and posts the change with NetWorkTask, which shows a toast on response. setListNotify
 * swaps the list and redraws.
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
import com.cyrador.otz.citizens.activity.MainActivity;
import com.cyrador.otz.citizens.activity.homepage.aidcommon.AidCommonActivity;
import com.cyrador.otz.citizens.bean.AidCommonBean;
import com.cyrador.otz.citizens.http.HttpConstantValue;
import com.cyrador.otz.citizens.http.NetWorkTask;
import com.cyrador.otz.citizens.http.UrlIds;
import com.cyrador.otz.citizens.util.ToastUtil;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vondear.rxui.view.likeview.RxShineButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AidCommonAdapter extends BaseAdapter {
    Context context;
    ScrollView scrollView;
    /**
     * getCount and getView both read this list, so they always see the same rows; only
     * setListNotify replaces it.
     */
    private List<AidCommonBean.DataBean.InfoBean> list;

    public AidCommonAdapter(List<AidCommonBean.DataBean.InfoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    public AidCommonAdapter(List<AidCommonBean.DataBean.InfoBean> list, Context context,ScrollView scrollView) {
        this.list = list;
        this.context = context;
        this.scrollView=scrollView;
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
        // The id is just the position, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AidCommonBean.DataBean.InfoBean bean = list.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated once per new row view; the holder goes into the tag so a reused view skips
            // the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_aid_common, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // init gets the hosting activity only when the context is MainActivity or
        // AidCommonActivity; with any other context init is not called.
        if(context instanceof MainActivity){
            holder.rxStar.init((MainActivity)context);
        }
        if(context instanceof AidCommonActivity){
            holder.rxStar.init((AidCommonActivity)context);
        }
        // isCollect 0 leaves the star unchecked and any other value, e.g. 1, checks it. This runs
        // on every bind because a reused row may still show the previous item's state.
        if (bean.getIsCollect() == 0) {
            holder.rxStar.setChecked(false);
        } else {
            holder.rxStar.setChecked(true);
        }
        // A new listener replaces the old one on each bind, and it holds this position's bean and
        // holder, so a reused row acts on its current item.
        holder.relStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked means collected: a tap unchecks, sets isCollect to 0 and sends type 0;
                // otherwise it plays the shine animation, checks, sets isCollect to 1 and sends
                // type 1. The bean changes before the request, so the row's state does not wait
                // for the response.
                if (holder.rxStar.isChecked()) {
                    holder.rxStar.setChecked(false);
                    bean.setIsCollect(0);
                    Map map = new HashMap();
                    map.put("type", 0 + "");
                    map.put("article_id", bean.getId() + "");
                    // Both branches post to the same url id and differ only in the type value; the
                    // callback just shows a toast and does not read the response.
                    new NetWorkTask(
                            (requestCode, response) -> ToastUtil.showToast(context, "取消收藏"),
                            context, true).execute(UrlIds.COLLECT_CANCEL, map, HttpConstantValue.TYPE_POST);
                } else {
                    holder.rxStar.showAnim();
                    holder.rxStar.setChecked(true);
                    bean.setIsCollect(1);
                    Map map = new HashMap();
                    map.put("type", 1 + "");
                    map.put("article_id", bean.getId() + "");
                    new NetWorkTask(
                            (requestCode, response) -> ToastUtil.showToast(context, "收藏成功"),
                            context, true).execute(UrlIds.COLLECT_CANCEL, map, HttpConstantValue.TYPE_POST);
                }
            }
        });
        // The test runs the other way from relStar's handler: an unchecked star sends type 0 and a
        // checked one sends type 1. The request therefore follows the star's state at the moment
        // this listener runs.
        holder.rxStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.rxStar.isChecked()) {
                    holder.rxStar.setChecked(false);
                    bean.setIsCollect(0);
                    Map map = new HashMap();
                    map.put("type", 0 + "");
                    map.put("article_id", bean.getId() + "");
                    new NetWorkTask(
                            (requestCode, response) -> ToastUtil.showToast(context, "取消收藏"),
                            context, true).execute(UrlIds.COLLECT_CANCEL, map, HttpConstantValue.TYPE_POST);
                } else {
                    holder.rxStar.showAnim();
                    holder.rxStar.setChecked(true);
                    bean.setIsCollect(1);
                    Map map = new HashMap();
                    map.put("type", 1 + "");
                    map.put("article_id", bean.getId() + "");
                    new NetWorkTask(
                            (requestCode, response) -> ToastUtil.showToast(context, "收藏成功"),
                            context, true).execute(UrlIds.COLLECT_CANCEL, map, HttpConstantValue.TYPE_POST);
                }
            }
        });
        holder.tvArticleTitle.setText(bean.getTitle());
        holder.tvArticleUser.setText(list.get(position).getCreated_at());
        // Reusing the holder's image view as the target lets Glide replace a load still pending
        // for the row's previous item.
        Glide.with(context).load(list.get(position).getImage()).into(holder.ivArticleImage);
        return convertView;
    }

    /**
     * Keeps the given list itself, not a copy, then asks the list view to redraw with the new
     * count.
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
