/*
 * Backs a sectioned, alphabetically indexed city picker list whose first section, titled "●",
 * holds a header block of buttons for the location, recent picks and popular cities. Flat
 * positions map to sections through mPositions, which holds the first position of each section in
 * ascending order. Each section's rows come from mMap, keyed by that section's title in mSections.
 * getView works out the row's section and decides whether the row shows a group title, the header
 * block or a plain city, and reloadData then fills it. Header button taps go to the single
 * OnClickListener set by the host, most of them through clickBtn.
 */
package com.daltatec.muochi.ui.city.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.atFriends.PinnedHeaderListView;
import com.daltatec.muochi.ui.city.model.CityModel;
import com.daltatec.muochi.ui.city.model.SelectCityHistory;
import com.daltatec.muochi.ui.city.utils.CityDBHelper;
import com.daltatec.muochi.ui.city.utils.SelectCityHistoryDao;
import com.daltatec.muochi.utils.CrashReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Also serves as scroll listener, section indexer and pinned header source, so the same section
 * lookups drive the fast-scroll index and the floating header.
 */
public class CityListAdapter extends BaseAdapter
  implements AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter
{
  private static final int VIEW_TYPE_COUNT = 2;
  private List<SelectCityHistory> cityHistory;
  private List<CityModel> cityHot;
  private String cityName;
  private Context mContext;
  /**
   * getCount uses only this list's size, while rows are read from mMap, so both must describe the
   * same number of cities.
   */
  private List<CityModel> mCities;
  private Map<String, List<CityModel>> mMap;
  /**
   * Start position of each section, in section order; getSectionForPosition binary-searches it, so
   * it must be ascending.
   */
  private List<Integer> mPositions;
  /**
   * Section titles, indexed like mPositions and used as keys into mMap.
   */
  private List<String> mSections;
  private OnClickListener onClickListener;
  private CityModel location;
  private LayoutInflater inflater;

  /**
   * Leaves the city data null, so getCount returns 0 and the list stays empty until the setters
   * supply it.
   */
  public CityListAdapter(Context paramContext)
  {
    this.mContext = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
    initData();
  }

  public CityListAdapter(Context paramContext, List<CityModel> paramList, Map<String, List<CityModel>> paramMap, List<String> paramList1, List<Integer> paramList2)
  {
    this.mContext = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
    this.mCities = paramList;
    this.mMap = paramMap;
    this.mSections = paramList1;
    this.mPositions = paramList2;
    initData();
  }

  /**
   * Loads saved history, then builds cityHot by looking up six fixed names in the city database in
   * a fixed order. Names the database does not find are skipped, so cityHot may hold fewer than
   * six entries.
   */
  private void initData()
  {
    this.cityHistory = SelectCityHistoryDao.getAll();
    this.cityHot = new ArrayList();
    CityModel localCityModel = CityDBHelper.getInstance(this.mContext).getCityFromName("北京");
    if (localCityModel != null)
      this.cityHot.add(localCityModel);
    localCityModel = CityDBHelper.getInstance(this.mContext).getCityFromName("上海");
    if (localCityModel != null)
      this.cityHot.add(localCityModel);
    localCityModel = CityDBHelper.getInstance(this.mContext).getCityFromName("广州");
    if (localCityModel != null)
      this.cityHot.add(localCityModel);
    localCityModel = CityDBHelper.getInstance(this.mContext).getCityFromName("深圳");
    if (localCityModel != null)
      this.cityHot.add(localCityModel);
    localCityModel = CityDBHelper.getInstance(this.mContext).getCityFromName("杭州");
    if (localCityModel != null)
      this.cityHot.add(localCityModel);
    localCityModel = CityDBHelper.getInstance(this.mContext).getCityFromName("南京");
    if (localCityModel != null)
      this.cityHot.add(localCityModel);
  }

  /**
   * Forwards a pick to the host; a null city or an unset listener is ignored.
   */
  public void clickBtn(CityModel paramCityModel)
  {
    if ((paramCityModel != null) && (this.onClickListener != null))
      this.onClickListener.onClick(paramCityModel);
  }

  public int getCount()
  {
    return this.mCities != null ? this.mCities.size() : 0;
  }

  /**
   * Resolves the row through its section: for mPositions [0,1,5,9] and position 6 the section is
   * 2, and the item is index 6 - 5 = 1 of that section's list.
   */
  public CityModel getItem(int position)
  {
    CityModel city = null;
    int i = getSectionForPosition(position);
    if ((this.mMap != null) && (this.mSections != null))
      city = (CityModel)((List)this.mMap.get(this.mSections.get(i))).get(position - getPositionForSection(i));
    return city;
  }

  public long getItemId(int position)
  {
    return position;
  }

  @SuppressLint({"InflateParams"})
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // The section computed once here is reused both for choosing the header and by reloadData.
    int i = getSectionForPosition(position);
    ViewHolder vh;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.activity_select_city_list_item, null);
      vh = new ViewHolder();
      vh.group = ((TextView)convertView.findViewById(R.id.city_listitem_group_title));
      vh.headLayout = ((LinearLayout)convertView.findViewById(R.id.city_listitem_head));
      vh.locationBtn = ((Button)convertView.findViewById(R.id.city_listitem_btn_location));
      vh.latestTv = ((TextView)convertView.findViewById(R.id.city_listitem_tv_latest));
      vh.latestOneBtn = ((Button)convertView.findViewById(R.id.city_listitem_btn_latest_one));
      vh.latestTwoBtn = ((Button)convertView.findViewById(R.id.city_listitem_btn_latest_two));
      vh.latestThreeBtn = ((Button)convertView.findViewById(R.id.city_listitem_btn_latest_three));
      vh.latestBtns[0] = vh.latestOneBtn;
      vh.latestBtns[1] = vh.latestTwoBtn;
      vh.latestBtns[2] = vh.latestThreeBtn;
      vh.hotTv = ((TextView)convertView.findViewById(R.id.city_listitem_tv_hot));
      vh.hotOneBtn = ((Button)convertView.findViewById(R.id.city_listitem_btn_hot_one));
      vh.hotTwoBtn = ((Button)convertView.findViewById(R.id.city_listitem_btn_hot_two));
      vh.hotThreeBtn = ((Button)convertView.findViewById(R.id.city_listitem_btn_hot_three));
      vh.hotFourBtn = ((Button)convertView.findViewById(R.id.city_listitem_btn_hot_four));
      vh.hotFiveBtn = ((Button)convertView.findViewById(R.id.city_listitem_btn_hot_five));
      vh.hotSixBtn = ((Button)convertView.findViewById(R.id.city_listitem_btn_hot_six));
      vh.hotBtns[0] = vh.hotOneBtn;
      vh.hotBtns[1] = vh.hotTwoBtn;
      vh.hotBtns[2] = vh.hotThreeBtn;
      vh.hotBtns[3] = vh.hotFourBtn;
      vh.hotBtns[4] = vh.hotFiveBtn;
      vh.hotBtns[5] = vh.hotSixBtn;
      vh.bodyLayout = ((LinearLayout)convertView.findViewById(R.id.city_listitem_body));
      vh.cityName = ((TextView)convertView.findViewById(R.id.city_name));
      convertView.setTag(vh);
    }
    else
    {
      vh = (ViewHolder)convertView.getTag();
    }
    // Only the first row of a section shows its title; in the "●" section that row shows the
    // header block instead of a title and city name.
    if (getPositionForSection(i) == position)
    {
      vh.group.setVisibility(View.VISIBLE);

      if (this.mSections.get(i).equals("●"))
      {
        vh.group.setVisibility(View.GONE);
        vh.headLayout.setVisibility(View.VISIBLE);
        vh.bodyLayout.setVisibility(View.GONE);
      }
      else
      {
        vh.group.setText((CharSequence)this.mSections.get(i));

        vh.headLayout.setVisibility(View.GONE);
        vh.bodyLayout.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      // Rows that are not first in their section hide the title and the head block, which resets a
      // recycled view that earlier showed a header.
      vh.group.setVisibility(View.GONE);

      vh.headLayout.setVisibility(View.GONE);
      vh.bodyLayout.setVisibility(View.VISIBLE);
    }
    reloadData(vh, i, position);
    return convertView;
  }

  public Object[] getSections()
  {
    Object[] arrayOfObject = null;
    if (this.mSections != null)
      arrayOfObject = this.mSections.toArray();
    return arrayOfObject;
  }

  /**
   * Returns 0 for out-of-range positions and for the "●" section, 2 when the position is the last
   * row of its section, and 1 otherwise. With mPositions [0,1,5,9], position 4 gives 2 because the
   * next section starts at 5; in the last section getPositionForSection(j + 1) returns -1, so its
   * rows give 1.
   */
  public int getPinnedHeaderState(int position)
  {
    int i = 0;
    if ((position >= 0) && (position < getCount()))
    {
      int j = getSectionForPosition(position);
      if (((String)getSections()[j]).equals("●"))
        i = 0;
      else
      {
        int k = getPositionForSection(j + 1);
        if ((k != -1) && (position == k - 1))
          i = 2;
        else
          i = 1;
      }
    }
    return i;
  }

  /**
   * Returns -1 for an out-of-range section or when mPositions is null.
   */
  public int getPositionForSection(int section)
  {
    int i = -1;
    if ((this.mPositions != null) && (section >= 0) && (section < this.mPositions.size()))
      i = this.mPositions.get(section).intValue();
    return i;
  }

  public int getSectionForPosition(int position)
  {
    int i = -1;
    if ((position >= 0) && (position < getCount()))
    {
      if (this.mPositions != null)
      {
        // binarySearch returns the index on an exact match, otherwise -(insertion point) - 1, and
        // the extra subtraction yields the section that began before the position. For [0,1,5,9]
        // and position 6 the result is -4, and 4 - 2 = 2.
        int j = Arrays.binarySearch(this.mPositions.toArray(), Integer.valueOf(position));
        i = j < 0 ? -j - 2 : j;
      }
      else
        i = 0;
    }
    return i;
  }

  public void onScroll(AbsListView paramAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // Lets the pinned header follow the first visible row on every scroll.
    if ((paramAbsListView instanceof PinnedHeaderListView))
      ((PinnedHeaderListView)paramAbsListView).configureHeaderView(firstVisibleItem);
  }

  public void onScrollStateChanged(AbsListView paramAbsListView, int scrollState)
  {
  }

  /**
   * position is the flat position, section its section. The head buttons are filled on
   * every row, even where headLayout is hidden.
   */
  private void reloadData(final ViewHolder vh, int section, final int position)
  {
    if (vh != null)
    {
      // Without a location model the button only gets the retry text and keeps whatever click
      // handler its recycled view already had.
      if(location != null)
      {
        // Ids -1 and -2 are status values rather than cities: a tap asks the host through
        // onLocation, passing true for -1 and false for -2. Any other id shows the city name, and
        // a tap picks that city.
        if (this.location.getId() == -1L)
        {
          vh.locationBtn.setText("正在定位...");
          vh.locationBtn.setOnClickListener(new View.OnClickListener()
          {
            public void onClick(View paramAnonymousView)
            {
              NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
              if (CityListAdapter.this.onClickListener != null)
                CityListAdapter.this.onClickListener.onLocation(true);
              NBSEventTraceEngine.onClickEventExit();
            }
          });
        }else if (this.location.getId() == -2L)
        {
            vh.locationBtn.setText("没找到您的位置，请重试");
            vh.locationBtn.setOnClickListener(new View.OnClickListener()
            {
              public void onClick(View paramAnonymousView)
              {
                NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
                if (CityListAdapter.this.onClickListener != null)
                  CityListAdapter.this.onClickListener.onLocation(false);
                NBSEventTraceEngine.onClickEventExit();
              }
            });
          }else{
            vh.locationBtn.setText(this.location.getCityName());
            vh.locationBtn.setOnClickListener(new View.OnClickListener()
            {
              public void onClick(View paramAnonymousView)
              {
                NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
                CityListAdapter.this.clickBtn(CityListAdapter.this.location);
                NBSEventTraceEngine.onClickEventExit();
              }
            });
          }

        // A button matching the current city name gets the pressed drawable and its text colour;
        // the history and hot buttons use the same colour and drawable pair.
        if (this.cityName!= null && this.cityName.equals(this.location.getCityName()))
        {
          vh.locationBtn.setTextColor(-14504904);
          vh.locationBtn.setBackgroundResource(R.drawable.btn_select_city_pressed);
        }
        else
        {
          vh.locationBtn.setTextColor(-11908534);
          vh.locationBtn.setBackgroundResource(R.drawable.btn_select_city_selector);
        }
        }
      else
      {
        vh.locationBtn.setText("没找到您的位置，请重试");
      }

      //这个里面有可能会出错，所以捕获一个异常
      try {
        // Uses the same section arithmetic as getItem; when the lookup fails, the failure is
        // reported and the row keeps its previous city name.
        CityModel city = (CityModel)((List)this.mMap.get(this.mSections.get(section))).get(position - getPositionForSection(section));
        if (city != null)
        {
          vh.cityName.setText(city.getCityName());
        }
      } catch (Exception e) {
        CrashReporter.logException(e);
      }


      // Fills up to three history buttons in list order. Slots past the history size turn
      // invisible and keep their space, and a null entry leaves its button as it was.
      if ((this.cityHistory != null) && (this.cityHistory.size() > 0))
      {
        vh.latestTv.setVisibility(View.VISIBLE);
        for (int j = 0; j < vh.latestBtns.length; j++)
        {
          Button historyButton = vh.latestBtns[j];
          if (j < this.cityHistory.size())
          {
            final SelectCityHistory history = this.cityHistory.get(j);
            if (history == null)
              continue;
            historyButton.setText(history.getCityName());
            if ((this.cityName != null) && (history.getCityName() != null) && (this.cityName.equals(history.getCityName())))
            {
              historyButton.setTextColor(-14504904);
              historyButton.setBackgroundResource(R.drawable.btn_select_city_pressed);
            }
            else
            {
              historyButton.setTextColor(-11908534);
              historyButton.setBackgroundResource(R.drawable.btn_select_city_selector);
            }
            historyButton.setOnClickListener(new View.OnClickListener()
            {
              public void onClick(View paramAnonymousView)
              {
                NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
                // Rebuilds a CityModel from the history entry with only id, name and pinyin, so
                // clickBtn receives the same type as from the other buttons.
                CityModel localCityModel = new CityModel();
                localCityModel.setId(history.getId());
                localCityModel.setCityName(history.getCityName());
                localCityModel.setPinyin(history.getPinyin());
                CityListAdapter.this.clickBtn(localCityModel);
                NBSEventTraceEngine.onClickEventExit();
              }
            });
          }
          else
            historyButton.setVisibility(View.INVISIBLE);
        }
      }
      else
      {
        // With no history, the label and all three buttons are removed from the layout.
        vh.latestTv.setVisibility(View.GONE);
        for (int k = 0; k < vh.latestBtns.length; k++)
        {
          Button historyButton = vh.latestBtns[k];
          if (historyButton != null)
            historyButton.setVisibility(View.GONE);
        }
      }

      // cityHot does not change after initData, so every row gets the same labels and highlights.
      if ((this.cityHot != null) && (this.cityHot.size() > 0))
      {
        vh.hotTv.setVisibility(View.VISIBLE);
        for (int m = 0; m < vh.hotBtns.length; m++)
        {
          Button hotButton = vh.hotBtns[m];
          if (m < this.cityHot.size())
          {
            final CityModel cityModel = this.cityHot.get(m);
            if (cityModel != null)
            {
              hotButton.setText(cityModel.getCityName());
              if ((this.cityName == null) || (cityModel.getCityName() == null) || (!this.cityName.equals(cityModel.getCityName())))
              {
                hotButton.setTextColor(-11908534);
                hotButton.setBackgroundResource(R.drawable.btn_select_city_selector);
              }else
              {
                hotButton.setTextColor(-14504904);
                hotButton.setBackgroundResource(R.drawable.btn_select_city_pressed);
              }
              hotButton.setOnClickListener(new View.OnClickListener()
              {
                public void onClick(View paramAnonymousView)
                {
                  NBSEventTraceEngine.onClickEventEnter(paramAnonymousView, this);
                  CityListAdapter.this.clickBtn(cityModel);
                  NBSEventTraceEngine.onClickEventExit();
                }
              });
            }
          }
          else
          {
            // INVISIBLE keeps a slot's space and GONE drops it. With five hot cities slot 5 is
            // invisible; with exactly three, slots 3 to 5 are gone; with two, slot 2 is invisible
            // and slots 3 to 5 are gone.
            if (this.cityHot.size() > 3)
            {
              hotButton.setVisibility(View.INVISIBLE);
            }else if (this.cityHot.size() == 3)
            {
              hotButton.setVisibility(View.GONE);
            }else if (m >= 3)
            {
              hotButton.setVisibility(View.GONE);
            }else
            {
              hotButton.setVisibility(View.INVISIBLE);
            }

          }

        }

      }
      else
      {
        vh.hotTv.setVisibility(View.GONE);
        for (int i = 0; i < vh.hotBtns.length; i++)
        {
          Button hotButton = vh.hotBtns[i];
          if (hotButton == null)
            continue;
          hotButton.setVisibility(View.GONE);
        }
      }
    }
  }

  public void configurePinnedHeader(View paramView, int position, int alpha)
  {
    // Sets the floating header's title to the section of the given position, left blank for the
    // "●" section; alpha is not used.
    String str = (String)getSections()[getSectionForPosition(position)];
    if (str.equals("●"))
      ((TextView)paramView.findViewById(R.id.group_title)).setText("");
    else
      ((TextView)paramView.findViewById(R.id.group_title)).setText(str);

  }

  public void setOnClickListener(OnClickListener paramOnClickListener)
  {
    this.onClickListener = paramOnClickListener;
  }

  /**
   * Unlike the other setters, this one calls notifyDataSetChanged, so the location button redraws
   * at once.
   */
  public void setLocation(CityModel location)
  {
    this.location = location;
    notifyDataSetChanged();
  }

  /**
   * This setter and the three below only store the reference and do not refresh the list.
   */
  public void setmCities(List<CityModel> paramList)
  {
    this.mCities = paramList;
  }

  public void setmMap(Map<String, List<CityModel>> paramMap)
  {
    this.mMap = paramMap;
  }

  public void setmSections(List<String> paramList)
  {
    this.mSections = paramList;
  }

  public void setmPositions(List<Integer> paramList)
  {
    this.mPositions = paramList;
  }

  /**
   * This name is compared with the location, history and hot button labels to choose the
   * highlighted button, and it takes effect on the next getView.
   */
  public void setCityName(String paramString)
  {
    this.cityName = paramString;
  }

  /**
   * onClick receives a picked city. onLocation is called from the location button while its id is
   * -1 (true) or -2 (false).
   */
  public static abstract interface OnClickListener
  {
    public abstract void onClick(CityModel paramCityModel);

    public abstract void onLocation(boolean paramBoolean);
  }

  /**
   * Caches a row's views; the numbered buttons are also collected into latestBtns and hotBtns so
   * reloadData can loop over them.
   */
  class ViewHolder
  {
    private TextView cityName;
    private TextView group;
    private LinearLayout headLayout;
    private TextView latestTv;
    private Button[] latestBtns = new Button[3];
    private Button hotOneBtn;
    private Button hotTwoBtn;
    private Button hotThreeBtn;
    private Button hotFourBtn;
    private Button hotFiveBtn;
    private Button hotSixBtn;
    private Button latestOneBtn;
    private Button latestTwoBtn;
    private Button latestThreeBtn;
    private LinearLayout bodyLayout;
    private TextView hotTv;
    private Button locationBtn;
    private Button[] hotBtns = new Button[6];

    ViewHolder()
    {
    }
  }
}
