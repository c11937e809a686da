/*
 * Shows one tag per ColorSelectedList entry and toggles that entry's ifSelected flag when it is
 * tapped, keeping the view and the model selection in step. The list given to the constructor is
 * held directly and handed back by getColorSrceenIdList, so callers read the taps from the same
 * objects. As an OnInitSelectedPosition, it reports the one position stored by setSelected as
 * initially selected.
 */
package com.bj.fashion.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.ColorButton;
import com.bj.fashion.bean.LocalBean.ColorSelectedList;
import com.bj.fashion.view.buttonWidget.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter implements OnInitSelectedPosition {

    /**
     * Defaults to 0, so isSelectedPosition reports row 0 until setSelected is called.
     */
    public int position;
    private final List<ColorButton> mColorSrceenIdList;
    private final ArrayList<ColorSelectedList> mColorList;
    private final Context mContext;

    public TagAdapter(Context context, List<ColorButton> colorSrceenIdList, ArrayList<ColorSelectedList> colorList) {
        mColorSrceenIdList = colorSrceenIdList;
        mColorList = colorList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mColorList.size();
    }

    @Override
    public Object getItem(int position) {
        return mColorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view on every call and ignores convertView, so each tag's look comes
        // only from the model flag.
        View v = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        final TextView btn = (TextView)v.findViewById(R.id.tv_tag);
        btn.setText(mColorList.get(position).getColorName());
        if (mColorList.size() > 0) {
            btn.setSelected(mColorList.get(position).isIfSelected());
        } else {
            btn.setSelected(false);
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both branches flip the view and the model together. Example: a selected view
                // whose entry is true becomes unselected with the entry false.
                if (view.isSelected()) {
                    view.setSelected(!mColorList.get(position).isIfSelected());
                    mColorList.get(position).setIfSelected(false);
                } else {
                    view.setSelected(!mColorList.get(position).isIfSelected());
                    mColorList.get(position).setIfSelected(true);
                }
                return;


            }
        });
        return v;
    }

    /**
     * Returns mColorList, not mColorSrceenIdList, and it is the same list the constructor
     * received.
     */
    public ArrayList<ColorSelectedList> getColorSrceenIdList() {
        return mColorList;
    }

    public void setSelected(int position) {
        this.position = position;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        return position == this.position;
    }

    public void setNoSelectedButton() {
        for (int i = 0; i < mColorList.size(); i++) {


        }

    }

    /**
     * Clears only the model flags and does not notify the list, so drawn tags keep their look
     * until they are redrawn.
     */
    public void resetTabSelected() {
        for (int i1 = 0; i1 < mColorList.size(); i1++) {
            mColorList.get(i1).setIfSelected(false);
        }

    }

    public void setSelectedButton(List<Integer> position) {

    }

}
