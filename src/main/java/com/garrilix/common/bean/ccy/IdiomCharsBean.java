/*
 * Models a block of characters laid out on a grid. The block holds a list of character strings and
 * a list of GridsBean cells, plus complete and hasSpace flags that callers set. Each GridsBean
 * carries its own id, idiom text, right key and display flags. resetBean returns a cell to a blank
 * state in place.
 */
package com.garrilix.common.bean.ccy;

import java.util.List;

public class IdiomCharsBean {
    /**
     * There are no setters for chars or grids, and each getter returns the stored list itself, so
     * changes made through it alter this bean.
     */
    private List<String> chars;
    private List<GridsBean> grids;
    private boolean complete;
    private boolean hasSpace;

    public List<String> getChars() {
        return chars;
    }

    public List<GridsBean> getGrids() {
        return grids;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isHasSpace() {
        return hasSpace;
    }

    public void setHasSpace(boolean hasSpace) {
        this.hasSpace = hasSpace;
    }

    public static class GridsBean {
        private int id;
        private String idiom;
        private String rightKey;
        /**
         * space has a getter but no setter; the only code here that changes it is resetBean, which
         * clears it to false.
         */
        private boolean space;
        private boolean select;
        private boolean complete;
        private boolean showAnim;
        private boolean disIdiom;

        public GridsBean() {
        }

        /**
         * Sets only id; the string fields stay null and the flags stay false.
         */
        public GridsBean(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdiom() {
            return idiom;
        }

        public void setIdiom(String idiom) {
            this.idiom = idiom;
        }

        public String getRightKey() {
            return rightKey;
        }

        public void setRightKey(String rightKey) {
            this.rightKey = rightKey;
        }

        public boolean isSpace() {
            return space;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public boolean isShowAnim() {
            return showAnim;
        }

        public void setShowAnim(boolean showAnim) {
            this.showAnim = showAnim;
        }

        public boolean getDisIdiom() {
            return disIdiom;
        }

        public void setDisIdiom(boolean disIdiom) {
            this.disIdiom = disIdiom;
        }

        /** Turns the cell back into an empty placeholder before a new question is laid out. */
        public void resetBean() {
            // -1 differs from the int default 0 that the no-argument constructor leaves, so a
            // reset cell can be told apart from a freshly built one by its id.
            id = -1;
            idiom = null;
            rightKey = null;
            space = false;
            select = false;
            complete = false;
            showAnim = false;
            disIdiom = false;
        }
    }
}
