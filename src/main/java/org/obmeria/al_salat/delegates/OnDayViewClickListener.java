/*
 * Callback that receives the CalendarDayView that was clicked.
 */
package org.obmeria.al_salat.delegates;

import org.obmeria.al_salat.views.CalendarDayView;

public interface OnDayViewClickListener {

  void onDayViewClick(CalendarDayView dayView);

}
