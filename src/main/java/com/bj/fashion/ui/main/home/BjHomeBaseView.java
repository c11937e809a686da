/*
 * Builds one home-screen module: a header with Chinese and English titles, a scrollable tab strip
 * with one tab per topic, and a list of that topic's goods shown either as a horizontal row or as
 * a three-column grid. setData drives everything: it fills the tabs from the module bean, creates
 * the adapter once, and wires the tab, button, calendar and item clicks. Selecting a tab swaps the
 * adapter's data to that topic's goods. The calendar path chains two requests: unclickableMonths
 * fetches which days of the current month have new goods and opens a CalendarDialog, and
 * confirming a date calls updateNewData, which rewrites the goods list inside the shared module
 * bean and refreshes the adapter. initView runs from every constructor, so the child views exist
 * before setData is called.
 */
package com.bj.fashion.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bj.utillibrary.util.TimeUtil;

import com.bj.fashion.R;
import com.bj.fashion.bean.Responses.AppModuleListBean;
import com.bj.fashion.bean.Responses.ErrorBean;
import com.bj.fashion.bean.Responses.NewGoodsInfoByTopicIdBean;
import com.bj.fashion.bean.Responses.UpdaterNewDataBean;
import com.bj.fashion.data.remove.APIHomeModelmpl2;
import com.bj.fashion.manager.HomeBaseGridSpacingItemDecoration;
import com.bj.fashion.manager.http.HttpCallBack;
import com.bj.fashion.manager.http.MapUtils;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.view.CalendarDialog;
import com.bj.fashion.view.RecyclerViewSpacesItemDecoration;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 *  普通主题布局
 */
public class BjHomeBaseView extends RelativeLayout {
         private RelativeLayout mCalendarBtn;
         private TextView mCurrentDay;
         private RecyclerView mBaseRv;
         /**
          * Chinese tab labels, one per topic, filled in setData in the same order as appTopicList
          * so a tab position indexes both lists.
          */
         private List<String> tabTitle = new ArrayList<>();
         /**
          * English tab labels, parallel to tabTitle and filled from each topic's title.
          */
         private List<String> tabTexts = new ArrayList<>();
         private List<Fragment> fragmentList = new ArrayList<>();
         private HomeTopicRecyclerAdapter mHomeTopicRecyclerAdapter;
         /**
          * Module bean passed to setData; updateNewData later replaces the goods of one of its
          * topics in place, so every holder of this bean sees the new list.
          */
         private AppModuleListBean mAppModuleListBean;
         private TextView mTopicHeaderTitle;
         /**
          * Year and 1-based month captured when the calendar button is clicked and sent by
          * unclickableMonths; mDay is not read by the shown code, because the callback declares a
          * local list with the same name.
          */
         private int mYear,mMonth,mDay;
         private APIHomeModelmpl2 mHomeAllData;
         private RelativeLayout mHomeTopicMoreBtnLayout;
         private int mModuleItemPosition;
         private Button mHomeTopicMoreBtn;
         /**
          * Date string chosen in the calendar dialog; null until the first confirm, after which it
          * seeds the dialog's initial date and is sent as relateDate.
          */
         private String mSelectedTime;
         /**
          * The hosting activity, cast in every constructor, so inflating this view under any other
          * Context type throws ClassCastException.
          */
         private MainActivity mContext;
         private TabLayout mTabLayout;
         /**
          * Read by initView, so it must be assigned before initView runs; the two XML constructors
          * never set it and therefore always hide the calendar button.
          */
         private boolean isShowCelandar;
         /**
          * Overlay shown only in the horizontal layout while more items lie to the right.
          */
         private View mFadeOverlayView;
         private TextView mTitleEn;
         /**
          * Topics of the current module; tab positions, click handlers and the More bundle all
          * index into this list.
          */
         private ArrayList<AppModuleListBean.AppTopicListBean> appTopicList;
         /**
          * Per-day new-goods flags from the last calendar request, replaced on every successful
          * response.
          */
         private List<NewGoodsInfoByTopicIdBean.ResponseBean.DataBean> mDialogData = new ArrayList<>();

         private int mDecrementCount = 1;
         /**
          * XML inflation constructor; isShowCelandar keeps its default false here, so the calendar
          * button starts hidden.
          */
         public BjHomeBaseView(Context context, AttributeSet attrs) {
                  super(context, attrs);
                  mContext = (MainActivity) context;
                  initView(context);
         }

         public BjHomeBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
                  super(context, attrs, defStyleAttr);
                  mContext = (MainActivity) context;
                  initView(context);
         }

         /**
          * Programmatic constructor; the flag is stored before initView because initView decides
          * the calendar button's visibility from it.
          */
         public BjHomeBaseView(Context context,HomeItemFragment fragment,boolean isShowCelandar) {
                  super(context);
                  mContext = (MainActivity) context;
                  this.isShowCelandar = isShowCelandar;
                  initView(context);
         }

         /**
          * Inflates the layout with this view as the parent, so the returned view is this
          * container and the lookups below search its children.
          */
         private void initView(Context context) {
                  View view = View.inflate(context,R.layout.bj_home_base_view,this);
                  mTabLayout = view.findViewById(R.id.tab_layout);
                  mCalendarBtn = view.findViewById(R.id.calendar_btn);
                  mCurrentDay = view.findViewById(R.id.tv_current_day);
                  mBaseRv = view.findViewById(R.id.base_rv);
                  mHomeTopicMoreBtn = view.findViewById(R.id.home_topic_more_btn);
                  mHomeTopicMoreBtnLayout = view.findViewById(R.id.home_topic_more_btn_layout);
                  mTopicHeaderTitle = view.findViewById(R.id.title);
                  mTitleEn = view.findViewById(R.id.title_en);
                  mFadeOverlayView = view.findViewById(R.id.fadeOverlayView);


                  // Visibility is fixed once here; setData never changes it.
                  if (isShowCelandar) {
                           mCalendarBtn.setVisibility(VISIBLE);
                  }else {
                           mCalendarBtn.setVisibility(GONE);
                  }

                  // One request helper per view, shared by unclickableMonths and updateNewData.
                  mHomeAllData = new APIHomeModelmpl2();
         }

         /**
          * Builds the custom view for one tab: with isContainEn it uses the two-line layout
          * (English above Chinese), otherwise the Chinese-only layout; position must be valid for
          * tabTitle, and for tabTexts when isContainEn is true.
          */
         private View getTabView(Context context, int position,boolean isContainEn) {
                  View mView;
                  TextView textView;
                  TextView english_Tv;
                 if (isContainEn) {
                        mView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
                           english_Tv = mView.findViewById(R.id.tab_english);
                          textView = mView.findViewById(R.id.tab_china);
                          english_Tv.setText(tabTexts.get(position));
                          textView.setText(tabTitle.get(position));
                          // Tab 0 starts black because TabLayout selects the first tab that is
                          // added; all others start gray, and the select and unselect callbacks
                          // recolor them afterwards.
                          if(position == 0){
                                   english_Tv.setTextColor(Color.BLACK);
                                   textView.setTextColor(Color.BLACK);
                          }else{
                                   english_Tv.setTextColor(Color.GRAY);
                                   textView.setTextColor(Color.GRAY);
                          }
                 }else {
                         mView = LayoutInflater.from(context).inflate(R.layout.custom_tab2, null);
                         textView = mView.findViewById(R.id.tab_china);
                         textView.setText(tabTitle.get(position));
                         if(position == 0){
                                 textView.setTextColor(Color.BLACK);
                         }else{
                                 textView.setTextColor(Color.GRAY);
                         }
                 }
                  return mView;
         }

         /**
          * Fills the view from one module bean; everything below, including all click wiring,
          * happens only when the module has at least one topic, so an empty topic list leaves a
          * header with no tabs and no adapter.
          */
         public void setData(MainActivity mActivity,AppModuleListBean appModuleListBean,int moduleItemPosition) {
                        mModuleItemPosition = moduleItemPosition;
                        mAppModuleListBean = appModuleListBean;
                        appTopicList = appModuleListBean.getAppTopicList();
                        mTopicHeaderTitle.setText(appModuleListBean.getModuleName());
                        mTitleEn.setText(appModuleListBean.getEnName());
                        // The day label starts at the current day of the month and is later
                        // replaced by the day picked in the calendar dialog.
                        mCurrentDay.setText(String.valueOf(TimeUtil.getNewDay()));
                        // showType picks the list style: 2 gives a horizontal row, 1 gives a
                        // three-column grid.
                        int count = appModuleListBean.getShowType();
                        if (appTopicList != null && appTopicList.size() > 0) {
                                 // Tabs and labels are appended rather than replaced, so the tab
                                 // positions line up with appTopicList only when setData runs once
                                 // on a fresh view.
                                 for (int j = 0; j < appTopicList.size(); j++) {
                                          mTabLayout.addTab(mTabLayout.newTab());
                                          tabTitle.add(appTopicList.get(j).getName());
                                          tabTexts.add(appTopicList.get(j).getTitle());
                                 }
                                 for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                                          TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                                          if (tabAt != null) {
                                                   // tabTitle received one entry per topic just above,
                                                   // so in this loop it is never empty and every tab
                                                   // gets the two-line layout.
                                                   if (tabTitle.size() > 0) {
                                                            tabAt.setCustomView(getTabView(mActivity, i, true));
                                                   } else {
                                                            tabAt.setCustomView(getTabView(mActivity, i, false));
                                                   }
                                          }
                                 }
                                 // The default text colors are set here, but the custom views set
                                 // their own text colors, which the tab listener below keeps
                                 // updating.
                                 mTabLayout.setTabTextColors(Color.parseColor("#808080"), Color.parseColor("#000000"));
                                 mTabLayout.setSelected(true);
                                 mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

                                 if (appTopicList != null && appTopicList.size() > 0) {
                                          // The list first shows the goods of topic 0, matching
                                          // the tab that TabLayout selected automatically.
                                          AppModuleListBean.AppTopicListBean appTopicListBean = appTopicList.get(0);
                                          if (appTopicListBean != null) {
                                                   List<AppModuleListBean.AppTopicListBean.AppTopicRelateGoodsListBean> appTopicRelateGoodsList = appTopicListBean.getAppTopicRelateGoodsList();
                                                   // The adapter and its layout manager are created
                                                   // only on the first call; later calls only swap in
                                                   // new data, so the decorations are not stacked
                                                   // again.
                                                   if (mHomeTopicRecyclerAdapter == null) {
                                                            // 商品推荐的类型
                                                            switch (count) {
                                                                     // Horizontal row: the map values set the top,
                                                                     // bottom, left and right spacing that
                                                                     // RecyclerViewSpacesItemDecoration applies around
                                                                     // each item.
                                                                     case 2:
                                                                              LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                                                                              manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                                                              mBaseRv.setLayoutManager(manager);
                                                                              HashMap<String,Integer> map = new HashMap<>();
                                                                              map.put("top_decoration",20);
                                                                              map.put("bottom_decoration",20);
                                                                              map.put("left_decoration",15);
                                                                              map.put("right_decoration",15);
                                                                              mBaseRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
                                                                              mHomeTopicRecyclerAdapter = new HomeTopicRecyclerAdapter(R.layout.home_topic_list_item_layout, appTopicRelateGoodsList);
                                                                              break;
                                                                     // Grid of three columns with spacing taken from
                                                                     // dimension resources; the final true is passed on
                                                                     // to HomeBaseGridSpacingItemDecoration.
                                                                     case 1:
                                                                              GridLayoutManager manager2 = new GridLayoutManager(mActivity, 3);
                                                                              mBaseRv.setLayoutManager(manager2);
                                                                              int horizontalSpacing =  getResources().getDimensionPixelSize(R.dimen.recycler_view_item_horizontal_spacing);
                                                                              int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.recycler_view_item_vertical_spacing);
                                                                              mBaseRv.addItemDecoration(new HomeBaseGridSpacingItemDecoration(3,horizontalSpacing,verticalSpacing,true));
                                                                              mHomeTopicRecyclerAdapter = new HomeTopicRecyclerAdapter(R.layout.home_topic_list_item_layout2, appTopicRelateGoodsList);
                                                                              break;

                                                            }

                                                            // Only show types 1 and 2 create an adapter, and
                                                            // mHomeTopicRecyclerAdapter is dereferenced further
                                                            // down, so a module is expected to use one of these
                                                            // two types.
                                                            mBaseRv.setAdapter(mHomeTopicRecyclerAdapter);
                                                   } else {
                                                            mHomeTopicRecyclerAdapter.setNewData(appTopicRelateGoodsList);
                                                   }
                                          }

                                 }

                                 // The fade overlay is used only by the horizontal row.
                                 if (count == 2) {
                                          mBaseRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                   @Override
                                                   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                            super.onScrolled(recyclerView, dx, dy);
                                                            // canScrollHorizontally(1) is true while content
                                                            // remains to the right, so the overlay hides once
                                                            // the last item is fully in view; it updates only
                                                            // when a scroll happens.
                                                            boolean canScrollHorizontally = recyclerView.canScrollHorizontally(1);
                                                            mFadeOverlayView.setVisibility(canScrollHorizontally ? VISIBLE : GONE);
                                                   }
                                          });
                                 }
                                 // Posted so that it runs after the tab strip has been laid out
                                 // and after the listener registered below is attached; on a fresh
                                 // strip the selected position is 0, since the first added tab is
                                 // auto-selected.
                                 mTabLayout.post(new Runnable() {
                                          @Override
                                          public void run() {
                                                   mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()).select();
                                          }
                                 });

                                 mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                          @Override
                                          public void onTabSelected(TabLayout.Tab tab) {
                                                   // The tab position indexes appTopicList directly,
                                                   // relying on the one-tab-per-topic order built
                                                   // above.
                                                   int position = tab.getPosition();
                                                   AppModuleListBean.AppTopicListBean appTopicListBean = appTopicList.get(position);
                                                   List<AppModuleListBean.AppTopicListBean.AppTopicRelateGoodsListBean> appTopicRelateGoodsList1 = appTopicListBean.getAppTopicRelateGoodsList();
                                                   // Every tab shares the one adapter; switching tabs
                                                   // only replaces its data.
                                                   mHomeTopicRecyclerAdapter.setNewData(appTopicRelateGoodsList1);
                                                 // Mirrors the layout choice in getTabView: the
                                                 // two-line view has both text views, the
                                                 // Chinese-only view has just one, and the null
                                                 // checks cover a layout without them.
                                                 if (tabTitle.size() > 0) {
                                                   TextView english_tv = tab.getCustomView().findViewById(R.id.tab_english);
                                                   TextView china_tv = tab.getCustomView().findViewById(R.id.tab_china);
                                                   if (english_tv != null && china_tv != null) {
                                                             english_tv.setTextColor(Color.BLACK);
                                                             china_tv.setTextColor(Color.BLACK);
                                                   }
                                                 }else {
                                                   TextView china_tv = tab.getCustomView().findViewById(R.id.tab_china);
                                                   if (china_tv != null) {
                                                             china_tv.setTextColor(Color.BLACK);
                                                   }
                                                 }
                                          }

                                          @Override
                                          public void onTabUnselected(TabLayout.Tab tab) {
                                                   // Grays the tab that lost selection, the counterpart
                                                   // of the black set in onTabSelected; getCustomView
                                                   // is non-null because every tab got a custom view
                                                   // above.
                                                   if (tabTitle.size() > 0) {
                                                     TextView english_tv = tab.getCustomView().findViewById(R.id.tab_english);
                                                     TextView china_tv = tab.getCustomView().findViewById(R.id.tab_china);
                                                             if (english_tv != null&& china_tv != null) {
                                                                       english_tv.setTextColor(Color.GRAY);
                                                                       china_tv.setTextColor(Color.GRAY);
                                                             }
                                                   }else {
                                                          TextView china_tv = tab.getCustomView().findViewById(R.id.tab_china);
                                                          if (china_tv != null) {
                                                                    china_tv.setTextColor(Color.GRAY);
                                                          }
                                                   }
                                          }

                                          @Override
                                          public void onTabReselected(TabLayout.Tab tab) {

                                          }
                                 });
                                 // The whole row and the button open the same screen with the full
                                 // topic list and the module name as its title.
                                 mHomeTopicMoreBtnLayout.setOnClickListener(new OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                                   Bundle bundle = new Bundle();
                                                   // The topics are passed as a parcelable list, so the
                                                   // receiving activity gets them through the Bundle
                                                   // rather than sharing this object.
                                                   bundle.putParcelableArrayList("topicMoveData",appTopicList);
                                                   bundle.putString("title",mAppModuleListBean.getModuleName());
                                                   mActivity.launchActivity(HomeTopicMoreActivity.class,bundle);
                                          }
                                 });

                                 mHomeTopicMoreBtn.setOnClickListener(new OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                                   Bundle bundle = new Bundle();
                                                   bundle.putParcelableArrayList("topicMoveData",appTopicList);
                                                   bundle.putString("title",mAppModuleListBean.getModuleName());
                                                   mActivity.launchActivity(HomeTopicMoreActivity.class,bundle);
                                          }
                                 });

                                 // 点击日历弹框，获取最新需上架的商品信息
                                 mCalendarBtn.setOnClickListener(new OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                                   // The progress dialog shown here is dismissed in
                                                   // either callback of unclickableMonths.
                                                   mContext.showProgressDialog();
                                                   Calendar calendar = Calendar.getInstance();
                                                   mYear = calendar.get(Calendar.YEAR);     //获取年份
                                                   // Calendar.MONTH counts from 0, so adding 1 sends
                                                   // the calendar month, for example 0 for January
                                                   // becomes 1.
                                                   mMonth=calendar.get(Calendar.MONTH)+1;   //获取月份
                                                   // The topic id is chosen by the selected tab.
                                                   unclickableMonths(appTopicList.get(mTabLayout.getSelectedTabPosition()).getTopicId());
                                          }
                                 });


                                 mHomeTopicRecyclerAdapter.setOnViewItemClickListener(new HomeTopicRecyclerAdapter.OnItemClickListener() {
                                          @Override
                                          public void onItemClick(View v, int position) {
                                                   Intent intent = new Intent(mContext, BjGoodsDetailsActivity.class);
                                                   // The goods id is looked up in the selected tab's
                                                   // topic and the clicked position, which matches the
                                                   // adapter's data because tab selection loads that
                                                   // same list.
                                                   intent.putExtra("goodsId",appTopicList.get(mTabLayout.getSelectedTabPosition()).getAppTopicRelateGoodsList().get(position).getGoodsId());
                                                   mActivity.startActivity(intent);
                                          }
                                 });
                        }
         }
         /**
          * Requests the new-goods flags for mTopicId in mYear and mMonth, then opens a date picker
          * that receives the days without new goods; the fields must be set by the calendar click
          * first.
          */
         private void unclickableMonths(String mTopicId) {
                  MapUtils mapUtils = new MapUtils();
                  mapUtils.putParameter("topicId",mTopicId);
                  mapUtils.putParameter("year",String.valueOf(mYear));
                  mapUtils.putParameter("month",String.valueOf(mMonth));
                  mHomeAllData.getNewGoodsInfoByTopicId(mContext, mapUtils.getParameters(),new TypeToken<NewGoodsInfoByTopicIdBean>(){}, new HttpCallBack<NewGoodsInfoByTopicIdBean>() {
                           @Override
                           public void businessSuccess(NewGoodsInfoByTopicIdBean data) {
                                    // This local list shadows the int field mDay and holds 1-based
                                    // day numbers.
                                    List<Integer> mDay = new ArrayList<>();
                                    mDialogData = data.getResponse().getData();
                                    // Entry i is treated as day i+1, so the response list is
                                    // expected to start at day 1 and run in day order; flags of 1,
                                    // 0, 0, 1 give the days 2 and 3.
                                    for (int i = 0;i < mDialogData.size(); i++){
                                             if (mDialogData.get(i).getHasNewGoods() == 0) {   //0 无需要更新的商品 1 有需要更新的商品
                                                      mDay.add(i+1);
                                             }
                                    }
                                    // The dialog opens on the previously confirmed date or, before
                                    // any confirm, on the current time.
                                    CalendarDialog centerDialog = new CalendarDialog(mContext,mTopicId,mSelectedTime != null ? mSelectedTime : TimeUtil.getNewTime(),mDay);
                                    centerDialog.show();
                                    centerDialog.setOnSuccessClickListener(new CalendarDialog.OnSuccessClickListener() {
                                             @Override
                                             public void OnSuccessClick(CalendarDialog dialog, View confirm) {
                                                      // The picked date is kept so that the next dialog
                                                      // opens on it and updateNewData can send it.
                                                      mSelectedTime = dialog.getTime();
                                                      try {
                                                               mCurrentDay.setText(String.valueOf(TimeUtil.getDay(mSelectedTime)));
                                                      } catch (ParseException e) {
                                                               // A date string that TimeUtil cannot parse is
                                                               // rethrown unchecked, which stops this handler
                                                               // before the goods are reloaded and the dialog is
                                                               // dismissed.
                                                               throw new RuntimeException(e);
                                                      }
                                                      updateNewData(mTopicId,mTabLayout.getSelectedTabPosition());
                                                      centerDialog.dismiss();
                                             }
                                    });
                                    // Runs after the dialog is shown, so the spinner stays up
                                    // until the flags have arrived and the picker is visible.
                                    mContext.dismissProgressDialog();
                           }

                           @Override
                           public void businessError(ErrorBean data) {
                                    mContext.dismissProgressDialog();
                           }
                  });
         }

         /**
          * Loads the first page of up to six goods for the topic on the selected date and writes
          * them into the module bean's goods list for the topic at mModuleItemPosition.
          */
         private void updateNewData(String mTopicId,int mModuleItemPosition) {
                  MapUtils mapUtils = new MapUtils();
                  mapUtils.putParameter("topicId",mTopicId);
                  mapUtils.putParameter("relateDate",mSelectedTime);
                  mapUtils.putParameter("page","1");
                  // Page 1 with size 6 means at most six goods replace the topic's list, whatever
                  // it held before.
                  mapUtils.putParameter("size","6");
                  mHomeAllData.getGoodsByTopicIdAndRelateDate(mContext, mapUtils.getParameters(), new TypeToken<UpdaterNewDataBean>() {}, new HttpCallBack<UpdaterNewDataBean>() {
                           @Override
                           public void businessSuccess(UpdaterNewDataBean data) {
                                    // The list is fetched from the shared bean and changed in
                                    // place, so the tab handler, item clicks and the More screen
                                    // read the refreshed goods afterwards.
                                    List<AppModuleListBean.AppTopicListBean.AppTopicRelateGoodsListBean> appTopicRelateGoodsList = mAppModuleListBean.getAppTopicList().get(mModuleItemPosition).getAppTopicRelateGoodsList();
                                    // The old goods are cleared before the empty check below, so a
                                    // date with no results leaves this topic's list empty in the
                                    // bean.
                                    appTopicRelateGoodsList.clear();
                                    List<UpdaterNewDataBean.ResponseBean.DataBean.ResultListBean> resultList = data.getResponse().getData().getResultList();
                                    if (resultList != null && resultList.size() > 0) {
                                             for (int j = 0; j < resultList.size(); j++) {
                                                      // Each result is copied field by field into the bean
                                                      // type the adapter uses; fields not set here keep
                                                      // their defaults.
                                                      AppModuleListBean.AppTopicListBean.AppTopicRelateGoodsListBean mList = new AppModuleListBean.AppTopicListBean.AppTopicRelateGoodsListBean();
                                                      mList.setGoodsId(resultList.get(j).getGoodsId());
                                                      mList.setImage(resultList.get(j).getImage());
                                                      mList.setMarketPrice(resultList.get(j).getMarketPrice());
                                                      mList.setName(resultList.get(j).getName());
                                                      mList.setPrice(resultList.get(j).getPrice());
                                                      mList.setSales(resultList.get(j).getSales());
                                                      mList.setTopicId(resultList.get(j).getTopicId());
                                                      appTopicRelateGoodsList.add(mList);
                                             }
                                    }
                                    // The adapter receives this topic's new list only while its
                                    // tab is selected.
                                    if (mModuleItemPosition == mTabLayout.getSelectedTabPosition()) {
                                             mHomeTopicRecyclerAdapter.setNewData(appTopicRelateGoodsList);
                                    }
                           }
                           @Override
                           public void businessError(ErrorBean data) {
                                    // Only the error path dismisses the progress dialog here; on
                                    // success it was already dismissed in unclickableMonths.
                                    mContext.dismissProgressDialog();
                           }
                  });
         }

         /**
          * Replaces the header title that setData set from the module name.
          */
         public void setTitile(String title) {
                  mTopicHeaderTitle.setText(title);
         }
}
