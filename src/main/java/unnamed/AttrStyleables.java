/*
 * Holds styleable attribute arrays for two custom views. Each named int is the position of one
 * attribute inside its array, used to index a TypedArray obtained with that array.
 */
package unnamed;

public final class AttrStyleables {

    public static final int GridSlideView[] = {
        0x7f010000, 0x7f010001, 0x7f010002
    };
    public static final int GridSlideView_enable = 2;
    public static final int GridSlideView_rowDivider = 1;
    public static final int GridSlideView_stretchMode = 0;
    public static final int weightedlinearlayout[] = {
        0x7f010003, 0x7f010004, 0x7f010005
    };
    public static final int weightedlinearlayout_landWeight = 0;
    public static final int weightedlinearlayout_maxWeight = 2;
    public static final int weightedlinearlayout_portWeight = 1;

}
