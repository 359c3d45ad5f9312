/*
 * Mutable bean for a dhikr entry's id, count and title; each field is read and written only
 * through its own getter and setter, with no checks on the values.
 */
package org.obmeria.al_salat.data.model;

/**
 * Plain data holder for one row of the dhikr table.
 */
public class Dhikr {
    private int id;
    private int count;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
