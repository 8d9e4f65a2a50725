package com.wl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wl.beans.AmountInfo;
import com.wl.interfaces.OnItemClickListener;
import com.wl.transitplugin.R;

import java.util.List;

/**
 * Single-choice amount grid. The choice lives in each item's selected flag, and selectedIndex
 * tracks which item currently holds it.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyViewHolder> {
    private Context mContext;
    private List<AmountInfo> dataList;
    private OnItemClickListener listener;
    private int selectedIndex;

    public GridAdapter(Context context, List<AmountInfo> list) {
        this.mContext = context;
        this.dataList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.amount_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvAmount.setText(dataList.get(position).getValue());
        if (dataList.get(position).isSelected()) {
            // The click handler relies on selectedIndex pointing at the current choice; it is set
            // here and on each click.
            selectedIndex = position;
            holder.tvAmount.setBackgroundResource(R.drawable.amount_button_selected);
        } else {
            holder.tvAmount.setBackgroundResource(R.drawable.amount_button_unselected);
        }
        holder.tvAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This clears the old choice and sets the new one. If the tapped item is already
                // selected, it stays selected.
                dataList.get(selectedIndex).setSelected(false);
                dataList.get(position).setSelected(true);
                selectedIndex = position;
                // The full rebind repaints both rows.
                notifyDataSetChanged();
                /* Transmit the selected amount to the BottomPayDialogFragment class through the OnItemClickListener interface */
                if (listener != null) {
                    listener.onItemClick(view, dataList.get(position).getKey());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tvAmount;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_item);
        }
    }
}
