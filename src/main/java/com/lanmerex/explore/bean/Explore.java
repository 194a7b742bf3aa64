/*
 * Gson-mapped model whose categories map arrives from JSON and is filtered into showCategories.
 * Each kept category is wrapped with its map key. Gson fills fields by reflection without calling
 * setters, so after parsing showCategories stays null until syncShow or setCategories runs.
 */
package com.lanmerex.explore.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Explore {
   @SerializedName("categories")
    private Map<String, CategorySt> categories;

   /**
    * Derived from categories by syncShow and not read from JSON; it is rebuilt from scratch on
    * each sync.
    */
   private LinkedList<CategoryStWarp> showCategories;

    public final Map<String, CategorySt> getCategories() {
        return categories;
    }

    public final void setCategories(Map<String, CategorySt> categories) {
        this.categories = categories;
        syncShow();
    }

    public final LinkedList<CategoryStWarp> getShowCategories() {
        return showCategories;
    }

    public final void setShowCategories(LinkedList<CategoryStWarp> linkedList) {
        showCategories = linkedList;
    }

    /**
     * Iterates in the map's own order and keeps a category if it has any sessions, or else if its
     * filter is non-empty and not just a lone "language" key.
     */
    public final void syncShow() {
        Map<String, CategorySt> map = categories;
        if (map == null) {
            showCategories = null;
            return;
        }

        LinkedList<CategoryStWarp> list = new LinkedList<>();

        for (Map.Entry<String, CategorySt> it : map.entrySet()) {
            Collection<SessionSt> sessions = (Collection) it.getValue().getSessions();
            if (!(sessions == null || sessions.isEmpty())) {
                //server have sessions
                list.add(new CategoryStWarp(it.getKey(), it.getValue()));
            } else {
                HashMap<String, List<String>> filter = it.getValue().getFilter();

                if (filter == null || filter.isEmpty()) {
                    //server no session no filter. discard this category
                } else {
                    // Example: filter {language} is dropped, while {genre} or {language, genre} is
                    // kept.
                    if (filter.size() > 1 || !filter.containsKey("language")) {
                        list.add(new CategoryStWarp(it.getKey(), it.getValue()));
                    }
                }
            }
        }

        showCategories = list;
    }
}
