/*
 * Shows one row per selected spec of the first spec group, fills each row with price and stock
 * from the matching product, and tracks the quantity entered for that spec. setData must run
 * before the list draws; it keeps weak references to the spec groups, product list and relate
 * data, and records which spec indices get rows. getView binds each row and calls the per-row
 * processingData, which writes price, stock, product id, a joined spec-name string and the
 * quantity back into the spec objects, then passes the whole group list to the activity. Stepper
 * changes are debounced through one shared 500 ms CountDownTimer whose onFinish calls changeUI;
 * keyboard entries are written back at once.
 */
package com.bj.fashion.ui.goods.adapter;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bj.utillibrary.util.NumericalValueUtil;
import cn.bj.utillibrary.util.ToastUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.GoodsInfoBean2;
import com.bj.fashion.bean.Responses.GoodsInfoBean2.ResponseBean.RelateDataBean;
import com.bj.fashion.bean.Responses.GoodsInfoBean2.ResponseBean.SkuDataBean.ProductListBean;
import com.bj.fashion.event.SpecificationsEvent;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.GoodsColorChoicesActivity3;
import com.bj.fashion.view.VolumeDoubleView;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SpecificationsListAdapter extends BaseAdapter{

    private final int mPosition;
    /**
     * These are weak references: once a referent is collected, get() returns null, so the lists
     * and relate data must stay strongly held elsewhere while the adapter is in use.
     */
    private WeakReference<List<ProductListBean>> mProductListBeans;
    private WeakReference<ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean>> mSpecGroupList;
    private final GoodsColorChoicesActivity3 mActivity;
    /**
     * Minimum quantity that stepper changes are compared against in onVolumeChange and changeUI;
     * each change sets it to the moq of the spec whose row changed.
     */
    private double mDoubleQuantity;
    private WeakReference<RelateDataBean> mRelateData;
    /**
     * historyVolume and mChildPosition hold the last stepper value and its row, saved by
     * onVolumeChange for the timer's onFinish to apply.
     */
    private double historyVolume;
    private int mChildPosition;
    private int mChangeGroupPosition;
    private final SpecificationsEvent mSpecificationsEvent;
    private final ReferenceQueue queue = new ReferenceQueue<>();

    public SpecificationsListAdapter(GoodsColorChoicesActivity3 mActivity) {
        mPosition = 0;
        selectedSize = 0; //每次要修改的
        // Starting here arms the timer once. Its first onFinish only clears isFrist, so changeUI
        // runs only for countdowns started by later stepper changes.
        timer.start();
        this.mActivity = mActivity;
        mSpecificationsEvent = new SpecificationsEvent();
    }


    private int mSize;
    private   int selectedSize =0;
    /**
     * positions maps a row to an index in the first group's spec list. Example: if specs 1 and 3
     * are selected, positions is [1, 3], getCount is 2 and row 1 shows spec 3.
     */
    private final List<Integer> positions = new ArrayList<>();
    /**
     * Only the first spec group decides which specs get rows; the other groups are read only when
     * the joined spec-name string is built in processingData.
     */
    public void setData(GoodsInfoBean2.ResponseBean.SkuDataBean skuData, RelateDataBean relateData, ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupList) {
        mSpecGroupList = new WeakReference<>(specGroupList);
        final List<ProductListBean> productList = skuData.getProductList();
        mProductListBeans = new WeakReference<>(productList);
        mRelateData = new WeakReference<>(relateData);
        int size = mSpecGroupList.get().get(0).getSpecList().size();
        for (int i = 0; i < size; i++) {
            if (mSpecGroupList.get().get(0).getSpecList().get(i).isIfSelected()) {
                selectedSize++;
                positions.add(i);
            }
        }
    }

    private void processingData(ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> list) {
        final WeakReference<ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean>> weakReference = new WeakReference<>(list);
        final ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> specGroupList = weakReference.get();
        int size = specGroupList.get(0).getSpecList().size();
        for (int i = 0; i < size; i++) {
            if (mSpecGroupList.get().get(0).getSpecList().get(i).isIfSelected()) {
                selectedSize++;
            }
        }
    }

    private final List<Integer> selectedPosition = new ArrayList<>();

    @Override
    public int getCount() {
        // Returns the number of selected specs counted in setData, not the size of any list.
        return selectedSize;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        ViewHolder viewHolder = null;
        // A new row inflates the layout once and caches its views in the tag; a recycled row
        // reuses the cached holder.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.specifications_list_item3, null);
            viewHolder.goodsImg = (ImageView) convertView.findViewById(R.id.goods_img);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.inventory = (TextView) convertView.findViewById(R.id.inventory);
            viewHolder.quantities = (TextView) convertView.findViewById(R.id.quantities);
            viewHolder.volume = (VolumeDoubleView) convertView.findViewById(R.id.volume);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //商品图片
        String goods_img = mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).getThumbnail();
        //商品名称
        String goods_name = mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).getSpecName();
        //处理数据
        processingData(viewHolder, position);

        //设置商品名称
        viewHolder.goodsName.setText(goods_name);
        // A spec without a thumbnail hides the image view instead of loading an image.
        if (goods_img != null) {
            GlideImageManager.loadImageView(mActivity, goods_img, viewHolder.goodsImg);
        } else {
            viewHolder.goodsImg.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView goodsImg;
        public TextView goodsName;
        public TextView price;
        public TextView inventory;
        public TextView quantities;
        public VolumeDoubleView volume;
    }

    //根据childPosition 来找到ProductList 相对应的数据
    private void processingData(final ViewHolder viewHolder, final int position) {
        //获取SpecGroupList--attrId项的属性
        String attrId = mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).getAttrId();
        // A recycled row keeps nothing of the spec it showed before: a spec without a matching
        // product shows no price, stock or quantity, and its stepper changes no spec.
        viewHolder.price.setText("");
        viewHolder.inventory.setText("");
        viewHolder.volume.setVolume(0);
        viewHolder.volume.setOnVolumeChangeListener(null);
        viewHolder.volume.setOnVolumeKeyBoardListener(null);
        //当attrId不为空的时候，循环遍历RelateData的RelateItems来判断，目前属于那种情况
        if (attrId != null) {
            // Every product whose key occurs as a substring of attrId counts as a match. Each
            // match overwrites price, stock and product id on the spec, so with several matches
            // the last one in the product list wins.
            List<ProductListBean> productListBeans2 = mProductListBeans.get();
            //循环productListBeans2
            int size2 = productListBeans2.size();
            for (int j = 0; j < size2; j++) {
                if (attrId.contains(productListBeans2.get(j).getKey())) {
                    selectedPosition.add(j);
                    //获取Price
                    String price = String.valueOf(productListBeans2.get(j).getPrice());
                    // The price goes to its string form and back to a double, and that same string
                    // is what the row displays.
                    mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).setPrice(Double.valueOf(price));
                    //获取Stock
                    int stock = productListBeans2.get(j).getStock();
                    mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).setStock(stock);
                    //获取ProductID 注意：此处和上边是循环
                    int productId = productListBeans2.get(j).getProductId();
                    mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).setProductId(productId);
                    RelateDataBean relateDataBean = mRelateData.get();
                    //循环判断relateDataBean
                    int size3 = relateDataBean.getRelateItems().size();
                    for (int k = 0; k < size3; k++) {
                        if (relateDataBean.getRelateItems().get(k).isIsSelected()) {
                            String relateName = relateDataBean.getRelateItems().get(k).getRelateName();
                        }
                    }
                    //拼接规格数据
                    StringBuilder attrAndUnit = new StringBuilder();
                    final ArrayList<GoodsInfoBean2.ResponseBean.SpecGroupListBean> array = mSpecGroupList.get();
                    // Joins this row's spec and the names of every selected spec in the other
                    // groups, each followed by ';'. Example: the row of 'Red' with 'Blue' also
                    // selected in group 0 and 'L' in group 1 gives 'Red;L;'.
                    for (int l = 0; l < array.size(); l++) {
                        for (int l1 = 0; l1 < array.get(l).getSpecList().size(); l1++) {
                            if (l1 < array.get(l).getSpecList().size()) {
                                if (array.get(l).getSpecList().get(l1).isIfSelected() && (l != 0 || l1 == positions.get(position))) {
                                    String specName = array.get(l).getSpecList().get(l1).getSpecName();
                                    attrAndUnit.append(specName + ";");
                                }
                            } else {
                                if (array.get(0).getSpecList().get(l1).isIfSelected()){
                                    String specName = array.get(l).getSpecList().get(l1).getSpecName();
                                    attrAndUnit.append(specName);
                                }
                            }
                        }
                    }
                    String string = attrAndUnit.toString();
                    mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).setAttrAndUnit(string);

                    //设置价格
                    viewHolder.price.setText(String.valueOf(price));
                    //设置库存
                    viewHolder.inventory.setText(String.valueOf(stock));
                    double goodsQuantity = mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).getGoodsQuantity();
                    // A zero quantity keeps the zero shown above. Otherwise the stored quantity is
                    // replaced by the parsed result of NumericalValueUtil.getReservedOneValue, so
                    // the view and the model hold the same value.
                    if (goodsQuantity != 0) {
                        String reservedOneValue = NumericalValueUtil.getReservedOneValue(goodsQuantity);
                        viewHolder.volume.setVolume(Double.parseDouble(reservedOneValue));
                        //回传数据
                        mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).setGoodsQuantity(Double.parseDouble(reservedOneValue));
                    }
                    // The activity receives the whole group list on every match, so each bind of a
                    // row pushes the current state out.
                    mActivity.getSpecifications(array);
                    // Listeners are set again on every bind and capture this row's position and
                    // holder, so a recycled view always acts for the row it currently shows.
                    viewHolder.volume.setOnVolumeChangeListener(new VolumeDoubleView.OnVolumeChangeListener() {
                        public static final int MIN_CLICK_DELAY_TIME = 1000;
                        private long lastClickTime = 0L;

                        @Override
                        public void onVolumeChange(View view, double volume) {
                            // The minimum sale quantity of this row's spec.
                            mDoubleQuantity = mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).getMoq();
                            volumes.clear();
                            volumes.add(volume);
                            // A value below the minimum snaps the view back to mDoubleQuantity at
                            // once; the model is only written when the timer finishes.
                            if (volume < mDoubleQuantity) {
                                volumes.add(mDoubleQuantity);
                                viewHolder.volume.setVolume(mDoubleQuantity);
                            } else {
                                volumes.add(volume);
                            }
                            // These shared fields record only the latest change. If rows change
                            // within one countdown, only the last row's value is applied.
                            mChangeGroupPosition = 0;
                            mChildPosition = position;
                            historyVolume = volume;

                            // restart the debounce timer on rapid changes
                            final long timeInterval = System.currentTimeMillis() - lastClickTime;
                            // Changes closer than 400 ms apart cancel the running countdown before
                            // it starts again, so the write happens 500 ms after the last change
                            // of a burst.
                            if (timeInterval < 400) {

                                timer.cancel();
                            }
                            lastClickTime = System.currentTimeMillis();
                            timer.start();
                        }

                    });
                    viewHolder.volume.setOnVolumeKeyBoardListener(new VolumeDoubleView.OnVolumeKeyBoardListener() {
                        @Override
                        public void onVolumeKeyBoard(View view, double volume) {
                            volumes.clear();
                            volumes.add(volume);
                            volumes.add(volume);
                            // Keyboard entry skips both the timer and the minimum check. It writes
                            // the value straight into the spec and hands the list to
                            // modifySpecificationParameters.
                            mSpecGroupList.get().get(0).getSpecList().get(positions.get(position)).setGoodsQuantity(volume);
                            mActivity.modifySpecificationParameters( mSpecGroupList.get());
                        }
                    });
                }
            }
        }
    }
    /**
     * Static, so this one list is shared by all instances of the adapter.
     */
    private static final List<Double> volumes = new ArrayList<>();

    /**
     * A single 500 ms countdown with no tick work. Its onFinish is the only point where a
     * debounced stepper value reaches the model.
     */
    CountDownTimer timer = new CountDownTimer(500, 500) {
        @Override
        public void onTick(long l) {}

        @Override
        public void onFinish() {
            if (!isFrist) {
                changeUI(historyVolume, mDoubleQuantity, mChildPosition);
            }
            isFrist = false;
        }
    };

    /**
     * True until the first onFinish, which comes from the countdown started in the constructor.
     */
    private boolean isFrist = true;

    /**
     * Example: volume 1.5 with doubleQuantity 2.0 shows a toast naming 2.0 and stores 2.0, while
     * 3.0 is stored as is. In both cases the activity then gets the full group list.
     */
    private void changeUI(double volume, double doubleQuantity, int childPosition) {

        if (volume < doubleQuantity) {
            volumes.add(doubleQuantity);
            ToastUtil.show("必须大于起售量" + doubleQuantity);
            //回传数据
            mSpecGroupList.get().get(0).getSpecList().get(positions.get(childPosition)).setGoodsQuantity(doubleQuantity);
            mActivity.getSpecifications(mSpecGroupList.get());
        } else {
            volumes.add(volume);
            //回传数据
            mSpecGroupList.get().get(0).getSpecList().get(positions.get(childPosition)).setGoodsQuantity(volume);
            mActivity.getSpecifications(mSpecGroupList.get());
        }
    }
}
