package org.obmeria.al_salat.delegates;

/**
 * An interface for a call back to the TasbihActivity
 */

public interface DhikrMainDelegate {
    /**
     * Resumes a saved dhikr with its stored count and title.
     */
    void onTapContinue(int id, int count, String title);
    void onTapDelete(int id);
}
