/*
 * Home-screen section showing three product zones (girl, trendy-girl and boy), each with a title,
 * a header image and a two-column product grid. setData is the only entry point. It filters each
 * incoming list in place, dropping "link" entries and taking zone header image URLs from "icon"
 * entries, then binds or refreshes the grid adapters and registers click listeners. The filtered
 * lists, the three header URLs and the tab titles are kept in fields that onClick reads. onClick
 * starts BjHotGoodsListActicity with all three zones plus a stauts index naming the zone to open,
 * and a grid item tap starts BjGoodsDetailsActivity with that item's goods id.
 */
package com.bj.fashion.view.homeView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.HomeBean2;
import com.bj.fashion.manager.FontSource;
import com.bj.fashion.manager.GlideImageManager;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.BjHotGoodsListActicity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.adapter.HotBoyZoneRecyclerAdapter;
import com.bj.fashion.ui.main.adapter.HotGirlZoneRecyclerAdapter;
import com.bj.fashion.ui.main.adapter.HotTrendyGirlZoneRecyclerAdapter;
import com.bj.fashion.view.RecyclerViewSpacesItemDecoration;
import com.bj.fashion.view.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class BjHomeHotView2 extends RelativeLayout implements View.OnClickListener {
    private TextView mHotTitle;
    private RelativeLayout mHotTitleLayout;
    private Button mHomeHotMoreBtn;
    private RoundedImageView mHomeHotHeaderImg1;
    private RecyclerView mHomeHotThemeRv1;
    private RelativeLayout mFashionLayout;
    private TextView mFashionTitle;
    private View mFashionTitleLayout;
    private Button mHomeFashionMoreBtn;
    private RoundedImageView mHomeFashionHeaderImg1;
    private RecyclerView mHomeFashionThemeRv1;
    private RelativeLayout mHotTitle2Layout;
    private TextView mHotTitle2;
    private Button mHomeHotMoreBtn2;
    private RoundedImageView mHomeHotHeaderImg2;
    private RecyclerView mHomeHotThemeRv2;

    /**
     * Held as MainActivity, not as a plain Context, and used for every Intent, startActivity call,
     * adapter and Glide load in this view.
     */
    private final MainActivity mContext;
    /**
     * Zone index sent to the list screen under the "stauts" extra. onClick always sets it just
     * before building the Intent, so its old value never leaks into a launch.
     */
    private int stauts = 0;
    /**
     * Zone indexes written into stauts: 0 for the girl zone, 1 for the trendy-girl zone, 2 for the
     * boy zone. The zone lists are sent under fixed extra keys, while this number selects which
     * zone the list screen opens.
     */
    private final int GIRL = 0;
    private final int FASHIONGIRL = 1;
    private final int BOY = 2;
    /**
     * Filtered copies of the three zones, filled only by the process methods and read by onClick
     * and the item click listeners. They are final and never reassigned, so listeners registered
     * earlier always see their current contents.
     */
    private final ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> mGoodsListHotBoyBeans = new ArrayList<>();
    private final ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> mGoodsListHotTrendyGirlBeans = new ArrayList<>();
    private final ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> mGoodsListHotGirlBeans = new ArrayList<>();
    private HotBoyZoneRecyclerAdapter mHotBoyZoneRecyclerAdapter;
    private HotTrendyGirlZoneRecyclerAdapter mGoodsListHotTrendyGirlAdapter;
    private HotGirlZoneRecyclerAdapter mHotGirlZoneRecyclerAdapter;
    /**
     * Header image URLs taken from "icon" entries and sent to the list screen. They stay null
     * until a matching icon entry has been processed.
     */
    private String girlImage;
    private String fashionImage;
    private String boyImage;
    /**
     * Tab titles in the fixed order girl, trendy-girl, boy. They are filled once, on the first
     * setData call, and are never refreshed afterwards.
     */
    private ArrayList<String> tabs = new ArrayList<>();

    public BjHomeHotView2(Context context) {
        super(context);
        // The cast requires the view to be created with a MainActivity. Any other Context, such as
        // an application context or a preview context, throws ClassCastException here.
        mContext = (MainActivity) context;
        initView(context);
    }

    public BjHomeHotView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (MainActivity) context;
        initView(context);
    }

    public BjHomeHotView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (MainActivity) context;
        initView(context);
    }

    /**
     * All three constructors call this. Every field holding a view is therefore assigned before
     * setData can touch it, and setData depends on that.
     */
    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children to this RelativeLayout.
        // Without that, the findViewById calls below would find nothing.
        View.inflate(context, R.layout.bj_home_hot_view2, this);
        mHotTitle = findViewById(R.id.hot_title);
        // The same font from FontSource is applied to all three zone titles. Any new title view
        // would need the same call to match them.
        mHotTitle.setTypeface(FontSource.process(R.raw.squared_simplified, context));
        mHotTitleLayout = findViewById(R.id.hot_title_layout);
        mHomeHotMoreBtn = findViewById(R.id.home_hot_more_btn);
        mFashionLayout = findViewById(R.id.fashion_layout);
        mHomeFashionMoreBtn = findViewById(R.id.home_fashion_more_btn);
        mHotTitle2Layout = findViewById(R.id.hot_title2_layout);
        mHomeHotMoreBtn2 = findViewById(R.id.home_hot_more_btn2);
        mHomeHotHeaderImg1 = findViewById(R.id.home_hot_header_img_1);
        mHomeHotThemeRv1 = findViewById(R.id.home_hot_theme_rv_1);
        mFashionTitle = findViewById(R.id.fashion_title);
        mFashionTitle.setTypeface(FontSource.process(R.raw.squared_simplified, context));
        mHotTitle2 = findViewById(R.id.hot_title2);
        mHotTitle2.setTypeface(FontSource.process(R.raw.squared_simplified, context));
        mHomeFashionHeaderImg1 = findViewById(R.id.home_fashion_header_img_1);
        mHomeFashionThemeRv1 = findViewById(R.id.home_fashion_theme_rv_1);
        mHomeHotHeaderImg2 = findViewById(R.id.home_hot_header_img_2);
        mHomeHotThemeRv2 = findViewById(R.id.home_hot_theme_rv_2);
    }

    @Override
    public void onClick(View v) {
        // Title layouts and "more" buttons always launch the list screen. The girl and boy header
        // images launch it only when their filtered list is non-empty. Every branch sends the same
        // extras, all three zones plus the header URLs and tabs, and only the stauts value
        // differs.
        switch (v.getId()) {
            case R.id.hot_title_layout:
            case R.id.home_hot_more_btn:
                stauts = GIRL;
                Intent intent4 = new Intent(mContext, BjHotGoodsListActicity.class);
                intent4.putExtra("stauts",stauts);
                intent4.putExtra("girlImage",girlImage);
                intent4.putExtra("fashionImage",fashionImage);
                intent4.putExtra("boyImage",boyImage);
                // The whole tabs list and all three bean lists travel with each launch. The list
                // screen can then show every zone and switch between them without loading anything
                // more.
                intent4.putExtra("tabs",tabs);
                // putParcelableArrayListExtra needs the bean types to be Parcelable. Each list is
                // written into the Intent when startActivity is called, so later changes to the
                // fields do not reach that launch.
                intent4.putParcelableArrayListExtra("bjGoodsListHotLeftBeans",mGoodsListHotGirlBeans);
                intent4.putParcelableArrayListExtra("bjGoodsListFashionBeans",mGoodsListHotTrendyGirlBeans);
                intent4.putParcelableArrayListExtra("bjGoodsListHotRightBeans",mGoodsListHotBoyBeans);
                mContext.startActivity(intent4);
                break;
            case R.id.home_hot_header_img_1:
                stauts = GIRL;
                // Unlike the title and "more" button, a tap on this header image does nothing
                // while the girl list is empty. This covers the time before the first setData and
                // a zone whose entries were all links.
                if (mGoodsListHotGirlBeans != null && mGoodsListHotGirlBeans.size() >0) {
                    Intent intent = new Intent(mContext, BjHotGoodsListActicity.class);
                    intent.putExtra("stauts",stauts);
                    intent.putExtra("girlImage",girlImage);
                    intent.putExtra("fashionImage",fashionImage);
                    intent.putExtra("boyImage",boyImage);
                    intent.putExtra("tabs",tabs);
                    intent.putParcelableArrayListExtra("bjGoodsListHotLeftBeans",mGoodsListHotGirlBeans);
                    intent.putParcelableArrayListExtra("bjGoodsListFashionBeans",mGoodsListHotTrendyGirlBeans);
                    intent.putParcelableArrayListExtra("bjGoodsListHotRightBeans",mGoodsListHotBoyBeans);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.fashion_layout:
            case R.id.fashion_title_layout:
            case R.id.home_fashion_more_btn:
            // The trendy-girl header image shares this branch and launches without an emptiness
            // check, unlike the other two header images.
            case R.id.home_fashion_header_img_1:
                stauts = FASHIONGIRL;
                Intent intent = new Intent(mContext, BjHotGoodsListActicity.class);
                intent.putExtra("stauts",stauts);
                intent.putExtra("girlImage",girlImage);
                intent.putExtra("fashionImage",fashionImage);
                intent.putExtra("boyImage",boyImage);
                intent.putExtra("tabs",tabs);
                intent.putParcelableArrayListExtra("bjGoodsListHotLeftBeans",mGoodsListHotGirlBeans);
                intent.putParcelableArrayListExtra("bjGoodsListFashionBeans",mGoodsListHotTrendyGirlBeans);
                intent.putParcelableArrayListExtra("bjGoodsListHotRightBeans",mGoodsListHotBoyBeans);
                mContext.startActivity(intent);
                break;
            case R.id.hot_title2_layout:
            case R.id.home_hot_more_btn2:
                stauts = BOY;
                Intent intent5 = new Intent(mContext, BjHotGoodsListActicity.class);
                intent5.putExtra("stauts",stauts);
                intent5.putExtra("girlImage",girlImage);
                intent5.putExtra("fashionImage",fashionImage);
                intent5.putExtra("boyImage",boyImage);
                intent5.putExtra("tabs",tabs);
                intent5.putParcelableArrayListExtra("bjGoodsListHotLeftBeans",mGoodsListHotGirlBeans);
                intent5.putParcelableArrayListExtra("bjGoodsListFashionBeans",mGoodsListHotTrendyGirlBeans);
                intent5.putParcelableArrayListExtra("bjGoodsListHotRightBeans",mGoodsListHotBoyBeans);
                mContext.startActivity(intent5);
                break;
            case R.id.home_hot_header_img_2:
                stauts = BOY;
                if (mGoodsListHotBoyBeans != null && mGoodsListHotBoyBeans.size() > 0) {
                    Intent intent2 = new Intent(mContext, BjHotGoodsListActicity.class);
                    intent2.putExtra("stauts",stauts);
                    intent2.putExtra("girlImage",girlImage);
                    intent2.putExtra("fashionImage",fashionImage);
                    intent2.putExtra("boyImage",boyImage);
                    intent2.putExtra("tabs",tabs);
                    intent2.putParcelableArrayListExtra("bjGoodsListHotLeftBeans",mGoodsListHotGirlBeans);
                    intent2.putParcelableArrayListExtra("bjGoodsListFashionBeans",mGoodsListHotTrendyGirlBeans);
                    intent2.putParcelableArrayListExtra("bjGoodsListHotRightBeans",mGoodsListHotBoyBeans);
                    mContext.startActivity(intent2);
                }
                break;
            case R.id.home_fashion_theme_rv_1:
                stauts = FASHIONGIRL;
                // When the list is empty no activity starts. The case then falls through to
                // default, which only breaks.
                if (mGoodsListHotTrendyGirlBeans != null && mGoodsListHotTrendyGirlBeans.size() >0) {
                    Intent intent3 = new Intent(mContext, BjHotGoodsListActicity.class);
                    intent3.putExtra("stauts",stauts);
                    intent3.putExtra("girlImage",girlImage);
                    intent3.putExtra("fashionImage",fashionImage);
                    intent3.putExtra("boyImage",boyImage);
                    intent3.putExtra("tabs",tabs);
                    intent3.putParcelableArrayListExtra("bjGoodsListHotLeftBeans",mGoodsListHotGirlBeans);
                    intent3.putParcelableArrayListExtra("bjGoodsListFashionBeans",mGoodsListHotTrendyGirlBeans);
                    intent3.putParcelableArrayListExtra("bjGoodsListHotRightBeans",mGoodsListHotBoyBeans);
                    mContext.startActivity(intent3);
                }
            default:
                break;
        }
    }

    /**
     * Filters the caller's list in place, then copies what remains into mGoodsListHotGirlBeans.
     * Because the adapter is built on that same caller list, adapter positions and field indexes
     * match. If beans is null or empty, the field is simply left empty.
     */
    private void processGoodsListHotLeft(ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> beans) {
        mGoodsListHotGirlBeans.clear();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean bean  = beans.get(i);
                String type = bean.getType();
                // Every entry must have a non-null type, or equals throws. Icon entries stay in
                // the list; only their header URL is read here.
                if (type.equals("icon")) {
                    HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean.IconBeanX iconBeanX = bean.getIcon();
                    HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean.IconBeanX.AndroidParamsBean androidParamsBean = iconBeanX.getAndroidParams();
                    // Only the first girl header URL is kept, across all setData calls. The trendy
                    // and boy methods instead overwrite theirs with each icon entry.
                    if (girlImage == null) {
                        girlImage = androidParamsBean.getGirlTopImg();
                    }
                } else if (type.equals("link")) {
                    // Removing shifts the later entries down one place, so i-- makes the loop's
                    // i++ revisit the same index. Example: [link, link, goods] becomes [goods]
                    // after two visits to index 0, which is then read on the third pass.
                    beans.remove(i);
                    i--;
                }
            }
            mGoodsListHotGirlBeans.addAll(beans);
        }
    }

    /**
     * Works like processGoodsListHotLeft, but a null androidParams is skipped rather than
     * dereferenced. fashionImage ends up holding the URL from the last icon entry that has params.
     */
    private void processGoodsListTrendyGirl(ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> beans) {
        mGoodsListHotTrendyGirlBeans.clear();
        if (beans != null && beans.size() >0) {
            for (int i = 0; i < beans.size(); i++) {
                HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean bean = beans.get(i);
                String type = bean.getType();
                if (type.equals("icon")) {
                    HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean.IconBean iconBean = bean.getIcon();
                    HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean.IconBean.AndroidParamsBean bean1 = iconBean.getAndroidParams();
                    if (bean1 != null) {
                        fashionImage = bean1.getTrendyGirlTopImg();
                    }
                } else if (type.equals("link")) {
                    // Same index rewind as in the girl zone. Each removal shrinks beans.size(), so
                    // the loop bound follows the shorter list.
                    beans.remove(i);
                    i--;
                }
            }
            mGoodsListHotTrendyGirlBeans.addAll(beans);
        }
    }

    /**
     * Works like the trendy method for the boy zone. boyImage is read through getChildTopImg and
     * is overwritten by every icon entry that has params.
     */
    private void processGoodsListHotRight(ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> beans) {
        mGoodsListHotBoyBeans.clear();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i <beans.size(); i++) {
                HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean bean = beans.get(i);
                String type = bean.getType();
                if (type.equals("icon")) {
                    HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean.IconBean iconBean = bean.getIcon();
                    HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean.IconBean.AndroidParamsBean androidParamsBean = iconBean.getAndroidParams();
                    if (androidParamsBean != null) {
                        boyImage = androidParamsBean.getChildTopImg();
                    }
                } else if (type.equals("link")) {
                    beans.remove(i);
                    i--;
                }
            }
            mGoodsListHotBoyBeans.addAll(beans);
        }
    }

    /**
     * Every argument is indexed at get(0) before any null or empty check, so all three lists must
     * be non-null and non-empty, except the trendy-girl list, which may be empty. On the first call
     * all three zones are processed and their adapters created. On later calls every zone is
     * filtered again before its adapter receives the new list.
     */
    public void setData(ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotBoyBean> mGoodsListHotBoyBeans2,
                        ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotTrendyGirlBean> mGoodsListHotTrendyGirlBeans2,
                        ArrayList<HomeBean2.ResponseBean.ResultListBean.GoodsListHotGirlBean> mGoodsListHotGirlBeans2) {
        // Titles come from the first entry of each list before any link entries are removed. The
        // order is girl, trendy-girl, boy, which matches the stauts values 0, 1 and 2.
        if (tabs.size() == 0) {
            tabs.add(mGoodsListHotGirlBeans2.get(0).getTitle());
            tabs.add(mGoodsListHotTrendyGirlBeans2 != null && mGoodsListHotTrendyGirlBeans2.size() > 0 ? mGoodsListHotTrendyGirlBeans2.get(0).getTitle() : "");
            tabs.add(mGoodsListHotBoyBeans2.get(0).getTitle());
        }
        // Only the trendy-girl zone can be hidden. It is shown when its list has entries and set
        // to GONE otherwise, and it is filtered again on every call.
        if (mGoodsListHotTrendyGirlBeans2 != null && mGoodsListHotTrendyGirlBeans2.size() > 0) {
            mFashionLayout.setVisibility(VISIBLE);
            //整理数据保存图片
            processGoodsListTrendyGirl(mGoodsListHotTrendyGirlBeans2);
            mFashionTitle.setText(mGoodsListHotTrendyGirlBeans2.get(0).getTitle());
            if (mGoodsListHotTrendyGirlBeans2 != null && mGoodsListHotTrendyGirlBeans2.size() > 0) {
                String fashion_image = mGoodsListHotTrendyGirlBeans2.get(0).getImage();
                GlideImageManager.loadImageView(mContext, fashion_image, mHomeFashionHeaderImg1);
            }
            // The adapter, the grid layout and the spacing decoration are set up only once. Adding
            // the decoration again on later calls would stack its spacing, so later calls only
            // swap the data and notify.
            if (mGoodsListHotTrendyGirlAdapter == null) {
                HashMap<String, Integer> spaceItemMap = new HashMap<>();
                // Each of the four sides gets 20. The keys must match the ones
                // RecyclerViewSpacesItemDecoration reads.
                spaceItemMap.put("top_decoration",20);
                spaceItemMap.put("bottom_decoration",20);
                spaceItemMap.put("left_decoration",20);
                spaceItemMap.put("right_decoration",20);
                mGoodsListHotTrendyGirlAdapter = new HotTrendyGirlZoneRecyclerAdapter(mContext, mGoodsListHotTrendyGirlBeans2);
                // A vertical grid with two columns, so products fill in rows of two.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
                mHomeFashionThemeRv1.setLayoutManager(layoutManager);
                mHomeFashionThemeRv1.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceItemMap));
                mHomeFashionThemeRv1.setAdapter(mGoodsListHotTrendyGirlAdapter);
            } else {
                mGoodsListHotTrendyGirlAdapter.setData(mGoodsListHotTrendyGirlBeans2);
                mGoodsListHotTrendyGirlAdapter.notifyDataSetChanged();
            }
            // The listener is registered again on every call, replacing the previous one. It reads
            // the shared field, whose items match the adapter's filtered list index for index, so
            // position picks the item that was tapped.
            mGoodsListHotTrendyGirlAdapter.setOnViewItemClickListener(new HotTrendyGirlZoneRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mGoodsListHotTrendyGirlBeans != null && mGoodsListHotTrendyGirlBeans.size() > 0) {
                        Intent intent = new Intent(mContext, BjGoodsDetailsActivity.class);
                        intent.putExtra("goodsId", String.valueOf(mGoodsListHotTrendyGirlBeans.get(position).getGoods().getGoodsId()));
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            mFashionLayout.setVisibility(GONE);
        }
        // Keyed on the adapter being null, so the girl zone is titled and given its header image
        // only on the first call. Later calls filter the new list and hand it to the adapter,
        // refreshing mGoodsListHotGirlBeans as well.
        if (mHotGirlZoneRecyclerAdapter == null) {
            //整理数据保存图片
            processGoodsListHotLeft(mGoodsListHotGirlBeans2);
            // The title is read after filtering, so a leading link entry would have been removed
            // and the next entry's title used. The tabs list, taken before filtering, may then
            // differ from this title.
            mHotTitle.setText(mGoodsListHotGirlBeans2.get(0).getTitle());
            if (mGoodsListHotGirlBeans2 != null && mGoodsListHotGirlBeans2.size() > 0) {
                String girl_image = mGoodsListHotGirlBeans2.get(0).getImage();
                GlideImageManager.loadImageView(mContext, girl_image, mHomeHotHeaderImg1);
            }
            HashMap<String, Integer> spaceItemMap = new HashMap<>();
            spaceItemMap.put("top_decoration",20);
            spaceItemMap.put("bottom_decoration",20);
            spaceItemMap.put("left_decoration",20);
            spaceItemMap.put("right_decoration",20);
            mHotGirlZoneRecyclerAdapter = new HotGirlZoneRecyclerAdapter(mContext, mGoodsListHotGirlBeans2);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
            mHomeHotThemeRv1.setLayoutManager(layoutManager);
            mHomeHotThemeRv1.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceItemMap));
            mHomeHotThemeRv1.setAdapter(mHotGirlZoneRecyclerAdapter);
        } else {
            processGoodsListHotLeft(mGoodsListHotGirlBeans2);
            mHotGirlZoneRecyclerAdapter.setData(mGoodsListHotGirlBeans2);
            mHotGirlZoneRecyclerAdapter.notifyDataSetChanged();
        }

        // The boy zone follows the same first-call-only path as the girl zone, with its own grid,
        // decoration and header image.
        if (mHotBoyZoneRecyclerAdapter == null) {
            //整理数据保存图片
            processGoodsListHotRight(mGoodsListHotBoyBeans2);
            mHotTitle2.setText(mGoodsListHotBoyBeans2.get(0).getTitle());
            //初始化热卖数据
            if (mGoodsListHotBoyBeans2 != null && mGoodsListHotBoyBeans2.size() > 0) {
                String boy_image = mGoodsListHotBoyBeans2.get(0).getImage();
                GlideImageManager.loadImageView(mContext, boy_image, mHomeHotHeaderImg2);
            }
            HashMap<String, Integer> spaceItemMap = new HashMap<>();
            spaceItemMap.put("top_decoration",20);
            spaceItemMap.put("bottom_decoration",20);
            spaceItemMap.put("left_decoration",20);
            spaceItemMap.put("right_decoration",20);
            mHotBoyZoneRecyclerAdapter = new HotBoyZoneRecyclerAdapter(mContext, mGoodsListHotBoyBeans2);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false);
            mHomeHotThemeRv2.setLayoutManager(layoutManager);
            mHomeHotThemeRv2.addItemDecoration(new RecyclerViewSpacesItemDecoration(spaceItemMap));
            mHomeHotThemeRv2.setAdapter(mHotBoyZoneRecyclerAdapter);
        } else {
            processGoodsListHotRight(mGoodsListHotBoyBeans2);
            mHotBoyZoneRecyclerAdapter.setData(mGoodsListHotBoyBeans2);
            mHotBoyZoneRecyclerAdapter.notifyDataSetChanged();
        }

        // These listeners are set after both adapters are known to exist, because the code below
        // dereferences mHotBoyZoneRecyclerAdapter and mHotGirlZoneRecyclerAdapter without checking
        // them.
        mHomeHotHeaderImg1.setOnClickListener(this);
        mHomeFashionHeaderImg1.setOnClickListener(this);
        mHomeHotHeaderImg2.setOnClickListener(this);
        // Goods ids are read from the shared boy field rather than from the adapter. Every setData
        // call filters the list again, so the field matches the adapter index for index.
        mHotBoyZoneRecyclerAdapter.setOnViewItemClickListener(new HotBoyZoneRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mGoodsListHotBoyBeans != null && mGoodsListHotBoyBeans.size() > 0) {
                    Intent intent = new Intent(mContext, BjGoodsDetailsActivity.class);
                    intent.putExtra("goodsId", String.valueOf(mGoodsListHotBoyBeans.get(position).getGoods().getGoodsId()));
                    mContext.startActivity(intent);

                }
            }
        });
        mHotGirlZoneRecyclerAdapter.setOnViewItemClickListener(new HotGirlZoneRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mGoodsListHotGirlBeans != null && mGoodsListHotGirlBeans.size() > 0) {
                    Intent intent = new Intent(mContext, BjGoodsDetailsActivity.class);
                    intent.putExtra("goodsId", String.valueOf(mGoodsListHotGirlBeans.get(position).getGoods().getGoodsId()));
                    mContext.startActivity(intent);
                }
            }
        });
        // Wiring the title layouts and "more" buttons here, rather than in initView, means nothing
        // in these zones opens the list screen until data has arrived once.
        mHotTitleLayout.setOnClickListener(this);
        mHomeHotMoreBtn.setOnClickListener(this);
        mFashionLayout.setOnClickListener(this);
        mHomeFashionMoreBtn.setOnClickListener(this);
        mHotTitle2Layout.setOnClickListener(this);
        mHomeHotMoreBtn2.setOnClickListener(this);
    }
}
