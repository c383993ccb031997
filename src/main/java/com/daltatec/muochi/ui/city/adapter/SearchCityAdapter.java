/*
 * Supplies search results for the city picker: getFilter's filter queries the city database for
 * the typed text and publishes the matches into mResultCitys. getCount, getItem and getView all
 * read mResultCitys. Rows reuse the city list layout but hide the group title, so only the city
 * name shows.
 */
package com.daltatec.muochi.ui.city.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.city.model.CityModel;
import com.daltatec.muochi.ui.city.utils.CityDBHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchCityAdapter extends BaseAdapter
  implements Filterable
{
  private List<CityModel> mAllCitys;
  private Context mContext;
  private LayoutInflater mInflater;
  private List<CityModel> mResultCitys;

  /**
   * Starts with an empty result list, so nothing shows until a filter pass publishes results.
   */
  public SearchCityAdapter(Context paramContext, List<CityModel> paramList)
  {
    this.mContext = paramContext;
    this.mAllCitys = paramList;
    this.mResultCitys = new ArrayList();
    this.mInflater = LayoutInflater.from(this.mContext);
  }

  public int getCount()
  {
    return this.mResultCitys != null ? this.mResultCitys.size() : 0;
  }

  public CityModel getItem(int paramInt)
  {
    CityModel city = null;
    if (this.mResultCitys != null)
      city = this.mResultCitys.get(paramInt);
    return city;
  }

  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @SuppressLint({"InflateParams"})
  public View getView(int position, View convertView, ViewGroup paramViewGroup)
  {

    ViewHolder holder = null;
    if (convertView == null) {
      convertView = this.mInflater.inflate(
              R.layout.activity_select_city_list_item, null);
      holder = new ViewHolder();
      holder.group= (TextView) convertView
              .findViewById(R.id.city_listitem_group_title);
      holder.cityName = ((TextView)convertView.findViewById(R.id.city_name));
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }


    // search results show no group title
    holder.group.setVisibility(View.GONE);
    CityModel localCityModel = this.mResultCitys.get(position);
    if (localCityModel != null)
      holder.cityName.setText(localCityModel.getCityName());
    return convertView;
  }

  public Filter getFilter()
  {
    return new Filter()
    {
      // Runs on the UI thread after filtering, swapping in the new list and invalidating the view
      // when the search found nothing.
      protected void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults)
      {
        SearchCityAdapter.this.mResultCitys = ((ArrayList)paramFilterResults.values);
        if (paramFilterResults.count > 0)
          SearchCityAdapter.this.notifyDataSetChanged();
        else
          SearchCityAdapter.this.notifyDataSetInvalidated();
      }

      // Runs on the Filter's worker thread. The text is lowercased under the Chinese locale before
      // CityDBHelper.searchCity, and the returned list supplies both the values and the count.
      protected Filter.FilterResults performFiltering(CharSequence paramCharSequence)
      {
        String str = paramCharSequence.toString().toLowerCase(Locale.CHINA);
        Filter.FilterResults localFilterResults = new Filter.FilterResults();
        List localList = CityDBHelper.getInstance(SearchCityAdapter.this.mContext).searchCity(str);
        localFilterResults.values = localList;
        localFilterResults.count = localList.size();
        return localFilterResults;
      }
    };
  }
  class ViewHolder {
    public TextView group;
    public TextView cityName;
  }
}
