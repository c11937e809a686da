/*
 * The colour filter of the spec picker, shown from the bottom as soon as it is created. It lists
 * the colours the goods' specs carry (their ids in colorIds, their names from the colour
 * dictionary) as toggles, pre-selected from the previous choice. "重置" clears the choice;
 * "确定" posts an UpdateSpecificationEvent with the chosen names as "(名1,名2)", the state of every
 * colour and the toggles, and closes. Choosing nothing means all colours: the label is "()" and
 * every colour counts as selected, so no spec is hidden.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.LocalBean.ColorButton;
import com.bj.fashion.bean.LocalBean.ColorSelectedList;
import com.bj.fashion.bean.Responses.ColorData;
import com.bj.fashion.event.UpdateSpecificationEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of colour toggles that is shown as soon as it is constructed; mColors and
 * mColorButtons are index-aligned, and the grid position, the toggle and the button at the same
 * index always refer to one colour.
 */
public class PricePopup2 extends PopupWindow implements View.OnClickListener {

    private final Activity mActivity;
    /**
     * The caller's list itself, not a copy, so confirm writes each button's selected state back
     * into the caller's objects; a null argument becomes an empty list, and the popup then shows
     * no colours.
     */
    private final ArrayList<ColorButton> mColorButtons;
    /** One entry per colour of mColorButtons, in the same order. */
    private final ArrayList<ColorSelectedList> mColors = new ArrayList<>();
    private final ColorAdapter mAdapter = new ColorAdapter();

    public PricePopup2(Activity activity, List<ColorData.ResponseBean.ResultListBean> colorDictionary,
                       ArrayList<ColorButton> colorIds, ArrayList<ColorSelectedList> lastChoice) {
        // The fourth argument makes the popup focusable, so it takes touches and the back key
        // while it is open.
        super(LayoutInflater.from(activity).inflate(R.layout.view_price_popup2, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mActivity = activity;
        this.mColorButtons = colorIds != null ? colorIds : new ArrayList<ColorButton>();

        for (ColorButton button : mColorButtons) {
            int id = button.getmColorSrceenId();
            ColorSelectedList colour = new ColorSelectedList();
            colour.setColorId(id);
            colour.setColorName(nameOf(colorDictionary, id));
            // A colour starts selected if its button is already selected or the previous choice
            // marked its id; for example, if colours 3 and 7 are offered and the last choice had
            // only 7 selected, 7 starts checked.
            colour.setIfSelected(button.isSelected() || wasSelected(lastChoice, id));
            mColors.add(colour);
        }
        // "All colours" from last time is shown as no toggle set.
        if (allSelected()) {
            for (ColorSelectedList colour : mColors) {
                colour.setIfSelected(false);
            }
        }

        View root = getContentView();
        GridView grid = root.findViewById(R.id.price_popup_grid);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mColors is in grid order, so the clicked position indexes it directly.
                ColorSelectedList colour = mColors.get(position);
                colour.setIfSelected(!colour.isIfSelected());
                mAdapter.notifyDataSetChanged();
            }
        });
        root.findViewById(R.id.price_popup_reset).setOnClickListener(this);
        root.findViewById(R.id.price_popup_confirm).setOnClickListener(this);

        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        // Construction shows the popup, so creating an instance is enough to display it.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Linear search where the first entry with a matching id wins; an id missing from the
     * dictionary, or a null dictionary, gives a fallback label, e.g. id 12 becomes "色号12".
     */
    private static String nameOf(List<ColorData.ResponseBean.ResultListBean> dictionary, int id) {
        if (dictionary != null) {
            for (ColorData.ResponseBean.ResultListBean entry : dictionary) {
                if (entry.getId() == id) {
                    return entry.getName();
                }
            }
        }
        return "色号" + id;
    }

    /**
     * Only the first entry with this id counts; later duplicates are ignored, and a null or
     * missing entry means not selected.
     */
    private static boolean wasSelected(List<ColorSelectedList> lastChoice, int id) {
        if (lastChoice != null) {
            for (ColorSelectedList colour : lastChoice) {
                if (colour.getColorId() == id) {
                    return colour.isIfSelected();
                }
            }
        }
        return false;
    }

    private boolean allSelected() {
        for (ColorSelectedList colour : mColors) {
            if (!colour.isIfSelected()) {
                return false;
            }
        }
        // An empty list returns false, so having no colours is never treated as "all selected".
        return !mColors.isEmpty();
    }

    @Override
    public void onClick(View v) {
        // Reset only clears the toggles on screen; nothing is posted until confirm.
        if (v.getId() == R.id.price_popup_reset) {
            for (ColorSelectedList colour : mColors) {
                colour.setIfSelected(false);
            }
            mAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.price_popup_confirm) {
            confirm();
        }
    }

    /**
     * Example: with 红 and 绿 selected and 蓝 not, the label is "(红,绿)"; with none selected it is
     * "()".
     */
    private void confirm() {
        StringBuilder names = new StringBuilder("(");
        boolean any = false;
        for (int i = 0; i < mColors.size(); i++) {
            ColorSelectedList colour = mColors.get(i);
            // Buttons take the exact on-screen choice before the all-selected fill below, so after
            // an empty choice the buttons stay unselected while the posted colours all read
            // selected.
            mColorButtons.get(i).setSelected(colour.isIfSelected());
            if (colour.isIfSelected()) {
                if (any) {
                    names.append(',');
                }
                names.append(colour.getColorName());
                any = true;
            }
        }
        names.append(')');
        if (!any) {
            for (ColorSelectedList colour : mColors) {
                colour.setIfSelected(true);
            }
        }
        // The colour list is copied, but its entries are the same objects kept in mColors.
        EventBus.getDefault().post(new UpdateSpecificationEvent(names.toString(), new ArrayList<>(mColors), mColorButtons));
        dismiss();
    }

    private class ColorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mColors.size();
        }

        @Override
        public Object getItem(int position) {
            return mColors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell; any convertView here is a TextView created by this adapter.
            TextView item = (TextView) convertView;
            if (item == null) {
                item = new TextView(mActivity);
                item.setGravity(Gravity.CENTER);
                item.setSingleLine(true);
                item.setTextSize(13);
                // The 32dp row height is converted to pixels, e.g. 96px at density 3.
                int height = (int) (32 * mActivity.getResources().getDisplayMetrics().density);
                item.setLayoutParams(new AdapterView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                item.setBackgroundResource(R.drawable.view_tag_bg);
            }
            ColorSelectedList colour = mColors.get(position);
            item.setText(colour.getColorName());
            // The selected state and the red text both mark a chosen colour; unselected colours
            // use dark grey.
            item.setSelected(colour.isIfSelected());
            item.setTextColor(colour.isIfSelected() ? Color.parseColor("#E4393C") : Color.parseColor("#333333"));
            return item;
        }
    }
}
