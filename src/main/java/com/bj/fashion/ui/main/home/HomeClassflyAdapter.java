/*
 * Binds category entries into grid cells, each showing a Glide-loaded image and a category name,
 * and reports taps on a cell back to its owner. The owner supplies the list at construction or
 * through setData and registers one OnItemClickListener. Taps on a cell's layout and on its image
 * both forward the adapter position to that listener. getItemCount caps the number of cells shown
 * at six.
 */
package com.bj.fashion.ui.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean3;
import com.bj.fashion.manager.GlideImageManager;

import java.util.List;

public class HomeClassflyAdapter extends RecyclerView.Adapter<HomeClassflyAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The adapter keeps the caller's list reference, so every bound position indexes into
     * whichever list was handed in last.
     */
    private List<HomeBean3.ResponseBean.DataBean.AppPathListBean.AppCategoryListBean> mList;

    public HomeClassflyAdapter(Context context, List<HomeBean3.ResponseBean.DataBean.AppPathListBean.AppCategoryListBean> mList) {
        this.mContext = context;
        this.mList = mList;
    }
    /**
     * Replaces the list reference that onBindViewHolder and getItemCount read from.
     */
    public void setData(List<HomeBean3.ResponseBean.DataBean.AppPathListBean.AppCategoryListBean> mList){
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_classfly_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // position comes straight from onBindViewHolder and is captured by both click handlers
        // below, so a tap reports the index the cell had when it was last bound.
        GlideImageManager.loadImageView(mContext, mList.get(position).getImage(), holder.mClassflyImg);

        holder.mClassflyText.setText(mList.get(position).getAppCategoryName());

        // Clicks on the cell layout and on the image both go to itemClickListener, which is
        // expected to be set through setOnViewItemClickListener before the grid is tapped.
        holder.mClassflyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });

        holder.mClassflyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows at most six entries: a null or empty list gives 0, four entries give 4, and nine
        // entries give 6, so the rest of a longer list is never bound.
        if(mList!=null && mList.size()>0){
            if(mList.size()<=6){
                return mList.size();
            }else {
                return 6;
            }
        }else {
            return 0;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout mClassflyLayout;
        ImageView mClassflyImg;
        TextView mClassflyText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mClassflyLayout = itemView.findViewById(R.id.classfly_layout);
            mClassflyImg = itemView.findViewById(R.id.classfly_img);
            mClassflyText = itemView.findViewById(R.id.classfly_text);
        }
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);

    }
    public void setOnViewItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

}
