package org.obmeria.al_salat.delegates;

/**
 * Interface for DhikrAdapter Item click actions
 */
public interface DhikrItemDelegate {
    /**
     * Tap on a dhikr item row.
     */
    void onTapKhikr();
    /**
     * id is the database row id; i is the adapter position to remove.
     */
    void onTapDelete(int id, int i);
    void onTapContinue(int id, int count, String title);
}
