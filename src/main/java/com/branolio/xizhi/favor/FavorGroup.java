/*
 * Holds one favourites group: a title, a subtitle, a count and a list of CollectComVo items. The
 * item methods tolerate a null list, reporting zero items and ignoring adds and removes. count is
 * never derived from the list: adds and removes leave it unchanged, and it moves only through
 * setCount or increaseCount.
 */
package com.branolio.xizhi.favor;

import com.branolio.xizhi.vo.collection.CollectComVo;

import java.util.List;

public class FavorGroup {

    private int          count;
    private String       title;
    private String       subtitle;
    private List<CollectComVo> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void increaseCount(int amount) {
        this.count += amount;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<CollectComVo> getItems() {
        return items;
    }

    public void setItems(List<CollectComVo> items) {
        this.items = items;
    }

    public int getItemCount() {
        return (items != null && !items.isEmpty()) ? items.size() : 0;
    }

    /**
     * A null or empty list gives null; otherwise a position outside 0 to size-1 makes List.get
     * throw.
     */
    public Object getItem(int position) {
        return (items != null && !items.isEmpty()) ? items.get(position) : null;
    }

    public void addItem(CollectComVo item) {
        if (items != null) items.add(item);
    }

    /**
     * Removes by index and shifts later items down one place.
     */
    public void removeItemAt(int position) {
        if (items != null) items.remove(position);
    }

    /**
     * Removes the first element equal to item, and does nothing if none matches.
     */
    public void removeItem(CollectComVo item) {
        if (items != null) items.remove(item);
    }

}
