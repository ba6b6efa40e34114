/*
 * Dismisses the activity's options dialog on any item click; position and id are ignored, so every
 * item closes it the same way.
 */
package com.syrotix.weixiamitv.main;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PlayVideoNewActivity activity;

  ItemClickListener(PlayVideoNewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.optionsDialog.dismiss();
  }
}
