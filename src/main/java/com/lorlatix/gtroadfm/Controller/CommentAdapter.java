/*
 * Shows a list of CommentItem rows in a RecyclerView and lets it be narrowed by a text query. The
 * adapter keeps two lists: the full source list in a static field, and the list it actually binds
 * and counts. Both start as the same list object. The Filter from getFilter searches the full list
 * by title and, once results arrive, replaces the displayed list and redraws every row.
 */
package com.lorlatix.gtroadfm.Controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlatix.gtroadfm.Model.CommentItem;
import com.lorlatix.gtroadfm.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> implements Filterable {

    Context mContext;
    /**
     * Static, so every CommentAdapter shares this list, and each new adapter overwrites it. The
     * filter always searches this list, never the filtered one.
     */
    public static List<CommentItem> mData;
    /**
     * This is the list that onBindViewHolder and getItemCount read. publishResults replaces it
     * with each filter result.
     */
    List<CommentItem> mDataFiltered;

    public CommentAdapter(Context mContext, List<CommentItem> mData) {
        this.mContext = mContext;
        CommentAdapter.mData = mData;
        this.mDataFiltered=mData;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        inflater= LayoutInflater.from(mContext);
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view=inflater.inflate(R.layout.item_news,parent,false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommentViewHolder holder, int position) {

        // The animations are set on every bind, so a row plays its fade again each time it is
        // rebound, for example while scrolling.
        holder.img_user.setAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_transition_animation));
        holder.container.setAnimation(AnimationUtils.loadAnimation(mContext,R.anim.fade_scale_animation));
        holder.tv_title.setText(mDataFiltered.get(position).getTitle());
        holder.tv_content.setText(mDataFiltered.get(position).getMessage());
        // The date is always shown blank and the photo is always the same drawable; only the title
        // and message come from the item.
        holder.tv_date.setText("");
        holder.img_user.setImageResource(R.drawable.userphoto);
    }

    @Override
    public int getItemCount() {
        return mDataFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Android runs performFiltering on a worker thread and publishResults on the UI
                // thread. Example: the query "NEW" matches the title "Latest news", because both
                // sides are lowercased before contains is checked.
                String charString=charSequence.toString();
                List<CommentItem> filtered;
                if(charString.isEmpty()){
                    // An empty query restores the full list object itself rather than a copy.
                    filtered=mData;
                }
                else{
                    List<CommentItem> filteredList=new ArrayList<>();
                    for(CommentItem row: mData){
                        if(row.getTitle().toLowerCase().contains(charString.toLowerCase())
                        ){
                            filteredList.add(row);
                        }
                    }
                    filtered=filteredList;
                }
                FilterResults filteredResults=new FilterResults();
                filteredResults.values=filtered;

                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores a List in values.
                mDataFiltered=(List<CommentItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_content;
        TextView tv_date;
        ImageView img_user;
        RelativeLayout container;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);

            container=itemView.findViewById(R.id.container);
            tv_title=itemView.findViewById(R.id.tv_title) ;
            tv_content=itemView.findViewById(R.id.tv_description);
            tv_date=itemView.findViewById(R.id.tv_date);
            img_user=itemView.findViewById(R.id.img_user);

        }
    }
}
