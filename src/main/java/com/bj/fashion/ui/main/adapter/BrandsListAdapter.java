/*
 * Backs a list-style view with one cell per brand, showing the brand's name and logo inside two
 * CircleRelativeLayout layers. Cells are recycled through a ViewHolder stored in the view's tag,
 * so inflation and findViewById happen only for new cells. Every call rebinds colors, title and
 * logo for the requested position.
 */
package com.bj.fashion.ui.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeData;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.view.CircleRelativeLayout;

import java.util.List;

public class BrandsListAdapter extends BaseAdapter {

    private final List<HomeData.ResultListBean.BrandListBean> brandListBeans;
    private final Activity mActivity;

    public BrandsListAdapter(Activity activity, List<HomeData.ResultListBean.BrandListBean> brandListBeans) {
        this.mActivity = activity;
        this.brandListBeans = brandListBeans;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getView is never called without data.
        if (brandListBeans != null && brandListBeans.size() > 0) {
            return brandListBeans.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return brandListBeans.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        LayoutInflater Inflater = LayoutInflater.from(mActivity);
        View view;
        // With no convertView a new cell is inflated, its children are looked up once, and the
        // holder is stored in the tag. Later calls that recycle the cell read the holder back from
        // that tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = Inflater.inflate(R.layout.brand_list_item, null);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.imageLayout = (CircleRelativeLayout) view.findViewById(R.id.image_layout);
            viewHolder.imageLayoutParent = (CircleRelativeLayout) view.findViewById(R.id.imageLayout_parent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        // Colors and alpha are reset on every bind, not only when the cell is created, so recycled
        // cells always carry the same styling. The inner layer is white with alpha 200 and the
        // outer layer uses line_color.
        viewHolder.imageLayout.setColor(mActivity.getResources().getColor(R.color.white));
        viewHolder.imageLayout.setAlhpa(200);
        viewHolder.imageLayoutParent.setColor(mActivity.getResources().getColor(R.color.line_color));
        String title = brandListBeans.get(position).getName();
        viewHolder.title.setText(title);
        String urlId = brandListBeans.get(position).getLogo();
        // The logo is loaded through GlideImageManager's disk-cache loader, with 0 and
        // R.mipmap.error_image passed as its last two arguments.
        GlideImageManager.loadImageViewDiskCacheLoding(mActivity, urlId, viewHolder.image,0, R.mipmap.error_image);
        return view;
    }

    class ViewHolder {
        public ImageView image;
        public TextView title;
        public CircleRelativeLayout imageLayout;
        public CircleRelativeLayout imageLayoutParent;
    }
}
