/*
 * Callback that receives a list of event dates through onSwipe or unSwipe.
 */
package org.obmeria.al_salat.delegates;

import java.util.List;

import org.obmeria.al_salat.data.model.IslamicEventDate;

public interface OnCalendarSwipeDelegate {

    void onSwipe(List<IslamicEventDate> dateEventList);

    void unSwipe(List<IslamicEventDate> dateEventList);
}
