/*
 * Lists courses as rows with a toggle button and keeps the choices in the given SharedPreferences.
 * Binding reads the row's saved int under "position" plus its index, falling back to the item's
 * isChoose, to pick the label and background. A click flips that int and rewrites the string set
 * "datas", which holds the selected class names. The editor is taken in onCreateViewHolder, which
 * RecyclerView always calls before any bind, so every click listener finds it set.
 */
package com.priterio.univstarUnion.home.adapter;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priterio.univstarUnion.R;
import com.priterio.univstarUnion.list_ui.HomeLessonActivity;
import com.priterio.univstarUnion.model.LodaContent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Describe:首页课程信息的适配器类
 */

public class HomeKechengAdapter extends RecyclerView.Adapter<HomeKechengAdapter.ViewHolder> {
    /**
     * Backing rows; index i here is the same i used in the "position"+i preference key.
     */
    private List<LodaContent.DataBean.ListBean> list;
    private HomeLessonActivity context;
    private int statu,defaultStatu;
    private int sa=0;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Created lazily on the first bind as a copy of the stored set, then shared by all rows and
     * written back whole on each click.
     */
    private Set<String> datas;

    public HomeKechengAdapter(HomeLessonActivity context, List<LodaContent.DataBean.ListBean> list, SharedPreferences sp) {
        this.context=context;
        this.list=list;
        this.sp=sp;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the root's layout_ attributes from the XML are not applied to
        // the inflated row.
        View view=LayoutInflater.from(context).inflate(R.layout.recycle_select,null);
        editor = sp.edit();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        defaultStatu=sp.getInt("statu",0);
        holder.masterguanzhu_lesson_name.setText(list.get(position).getClassName());
        // One set for all rows, seeded from the stored choices; every click stores it under "datas".
        if (datas == null) datas = new HashSet<>(sp.getStringSet("datas", new HashSet<String>()));
        // Values other than 0 or 1 match no case and leave the recycled view's old text and
        // background.
        switch (list.get(position).getIsChoose()){
            case 0:
                statu=0;
                holder.masterguanzhu_tv.setText("选择");
                break;
            case 1:

                statu=1;
                holder.masterguanzhu_tv.setText("选中");
                // Adding an already present name has no effect, since the set ignores duplicates.
                datas.add(list.get(position).getClassName());

                holder.masterguanzhu_tv.setBackgroundResource(R.drawable.button_blue_bg_active);
                break;

        }
        // the saved per-position selection overrides the display state; a row never clicked keeps isChoose
        switch (sp.getInt("position"+position,list.get(position).getIsChoose())){
            case 0:
                datas.remove(list.get(position).getClassName());
                holder.masterguanzhu_tv.setText("选择");
                holder.masterguanzhu_tv.setBackgroundResource(R.drawable.button_white_bg);
                break;
            case 1:
                datas.add(list.get(position).getClassName());
                holder.masterguanzhu_tv.setText("选中");
                holder.masterguanzhu_tv.setBackgroundResource(R.drawable.button_blue_bg_active);
                break;
        }
        // position is captured at bind time, so the listener keeps reading and writing the key of
        // the index this row was bound to.
        holder.masterguanzhu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's own shown state decides the direction.
                switch (sp.getInt("position"+position,list.get(position).getIsChoose())) {
                    case 0:
                        statu = 1;
                        // Storing the new state under the row's key makes later binds use it
                        // instead of isChoose.
                        editor.putInt("position"+position,1);
                        datas.add(list.get(position).getClassName());
                        holder.masterguanzhu_tv.setText("选中");
                        holder.masterguanzhu_tv.setBackgroundResource(R.drawable.button_blue_bg_active);
                        break;
                    case 1:
                        statu = 0;
                        editor.putInt("position"+position,0);
                        datas.remove(list.get(position).getClassName());
                        holder.masterguanzhu_tv.setText("选择");
                        holder.masterguanzhu_tv.setBackgroundResource(R.drawable.button_white_bg);
                        break;
                }
                Log.e("TAG",datas.size()+"");
                // The whole set is stored again, so the preference always mirrors the in-memory
                // selection after a click.
                editor.putStringSet("datas",datas);
                // commit writes synchronously on the UI thread before the click returns.
                editor.commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView masterguanzhu_lesson_name,masterguanzhu_tv;//选择课程,是否选中课程

        public ViewHolder(View itemView) {
            super(itemView);
            masterguanzhu_lesson_name= itemView.findViewById(R.id.masterguanzhu_lesson_name);
            masterguanzhu_tv= itemView.findViewById(R.id.masterguanzhu_tv);
        }
    }

}
