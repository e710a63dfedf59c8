/*
 * Groups the page countdown with two Rank lists, today and total, where each row is a name and a
 * num count. Both lists are returned as held, without copies.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * The guess-idiom page: the seconds to the next question and the rankings (today's and the total
 * right answers).
 */
public class GIPageBean {
    private int countdown;
    private List<Rank> today;
    private List<Rank> total;

    public int getCountdown() {
        return countdown;
    }

    /**
     * Null until filled, so a caller must check before iterating.
     */
    public List<Rank> getToday() {
        return today;
    }

    public List<Rank> getTotal() {
        return total;
    }

    /** One row of a ranking. */
    public static class Rank {
        private String name;
        private int num;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
