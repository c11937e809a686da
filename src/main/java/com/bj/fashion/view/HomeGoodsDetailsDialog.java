/*
 * Shows the goods that a shared code (read from the clipboard) points to: picture, name and
 * price. "查看详情" opens the goods detail page for it; "关闭" just closes the dialog.
 */
package com.bj.fashion.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.AnalysisCouponCodeBean;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bumptech.glide.Glide;

public class HomeGoodsDetailsDialog extends Dialog implements View.OnClickListener {

    private final Activity mActivity;
    private final AnalysisCouponCodeBean.ResponseBean.GoodsBean mGoods;

    /**
     * goods is read at once in the constructor, so callers must pass a non-null one.
     */
    public HomeGoodsDetailsDialog(Activity activity, AnalysisCouponCodeBean.ResponseBean.GoodsBean goods) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.mGoods = goods;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_home_goods_details);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Same sizing as the coupon dialog: four fifths of the screen width with the background
        // dimmed by half.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView image = findViewById(R.id.home_goods_image);
        TextView name = findViewById(R.id.home_goods_name);
        TextView price = findViewById(R.id.home_goods_price);
        name.setText(goods.getName());
        // The price is shown as the "¥" sign followed by getPrice as it comes, with no rounding or
        // formatting.
        price.setText("¥" + goods.getPrice());
        Glide.with(activity).load(goods.getImage()).into(image);

        findViewById(R.id.home_goods_close).setOnClickListener(this);
        findViewById(R.id.home_goods_check).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first; only the check button then goes on to open the
        // detail page.
        dismiss();
        if (v.getId() == R.id.home_goods_check) {
            Intent intent = new Intent(mActivity, BjGoodsDetailsActivity.class);
            // The detail page takes goodsId as a String extra, e.g. 123 becomes "123".
            intent.putExtra("goodsId", String.valueOf(mGoods.getGoodsId()));
            mActivity.startActivity(intent);
        }
    }
}
