/*
 * Colour / size picker shown from the bottom of the screen. setData gives it the Product with its
 * Skus, an optional Sku to start from and the Callback. It shows the goods image, the price (the
 * chosen Sku's, else the range price) and stock, and one row of value buttons per attribute key
 * in the order the Skus name them. Only one value per key can be chosen, and a value can be chosen
 * only if some Sku with stock has it together with the values already chosen for the other keys;
 * the others are shown disabled. The quantity stays between 1 and the chosen Sku's stock. The
 * state decides the buttons: 0 shows 加入购物车 (Callback.onAdded) and 立即购买 (Callback.onSubmit),
 * 1 shows one 确定 calling onAdded and 2 one 确定 calling onSubmit; each calls back with the chosen
 * Sku and quantity and closes the dialog, or asks for the missing choice first.
 */
package com.bj.fashion.view.sku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bj.fashion.R;
import com.bj.fashion.view.buttonWidget.FlowTagLayout;
import com.bj.fashion.view.sku.bean.Product;
import com.bj.fashion.view.sku.bean.Sku;
import com.bj.fashion.view.sku.bean.SkuAttribute;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 商品规格选择对话框
 */
public class ProductSkuDialog extends Dialog {

    /**
     * Both methods get the Sku returned by getSelectedSku and the current quantity, and
     * finishChoice calls them only after the dialog has been dismissed.
     */
    public interface Callback {
        /**
         * 加入购物车
         */
        void onAdded(Sku sku, int quantity);

        /**
         * 立即购买 / 确定
         */
        void onSubmit(Sku sku, int quantity);
    }

    /**
     * Views found once in the constructor from product_sku_dialog; they stay the same however many
     * times setData is called.
     */
    private final Context mContext;
    private final ImageView mImage;
    private final TextView mPrice;
    private final TextView mStock;
    private final TextView mSelectedText;
    private final LinearLayout mAttrContainer;
    private final View mQuantityLayout;
    private final TextView mQuantityMinus;
    private final TextView mQuantityText;
    private final TextView mQuantityPlus;
    private final View mAddCartBtn;
    private final View mBuyBtn;
    private final View mConfirmBtn;

    /**
     * Read only by refresh, for the main image to show while no chosen Sku has an image of its
     * own.
     */
    private Product mProduct;
    private Callback mCallback;
    /**
     * Set by setState; the 确定 listener reads it, and only 1 sends the choice to onAdded.
     */
    private int mState;
    /**
     * When empty, refresh shows the range computed by skuPriceRange instead.
     */
    private String mRangePrice;
    /**
     * refresh keeps this at least 1, and at most maxQuantity whenever that is above 0.
     */
    private int mQuantity = 1;
    /**
     * URL last handed to Glide, so a refresh with the same image does not start the load again.
     */
    private String mShownImage;

    /**
     * Distinct Skus (the callers may list one Sku several times).
     */
    private final List<Sku> mSkus = new ArrayList<>();
    /**
     * Attribute keys in first-seen order, each with its values in first-seen order.
     */
    private final Map<String, Set<String>> mAttributes = new LinkedHashMap<>();
    /**
     * Chosen value per key.
     */
    private final Map<String, String> mSelected = new LinkedHashMap<>();
    /**
     * Value buttons per key, in the order of mAttributes' values.
     */
    private final Map<String, List<TextView>> mValueViews = new LinkedHashMap<>();

    public ProductSkuDialog(Context context) {
        super(context);
        mContext = context;
        // Must come before setContentView; Android refuses a window feature requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.product_sku_dialog, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);

        mImage = view.findViewById(R.id.sku_image);
        mPrice = view.findViewById(R.id.sku_price);
        mStock = view.findViewById(R.id.sku_stock);
        mSelectedText = view.findViewById(R.id.sku_selected);
        mAttrContainer = view.findViewById(R.id.sku_attr_container);
        mQuantityLayout = view.findViewById(R.id.sku_quantity_layout);
        mQuantityMinus = view.findViewById(R.id.sku_quantity_minus);
        mQuantityText = view.findViewById(R.id.sku_quantity);
        mQuantityPlus = view.findViewById(R.id.sku_quantity_plus);
        mAddCartBtn = view.findViewById(R.id.sku_add_cart_btn);
        mBuyBtn = view.findViewById(R.id.sku_buy_btn);
        mConfirmBtn = view.findViewById(R.id.sku_confirm_btn);

        view.findViewById(R.id.sku_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mQuantityMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1 from this button.
                if (mQuantity > 1) {
                    mQuantity--;
                    refresh();
                }
            }
        });
        mQuantityPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // maxQuantity is the chosen Sku's stock, or the largest stock of any Sku while a
                // key is unchosen. With stocks 3 and 5 and nothing chosen, this goes up to 5;
                // choosing the Sku with 3 then makes refresh lower it to 3.
                if (mQuantity < maxQuantity()) {
                    mQuantity++;
                    refresh();
                } else {
                    toast("库存不足");
                }
            }
        });
        mAddCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishChoice(false);
            }
        });
        mBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishChoice(true);
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 1 adds to the cart; states 0 and 2 submit, though in state 0 this button
                // is hidden.
                finishChoice(mState != 1);
            }
        });

        Window window = getWindow();
        if (window != null) {
            // A transparent background, bottom gravity, full width and zero decor padding let the
            // layout's own background reach the screen edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * @param state      0 加入购物车+立即购买, 1 确定(加入购物车), 2 确定(提交)
     * @param product    商品及其全部 Sku
     * @param initialSku 初始选中的 Sku, may be null
     * @param callback   选择完成回调
     */
    public void setData(int state, Product product, Sku initialSku, Callback callback) {
        // Order matters: collectSkus fills mAttributes before the initial Sku is checked against
        // it, and buildAttributeViews runs after mSelected is filled, so its refresh already shows
        // the initial choice.
        mProduct = product;
        mCallback = callback;
        // Each setData starts over at a quantity of 1.
        mQuantity = 1;
        collectSkus(product);
        mSelected.clear();
        if (initialSku != null && initialSku.getAttributes() != null) {
            for (SkuAttribute attribute : initialSku.getAttributes()) {
                // Only keys that the product's Skus use are taken, and if the initial Sku names a
                // key twice the first value wins; the value itself is taken as it is.
                if (attribute != null && mAttributes.containsKey(attribute.getKey())
                        && !mSelected.containsKey(attribute.getKey())) {
                    mSelected.put(attribute.getKey(), attribute.getValue());
                }
            }
        }
        buildAttributeViews();
        setState(state);
    }

    public void setState(int state) {
        // setState only swaps which buttons are visible and does not refresh; any state other than
        // 0 shows the single 确定.
        mState = state;
        boolean both = state == 0;
        mAddCartBtn.setVisibility(both ? View.VISIBLE : View.GONE);
        mBuyBtn.setVisibility(both ? View.VISIBLE : View.GONE);
        mConfirmBtn.setVisibility(both ? View.GONE : View.VISIBLE);
    }

    /**
     * 是否显示数量选择
     */
    public void setQuantityLayoutshow(boolean show) {
        // While the row is hidden, finishChoice skips its quantity-against-stock check.
        mQuantityLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 未选定规格时显示的价格区间
     */
    public void setRangPrice(String rangePrice) {
        mRangePrice = rangePrice;
        // Refreshes at once so the price changes even while the dialog is showing.
        refresh();
    }

    private void collectSkus(Product product) {
        // Cleared before the null check, so setData with a null product leaves an empty picker.
        mSkus.clear();
        mAttributes.clear();
        if (product == null || product.getSkus() == null) {
            return;
        }
        Set<String> seenIds = new LinkedHashSet<>();
        for (Sku sku : product.getSkus()) {
            // A Sku without an attribute list is dropped entirely, so it counts for neither stock
            // nor price.
            if (sku == null || sku.getAttributes() == null) {
                continue;
            }
            // Only Skus with an id are checked for repeats; each Sku with a null id is kept, and
            // of a repeated id the first Sku wins.
            if (sku.getId() != null && !seenIds.add(sku.getId())) {
                continue;
            }
            mSkus.add(sku);
            for (SkuAttribute attribute : sku.getAttributes()) {
                // An incomplete attribute is skipped, but its Sku stays in mSkus.
                if (attribute == null || attribute.getKey() == null || attribute.getValue() == null) {
                    continue;
                }
                // Skus (红,S), (红,L), (蓝,S) give 颜色 → [红, 蓝] and 尺码 → [S, L].
                Set<String> values = mAttributes.get(attribute.getKey());
                if (values == null) {
                    values = new LinkedHashSet<>();
                    mAttributes.put(attribute.getKey(), values);
                }
                values.add(attribute.getValue());
            }
        }
    }

    private void buildAttributeViews() {
        // Clears the old rows and buttons, so a repeated setData does not stack rows.
        mAttrContainer.removeAllViews();
        mValueViews.clear();
        for (Map.Entry<String, Set<String>> entry : mAttributes.entrySet()) {
            final String key = entry.getKey();
            TextView title = new TextView(mContext);
            title.setText(key);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setTextColor(mContext.getResources().getColor(R.color.view_text_dark));
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(14);
            titleParams.bottomMargin = dp(10);
            mAttrContainer.addView(title, titleParams);

            FlowTagLayout flow = new FlowTagLayout(mContext);
            flow.setSpacing(dp(10), dp(10));
            List<TextView> buttons = new ArrayList<>();
            for (final String value : entry.getValue()) {
                TextView button = new TextView(mContext);
                button.setText(value);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                button.setGravity(Gravity.CENTER);
                button.setMinWidth(dp(56));
                button.setPadding(dp(14), dp(6), dp(14), dp(6));
                button.setBackgroundResource(R.drawable.view_sku_tag_bg);
                // The button's text colour follows its selected and enabled states, which refresh
                // sets.
                button.setTextColor(mContext.getResources().getColorStateList(R.color.view_sku_tag_text));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // key and value are final copies captured per button, so each button
                        // reports its own pair.
                        onValueClick(key, value);
                    }
                });
                flow.addView(button);
                buttons.add(button);
            }
            mAttrContainer.addView(flow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mValueViews.put(key, buttons);
        }
        refresh();
    }

    private void onValueClick(String key, String value) {
        // Tapping the chosen value clears it; any other value replaces the key's previous one,
        // keeping one value per key.
        if (value.equals(mSelected.get(key))) {
            mSelected.remove(key);
        } else {
            mSelected.put(key, value);
        }
        refresh();
    }

    private static boolean hasValue(Sku sku, String key, String value) {
        // Called only with Skus from mSkus, whose attribute lists are never null.
        for (SkuAttribute attribute : sku.getAttributes()) {
            if (attribute != null && key.equals(attribute.getKey()) && value.equals(attribute.getValue())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasStock(Sku sku) {
        // Either flag is enough, so a Sku marked inStock with a stockQuantity of 0 still counts as
        // having stock.
        return sku.isInStock() || sku.getStockQuantity() > 0;
    }

    /**
     * Whether a Sku with stock has key=value and the current choices of every other key.
     */
    private boolean isSelectable(String key, String value) {
        // Skus (红,S, stock 2), (红,L, stock 0), (蓝,L, stock 4) with 尺码=L chosen: 红 fails, since
        // (红,S) lacks L and (红,L) has no stock, while 蓝 passes through (蓝,L). The key's own choice
        // is skipped so a user can switch to another value of the same key.
        for (Sku sku : mSkus) {
            if (!hasStock(sku) || !hasValue(sku, key, value)) {
                continue;
            }
            boolean matches = true;
            for (Map.Entry<String, String> chosen : mSelected.entrySet()) {
                if (!chosen.getKey().equals(key) && !hasValue(sku, chosen.getKey(), chosen.getValue())) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Sku matching a choice for every key, preferring one with stock; null while a key is
     * unchosen or no Sku matches.
     */
    public Sku getSelectedSku() {
        // mSelected only ever holds keys of mAttributes, so equal sizes mean every key is chosen;
        // with no keys at all there is never a chosen Sku.
        if (mAttributes.isEmpty() || mSelected.size() < mAttributes.size()) {
            return null;
        }
        Sku found = null;
        // Returns the first match with stock, else the first match without; callers such as
        // finishChoice check stock again.
        for (Sku sku : mSkus) {
            boolean matches = true;
            for (Map.Entry<String, String> chosen : mSelected.entrySet()) {
                if (!hasValue(sku, chosen.getKey(), chosen.getValue())) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                if (hasStock(sku)) {
                    return sku;
                }
                if (found == null) {
                    found = sku;
                }
            }
        }
        return found;
    }

    private int maxQuantity() {
        Sku sku = getSelectedSku();
        if (sku != null) {
            return sku.getStockQuantity();
        }
        // Starting at 0 means negative stocks give 0, and no Skus give 0.
        int max = 0;
        for (Sku each : mSkus) {
            max = Math.max(max, each.getStockQuantity());
        }
        return max;
    }

    private void refresh() {
        // refresh is the one redraw for buttons, quantity, price, stock, summary and image, run
        // after every change to the choice or the quantity.
        for (Map.Entry<String, List<TextView>> entry : mValueViews.entrySet()) {
            String key = entry.getKey();
            for (TextView button : entry.getValue()) {
                String value = button.getText().toString();
                boolean selected = value.equals(mSelected.get(key));
                button.setSelected(selected);
                // A chosen value stays tappable so it can be cleared even when it has no stock.
                button.setEnabled(selected || isSelectable(key, value));
            }
        }

        Sku sku = getSelectedSku();
        int max = maxQuantity();
        // With max 3 and a quantity of 5 this lowers it to 3; with max 0 nothing is lowered, the
        // quantity stays at 1 and plus is disabled.
        if (max > 0 && mQuantity > max) {
            mQuantity = max;
        }
        if (mQuantity < 1) {
            mQuantity = 1;
        }
        mQuantityText.setText(String.valueOf(mQuantity));
        mQuantityMinus.setEnabled(mQuantity > 1);
        mQuantityPlus.setEnabled(mQuantity < max);

        if (sku != null) {
            mPrice.setText("¥" + formatPrice(sku.getSellingPrice()));
            mStock.setText("库存" + sku.getStockQuantity() + "件");
        } else {
            // A range from setRangPrice takes precedence over the one computed from the Skus.
            mPrice.setText("¥" + (TextUtils.isEmpty(mRangePrice) ? skuPriceRange() : mRangePrice));
            int total = 0;
            for (Sku each : mSkus) {
                // Negative stocks add nothing to the total.
                total += Math.max(0, each.getStockQuantity());
            }
            mStock.setText("库存" + total + "件");
        }
        mSelectedText.setText(selectionSummary());

        // The chosen Sku's image if it has one, otherwise the product's.
        String image = sku != null && !TextUtils.isEmpty(sku.getMainImage()) ? sku.getMainImage()
                : (mProduct != null ? mProduct.getMainImage() : null);
        // No load is started once the Activity is finishing; mShownImage is then left as it was,
        // so a later refresh may try again.
        if (!TextUtils.isEmpty(image) && !image.equals(mShownImage) && canLoadImage()) {
            mShownImage = image;
            Glide.with(mContext).load(image).into(mImage);
        }
    }

    private boolean canLoadImage() {
        return !(mContext instanceof Activity) || !((Activity) mContext).isFinishing();
    }

    private String skuPriceRange() {
        if (mSkus.isEmpty()) {
            return "";
        }
        // The extremes make the first Sku set both bounds. Prices 99 and 129 give 99.00～129.00;
        // equal prices give one value.
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (Sku sku : mSkus) {
            min = Math.min(min, sku.getSellingPrice());
            max = Math.max(max, sku.getSellingPrice());
        }
        return min == max ? formatPrice(min) : formatPrice(min) + "～" + formatPrice(max);
    }

    private static String formatPrice(double price) {
        // A fixed locale keeps the dot as decimal separator, always with two decimals.
        return String.format(Locale.CHINA, "%.2f", price);
    }

    /**
     * "已选：红色 L" when every key is chosen, otherwise "请选择 颜色 尺码" with the missing keys.
     */
    private String selectionSummary() {
        List<String> missing = missingKeys();
        StringBuilder builder = new StringBuilder();
        if (missing.isEmpty()) {
            builder.append("已选：");
            // Values follow mSelected's insertion order, that is the order in which keys were
            // first chosen, each wrapped in quotes.
            for (String value : mSelected.values()) {
                builder.append("\"").append(value).append("\" ");
            }
        } else {
            builder.append("请选择");
            for (String key : missing) {
                builder.append(" ").append(key);
            }
        }
        // trim removes the space left after the last value.
        return builder.toString().trim();
    }

    private List<String> missingKeys() {
        List<String> missing = new ArrayList<>();
        // Keys keep mAttributes' order, so the first missing key is the earliest row still
        // unchosen.
        for (String key : mAttributes.keySet()) {
            if (!mSelected.containsKey(key)) {
                missing.add(key);
            }
        }
        return missing;
    }

    /**
     * Checks the choice and calls back onSubmit (submit true) or onAdded, then closes.
     */
    private void finishChoice(boolean submit) {
        List<String> missing = missingKeys();
        if (!missing.isEmpty()) {
            // Only the first missing key is named.
            toast("请选择 " + missing.get(0));
            return;
        }
        Sku sku = getSelectedSku();
        // sku can be null even with every key chosen, when no Sku has that exact combination, for
        // example from the initial Sku's values.
        if (sku == null || !hasStock(sku)) {
            toast("该规格暂时缺货");
            return;
        }
        // Checked only while the quantity row is visible; otherwise the quantity is passed as it
        // is, which refresh keeps at 1 or more.
        if (mQuantityLayout.getVisibility() == View.VISIBLE && mQuantity > sku.getStockQuantity()) {
            toast("库存不足");
            return;
        }
        // The dialog closes before the callback runs, so a callback can show other UI without this
        // dialog on top.
        dismiss();
        if (mCallback != null) {
            if (submit) {
                mCallback.onSubmit(sku, mQuantity);
            } else {
                mCallback.onAdded(sku, mQuantity);
            }
        }
    }

    private void toast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    private int dp(float value) {
        // The cast drops the fraction instead of rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }
}
