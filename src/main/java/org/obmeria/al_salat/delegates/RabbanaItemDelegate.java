package org.obmeria.al_salat.delegates;

public interface RabbanaItemDelegate {
    /**
     * position is the position of the tapped rabbana item.
     */
    void onTapRabbana(int position);
}
