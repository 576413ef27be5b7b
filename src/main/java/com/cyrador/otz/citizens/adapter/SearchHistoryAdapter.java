/*
 * Shows saved search terms as tappable text cells in a RecyclerView. It is designed for a
 * FlexboxLayoutManager, which wraps the words across rows. The list passed in is held by
 * reference, not copied: addItem and removeItem change it in place and send matching change
 * notices, and setListNotify swaps in a new list and redraws everything. A click hands the cell's
 * current position to the listener, whose onItemClick then decides what to do.
 */
package com.cyrador.otz.citizens.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.cyrador.otz.citizens.R;
import com.cyrador.otz.citizens.listener.OnItemClickLitener;

import java.util.List;

/**
 * @describe 历史搜索的适配器
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Shared with the caller, who may also change it, so any direct change must be followed by a
	 * notify call.
	 */
	private List<String> list;
	private Context context;
	/**
	 * This is read only in onBindViewHolder, so it must be set before cells bind; rows already
	 * bound keep having no click handler.
	 */
	private OnItemClickLitener mOnItemClickLitener;
	
	public SearchHistoryAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getItemCount() {
		return list.size();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_history_search, parent, false);
		return new ItemViewHolder(view);
	}
	
	@SuppressLint("WrongConstant")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if(holder instanceof ItemViewHolder) {
			final String s = list.get(position);
			final ItemViewHolder itemViewHold = (ItemViewHolder) holder;
			itemViewHold.tvSearch.setText(s);
			
			// The cast is skipped when another layout manager is used, so the text then keeps its
			// XML sizing.
			if(itemViewHold.tvSearch.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
				FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) itemViewHold.tvSearch.getLayoutParams();
				layoutParams.setFlexGrow(1.0f);
				layoutParams.setAlignSelf(AlignSelf.FLEX_END);
			}
			
			if(mOnItemClickLitener != null) {
				itemViewHold.tvSearch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reading the position at click time, not the bound position, keeps the
						// index right after addItem or removeItem has shifted rows.
						int layoutPosition = itemViewHold.getLayoutPosition();
						mOnItemClickLitener.onItemClick(itemViewHold.tvSearch, layoutPosition);
					}
				});
				
			}
			
			
		}
	}
	
	static class ItemViewHolder extends RecyclerView.ViewHolder {
		
		TextView tvSearch;
		
		public ItemViewHolder(View view) {
			super(view);
			tvSearch = view.findViewById(R.id.tv_search);
			
		}
	}
	
	//添加数据
	public void addItem(int position, String item) {
		// Position must be between 0 and size inclusive, or the List throws before any notice is
		// sent.
		list.add(position, item);
		notifyItemInserted(position);
	}
	
	//删除数据
	public void removeItem(int position) {
		list.remove(position);
		notifyItemRemoved(position);
	}
	
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	
	/**
	 * The adapter keeps the new reference from now on, so later addItem or removeItem calls change
	 * this list.
	 */
	public void setListNotify(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
}
