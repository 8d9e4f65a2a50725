package f.h.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wl.transitplugin.R;

import app.nfc.callback.ViewCallback;
import plugin.transit.model.AmountItem;

import java.util.List;

public class AmountAdapter extends RecyclerView.Adapter<AmountAdapter.AmountViewHolder> {
    public Context context;
    public List<AmountItem> items;
    /**
     * Index of the current choice. onClick uses it to clear the previous choice and moves it, so a
     * tap before the rows are bound again still clears the right one.
     */
    public int selectedPosition;
    /**
     * Stays null until setListener is called. Clicks then change only the selection.
     */
    public ViewCallback listener;


    public AmountAdapter(Context context, List<AmountItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public AmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context)
                .inflate(R.layout.amount_item, parent, false);
        return new AmountViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull AmountViewHolder holder, final int position) {

        holder.textView.setText(items.get(position).getLabel());

        if (items.get(position).isSelected()) {
            selectedPosition = position;
            holder.textView.setBackgroundResource(R.drawable.amount_button_selected);
        } else {
            holder.textView.setBackgroundResource(R.drawable.amount_button_unselected);
        }


        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the old choice and selects the clicked item, which stays selected when it
                // was the old choice.
                items.get(selectedPosition).setSelected(false);
                items.get(position).setSelected(true);
                selectedPosition = position;
                // A full rebind repaints both rows.
                notifyDataSetChanged();


                if (listener != null) {
                    listener.onViewResult(view, items.get(position).getValue());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }

    public class AmountViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public AmountViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item);
        }
    }
}
