/*
 * Callback that receives a CalendarDate when a date is selected.
 */
package org.obmeria.al_salat.delegates;

import org.obmeria.al_salat.objects.CalendarDate;

public interface OnDateSelectedListener {

    void onDateSelected(CalendarDate date);
}
