/*
 * Holds attribute ID arrays, each listed in ascending order. When one is passed to
 * obtainStyledAttributes, an attribute's index in the resulting TypedArray is its position in the
 * array, so inserting, removing or reordering an entry shifts every later index. Only the
 * references are final: the elements remain writable, and any change is seen by every user.
 */
package app.ui.attrs;

/**
 * Resource ID arrays for `declare-styleable` entries.
 */
public final class AttrIds {
    /**
     * Three entries, so valid indexes run from 0 to 2.
     */
    public static final int[] attrIdsA = new int[] {
        2130903769, 2130903770, 2130903771
    };

    /**
     * 24 entries; its first five match the first five of attrIdsZ, and it holds the pair that
     * makes up attrIdsS.
     */
    public static final int[] attrIdsB = new int[] {
        16843039, 16843040, 16843840, 2130903128, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903159, 2130903160, 2130903161, 2130903162, 2130903581, 2130903801, 2130903802, 2130903803, 2130903954, 2130903956, 2130903957, 2130903961, 2130904039, 2130904047, 2130904051
    };

    /**
     * Eleven consecutive values from 2130903211 to 2130903221, so each entry's index equals its
     * value minus 2130903211.
     */
    public static final int[] attrIdsC = new int[] {
        2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903220, 2130903221
    };

    /**
     * 42 entries; its last entry, 2130904225, is read at index 41.
     */
    public static final int[] attrIdsD = new int[] {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903230, 2130903231, 2130903235, 2130903236, 2130903239, 2130903240, 2130903241, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903254, 2130903255, 2130903256, 2130903258, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279, 2130903480, 2130903605, 2130903620, 2130903624, 2130904018, 2130904039, 2130904047, 2130904057, 2130904210, 2130904225
    };

    public static final int[] attrIdsE = new int[] {
        2130903269, 2130903272
    };

    /**
     * Its middle entry is the only entry of attrIdsW.
     */
    public static final int[] attrIdsF = new int[] {
        2130903270, 2130903832, 2130904037
    };

    public static final int[] attrIdsG = new int[] {
        2130903151, 2130903152
    };

    /**
     * Its single entry is also the first entry of attrIdsG, so both arrays read it at index 0.
     */
    public static final int[] attrIdsH = new int[] {
        2130903151
    };

    public static final int[] attrIdsI = new int[] {
        16843017, 16843264, 2130903574
    };

    public static final int[] attrIdsJ = new int[] {
        2130903121, 2130903122, 2130903123, 2130903124, 2130903128
    };

    /**
     * For example, 2130903456 sits at position 2, so its value is read at index 2.
     */
    public static final int[] attrIdsK = new int[] {
        16843296, 16843916, 2130903456, 2130904064, 2130904065, 2130904066, 2130904067
    };

    /**
     * Holds 16843191 to 16843194 at indexes 1 to 4, while attrIdsO has the same four values at
     * indexes 0 to 3.
     */
    public static final int[] attrIdsL = new int[] {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903128, 2130903129, 2130903388, 2130903464, 2130903619, 2130903621, 2130903622, 2130903623, 2130903625, 2130903626, 2130904018, 2130904039, 2130904047, 2130904110, 2130904111, 2130904275
    };

    public static final int[] attrIdsM = new int[] {
        16842766, 2130903228, 2130904036, 2130904070
    };

    public static final int[] attrIdsN = new int[] {
        16843277, 2130903128, 2130903416, 2130903417, 2130903418, 2130903419, 2130903936, 2130904003, 2130904351, 2130904352, 2130904353
    };

    public static final int[] attrIdsO = new int[] {
        16843191, 16843192, 16843193, 16843194, 2130903653, 2130903665, 2130903666, 2130903673, 2130903674, 2130903679
    };

    public static final int[] attrIdsP = new int[] {
        16843015, 2130903191, 2130903193, 2130903195, 2130903196, 2130903201, 2130903222, 2130903237, 2130903481, 2130903488, 2130904318
    };

    public static final int[] attrIdsQ = new int[] {
        2130903433, 2130903435, 2130903436, 2130903438, 2130903690
    };

    /**
     * Both entries also appear in attrIdsP, as its second and its last entry.
     */
    public static final int[] attrIdsR = new int[] {
        2130903201, 2130904318
    };

    /**
     * This pair also appears adjacent and in the same order in attrIdsB, attrIdsD, attrIdsL,
     * attrIdsZ, attrIdsAa and attrIdsAd.
     */
    public static final int[] attrIdsS = new int[] {
        2130904039, 2130904047
    };

    public static final int[] attrIdsT = new int[] {
        16843958, 16844159, 2130903778
    };

    /**
     * Differs from attrIdsT only in its first entry, so the last two entries share indexes 1 and 2
     * in both arrays.
     */
    public static final int[] attrIdsU = new int[] {
        16842804, 16844159, 2130903778
    };

    public static final int[] attrIdsV = new int[] {
        2130903797, 2130903799, 2130903930, 2130904119, 2130904261
    };

    public static final int[] attrIdsW = new int[] {
        2130903832
    };

    public static final int[] attrIdsX = new int[] {
        2130903158
    };

    /**
     * Ten values from 2130903383 to 2130903393 with 2130903388 left out, so from 2130903389 onward
     * an entry's index is its value minus 2130903384.
     */
    public static final int[] attrIdsY = new int[] {
        2130903383, 2130903384, 2130903385, 2130903386, 2130903387, 2130903389, 2130903390, 2130903391, 2130903392, 2130903393
    };

    public static final int[] attrIdsZ = new int[] {
        16843039, 16843040, 16843840, 2130903128, 2130903153, 2130903382, 2130904039, 2130904047
    };

    /**
     * Shares 2130903128, 2130903129 and 2130903464 with attrIdsL, but at indexes 4, 5 and 6 here
     * against 6, 7 and 9 there.
     */
    public static final int[] attrIdsAa = new int[] {
        16843039, 2130903076, 2130903096, 2130903125, 2130903128, 2130903129, 2130903464, 2130903852, 2130904039, 2130904047
    };

    public static final int[] attrIdsAb = new int[] {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903561, 2130903570, 2130904165, 2130904220
    };

    public static final int[] attrIdsAc = new int[] {
        2130904215
    };

    /**
     * 74 entries, the longest array here; its last entry, 2130904125, is read at index 73.
     */
    public static final int[] attrIdsAd = new int[] {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903403, 2130903404, 2130903470, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477, 2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487, 2130903489, 2130903490, 2130903493, 2130903600, 2130903601, 2130903602, 2130903603, 2130903609, 2130903610, 2130903611, 2130903612, 2130903965, 2130903966, 2130903967, 2130903968, 2130903969, 2130903978, 2130903979, 2130903980, 2130903989, 2130903990, 2130903991, 2130904039, 2130904047, 2130904090, 2130904091, 2130904092, 2130904093, 2130904094, 2130904095, 2130904096, 2130904123, 2130904124, 2130904125
    };

    /**
     * Its first entry is also the first entry of attrIdsD and attrIdsU.
     */
    public static final int[] attrIdsAe = new int[] {
        16842804, 2130903478, 2130903479
    };
}
