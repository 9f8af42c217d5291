/*
 * Holds fixed integer tables: int arrays named STYLEABLE_n, each a list of id values, and int
 * constants named STYLEABLE_n_i whose value is a position inside the array STYLEABLE_n. A reader
 * pairs an array with a position constant from the same number group. For example,
 * STYLEABLE_133[STYLEABLE_133_73] reads index 73 of a 74-entry array and yields 2130969727, its
 * last entry. Every member is public, static and final, and the enclosing class is abstract, so
 * the tables are read through the class name and no instance is needed. There are no methods and
 * no call order to keep, but the arrays only exist once the class has been initialized.
 */
package app.resources;

/**
 * Styled attribute id arrays. STYLEABLE_n_i is the position of an attribute
 * within the array STYLEABLE_n.
 */
public abstract class ResourceIds {
    /**
     * Each STYLEABLE_n_i here is a compile-time constant, so code that uses it gets the number
     * copied in when it is compiled, and changing a value here only reaches callers after they are
     * rebuilt. Worked case: STYLEABLE_24 holds 24 entries, so this 15 selects 2130969361, the
     * sixteenth value, and any index from 24 up would throw ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_24_15 = 15;
    /**
     * Position 37 of the 42-entry STYLEABLE_30 is 2130969633. The same value sits at index 21 of
     * STYLEABLE_24, so a position is only meaningful for its own array.
     * STYLEABLE_24[STYLEABLE_30_37] would ask for index 37 of a 24-entry array and throw instead
     * of returning that id.
     */
    public static final int STYLEABLE_30_37 = 37;
    public static final int STYLEABLE_78_7 = 7;
    public static final int STYLEABLE_130_4 = 4;
    public static final int STYLEABLE_133_12 = 12;
    /**
     * STYLEABLE_133 has 74 entries, so the valid positions are 0 through 73. This constant selects
     * 2130969695. Inserting or removing an entry in that array shifts every later value, so each
     * STYLEABLE_133_i at or past the change would then point at a different id unless it is
     * renumbered together with the array.
     */
    public static final int STYLEABLE_133_66 = 66;
    public static final int STYLEABLE_24_16 = 16;
    public static final int STYLEABLE_30_39 = 39;
    /**
     * STYLEABLE_74 has seven entries, and its constants run from STYLEABLE_74_0 to STYLEABLE_74_6,
     * one per position. This one selects 16843296 and STYLEABLE_74_6 selects 2130969666.
     */
    public static final int STYLEABLE_74_0 = 0;
    public static final int STYLEABLE_78_8 = 8;
    public static final int STYLEABLE_111_0 = 0;
    public static final int STYLEABLE_130_5 = 5;
    public static final int STYLEABLE_133_13 = 13;
    public static final int STYLEABLE_133_67 = 67;
    public static final int STYLEABLE_24_17 = 17;
    public static final int STYLEABLE_30_40 = 40;
    /**
     * STYLEABLE_49[STYLEABLE_49_0] and STYLEABLE_51[STYLEABLE_51_0] both produce 2130968692,
     * because that value is first in both arrays. Equal values in two arrays stay independent: a
     * change to one array leaves the other as it is.
     */
    public static final int STYLEABLE_49_0 = 0;
    public static final int STYLEABLE_74_1 = 1;
    public static final int STYLEABLE_78_9 = 9;
    public static final int STYLEABLE_130_6 = 6;
    public static final int STYLEABLE_133_14 = 14;
    public static final int STYLEABLE_133_68 = 68;
    public static final int STYLEABLE_24_18 = 18;
    public static final int STYLEABLE_30_41 = 41;
    public static final int STYLEABLE_49_1 = 1;
    public static final int STYLEABLE_74_2 = 2;
    /**
     * STYLEABLE_112 holds a single value, 2130969195, so 0 is its only valid position. The same
     * holds for STYLEABLE_113 and STYLEABLE_132 below.
     */
    public static final int STYLEABLE_112_0 = 0;
    public static final int STYLEABLE_130_7 = 7;
    public static final int STYLEABLE_133_15 = 15;
    public static final int STYLEABLE_133_69 = 69;
    public static final int STYLEABLE_24_19 = 19;
    public static final int STYLEABLE_74_3 = 3;
    /**
     * STYLEABLE_79 has 13 entries. This constant gives 16843237, and STYLEABLE_79_12 gives
     * 2130969713, the last one. The named positions are 0 to 7, 11 and 12, so positions 8 to 10
     * have no constant in this class.
     */
    public static final int STYLEABLE_79_0 = 0;
    public static final int STYLEABLE_130_8 = 8;
    public static final int STYLEABLE_133_16 = 16;
    public static final int STYLEABLE_133_70 = 70;
    public static final int STYLEABLE_24_20 = 20;
    public static final int STYLEABLE_50_0 = 0;
    public static final int STYLEABLE_74_4 = 4;
    public static final int STYLEABLE_79_1 = 1;
    public static final int STYLEABLE_113_0 = 0;
    public static final int STYLEABLE_130_9 = 9;
    public static final int STYLEABLE_133_17 = 17;
    public static final int STYLEABLE_133_71 = 71;
    /**
     * STYLEABLE_20 has 27 entries. This constant selects 2130968649, and STYLEABLE_20_26 selects
     * the last entry, 2130969927. Every position from 0 to 26 has its own constant.
     */
    public static final int STYLEABLE_20_0 = 0;
    public static final int STYLEABLE_24_21 = 21;
    public static final int STYLEABLE_50_1 = 1;
    public static final int STYLEABLE_74_5 = 5;
    public static final int STYLEABLE_79_2 = 2;
    public static final int STYLEABLE_130_10 = 10;
    public static final int STYLEABLE_133_18 = 18;
    public static final int STYLEABLE_133_72 = 72;
    public static final int STYLEABLE_20_1 = 1;
    /**
     * 23 is the highest valid position of STYLEABLE_24, whose length is 24. It selects 2130969646.
     */
    public static final int STYLEABLE_24_23 = 23;
    /**
     * STYLEABLE_33 holds two values. STYLEABLE_33_0 selects 2130968816 and STYLEABLE_33_1 selects
     * 2130968819.
     */
    public static final int STYLEABLE_33_0 = 0;
    public static final int STYLEABLE_50_2 = 2;
    public static final int STYLEABLE_74_6 = 6;
    public static final int STYLEABLE_79_3 = 3;
    public static final int STYLEABLE_130_11 = 11;
    public static final int STYLEABLE_133_19 = 19;
    public static final int STYLEABLE_133_73 = 73;
    public static final int STYLEABLE_20_2 = 2;
    public static final int STYLEABLE_33_1 = 1;
    public static final int STYLEABLE_50_3 = 3;
    public static final int STYLEABLE_79_4 = 4;
    public static final int STYLEABLE_130_12 = 12;
    public static final int STYLEABLE_133_20 = 20;
    public static final int STYLEABLE_20_3 = 3;
    public static final int STYLEABLE_50_4 = 4;
    /**
     * STYLEABLE_75 has 22 entries. This constant selects 16842964, and STYLEABLE_75_21 selects the
     * last, 2130969882.
     */
    public static final int STYLEABLE_75_0 = 0;
    public static final int STYLEABLE_79_5 = 5;
    public static final int STYLEABLE_116_0 = 0;
    public static final int STYLEABLE_130_13 = 13;
    public static final int STYLEABLE_133_21 = 21;
    /**
     * STYLEABLE_134 holds three values, 16842804, 2130969036 and 2130969037. STYLEABLE_134_0
     * through STYLEABLE_134_2 name them in that order.
     */
    public static final int STYLEABLE_134_0 = 0;
    public static final int STYLEABLE_20_4 = 4;
    public static final int STYLEABLE_34_0 = 0;
    public static final int STYLEABLE_50_5 = 5;
    public static final int STYLEABLE_75_1 = 1;
    public static final int STYLEABLE_79_6 = 6;
    /**
     * Index 1 of STYLEABLE_102 is 16842964. That same value is index 0 of STYLEABLE_75 and of
     * STYLEABLE_11, which shows again that a shared id can sit at a different position in each
     * array.
     */
    public static final int STYLEABLE_102_1 = 1;
    public static final int STYLEABLE_116_1 = 1;
    public static final int STYLEABLE_130_14 = 14;
    public static final int STYLEABLE_133_22 = 22;
    public static final int STYLEABLE_134_1 = 1;
    public static final int STYLEABLE_20_5 = 5;
    /**
     * STYLEABLE_27 has 13 entries, and index 3 holds 2130968749. Only this one position of
     * STYLEABLE_27 has a named constant here.
     */
    public static final int STYLEABLE_27_3 = 3;
    public static final int STYLEABLE_34_1 = 1;
    public static final int STYLEABLE_50_6 = 6;
    public static final int STYLEABLE_75_2 = 2;
    public static final int STYLEABLE_79_7 = 7;
    public static final int STYLEABLE_102_2 = 2;
    public static final int STYLEABLE_116_2 = 2;
    public static final int STYLEABLE_130_15 = 15;
    public static final int STYLEABLE_133_23 = 23;
    public static final int STYLEABLE_134_2 = 2;
    public static final int STYLEABLE_20_6 = 6;
    public static final int STYLEABLE_34_2 = 2;
    public static final int STYLEABLE_50_7 = 7;
    public static final int STYLEABLE_75_3 = 3;
    /**
     * Position 11 of STYLEABLE_79 is 2130969712. The next constant, STYLEABLE_79_12, reads the
     * neighbouring entry, 2130969713.
     */
    public static final int STYLEABLE_79_11 = 11;
    public static final int STYLEABLE_102_3 = 3;
    public static final int STYLEABLE_116_3 = 3;
    public static final int STYLEABLE_130_16 = 16;
    public static final int STYLEABLE_133_24 = 24;
    public static final int STYLEABLE_20_7 = 7;
    /**
     * STYLEABLE_28 has eleven entries, and index 0 gives 2130968756.
     */
    public static final int STYLEABLE_28_0 = 0;
    public static final int STYLEABLE_50_8 = 8;
    public static final int STYLEABLE_75_4 = 4;
    public static final int STYLEABLE_79_12 = 12;
    public static final int STYLEABLE_102_4 = 4;
    public static final int STYLEABLE_116_4 = 4;
    public static final int STYLEABLE_130_17 = 17;
    public static final int STYLEABLE_133_25 = 25;
    public static final int STYLEABLE_20_8 = 8;
    public static final int STYLEABLE_35_0 = 0;
    public static final int STYLEABLE_50_9 = 9;
    public static final int STYLEABLE_75_5 = 5;
    public static final int STYLEABLE_102_5 = 5;
    public static final int STYLEABLE_116_5 = 5;
    public static final int STYLEABLE_130_18 = 18;
    public static final int STYLEABLE_133_26 = 26;
    public static final int STYLEABLE_20_9 = 9;
    public static final int STYLEABLE_35_1 = 1;
    public static final int STYLEABLE_50_10 = 10;
    public static final int STYLEABLE_75_6 = 6;
    /**
     * STYLEABLE_80 has eleven entries, and index 0 holds 16843015. STYLEABLE_38 also starts with
     * 16843015 and shares two more of its values with STYLEABLE_80, so those lookups return equal
     * ids through different arrays.
     */
    public static final int STYLEABLE_80_0 = 0;
    public static final int STYLEABLE_102_6 = 6;
    public static final int STYLEABLE_116_6 = 6;
    public static final int STYLEABLE_130_19 = 19;
    public static final int STYLEABLE_133_27 = 27;
    public static final int STYLEABLE_20_10 = 10;
    /**
     * Index 0 of STYLEABLE_30 is 16842804. That value also opens STYLEABLE_18, STYLEABLE_114,
     * STYLEABLE_115, STYLEABLE_134 and STYLEABLE_136.
     */
    public static final int STYLEABLE_30_0 = 0;
    public static final int STYLEABLE_35_2 = 2;
    public static final int STYLEABLE_50_11 = 11;
    public static final int STYLEABLE_75_7 = 7;
    public static final int STYLEABLE_80_1 = 1;
    public static final int STYLEABLE_102_7 = 7;
    public static final int STYLEABLE_116_7 = 7;
    public static final int STYLEABLE_130_20 = 20;
    public static final int STYLEABLE_133_28 = 28;
    public static final int STYLEABLE_20_11 = 11;
    public static final int STYLEABLE_30_1 = 1;
    public static final int STYLEABLE_35_3 = 3;
    public static final int STYLEABLE_50_12 = 12;
    public static final int STYLEABLE_75_8 = 8;
    public static final int STYLEABLE_80_2 = 2;
    public static final int STYLEABLE_102_8 = 8;
    public static final int STYLEABLE_116_8 = 8;
    public static final int STYLEABLE_130_21 = 21;
    public static final int STYLEABLE_133_29 = 29;
    public static final int STYLEABLE_20_12 = 12;
    public static final int STYLEABLE_30_3 = 3;
    public static final int STYLEABLE_35_4 = 4;
    /**
     * STYLEABLE_50 has 17 entries. This position gives 2130969654, and STYLEABLE_50_16 gives the
     * last one, 2130969921.
     */
    public static final int STYLEABLE_50_15 = 15;
    public static final int STYLEABLE_75_9 = 9;
    public static final int STYLEABLE_80_3 = 3;
    public static final int STYLEABLE_102_9 = 9;
    public static final int STYLEABLE_116_9 = 9;
    public static final int STYLEABLE_130_22 = 22;
    public static final int STYLEABLE_133_30 = 30;
    public static final int STYLEABLE_20_13 = 13;
    public static final int STYLEABLE_30_4 = 4;
    public static final int STYLEABLE_35_5 = 5;
    public static final int STYLEABLE_50_16 = 16;
    public static final int STYLEABLE_75_10 = 10;
    public static final int STYLEABLE_80_4 = 4;
    public static final int STYLEABLE_102_10 = 10;
    public static final int STYLEABLE_130_23 = 23;
    public static final int STYLEABLE_133_31 = 31;
    public static final int STYLEABLE_20_14 = 14;
    public static final int STYLEABLE_30_5 = 5;
    public static final int STYLEABLE_35_6 = 6;
    public static final int STYLEABLE_75_11 = 11;
    public static final int STYLEABLE_80_6 = 6;
    public static final int STYLEABLE_102_11 = 11;
    public static final int STYLEABLE_130_24 = 24;
    public static final int STYLEABLE_133_32 = 32;
    public static final int STYLEABLE_20_15 = 15;
    public static final int STYLEABLE_30_6 = 6;
    public static final int STYLEABLE_35_7 = 7;
    /**
     * STYLEABLE_51 holds only 2130968692, so 0 is its only usable index.
     */
    public static final int STYLEABLE_51_0 = 0;
    public static final int STYLEABLE_75_12 = 12;
    public static final int STYLEABLE_80_7 = 7;
    public static final int STYLEABLE_102_12 = 12;
    /**
     * Index 2 of STYLEABLE_118 is 16843840. STYLEABLE_118 has eight entries, and only positions 2
     * through 6 are named here.
     */
    public static final int STYLEABLE_118_2 = 2;
    public static final int STYLEABLE_130_25 = 25;
    public static final int STYLEABLE_133_33 = 33;
    public static final int STYLEABLE_20_16 = 16;
    public static final int STYLEABLE_30_7 = 7;
    public static final int STYLEABLE_35_8 = 8;
    public static final int STYLEABLE_75_13 = 13;
    public static final int STYLEABLE_80_8 = 8;
    public static final int STYLEABLE_102_13 = 13;
    public static final int STYLEABLE_118_3 = 3;
    public static final int STYLEABLE_130_26 = 26;
    public static final int STYLEABLE_133_34 = 34;
    public static final int STYLEABLE_20_17 = 17;
    public static final int STYLEABLE_30_8 = 8;
    public static final int STYLEABLE_35_9 = 9;
    public static final int STYLEABLE_75_14 = 14;
    public static final int STYLEABLE_80_9 = 9;
    public static final int STYLEABLE_102_14 = 14;
    public static final int STYLEABLE_118_4 = 4;
    public static final int STYLEABLE_133_35 = 35;
    public static final int STYLEABLE_20_18 = 18;
    public static final int STYLEABLE_30_9 = 9;
    public static final int STYLEABLE_35_10 = 10;
    public static final int STYLEABLE_75_15 = 15;
    public static final int STYLEABLE_80_10 = 10;
    public static final int STYLEABLE_102_15 = 15;
    public static final int STYLEABLE_118_5 = 5;
    /**
     * STYLEABLE_131 has 16 entries. This constant gives 16842901, STYLEABLE_131_12 gives
     * 2130969122 and STYLEABLE_131_14 gives 2130969773.
     */
    public static final int STYLEABLE_131_0 = 0;
    public static final int STYLEABLE_133_36 = 36;
    public static final int STYLEABLE_20_19 = 19;
    public static final int STYLEABLE_30_10 = 10;
    public static final int STYLEABLE_35_11 = 11;
    public static final int STYLEABLE_75_16 = 16;
    public static final int STYLEABLE_102_16 = 16;
    public static final int STYLEABLE_118_6 = 6;
    public static final int STYLEABLE_131_1 = 1;
    public static final int STYLEABLE_133_37 = 37;
    public static final int STYLEABLE_20_20 = 20;
    public static final int STYLEABLE_30_11 = 11;
    public static final int STYLEABLE_35_12 = 12;
    /**
     * STYLEABLE_55 holds three values, and its constants 0, 1 and 2 select 16843017, 16843264 and
     * 2130969135.
     */
    public static final int STYLEABLE_55_0 = 0;
    public static final int STYLEABLE_75_19 = 19;
    public static final int STYLEABLE_102_17 = 17;
    public static final int STYLEABLE_131_2 = 2;
    public static final int STYLEABLE_133_38 = 38;
    public static final int STYLEABLE_20_21 = 21;
    public static final int STYLEABLE_30_12 = 12;
    public static final int STYLEABLE_35_13 = 13;
    public static final int STYLEABLE_55_1 = 1;
    public static final int STYLEABLE_75_20 = 20;
    public static final int STYLEABLE_102_18 = 18;
    public static final int STYLEABLE_131_3 = 3;
    public static final int STYLEABLE_133_39 = 39;
    public static final int STYLEABLE_20_22 = 22;
    public static final int STYLEABLE_30_13 = 13;
    public static final int STYLEABLE_35_14 = 14;
    public static final int STYLEABLE_55_2 = 2;
    public static final int STYLEABLE_75_21 = 21;
    /**
     * STYLEABLE_83 holds 2130968746 and 2130969923. Both values are also in STYLEABLE_80, at
     * indices 5 and 10, so the same id needs a different constant for each array.
     */
    public static final int STYLEABLE_83_0 = 0;
    public static final int STYLEABLE_102_19 = 19;
    public static final int STYLEABLE_131_4 = 4;
    public static final int STYLEABLE_133_40 = 40;
    public static final int STYLEABLE_20_23 = 23;
    public static final int STYLEABLE_30_14 = 14;
    public static final int STYLEABLE_35_15 = 15;
    public static final int STYLEABLE_83_1 = 1;
    public static final int STYLEABLE_102_20 = 20;
    /**
     * STYLEABLE_121 has ten entries, and STYLEABLE_121_0 through STYLEABLE_121_9 cover them all.
     * Index 0 is 16843039 and index 9 is 2130969641.
     */
    public static final int STYLEABLE_121_0 = 0;
    public static final int STYLEABLE_131_5 = 5;
    public static final int STYLEABLE_133_41 = 41;
    public static final int STYLEABLE_20_24 = 24;
    public static final int STYLEABLE_30_15 = 15;
    public static final int STYLEABLE_35_16 = 16;
    /**
     * STYLEABLE_76 has four entries. Its constants 0 to 3 cover them, starting with 16842766.
     */
    public static final int STYLEABLE_76_0 = 0;
    public static final int STYLEABLE_102_21 = 21;
    public static final int STYLEABLE_121_1 = 1;
    public static final int STYLEABLE_131_6 = 6;
    public static final int STYLEABLE_133_42 = 42;
    public static final int STYLEABLE_20_25 = 25;
    public static final int STYLEABLE_30_16 = 16;
    public static final int STYLEABLE_35_17 = 17;
    public static final int STYLEABLE_76_1 = 1;
    /**
     * STYLEABLE_84 holds exactly 2130969633 and 2130969641. That pair also appears side by side in
     * many other arrays, always at positions that differ from 0 and 1.
     */
    public static final int STYLEABLE_84_0 = 0;
    public static final int STYLEABLE_102_22 = 22;
    public static final int STYLEABLE_121_2 = 2;
    public static final int STYLEABLE_131_7 = 7;
    public static final int STYLEABLE_133_43 = 43;
    public static final int STYLEABLE_20_26 = 26;
    public static final int STYLEABLE_30_17 = 17;
    public static final int STYLEABLE_35_18 = 18;
    public static final int STYLEABLE_76_2 = 2;
    public static final int STYLEABLE_84_1 = 1;
    public static final int STYLEABLE_102_23 = 23;
    public static final int STYLEABLE_121_3 = 3;
    public static final int STYLEABLE_131_8 = 8;
    public static final int STYLEABLE_133_44 = 44;
    public static final int STYLEABLE_30_18 = 18;
    public static final int STYLEABLE_35_19 = 19;
    public static final int STYLEABLE_76_3 = 3;
    public static final int STYLEABLE_102_24 = 24;
    public static final int STYLEABLE_121_4 = 4;
    public static final int STYLEABLE_131_9 = 9;
    public static final int STYLEABLE_133_45 = 45;
    public static final int STYLEABLE_30_19 = 19;
    public static final int STYLEABLE_35_20 = 20;
    public static final int STYLEABLE_102_25 = 25;
    public static final int STYLEABLE_121_5 = 5;
    public static final int STYLEABLE_131_10 = 10;
    public static final int STYLEABLE_133_46 = 46;
    public static final int STYLEABLE_30_20 = 20;
    public static final int STYLEABLE_35_21 = 21;
    /**
     * Index 1 of STYLEABLE_77 is 2130968669. STYLEABLE_77 has eleven entries, and STYLEABLE_77_10
     * selects the last, 2130969955.
     */
    public static final int STYLEABLE_77_1 = 1;
    /**
     * STYLEABLE_86 and STYLEABLE_87 differ only in their first value, 16843958 versus 16842804. As
     * a result, STYLEABLE_86_1 and STYLEABLE_87_1 both lead to 16844159, and index 2 of each gives
     * 2130969319.
     */
    public static final int STYLEABLE_86_0 = 0;
    public static final int STYLEABLE_102_26 = 26;
    public static final int STYLEABLE_121_6 = 6;
    public static final int STYLEABLE_131_12 = 12;
    public static final int STYLEABLE_133_47 = 47;
    public static final int STYLEABLE_30_21 = 21;
    public static final int STYLEABLE_35_22 = 22;
    public static final int STYLEABLE_77_2 = 2;
    public static final int STYLEABLE_86_1 = 1;
    public static final int STYLEABLE_102_27 = 27;
    public static final int STYLEABLE_121_7 = 7;
    public static final int STYLEABLE_131_14 = 14;
    public static final int STYLEABLE_133_48 = 48;
    /**
     * STYLEABLE_11 has nine entries, and constants 0 through 8 name each one. Index 0 is 16842964
     * and index 8 is 2130969710.
     */
    public static final int STYLEABLE_11_0 = 0;
    public static final int STYLEABLE_24_0 = 0;
    public static final int STYLEABLE_30_22 = 22;
    public static final int STYLEABLE_35_23 = 23;
    public static final int STYLEABLE_77_3 = 3;
    public static final int STYLEABLE_86_2 = 2;
    public static final int STYLEABLE_102_28 = 28;
    public static final int STYLEABLE_121_8 = 8;
    public static final int STYLEABLE_133_49 = 49;
    public static final int STYLEABLE_11_1 = 1;
    public static final int STYLEABLE_24_1 = 1;
    public static final int STYLEABLE_30_23 = 23;
    public static final int STYLEABLE_77_4 = 4;
    /**
     * Index 31 of STYLEABLE_102 is 2130969715. The entries at 29 and 30, 2130969633 and
     * 2130969641, have no constant here, so STYLEABLE_102_28 is followed directly by
     * STYLEABLE_102_31.
     */
    public static final int STYLEABLE_102_31 = 31;
    public static final int STYLEABLE_121_9 = 9;
    /**
     * STYLEABLE_132 holds the single value 2130969823.
     */
    public static final int STYLEABLE_132_0 = 0;
    public static final int STYLEABLE_133_50 = 50;
    public static final int STYLEABLE_11_2 = 2;
    public static final int STYLEABLE_24_2 = 2;
    public static final int STYLEABLE_30_24 = 24;
    /**
     * STYLEABLE_36 holds two values, 2130969249 and 2130969250, at positions 0 and 1.
     */
    public static final int STYLEABLE_36_0 = 0;
    public static final int STYLEABLE_77_5 = 5;
    public static final int STYLEABLE_87_0 = 0;
    public static final int STYLEABLE_102_32 = 32;
    public static final int STYLEABLE_133_51 = 51;
    public static final int STYLEABLE_11_3 = 3;
    public static final int STYLEABLE_24_3 = 3;
    public static final int STYLEABLE_30_25 = 25;
    public static final int STYLEABLE_36_1 = 1;
    public static final int STYLEABLE_77_7 = 7;
    public static final int STYLEABLE_87_1 = 1;
    public static final int STYLEABLE_102_33 = 33;
    /**
     * Position 0 of STYLEABLE_133 is 16842766. The first seven entries of that array are the
     * smaller values, and the larger values start at index 7 with 2130968715.
     */
    public static final int STYLEABLE_133_0 = 0;
    public static final int STYLEABLE_133_52 = 52;
    public static final int STYLEABLE_11_4 = 4;
    public static final int STYLEABLE_24_4 = 4;
    public static final int STYLEABLE_30_26 = 26;
    public static final int STYLEABLE_77_8 = 8;
    public static final int STYLEABLE_87_2 = 2;
    public static final int STYLEABLE_102_34 = 34;
    public static final int STYLEABLE_133_1 = 1;
    public static final int STYLEABLE_133_53 = 53;
    public static final int STYLEABLE_11_5 = 5;
    public static final int STYLEABLE_24_5 = 5;
    public static final int STYLEABLE_30_27 = 27;
    public static final int STYLEABLE_77_9 = 9;
    public static final int STYLEABLE_102_35 = 35;
    public static final int STYLEABLE_133_2 = 2;
    public static final int STYLEABLE_133_54 = 54;
    public static final int STYLEABLE_11_6 = 6;
    public static final int STYLEABLE_24_6 = 6;
    public static final int STYLEABLE_30_28 = 28;
    public static final int STYLEABLE_77_10 = 10;
    public static final int STYLEABLE_133_3 = 3;
    public static final int STYLEABLE_133_55 = 55;
    public static final int STYLEABLE_11_7 = 7;
    public static final int STYLEABLE_24_7 = 7;
    public static final int STYLEABLE_30_29 = 29;
    /**
     * STYLEABLE_89 has five entries, and constants 0 to 4 name each. Index 0 is 2130969338.
     */
    public static final int STYLEABLE_89_0 = 0;
    public static final int STYLEABLE_133_4 = 4;
    public static final int STYLEABLE_133_56 = 56;
    public static final int STYLEABLE_11_8 = 8;
    public static final int STYLEABLE_24_8 = 8;
    public static final int STYLEABLE_30_30 = 30;
    public static final int STYLEABLE_78_0 = 0;
    public static final int STYLEABLE_89_1 = 1;
    public static final int STYLEABLE_133_5 = 5;
    public static final int STYLEABLE_133_57 = 57;
    public static final int STYLEABLE_24_9 = 9;
    public static final int STYLEABLE_30_31 = 31;
    /**
     * STYLEABLE_72 has five entries, running from 2130968662 at index 0 to 2130968669 at index 4.
     */
    public static final int STYLEABLE_72_0 = 0;
    public static final int STYLEABLE_78_1 = 1;
    public static final int STYLEABLE_89_2 = 2;
    public static final int STYLEABLE_133_6 = 6;
    public static final int STYLEABLE_133_58 = 58;
    public static final int STYLEABLE_24_10 = 10;
    public static final int STYLEABLE_30_32 = 32;
    public static final int STYLEABLE_72_1 = 1;
    public static final int STYLEABLE_78_2 = 2;
    public static final int STYLEABLE_89_3 = 3;
    public static final int STYLEABLE_133_7 = 7;
    public static final int STYLEABLE_133_59 = 59;
    /**
     * STYLEABLE_13 holds three consecutive values: 2130969311, 2130969312 and 2130969313.
     */
    public static final int STYLEABLE_13_0 = 0;
    public static final int STYLEABLE_24_11 = 11;
    public static final int STYLEABLE_30_33 = 33;
    public static final int STYLEABLE_72_2 = 2;
    public static final int STYLEABLE_78_3 = 3;
    public static final int STYLEABLE_89_4 = 4;
    /**
     * STYLEABLE_130 has 27 entries, from 2130969740 at index 0 to 2130969768 at index 26. The
     * constants cover each position 0 through 26.
     */
    public static final int STYLEABLE_130_0 = 0;
    public static final int STYLEABLE_133_8 = 8;
    public static final int STYLEABLE_133_60 = 60;
    public static final int STYLEABLE_13_1 = 1;
    public static final int STYLEABLE_24_12 = 12;
    public static final int STYLEABLE_30_34 = 34;
    public static final int STYLEABLE_72_3 = 3;
    public static final int STYLEABLE_78_4 = 4;
    /**
     * STYLEABLE_108 holds only 2130969391. That value is also index 1 of STYLEABLE_34, reachable
     * there through STYLEABLE_34_1.
     */
    public static final int STYLEABLE_108_0 = 0;
    public static final int STYLEABLE_130_1 = 1;
    public static final int STYLEABLE_133_9 = 9;
    public static final int STYLEABLE_133_61 = 61;
    public static final int STYLEABLE_13_2 = 2;
    public static final int STYLEABLE_24_13 = 13;
    public static final int STYLEABLE_30_35 = 35;
    public static final int STYLEABLE_72_4 = 4;
    public static final int STYLEABLE_78_5 = 5;
    public static final int STYLEABLE_130_2 = 2;
    public static final int STYLEABLE_133_10 = 10;
    /**
     * Index 64 of STYLEABLE_133 is 2130969693, and STYLEABLE_133_65 selects the next value,
     * 2130969694. The constants are declared in an interleaved order, not grouped by array, and
     * that order has no effect because each one is fixed when the code is compiled.
     */
    public static final int STYLEABLE_133_64 = 64;
    public static final int STYLEABLE_24_14 = 14;
    public static final int STYLEABLE_30_36 = 36;
    public static final int STYLEABLE_78_6 = 6;
    public static final int STYLEABLE_130_3 = 3;
    public static final int STYLEABLE_133_11 = 11;
    public static final int STYLEABLE_133_65 = 65;
    /**
     * Each array below is created when the class is initialized. A compile-time constant like
     * those above does not trigger that initialization, but reading an array field does. The final
     * modifier fixes only the array reference, not its elements, so a write to an element is seen
     * by every reader. STYLEABLE_1 holds 29 values in ascending order, and no position constant in
     * this class refers to it.
     */
    public static final int[] STYLEABLE_1 = { 2130968660, 2130968667, 2130968668, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916,
            2130968917, 2130968958, 2130968985, 2130968986, 2130969020, 2130969146, 2130969154, 2130969161,
            2130969162, 2130969166, 2130969186, 2130969211, 2130969337, 2130969500, 2130969555, 2130969574,
            2130969575, 2130969720, 2130969724, 2130969867, 2130969881 };
    /**
     * STYLEABLE_2 and STYLEABLE_3 each hold one value. 16842931 is also index 0 of STYLEABLE_44,
     * STYLEABLE_69 and STYLEABLE_102. 16843071 is index 0 of STYLEABLE_27.
     */
    public static final int[] STYLEABLE_2 = { 16842931 };
    public static final int[] STYLEABLE_3 = { 16843071 };
    /**
     * STYLEABLE_4 is an empty array, not null: its length is 0, so every index throws
     * ArrayIndexOutOfBoundsException, while a loop over it simply runs zero times.
     */
    public static final int[] STYLEABLE_4 = {};
    public static final int[] STYLEABLE_5 = { 2130968660, 2130968667, 2130968827, 2130969146, 2130969724, 2130969881 };
    public static final int[] STYLEABLE_6 = { 2130969051, 2130969193 };
    public static final int[] STYLEABLE_7 = { 16842994, 2130968739, 2130968742, 2130969326, 2130969327, 2130969496, 2130969658, 2130969667 };
    /**
     * STYLEABLE_8 holds the same six values in the same order as STYLEABLE_124, but they are two
     * separate array objects. Comparing them with == gives false, and writing into one does not
     * change the other.
     */
    public static final int[] STYLEABLE_8 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] STYLEABLE_9 = { 16842960, 16843161 };
    public static final int[] STYLEABLE_10 = { 16843161, 16843849, 16843850, 16843851 };
    /**
     * All nine entries of STYLEABLE_11 have a constant, from STYLEABLE_11_0 (16842964) to
     * STYLEABLE_11_8 (2130969710).
     */
    public static final int[] STYLEABLE_11 = { 16842964, 16843919, 16844096, 2130969020, 2130969052, 2130969315, 2130969316, 2130969317,
            2130969710 };
    public static final int[] STYLEABLE_12 = { 2130969701, 2130969702, 2130969706, 2130969707 };
    public static final int[] STYLEABLE_13 = { 2130969311, 2130969312, 2130969313 };
    /**
     * STYLEABLE_14 is empty like STYLEABLE_4, so any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_14 = {};
    public static final int[] STYLEABLE_15 = { 16843033, 2130969690, 2130969864, 2130969865 };
    public static final int[] STYLEABLE_16 = { 16843074, 2130969858, 2130969859, 2130969860 };
    public static final int[] STYLEABLE_17 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * STYLEABLE_18 has 22 entries in ascending order, and no position constant here refers to it.
     */
    public static final int[] STYLEABLE_18 = { 16842804, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130968998, 2130968999,
            2130969000, 2130969001, 2130969003, 2130969004, 2130969005, 2130969006, 2130969024, 2130969086,
            2130969122, 2130969131, 2130969240, 2130969319, 2130969773, 2130969828 };
    /**
     * STYLEABLE_19 is one of the longest arrays, and its values ascend throughout. No
     * STYLEABLE_19_i constant exists here, so a position in it can only be given as a literal
     * number.
     */
    public static final int[] STYLEABLE_19 = { 16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968616, 2130968623, 2130968624, 2130968625, 2130968626, 2130968651,
            2130968708, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968744, 2130968745,
            2130968773, 2130968784, 2130968840, 2130968841, 2130968842, 2130968844, 2130968845, 2130968846,
            2130968847, 2130968872, 2130968874, 2130968896, 2130968927, 2130968976, 2130968981, 2130968982,
            2130968988, 2130968993, 2130969011, 2130969012, 2130969016, 2130969017, 2130969019, 2130969161,
            2130969180, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969329, 2130969330,
            2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969530, 2130969531,
            2130969532, 2130969554, 2130969556, 2130969582, 2130969584, 2130969585, 2130969586, 2130969620,
            2130969626, 2130969628, 2130969629, 2130969678, 2130969679, 2130969736, 2130969796, 2130969798,
            2130969799, 2130969800, 2130969802, 2130969803, 2130969804, 2130969805, 2130969816, 2130969817,
            2130969884, 2130969885, 2130969887, 2130969888, 2130969928, 2130969943, 2130969944, 2130969945,
            2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952 };
    /**
     * STYLEABLE_20 has 27 ascending values. Every one of its positions has a constant, so a change
     * in its length or order must be matched across STYLEABLE_20_0 through STYLEABLE_20_26.
     */
    public static final int[] STYLEABLE_20 = { 2130968649, 2130968661, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968677,
            2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685,
            2130968686, 2130968687, 2130969163, 2130969164, 2130969239, 2130969413, 2130969418, 2130969507,
            2130969509, 2130969926, 2130969927 };
    public static final int[] STYLEABLE_21 = { 16843065, 2130969151, 2130969187, 2130969192, 2130969431, 2130969647, 2130969651, 2130969896,
            2130969899, 2130969906 };
    public static final int[] STYLEABLE_22 = { 2130968621, 2130968669, 2130969020, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074,
            2130969075, 2130969076, 2130969155, 2130969426, 2130969499, 2130969522, 2130969524, 2130969525,
            2130969596 };
    public static final int[] STYLEABLE_23 = { 16843072, 2130968902, 2130969205, 2130969633, 2130969641 };
    /**
     * Tracing STYLEABLE_24: positions 0 to 2 hold 16843039, 16843040 and 16843840, and position 3
     * holds 2130968669. STYLEABLE_24_15 lands on 2130969361, and STYLEABLE_24_23 lands on the last
     * value, 2130969646.
     */
    public static final int[] STYLEABLE_24 = { 16843039, 16843040, 16843840, 2130968669, 2130968694, 2130968695, 2130968696, 2130968697,
            2130968698, 2130968700, 2130968701, 2130968702, 2130968703, 2130969139, 2130969360, 2130969361,
            2130969362, 2130969522, 2130969524, 2130969525, 2130969529, 2130969633, 2130969641, 2130969646 };
    public static final int[] STYLEABLE_25 = { 2130968630 };
    public static final int[] STYLEABLE_26 = { 2130969581, 2130969644 };
    public static final int[] STYLEABLE_27 = { 16843071, 16843072, 2130968748, 2130968749, 2130968750, 2130968752, 2130968753, 2130968754,
            2130968918, 2130968919, 2130968921, 2130968922, 2130968924 };
    public static final int[] STYLEABLE_28 = { 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763,
            2130968764, 2130968765, 2130968766 };
    public static final int[] STYLEABLE_29 = { 16843016, 2130968770, 2130968771, 2130968772 };
    /**
     * STYLEABLE_30 has 42 entries. Index 0 is 16842804, index 37 is 2130969633 and index 41 is
     * 2130969833. Its seven smaller values come first, ahead of 2130968776 at index 7.
     */
    public static final int[] STYLEABLE_30 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968776, 2130968777,
            2130968781, 2130968782, 2130968785, 2130968786, 2130968787, 2130968789, 2130968790, 2130968791,
            2130968792, 2130968793, 2130968794, 2130968795, 2130968800, 2130968801, 2130968802, 2130968804,
            2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130969038,
            2130969152, 2130969167, 2130969172, 2130969598, 2130969633, 2130969641, 2130969654, 2130969818,
            2130969833 };
    public static final int[] STYLEABLE_31 = { 2130968775, 2130968796, 2130968797, 2130968798, 2130969630, 2130969668, 2130969670 };
    public static final int[] STYLEABLE_32 = { 2130969188, 2130969190, 2130969191 };
    public static final int[] STYLEABLE_33 = { 2130968816, 2130968819 };
    public static final int[] STYLEABLE_34 = { 2130968817, 2130969391, 2130969631 };
    /**
     * STYLEABLE_35 has 24 entries, and each position from STYLEABLE_35_0 (2130968831) to
     * STYLEABLE_35_23 (2130969883) has a constant.
     */
    public static final int[] STYLEABLE_35 = { 2130968831, 2130968832, 2130968833, 2130968925, 2130969054, 2130969055, 2130969056, 2130969057,
            2130969058, 2130969059, 2130969060, 2130969061, 2130969069, 2130969133, 2130969417, 2130969609,
            2130969611, 2130969711, 2130969867, 2130969869, 2130969870, 2130969877, 2130969880, 2130969883 };
    public static final int[] STYLEABLE_36 = { 2130969249, 2130969250 };
    public static final int[] STYLEABLE_37 = { 16843173, 16843551, 16844359, 2130968631, 2130969235 };
    public static final int[] STYLEABLE_38 = { 16843015, 2130968736, 2130968746, 2130968747 };
    /**
     * STYLEABLE_39, STYLEABLE_40, STYLEABLE_42 and STYLEABLE_67 all start with 16842948 and share
     * long runs of values. Because different entries come before each run, the same value sits at
     * different indices in each of these arrays.
     */
    public static final int[] STYLEABLE_39 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638,
            2130968689, 2130968690, 2130968691, 2130968768, 2130968907, 2130968908, 2130968997, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
            2130969111, 2130969112, 2130969113, 2130969114, 2130969116, 2130969117, 2130969118, 2130969119,
            2130969120, 2130969141, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
            2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
            2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
            2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305,
            2130969306, 2130969309, 2130969314, 2130969481, 2130969482, 2130969538, 2130969546, 2130969552,
            2130969576, 2130969577, 2130969578, 2130969909, 2130969911, 2130969913, 2130969933 };
    public static final int[] STYLEABLE_40 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968689, 2130968690, 2130968691,
            2130968768, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968904, 2130968907,
            2130968908, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108,
            2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969116, 2130969117,
            2130969118, 2130969119, 2130969120, 2130969141, 2130969243, 2130969251, 2130969252, 2130969253,
            2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
            2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
            2130969303, 2130969304, 2130969305, 2130969306, 2130969309, 2130969310, 2130969314 };
    public static final int[] STYLEABLE_41 = { 2130968910, 2130969551 };
    public static final int[] STYLEABLE_42 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968635, 2130968638, 2130968689, 2130968690, 2130968691, 2130968768, 2130968903, 2130968907,
            2130968908, 2130968975, 2130968997, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
            2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
            2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969141, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969309, 2130969314, 2130969481, 2130969482, 2130969538,
            2130969546, 2130969552, 2130969578, 2130969911, 2130969913 };
    public static final int[] STYLEABLE_43 = { 2130969234, 2130969709 };
    public static final int[] STYLEABLE_44 = { 16842931, 2130969246, 2130969247, 2130969248, 2130969297, 2130969307, 2130969308 };
    public static final int[] STYLEABLE_45 = { 2130968648, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968959,
            2130968960, 2130968961, 2130969428 };
    public static final int[] STYLEABLE_46 = { 2130968646, 2130968647, 2130968688, 2130968839, 2130969002, 2130969138, 2130969677, 2130969839 };
    public static final int[] STYLEABLE_47 = { 2130969020 };
    public static final int[] STYLEABLE_48 = { 2130968830, 2130969020, 2130969062, 2130969063, 2130969152, 2130969654, 2130969660 };
    /**
     * STYLEABLE_49 holds 2130968692 and 2130968693, and STYLEABLE_51 repeats only the first of
     * those two values.
     */
    public static final int[] STYLEABLE_49 = { 2130968692, 2130968693 };
    /**
     * STYLEABLE_50 has 17 entries. Index 4 is 2130969020, index 15 is 2130969654 and index 16 is
     * 2130969921.
     */
    public static final int[] STYLEABLE_50 = { 16842766, 2130968669, 2130968670, 2130968707, 2130969020, 2130969038, 2130969077, 2130969078,
            2130969152, 2130969165, 2130969416, 2130969572, 2130969598, 2130969633, 2130969641, 2130969654,
            2130969921 };
    public static final int[] STYLEABLE_51 = { 2130968692 };
    public static final int[] STYLEABLE_52 = { 2130969222, 2130969320 };
    public static final int[] STYLEABLE_53 = { 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129 };
    public static final int[] STYLEABLE_54 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969121, 2130969130, 2130969131, 2130969132,
            2130969918 };
    public static final int[] STYLEABLE_55 = { 16843017, 16843264, 2130969135 };
    /**
     * 16842961 is at index 2 here but at index 1 in STYLEABLE_57, because STYLEABLE_57 leaves out
     * 16842960. A position constant therefore cannot be moved between these two similar arrays.
     */
    public static final int[] STYLEABLE_56 = { 16842755, 16842960, 16842961 };
    public static final int[] STYLEABLE_57 = { 16842755, 16842961 };
    public static final int[] STYLEABLE_58 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051 };
    public static final int[] STYLEABLE_59 = { 16843173, 16844052 };
    public static final int[] STYLEABLE_60 = { 2130968633, 2130968704, 2130968726, 2130968926, 2130968947, 2130969181, 2130969182, 2130969183,
            2130969184, 2130969520, 2130969604, 2130969605, 2130969606, 2130969935 };
    public static final int[] STYLEABLE_61 = { 2130969360, 2130969361, 2130969362, 2130969522, 2130969524, 2130969525, 2130969527, 2130969529 };
    public static final int[] STYLEABLE_62 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968951, 2130969137, 2130969481, 2130969483, 2130969909, 2130969911,
            2130969913 };
    public static final int[] STYLEABLE_63 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968951, 2130969137, 2130969481, 2130969483, 2130969911, 2130969913, 2130969937,
            2130969938, 2130969939, 2130969940, 2130969941 };
    public static final int[] STYLEABLE_64 = { 2130968951, 2130968997, 2130969137, 2130969232, 2130969483, 2130969538, 2130969540, 2130969541,
            2130969542, 2130969543, 2130969671, 2130969911 };
    public static final int[] STYLEABLE_65 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968951, 2130969137, 2130969481, 2130969483, 2130969911, 2130969913, 2130969936,
            2130969937, 2130969938, 2130969939, 2130969940 };
    public static final int[] STYLEABLE_66 = { 2130969137, 2130969483, 2130969484, 2130969485, 2130969510, 2130969512, 2130969513, 2130969915,
            2130969916, 2130969917, 2130969930, 2130969931, 2130969932 };
    public static final int[] STYLEABLE_67 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968689, 2130968690, 2130968691, 2130968768, 2130968907, 2130968908, 2130969141, 2130969251,
            2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259,
            2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
            2130969284, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969296, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969309, 2130969314, 2130969414,
            2130969420, 2130969430, 2130969434 };
    public static final int[] STYLEABLE_68 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968986, 2130968991, 2130969424, 2130969652 };
    public static final int[] STYLEABLE_69 = { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] STYLEABLE_70 = { 2130969185, 2130969189, 2130969905 };
    public static final int[] STYLEABLE_71 = { 16843436, 16843437 };
    public static final int[] STYLEABLE_72 = { 2130968662, 2130968663, 2130968664, 2130968665, 2130968669 };
    public static final int[] STYLEABLE_73 = { 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368 };
    public static final int[] STYLEABLE_74 = { 16843296, 16843916, 2130969010, 2130969663, 2130969664, 2130969665, 2130969666 };
    /**
     * STYLEABLE_75 has 22 entries. Position 19 holds 2130969712, position 20 holds 2130969713 and
     * position 21 holds 2130969882.
     */
    public static final int[] STYLEABLE_75 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968669, 2130968670, 2130968935,
            2130969020, 2130969166, 2130969168, 2130969169, 2130969170, 2130969173, 2130969174, 2130969598,
            2130969633, 2130969641, 2130969712, 2130969713, 2130969882 };
    public static final int[] STYLEABLE_76 = { 16842766, 2130968774, 2130969630, 2130969670 };
    /**
     * STYLEABLE_77 has eleven entries. The named positions are 1 to 5 and 7 to 10, and
     * STYLEABLE_77_7 selects 2130969583.
     */
    public static final int[] STYLEABLE_77 = { 16843277, 2130968669, 2130968962, 2130968963, 2130968964, 2130968965, 2130969506, 2130969583,
            2130969953, 2130969954, 2130969955 };
    /**
     * STYLEABLE_78 has ten entries, and constants 0 through 9 cover them. STYLEABLE_78_7 selects
     * 2130969223 and STYLEABLE_78_9 selects 2130969229.
     */
    public static final int[] STYLEABLE_78 = { 16843191, 16843192, 16843193, 16843194, 2130969203, 2130969215, 2130969216, 2130969223,
            2130969224, 2130969229 };
    /**
     * STYLEABLE_79 has 13 entries. STYLEABLE_79_7 reads 2130969598, and STYLEABLE_79_11 and
     * STYLEABLE_79_12 read the last two values.
     */
    public static final int[] STYLEABLE_79 = { 16843237, 2130968751, 2130968776, 2130968778, 2130968779, 2130968780, 2130968781, 2130969598,
            2130969633, 2130969641, 2130969703, 2130969712, 2130969713 };
    /**
     * STYLEABLE_80 has eleven entries, from 16843015 at index 0 to 2130969923 at index 10.
     * Position 5, which holds 2130968746, has no constant here.
     */
    public static final int[] STYLEABLE_80 = { 16843015, 2130968736, 2130968738, 2130968740, 2130968741, 2130968746, 2130968767, 2130968783,
            2130969041, 2130969048, 2130969923 };
    public static final int[] STYLEABLE_81 = { 2130969704, 2130969705 };
    public static final int[] STYLEABLE_82 = { 2130968987, 2130968989, 2130968990, 2130968992, 2130969241 };
    public static final int[] STYLEABLE_83 = { 2130968746, 2130969923 };
    public static final int[] STYLEABLE_84 = { 2130969633, 2130969641 };
    public static final int[] STYLEABLE_85 = { 2130969843, 2130969844, 2130969845, 2130969846, 2130969900, 2130969901, 2130969902 };
    public static final int[] STYLEABLE_86 = { 16843958, 16844159, 2130969319 };
    public static final int[] STYLEABLE_87 = { 16842804, 16844159, 2130969319 };
    public static final int[] STYLEABLE_88 = { 2130968669, 2130968818, 2130969233 };
    public static final int[] STYLEABLE_89 = { 2130969338, 2130969340, 2130969499, 2130969721, 2130969868 };
    public static final int[] STYLEABLE_90 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static final int[] STYLEABLE_91 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968632, 2130968911,
            2130969173, 2130969174, 2130969508, 2130969648, 2130969890 };
    public static final int[] STYLEABLE_92 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969571, 2130969714 };
    public static final int[] STYLEABLE_93 = { 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440 };
    public static final int[] STYLEABLE_94 = { 2130968635, 2130968638, 2130968997, 2130969480, 2130969482, 2130969538, 2130969576, 2130969577,
            2130969578, 2130969911 };
    public static final int[] STYLEABLE_95 = { 2130969511, 2130969514 };
    public static final int[] STYLEABLE_96 = { 2130968644, 2130968948, 2130969243, 2130969441, 2130969481, 2130969655 };
    public static final int[] STYLEABLE_97 = { 2130968966, 2130969244 };
    public static final int[] STYLEABLE_98 = { 2130969770, 2130969771, 2130969772 };
    public static final int[] STYLEABLE_99 = { 16843093, 16843097, 16843173, 2130969359, 2130969633 };
    public static final int[] STYLEABLE_100 = { 2130968614, 2130968669, 2130969020, 2130969201, 2130969202, 2130969207, 2130969208, 2130969212,
            2130969213, 2130969214, 2130969226, 2130969227, 2130969228, 2130969229, 2130969238, 2130969425 };
    public static final int[] STYLEABLE_101 = { 2130969145, 2130969210, 2130969427, 2130969522, 2130969527, 2130969529, 2130969633, 2130969641 };
    /**
     * STYLEABLE_102 has 36 entries. Index 0 is 16842931, index 1 is 16842964 and index 35 is
     * 2130969891. Its named positions start at 1.
     */
    public static final int[] STYLEABLE_102 = { 16842931, 16842964, 16842973, 16843039, 2130968710, 2130968989, 2130968990, 2130969008,
            2130969020, 2130969145, 2130969202, 2130969204, 2130969206, 2130969207, 2130969208, 2130969209,
            2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221,
            2130969225, 2130969227, 2130969229, 2130969230, 2130969425, 2130969633, 2130969641, 2130969715,
            2130969716, 2130969717, 2130969718, 2130969891 };
    public static final int[] STYLEABLE_103 = { 2130968815, 2130969769 };
    public static final int[] STYLEABLE_104 = { 2130968650, 2130968994, 2130968995, 2130968996, 2130969318, 2130969410, 2130969419, 2130969486,
            2130969504, 2130969516, 2130969603, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689,
            2130969892, 2130969893, 2130969894 };
    public static final int[] STYLEABLE_105 = { 16843126, 16843465, 2130969519 };
    public static final int[] STYLEABLE_106 = { 2130969700 };
    public static final int[] STYLEABLE_107 = { 16842972, 16843551, 2130969285, 2130969481, 2130969933 };
    /**
     * STYLEABLE_108, STYLEABLE_112 and STYLEABLE_113 each hold one value, so for each of them the
     * single constant STYLEABLE_n_0 is the only valid index.
     */
    public static final int[] STYLEABLE_108 = { 2130969391 };
    public static final int[] STYLEABLE_109 = { 2130969432, 2130969925 };
    public static final int[] STYLEABLE_110 = { 2130969521, 2130969528 };
    public static final int[] STYLEABLE_111 = { 16842948, 16842987, 16842993, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083,
            2130969245, 2130969597, 2130969676, 2130969691 };
    public static final int[] STYLEABLE_112 = { 2130969195 };
    public static final int[] STYLEABLE_113 = { 2130968699 };
    public static final int[] STYLEABLE_114 = { 16842804, 16843087, 16843088, 2130968669, 2130968967, 2130968969, 2130969020, 2130969134,
            2130969153, 2130969499, 2130969712, 2130969713, 2130969866 };
    public static final int[] STYLEABLE_115 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637,
            2130968652, 2130968659, 2130968669, 2130968820, 2130968901, 2130968968, 2130969140, 2130969145,
            2130969153, 2130969175, 2130969242, 2130969579, 2130969580, 2130969615, 2130969616, 2130969617,
            2130969719, 2130969728, 2130969922, 2130969934 };
    /**
     * STYLEABLE_116 holds ten ascending values, from 2130968930 at index 0 to 2130968940 at index
     * 9. All ten positions have constants.
     */
    public static final int[] STYLEABLE_116 = { 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968936, 2130968937, 2130968938,
            2130968939, 2130968940 };
    public static final int[] STYLEABLE_117 = { 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130969633,
            2130969641, 2130969712, 2130969713 };
    /**
     * STYLEABLE_118 has eight entries. STYLEABLE_118_6 reads 2130969633 here, while STYLEABLE_24
     * keeps that same value at index 21.
     */
    public static final int[] STYLEABLE_118 = { 16843039, 16843040, 16843840, 2130968669, 2130968694, 2130968929, 2130969633, 2130969641 };
    public static final int[] STYLEABLE_119 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969142, 2130969143, 2130969236, 2130969237,
            2130969433, 2130969840, 2130969841, 2130969842, 2130969847, 2130969848, 2130969849, 2130969853,
            2130969854, 2130969855, 2130969856, 2130969857, 2130969861, 2130969862, 2130969863, 2130969896,
            2130969897, 2130969898, 2130969903, 2130969904, 2130969905 };
    public static final int[] STYLEABLE_120 = { 2130969673, 2130969674, 2130969675 };
    public static final int[] STYLEABLE_121 = { 16843039, 2130968612, 2130968639, 2130968666, 2130968669, 2130968670, 2130969020, 2130969411,
            2130969633, 2130969641 };
    public static final int[] STYLEABLE_122 = { 16842930, 16843126, 16843131, 16843362, 2130969555 };
    public static final int[] STYLEABLE_123 = { 16842960, 2130968909 };
    /**
     * STYLEABLE_124 repeats the contents of STYLEABLE_8 in a separate array, so changes to either
     * one must be made to each of them.
     */
    public static final int[] STYLEABLE_124 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] STYLEABLE_125 = { 16843161 };
    public static final int[] STYLEABLE_126 = { 2130968970 };
    public static final int[] STYLEABLE_127 = { 16843044, 16843045, 16843074, 2130969657, 2130969684, 2130969732, 2130969733, 2130969737,
            2130969850, 2130969851, 2130969852, 2130969895, 2130969907, 2130969908 };
    public static final int[] STYLEABLE_128 = { 2130969923 };
    public static final int[] STYLEABLE_129 = { 16842754, 16842994, 16843087 };
    /**
     * STYLEABLE_130 has 27 ascending values. STYLEABLE_130_21 is 2130969761, and STYLEABLE_130_22
     * is 2130969763 because 2130969762 does not occur in the array.
     */
    public static final int[] STYLEABLE_130 = { 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747,
            2130969748, 2130969749, 2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755,
            2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969763, 2130969764,
            2130969766, 2130969767, 2130969768 };
    /**
     * STYLEABLE_131 has 16 entries. The first twelve are the smaller values, and index 12 starts
     * the larger ones with 2130969122.
     */
    public static final int[] STYLEABLE_131 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969122, 2130969131, 2130969773, 2130969828 };
    public static final int[] STYLEABLE_132 = { 2130969823 };
    /**
     * STYLEABLE_133 has 74 entries. Index 62 is 2130969633, index 64 is 2130969693 and index 73 is
     * 2130969727, which STYLEABLE_133_73 reads as the final entry.
     */
    public static final int[] STYLEABLE_133 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968715, 2130968716,
            2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724,
            2130968725, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968949,
            2130968950, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034,
            2130969035, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969049,
            2130969050, 2130969053, 2130969147, 2130969148, 2130969149, 2130969150, 2130969157, 2130969158,
            2130969159, 2130969160, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969548,
            2130969549, 2130969550, 2130969568, 2130969569, 2130969570, 2130969633, 2130969641, 2130969693,
            2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969725, 2130969726,
            2130969727 };
    /**
     * STYLEABLE_134 holds 16842804, 2130969036 and 2130969037, which STYLEABLE_134_0 through
     * STYLEABLE_134_2 select in that order.
     */
    public static final int[] STYLEABLE_134 = { 16842804, 2130969036, 2130969037 };
    /**
     * STYLEABLE_135 has 30 ascending values, and no position constant here refers to it.
     */
    public static final int[] STYLEABLE_135 = { 16842927, 16843072, 2130968737, 2130968828, 2130968829, 2130968912, 2130968913, 2130968914,
            2130968915, 2130968916, 2130968917, 2130969337, 2130969339, 2130969412, 2130969425, 2130969497,
            2130969498, 2130969555, 2130969720, 2130969722, 2130969723, 2130969867, 2130969871, 2130969872,
            2130969873, 2130969874, 2130969875, 2130969876, 2130969878, 2130969879 };
    public static final int[] STYLEABLE_136 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968669, 2130969653 };
    public static final int[] STYLEABLE_137 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969909 };
    public static final int[] STYLEABLE_138 = { 16842960, 2130968658, 2130968905, 2130968906, 2130969014, 2130969244, 2130969478, 2130969538,
            2130969692, 2130969910, 2130969912 };
    public static final int[] STYLEABLE_139 = { 2130968909, 2130969592, 2130969593, 2130969594, 2130969595 };
    public static final int[] STYLEABLE_140 = { 16842752, 16842970, 2130969523, 2130969526, 2130969838 };
    public static final int[] STYLEABLE_141 = { 16842964, 2130968669, 2130968670 };
    /**
     * STYLEABLE_142 holds only 16842948, the same value that opens STYLEABLE_39, STYLEABLE_40,
     * STYLEABLE_42 and STYLEABLE_67.
     */
    public static final int[] STYLEABLE_142 = { 16842948 };
    /**
     * STYLEABLE_143 holds three values. 16842994 also opens STYLEABLE_7 and is index 1 of
     * STYLEABLE_129, another case where one value has a different position in each array.
     */
    public static final int[] STYLEABLE_143 = { 16842960, 16842994, 16842995 };
}
