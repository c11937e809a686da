/*
 * Binds one list row per spec group of a goods response, showing the group name above a grid of
 * that group's specs served by a GoodsAttrItemAdapter3. setData must run before the list is shown,
 * since getCount and getView read the group list it stores, and it reads the first group's spec
 * list, so at least one group is needed. For the first group, getView keeps only the specs marked
 * for display, gives each a "groupId:specId" attribute id, and writes the result back into the
 * response object that the item adapter later reads.
 */
package com.bj.fashion.ui.goods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.AttrValueListBean;
import com.bj.fashion.bean.Responses.GoodsInfoBean2;
import com.bj.fashion.ui.goods.activity.GoodsColorChoicesActivity3;
import com.bj.fashion.view.NoScrollCheckGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The item adapter and the ViewHolder are held as fields; each row's grid has its own
 * GoodsAttrItemAdapter3, and the fields reflect only the most recent getView call.
 */
public class GoodsAttrListAdapter3 extends BaseAdapter {
    private final GoodsColorChoicesActivity3 mGoodsColorChoicesActivity;
    private ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> mSpecGroupList;
    private List<AttrValueListBean> list;
    private List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> mOriginalSpecList;
    private GoodsInfoBean2.ResponseBean.SkuDataBean mSkuData;
    private List<Integer> mColorIdList;
    private final List<Integer> numberList = new ArrayList<Integer>();
    /**
     * Buffer for the first group's visible specs; it is cleared at the start of each position-0
     * bind and then installed as that group's spec list.
     */
    List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> mSpecList = new ArrayList<>();
    private GoodsInfoBean2 mGoodsData;
    private GoodsAttrItemAdapter3 mGoodsAttrAdapter;

    public GoodsAttrListAdapter3(GoodsColorChoicesActivity3 activity) {
        this.mGoodsColorChoicesActivity = activity;
    }

    public void setData(GoodsInfoBean2 goodsDats) {
        mGoodsData = goodsDats;
        mSkuData = goodsDats.getResponse().getSkuData();
        mSpecGroupList = goodsDats.getResponse().getSpecGroupList();
        // Spec list of the first spec group in the data source.
        mOriginalSpecList = mSpecGroupList.get(0).getSpecList();
    }

    @Override
    public int getCount() {
        return mSpecGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpecGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mGoodsColorChoicesActivity);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.commodity_attr_list_item, null);
            viewHolder.title = convertView.findViewById(R.id.attr_item);
            viewHolder.grid = convertView.findViewById(R.id.grid);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The grid is tagged with the position it is bound for; the tag is what the item adapter
        // receives as the group index.
        viewHolder.grid.setTag(position);
        list = new ArrayList<>();

        viewHolder.title.setText(mSpecGroupList.get(position).getGroupName());
        List<Boolean> listBoolean = new ArrayList<>();
        if (position == 0) {
            // Copied before the clear: after the first bind the group's list is mSpecList itself.
            List<GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean> specLists = new ArrayList<>(mSpecGroupList.get(position).getSpecList());
            mSpecList.clear();
            for (int i = 0; i < specLists.size(); i++) {
                if (specLists.get(i).isIfShow()) {
                    listBoolean.add(specLists.get(i).isIfShow());
                    GoodsInfoBean2.ResponseBean.SpecGroupListBean.SpecListBean specListBean = specLists.get(i);
                    // The attribute id is groupId, a colon, then specId; for example group 3 and
                    // spec 12 give "3:12".
                    specListBean.setGoodsAttrId(mSpecGroupList.get(position).getGroupId() + ":" + specLists.get(i).getSpecId());
                    mSpecList.add(specListBean);
                }
            }
            mSpecGroupList.get(position).setSpecList(mSpecList);
            mGoodsData.getResponse().setSpecGroupList(mSpecGroupList);
            // No spec is visible: show all of them.
            if (listBoolean.size()==0) {
                // specLists is the list read before filtering, so the group gets back its full
                // spec set, each spec marked visible and given its attribute id.
                for (int i = 0; i < specLists.size(); i++) {
                    specLists.get(i).setIfShow(true);
                    specLists.get(i).setGoodsAttrId(mSpecGroupList.get(position).getGroupId() + ":" + specLists.get(i).getSpecId());
                }
                mSpecGroupList.get(position).setSpecList(specLists);
                mGoodsData.getResponse().setSpecGroupList(mSpecGroupList);
            }
        } else {
            // For every other group, each spec is copied into an AttrValueListBean with its name
            // and "groupId:specId" id; list starts empty on every getView call.
            for (int i=0;i<mSpecGroupList.get(position).getSpecList().size();i++) {
                AttrValueListBean valueListBean = new AttrValueListBean();
                valueListBean.setSpecName(mSpecGroupList.get(position).getSpecList().get(i).getSpecName());
                valueListBean.setGoodsAttrId(mSpecGroupList.get(position).getGroupId() + ":" + mSpecGroupList.get(position).getSpecList().get(i).getSpecId());
                list.add(valueListBean);
            }
        }

        int index = (int) viewHolder.grid.getTag();
        // A grid's first bind creates its item adapter, stamps every spec of this position's group
        // with the position, loads it through onlyAddAll and attaches it to the grid; later binds
        // reload that grid's adapter and refresh it.
        mGoodsAttrAdapter = (GoodsAttrItemAdapter3) viewHolder.grid.getAdapter();
        if (mGoodsAttrAdapter == null){
            mGoodsAttrAdapter = new GoodsAttrItemAdapter3(mGoodsColorChoicesActivity);
            for (int i=0;i<mGoodsData.getResponse().getSpecGroupList().get(position).getSpecList().size();i++) {
                mGoodsData.getResponse().getSpecGroupList().get(position).getSpecList().get(i).setPosition(position);
            }
            mGoodsAttrAdapter.onlyAddAll(this,index,mGoodsData);
            viewHolder.grid.setAdapter(mGoodsAttrAdapter);
        } else {
            mGoodsAttrAdapter.onlyAddAll(this,index,mGoodsData);
            mGoodsAttrAdapter.notifyDataSetChanged();
        }

        return convertView;
    }

    class ViewHolder {
        TextView title;
        public NoScrollCheckGridView grid;
    }

}
