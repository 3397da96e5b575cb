/*
 * Fills each row of a homework list from one bean per position. Rows are inflated from
 * kecheng_recycle and bound by copying five bean fields into the holder's text views. Nothing is
 * stored or clicked, so binding depends only on the list contents at that position.
 */
package com.priterio.univstarUnion.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priterio.univstarUnion.R;
import com.priterio.univstarUnion.model.LodaData;

import java.util.List;

/**
 * Describe:首页任务RecycleView适配器类
 */

public class HomeLessonAdapter extends RecyclerView.Adapter<HomeLessonAdapter.ViewHolder> {
    /**
     * Used as given, so its size and order decide the row count and content.
     */
    private List<LodaData.DataBean.HomeworkBean> lodaContents;
    private Context context;


    public HomeLessonAdapter(Context context, List<LodaData.DataBean.HomeworkBean> lodaContents) {
        this.context=context;
        this.lodaContents=lodaContents;

    }

    @Override
    public HomeLessonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false applies its layout params while leaving the
        // attaching to RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.kecheng_recycle,parent,false);
        return new HomeLessonAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeLessonAdapter.ViewHolder holder, final int position) {

        // Title goes into text_month and content into text_time, as the views are named.
        holder.text_month.setText(lodaContents.get(position).getTitle());
        holder.text_time.setText(lodaContents.get(position).getContent());
        // Appending "" makes the String overload of setText be used, whatever type getCreateDate
        // returns.
        holder.text_week.setText(lodaContents.get(position).getCreateDate()+"");
        holder.text_content.setText(lodaContents.get(position).getCourseName());
        holder.text_type.setText(lodaContents.get(position).getClassName());

    }

    @Override
    public int getItemCount() {
        return lodaContents.size();
    }



    /**
     * Looks up the five views once per inflated row so later binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView text_month,text_time,text_week,text_content,text_type;

        public ViewHolder(View itemView) {
            super(itemView);
            text_month= itemView.findViewById(R.id.text_month);
            text_time= itemView.findViewById(R.id.text_time);
            text_week= itemView.findViewById(R.id.text_week);
            text_content= itemView.findViewById(R.id.text_content);
            text_type= itemView.findViewById(R.id.text_type);
        }
    }
}
