/*
 * Placeholder adapter that always shows exactly one row, inflated from the empty-item layout.
 * Creation and binding go through public helper methods that the RecyclerView overrides call.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.jiawawa.R;

public class EmptyRecyclerAdapter extends RecyclerView.Adapter<EmptyRecyclerAdapter.EmptyViewHolder> {
    private LayoutInflater inflater;

    public EmptyRecyclerAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
    }

    public EmptyViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false applies the parent's layout params
        // without adding the view; RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.item_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    public void bindEmptyViewHolder(EmptyViewHolder holder, int position) {

    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {


        public EmptyViewHolder(View view) {
            super(view);

        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEmptyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(EmptyViewHolder holder, int position) {
        bindEmptyViewHolder(holder, position);
    }
}
