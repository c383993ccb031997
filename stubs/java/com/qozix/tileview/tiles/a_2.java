// Stand-in for TileView (com.qozix.tileview), which no registry serves here: one tile of a detail
// level, at a row and column of that level's grid.
package com.qozix.tileview.tiles;

public class a_2 {
    private final int row;
    private final int column;
    private final com.qozix.tileview.a.a_2 detailLevel;

    public a_2(int row, int column, com.qozix.tileview.a.a_2 detailLevel) {
        this.row = row;
        this.column = column;
        this.detailLevel = detailLevel;
    }

    /** Row. */
    public int e() {
        return row;
    }

    /** Column. */
    public int f() {
        return column;
    }

    /** The data of the tile's detail level. */
    public Object g() {
        return detailLevel.getData();
    }

    /** The tile's detail level. */
    public com.qozix.tileview.a.a_2 p() {
        return detailLevel;
    }
}
