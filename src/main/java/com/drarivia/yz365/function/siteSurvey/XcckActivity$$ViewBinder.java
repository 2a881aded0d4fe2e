/*
 * Binds the city-list screen's list, refresh layout and title fields, and routes clicks on the
 * back view to the activity's back method. unbind nulls the three fields but leaves the click
 * listener attached to the back view.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.a.j;
import com.drarivia.yz365.R;

public class XcckActivity$$ViewBinder<T extends com.drarivia.yz365.function.siteSurvey.XcckActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.rv_xcck = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rv_xcck, "field 'rv_xcck'"), R.id.rv_xcck, "field 'rv_xcck'"));
    target.refreshLayout = ((j)finder.castView((View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'"));
    target.mTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.suchdeaths_tv, "field 'mTitle'"), R.id.suchdeaths_tv, "field 'mTitle'"));
    ((View)finder.findRequiredView(source, R.id.get_back_tv, "method 'back'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.back(view);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared here; the listener set during bind stays on the back view.
    target.rv_xcck = null;
    target.refreshLayout = null;
    target.mTitle = null;
  }
}
