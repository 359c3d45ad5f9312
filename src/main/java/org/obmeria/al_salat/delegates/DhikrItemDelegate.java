package org.obmeria.al_salat.delegates;

/**
 * Interface for DhikrAdapter Item click actions
 */
public interface DhikrItemDelegate {
    /**
     * Tap on a dhikr item row.
     */
    void onTapDhikr();
    /**
     * id is the database row id; position is the adapter position to remove.
     */
    void onTapDelete(int id, int position);
    void onTapContinue(int id, int count, String title);
}
