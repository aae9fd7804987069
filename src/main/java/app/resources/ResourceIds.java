/*
 * Stores attribute ids as int arrays, plus int positions that select single entries from those
 * arrays. There are no methods and no computed state. A caller reads an array field and a matching
 * index field and combines them as array[index], and the result is right only while the array
 * keeps its order and length. The index fields come first, interleaved across many arrays instead
 * of grouped by array, and the array fields follow. Every member is public, static and non-final,
 * so all code in the process shares one copy of each and any of it can reassign a field.
 */
package app.resources;

/**
 * Styleable attribute arrays and the positions of attributes within them.
 * Each array is named after its first and last attribute id; an index field
 * carries the name of the array it points into.
 */
public final class ResourceIds {
    /**
     * In every index field below, the value equals the number after "_index", so a position can be
     * read straight from the name. This one selects the fourth entry of
     * styleable_01010139_7f0405c4, which holds 2130969255. That ten-entry array has index fields
     * for positions 1 to 9 only, so position 0, holding 16843065, is reached by no named field.
     */
    public static int styleable_01010139_7f0405c4_index3 = 3;
    /**
     * styleable_01010034_7f040579 holds 42 entries, so valid positions run 0 to 41, and fields
     * exist for every one except 2 and 38. Tracing position 12: positions 0 to 6 hold seven small
     * ids starting at 16842804, positions 7 to 11 hold 2130968790, 2130968791, 2130968795,
     * 2130968796 and 2130968799, and position 12 holds 2130968800.
     */
    public static int styleable_01010034_7f040579_index12 = 12;
    /**
     * styleable_01010220_7f0404bc has seven entries and a field for each position from 0 to 6, so
     * every entry is reachable by name. Position 3 holds 2130969785, and position 6 holds
     * 2130969788, the id the array's name ends with.
     */
    public static int styleable_01010220_7f0404bc_index3 = 3;
    /**
     * styleable_010101e5_7f0404fb has thirteen entries, with fields for positions 0 to 7, 11 and
     * 12. Position 0 holds 16843237, which is 0x010101e5 written in decimal, the first id in the
     * name.
     */
    public static int styleable_010101e5_7f0404fb_index0 = 0;
    /**
     * The "_len10" part tells this array apart from styleable_0101011f_7f040484_len8, which has
     * the same first and last ids but eight entries. Position 9 is the last slot of the ten-entry
     * array and holds 2130969732. Using 9 against the eight-entry array would throw
     * ArrayIndexOutOfBoundsException, so an index must only be used with the array whose full name
     * it carries.
     */
    public static int styleable_0101011f_7f040484_len10_index9 = 9;
    /**
     * styleable_0101000e_7f04050b has 74 entries, positions 0 to 73, with fields for 0 to 61 and
     * 64 to 73. Tracing position 25: seven small ids fill 0 to 6, eleven consecutive ids from
     * 2130968732 fill 7 to 17, six from 2130968960 fill 18 to 23, then 2130968968 sits at 24 and
     * 2130968969 at 25.
     */
    public static int styleable_0101000e_7f04050b_index25 = 25;
    public static int styleable_01010139_7f0405c4_index4 = 4;
    public static int styleable_01010034_7f040579_index13 = 13;
    public static int styleable_01010220_7f0404bc_index4 = 4;
    public static int styleable_010101e5_7f0404fb_index1 = 1;
    public static int styleable_0101000e_7f04050b_index26 = 26;
    public static int styleable_01010139_7f0405c4_index5 = 5;
    public static int styleable_01010034_7f040579_index14 = 14;
    public static int styleable_01010220_7f0404bc_index5 = 5;
    public static int styleable_010101e5_7f0404fb_index2 = 2;
    public static int styleable_0101000e_7f04050b_index27 = 27;
    public static int styleable_01010139_7f0405c4_index6 = 6;
    public static int styleable_01010034_7f040579_index15 = 15;
    /**
     * styleable_7f04010f_7f0404b3 has seven entries and fields for positions 0 and 2 to 6.
     * Position 0 holds 2130968847 and position 2 holds 2130969108. Position 1, holding 2130969064,
     * has no field.
     */
    public static int styleable_7f04010f_7f0404b3_index0 = 0;
    public static int styleable_01010220_7f0404bc_index6 = 6;
    public static int styleable_010101e5_7f0404fb_index3 = 3;
    public static int styleable_0101000e_7f04050b_index28 = 28;
    public static int styleable_01010139_7f0405c4_index7 = 7;
    public static int styleable_01010034_7f040579_index16 = 16;
    public static int styleable_7f04010f_7f0404b3_index2 = 2;
    public static int styleable_010101e5_7f0404fb_index4 = 4;
    public static int styleable_0101000e_7f04050b_index29 = 29;
    public static int styleable_01010139_7f0405c4_index8 = 8;
    public static int styleable_01010034_7f040579_index17 = 17;
    public static int styleable_7f04010f_7f0404b3_index3 = 3;
    /**
     * styleable_010100d4_7f0405ab has 22 entries, and its fields cover positions 0 to 16 and 19 to
     * 21. Position 0 holds 16842964, the decimal form of 0x010100d4. styleable_010100d4_7f0404f7
     * and styleable_010100d4_7f04006c begin with the same id, and only the second id in each name
     * tells the three apart.
     */
    public static int styleable_010100d4_7f0405ab_index0 = 0;
    public static int styleable_010101e5_7f0404fb_index5 = 5;
    public static int styleable_0101000e_7f04050b_index30 = 30;
    public static int styleable_01010139_7f0405c4_index9 = 9;
    public static int styleable_01010034_7f040579_index18 = 18;
    public static int styleable_7f04010f_7f0404b3_index4 = 4;
    public static int styleable_010100d4_7f0405ab_index1 = 1;
    public static int styleable_010101e5_7f0404fb_index6 = 6;
    public static int styleable_0101000e_7f04050b_index31 = 31;
    public static int styleable_01010034_7f040579_index19 = 19;
    public static int styleable_7f04010f_7f0404b3_index5 = 5;
    public static int styleable_010100d4_7f0405ab_index2 = 2;
    public static int styleable_010101e5_7f0404fb_index7 = 7;
    public static int styleable_0101000e_7f04050b_index32 = 32;
    public static int styleable_01010034_7f040579_index20 = 20;
    public static int styleable_7f04010f_7f0404b3_index6 = 6;
    public static int styleable_010100d4_7f0405ab_index3 = 3;
    /**
     * For styleable_010101e5_7f0404fb the fields jump from position 7 to position 11, so positions
     * 8 to 10 have no field. Counting the entries: 7 holds 2130969687, 8 to 10 hold 2130969724,
     * 2130969732 and 2130969840, and 11 holds 2130969850.
     */
    public static int styleable_010101e5_7f0404fb_index11 = 11;
    public static int styleable_0101000e_7f04050b_index33 = 33;
    public static int styleable_01010034_7f040579_index21 = 21;
    public static int styleable_010100d4_7f0405ab_index4 = 4;
    public static int styleable_010101e5_7f0404fb_index12 = 12;
    public static int styleable_0101000e_7f04050b_index34 = 34;
    /**
     * styleable_0101011f_7f04049e has 24 entries, with fields for positions 0 to 21 and 23. Its
     * first entry, 16843039, also opens both styleable_0101011f_7f040484 arrays, so the second id
     * in each name, plus the length suffix where the pair repeats, is what selects the array.
     */
    public static int styleable_0101011f_7f04049e_index0 = 0;
    public static int styleable_01010034_7f040579_index22 = 22;
    /**
     * styleable_7f040084_7f040085 holds 2130968708 and 2130968709. The one-entry
     * styleable_7f040084 holds just 2130968708, and its own styleable_7f040084_index0 is also 0.
     * Position 0 therefore yields the same id in both arrays, while position 1 exists only in the
     * two-entry one.
     */
    public static int styleable_7f040084_7f040085_index0 = 0;
    public static int styleable_010100d4_7f0405ab_index5 = 5;
    public static int styleable_0101000e_7f04050b_index35 = 35;
    public static int styleable_0101011f_7f04049e_index1 = 1;
    public static int styleable_01010034_7f040579_index23 = 23;
    public static int styleable_7f040084_7f040085_index1 = 1;
    public static int styleable_010100d4_7f0405ab_index6 = 6;
    /**
     * styleable_01010107_7f0405d7 has eleven entries and fields for positions 0 to 4 and 6 to 10.
     * Position 5, holding 2130968760, has none. Position 0 holds 16843015, the decimal form of
     * 0x01010107.
     */
    public static int styleable_01010107_7f0405d7_index0 = 0;
    /**
     * styleable_01010095_7f040573 has sixteen entries, with fields at positions 0 to 10, 12 and
     * 14. Positions 0 to 11 hold ids between 16842901 and 16844165, and positions 12 to 15 hold
     * 2130969169, 2130969179, 2130969915 and 2130969971.
     */
    public static int styleable_01010095_7f040573_index0 = 0;
    public static int styleable_0101000e_7f04050b_index36 = 36;
    public static int styleable_0101011f_7f04049e_index2 = 2;
    public static int styleable_01010034_7f040579_index24 = 24;
    public static int styleable_010100d4_7f0405ab_index7 = 7;
    public static int styleable_01010107_7f0405d7_index1 = 1;
    /**
     * Arrays with a single entry are named by that one id alone, and position 0 is their only
     * valid index. styleable_7f040378 holds 2130969464, and the same id also sits at position 1 of
     * styleable_7f040102_7f040479.
     */
    public static int styleable_7f040378_index0 = 0;
    public static int styleable_01010095_7f040573_index1 = 1;
    public static int styleable_0101000e_7f04050b_index37 = 37;
    public static int styleable_0101011f_7f04049e_index3 = 3;
    public static int styleable_01010034_7f040579_index25 = 25;
    public static int styleable_010100d4_7f0405ab_index8 = 8;
    public static int styleable_01010107_7f0405d7_index2 = 2;
    public static int styleable_01010095_7f040573_index2 = 2;
    public static int styleable_0101000e_7f04050b_index38 = 38;
    public static int styleable_0101011f_7f04049e_index4 = 4;
    public static int styleable_01010034_7f040579_index26 = 26;
    public static int styleable_7f040084_index0 = 0;
    public static int styleable_010100d4_7f0405ab_index9 = 9;
    public static int styleable_01010107_7f0405d7_index3 = 3;
    public static int styleable_01010095_7f040573_index3 = 3;
    public static int styleable_0101000e_7f04050b_index39 = 39;
    public static int styleable_0101011f_7f04049e_index5 = 5;
    public static int styleable_01010034_7f040579_index27 = 27;
    public static int styleable_010100d4_7f0405ab_index10 = 10;
    public static int styleable_01010107_7f0405d7_index4 = 4;
    public static int styleable_01010095_7f040573_index4 = 4;
    public static int styleable_0101000e_7f04050b_index40 = 40;
    public static int styleable_0101011f_7f04049e_index6 = 6;
    public static int styleable_01010034_7f040579_index28 = 28;
    public static int styleable_010100d4_7f0405ab_index11 = 11;
    public static int styleable_01010107_7f0405d7_index6 = 6;
    /**
     * This is the only index field into styleable_010100c4_7f0404e2, a twelve-entry array whose
     * position 0 holds 16842948. Six array fields here start with that id, so the second id in the
     * name is what picks this one.
     */
    public static int styleable_010100c4_7f0404e2_index0 = 0;
    public static int styleable_01010095_7f040573_index5 = 5;
    public static int styleable_0101000e_7f04050b_index41 = 41;
    public static int styleable_0101011f_7f04049e_index7 = 7;
    public static int styleable_01010034_7f040579_index29 = 29;
    public static int styleable_010100d4_7f0405ab_index12 = 12;
    public static int styleable_01010107_7f0405d7_index7 = 7;
    public static int styleable_01010095_7f040573_index6 = 6;
    public static int styleable_0101000e_7f04050b_index42 = 42;
    public static int styleable_0101011f_7f04049e_index8 = 8;
    public static int styleable_01010034_7f040579_index30 = 30;
    public static int styleable_010100d4_7f0405ab_index13 = 13;
    public static int styleable_01010107_7f0405d7_index8 = 8;
    public static int styleable_01010095_7f040573_index7 = 7;
    public static int styleable_0101000e_7f04050b_index43 = 43;
    public static int styleable_0101011f_7f04049e_index9 = 9;
    public static int styleable_01010034_7f040579_index31 = 31;
    /**
     * styleable_01010109_7f04025f has three entries, 16843017, 16843264 and 2130969183, and a
     * field for each of its three positions.
     */
    public static int styleable_01010109_7f04025f_index0 = 0;
    public static int styleable_010100d4_7f0405ab_index14 = 14;
    public static int styleable_01010107_7f0405d7_index9 = 9;
    public static int styleable_7f04008b_index0 = 0;
    public static int styleable_01010095_7f040573_index8 = 8;
    public static int styleable_0101000e_7f04050b_index44 = 44;
    public static int styleable_0101011f_7f04049e_index10 = 10;
    public static int styleable_01010034_7f040579_index32 = 32;
    public static int styleable_01010109_7f04025f_index1 = 1;
    public static int styleable_010100d4_7f0405ab_index15 = 15;
    public static int styleable_01010107_7f0405d7_index10 = 10;
    public static int styleable_01010095_7f040573_index9 = 9;
    public static int styleable_0101000e_7f04050b_index45 = 45;
    public static int styleable_0101011f_7f04049e_index11 = 11;
    public static int styleable_01010034_7f040579_index33 = 33;
    public static int styleable_01010109_7f04025f_index2 = 2;
    public static int styleable_010100d4_7f0405ab_index16 = 16;
    public static int styleable_01010095_7f040573_index10 = 10;
    public static int styleable_0101000e_7f04050b_index46 = 46;
    public static int styleable_0101011f_7f04049e_index12 = 12;
    public static int styleable_01010034_7f040579_index34 = 34;
    public static int styleable_010100d4_7f0405ab_index19 = 19;
    public static int styleable_01010095_7f040573_index12 = 12;
    public static int styleable_0101000e_7f04050b_index47 = 47;
    public static int styleable_0101011f_7f04049e_index13 = 13;
    public static int styleable_01010034_7f040579_index35 = 35;
    public static int styleable_010100d4_7f0405ab_index20 = 20;
    /**
     * styleable_7f040175_7f04017f has ten entries and a field for every position from 0 to 9. Its
     * ids run in order from 2130968949 to 2130968959 but skip 2130968954, so position 5 holds
     * 2130968955 rather than 2130968954.
     */
    public static int styleable_7f040175_7f04017f_index0 = 0;
    public static int styleable_01010095_7f040573_index14 = 14;
    public static int styleable_0101000e_7f04050b_index48 = 48;
    public static int styleable_0101011f_7f04049e_index14 = 14;
    public static int styleable_01010034_7f040579_index36 = 36;
    public static int styleable_010100d4_7f0405ab_index21 = 21;
    /**
     * styleable_7f0400b8_7f0405d7 holds 2130968760 and 2130970071. Both ids also appear in
     * styleable_01010107_7f0405d7, at positions 5 and 10. This 0 is therefore not interchangeable
     * with that array's fields, since position 0 there holds 16843015.
     */
    public static int styleable_7f0400b8_7f0405d7_index0 = 0;
    public static int styleable_7f040175_7f04017f_index1 = 1;
    public static int styleable_0101000e_7f04050b_index49 = 49;
    public static int styleable_0101011f_7f04049e_index15 = 15;
    public static int styleable_01010034_7f040579_index37 = 37;
    public static int styleable_7f0400b8_7f0405d7_index1 = 1;
    public static int styleable_7f040175_7f04017f_index2 = 2;
    /**
     * styleable_7f04056e holds the single id 2130969966, so 0 is its only valid position.
     */
    public static int styleable_7f04056e_index0 = 0;
    public static int styleable_0101000e_7f04050b_index50 = 50;
    public static int styleable_0101011f_7f04049e_index16 = 16;
    public static int styleable_01010034_7f040579_index39 = 39;
    /**
     * styleable_0101000e_7f0404c0 has four entries, with fields for positions 0 to 3.
     * styleable_7f0400d5_7f0404c0 ends with the same id, 2130969792, but it has seven entries and
     * no index fields here.
     */
    public static int styleable_0101000e_7f0404c0_index0 = 0;
    public static int styleable_7f040175_7f04017f_index3 = 3;
    public static int styleable_0101000e_7f04050b_index51 = 51;
    public static int styleable_0101011f_7f04049e_index17 = 17;
    public static int styleable_01010034_7f040579_index40 = 40;
    public static int styleable_0101000e_7f0404c0_index1 = 1;
    /**
     * styleable_7f04047c_7f040484 holds 2130969724 and 2130969732. The same pair also ends both
     * styleable_0101011f_7f040484 arrays and sits inside other arrays at other positions, such as
     * 62 and 63 of styleable_0101000e_7f04050b. Position 0 reads 2130969724 only for this array.
     */
    public static int styleable_7f04047c_7f040484_index0 = 0;
    public static int styleable_7f040175_7f04017f_index4 = 4;
    /**
     * Position 0 of styleable_0101000e_7f04050b holds 16842766, the decimal form of 0x0101000e.
     * styleable_0101000e_7f0404c0, styleable_0101000e_7f0405d5, styleable_0101000e_7f0405c3 and
     * styleable_0101000e_010101e0 start with the same id.
     */
    public static int styleable_0101000e_7f04050b_index0 = 0;
    public static int styleable_0101000e_7f04050b_index52 = 52;
    public static int styleable_0101011f_7f04049e_index18 = 18;
    public static int styleable_01010034_7f040579_index41 = 41;
    public static int styleable_0101000e_7f0404c0_index2 = 2;
    public static int styleable_7f04047c_7f040484_index1 = 1;
    public static int styleable_7f040175_7f04017f_index5 = 5;
    public static int styleable_0101000e_7f04050b_index1 = 1;
    public static int styleable_0101000e_7f04050b_index53 = 53;
    public static int styleable_0101011f_7f04049e_index19 = 19;
    public static int styleable_0101000e_7f0404c0_index3 = 3;
    public static int styleable_7f040175_7f04017f_index6 = 6;
    public static int styleable_0101000e_7f04050b_index2 = 2;
    public static int styleable_0101000e_7f04050b_index54 = 54;
    public static int styleable_0101011f_7f04049e_index20 = 20;
    public static int styleable_7f040175_7f04017f_index7 = 7;
    public static int styleable_0101000e_7f04050b_index3 = 3;
    public static int styleable_0101000e_7f04050b_index55 = 55;
    public static int styleable_0101011f_7f04049e_index21 = 21;
    /**
     * styleable_7f0402a3_7f0402a6 holds 2130969251, 2130969253 and 2130969254, and its fields
     * cover all three positions. The two ids in the name are the entries at positions 0 and 2,
     * written in hexadecimal.
     */
    public static int styleable_7f0402a3_7f0402a6_index0 = 0;
    /**
     * styleable_0101020d_7f0405fb has eleven entries, with fields for positions 1 to 5 and 7 to
     * 10. Position 0 holds 16843277 and position 6 holds 2130969574, and neither has a field.
     * Position 1, selected here, holds 2130968683.
     */
    public static int styleable_0101020d_7f0405fb_index1 = 1;
    public static int styleable_010104b6_7f04032a_index0 = 0;
    public static int styleable_7f040175_7f04017f_index8 = 8;
    public static int styleable_0101000e_7f04050b_index4 = 4;
    public static int styleable_0101000e_7f04050b_index56 = 56;
    public static int styleable_0101011f_7f04049e_index23 = 23;
    public static int styleable_7f0402a3_7f0402a6_index1 = 1;
    public static int styleable_0101020d_7f0405fb_index2 = 2;
    public static int styleable_010104b6_7f04032a_index1 = 1;
    public static int styleable_7f040175_7f04017f_index9 = 9;
    public static int styleable_0101000e_7f04050b_index5 = 5;
    public static int styleable_0101000e_7f04050b_index57 = 57;
    public static int styleable_7f0402a3_7f0402a6_index2 = 2;
    public static int styleable_0101020d_7f0405fb_index3 = 3;
    public static int styleable_010104b6_7f04032a_index2 = 2;
    public static int styleable_0101000e_7f04050b_index6 = 6;
    public static int styleable_0101000e_7f04050b_index58 = 58;
    public static int styleable_0101020d_7f0405fb_index4 = 4;
    public static int styleable_0101000e_7f04050b_index7 = 7;
    public static int styleable_0101000e_7f04050b_index59 = 59;
    public static int styleable_7f040101_7f040104_index0 = 0;
    public static int styleable_0101020d_7f0405fb_index5 = 5;
    /**
     * styleable_01010034_7f04032a and styleable_010104b6_7f04032a each hold three entries and
     * agree at positions 1 and 2, which hold 16844159 and 2130969386. Only position 0 differs,
     * 16842804 here against 16843958 there, so their index fields give the same ids except at 0.
     */
    public static int styleable_01010034_7f04032a_index0 = 0;
    /**
     * The eight-entry styleable_0101011f_7f040484_len8 has fields for positions 2 to 6 only.
     * Position 2 holds 16843840, position 5 holds 2130968947 and position 6 holds 2130969724.
     */
    public static int styleable_0101011f_7f040484_len8_index2 = 2;
    public static int styleable_0101000e_7f04050b_index8 = 8;
    public static int styleable_0101000e_7f04050b_index60 = 60;
    /**
     * This is the only field into styleable_0101013f_7f04016d, a thirteen-entry array. Position 3
     * holds 2130968763, while positions 0 and 1 hold 16843071 and 16843072. The one-entry
     * styleable_0101013f holds just 16843071.
     */
    public static int styleable_0101013f_7f04016d_index3 = 3;
    public static int styleable_7f040101_7f040104_index1 = 1;
    public static int styleable_0101020d_7f0405fb_index7 = 7;
    public static int styleable_01010034_7f04032a_index1 = 1;
    public static int styleable_0101011f_7f040484_len8_index3 = 3;
    public static int styleable_0101000e_7f04050b_index9 = 9;
    public static int styleable_0101000e_7f04050b_index61 = 61;
    /**
     * styleable_7f0402a0_7f0405c3 holds 2130969248, 2130969252 and 2130970051. Its last id also
     * ends styleable_0101000e_7f0405c3, a larger array with no index fields here.
     */
    public static int styleable_7f0402a0_7f0405c3_index0 = 0;
    public static int styleable_0101020d_7f0405fb_index8 = 8;
    public static int styleable_01010034_7f04032a_index2 = 2;
    public static int styleable_0101011f_7f040484_len8_index4 = 4;
    public static int styleable_0101000e_7f04050b_index10 = 10;
    /**
     * For styleable_0101000e_7f04050b the fields step from 61 to 64. Positions 62 and 63 hold
     * 2130969724 and 2130969732. Position 64 holds 2130969829, the first of seven consecutive ids
     * that end at position 70 with 2130969835.
     */
    public static int styleable_0101000e_7f04050b_index64 = 64;
    /**
     * This is the only field into styleable_7f0400c2_7f0400cc. Its eleven entries are the
     * consecutive ids 2130968770 to 2130968780, so position n holds 2130968770 plus n.
     */
    public static int styleable_7f0400c2_7f0400cc_index0 = 0;
    public static int styleable_7f040102_7f040479_index0 = 0;
    public static int styleable_7f0402a0_7f0405c3_index1 = 1;
    public static int styleable_0101020d_7f0405fb_index9 = 9;
    public static int styleable_0101011f_7f040484_len8_index5 = 5;
    public static int styleable_0101000e_7f04050b_index11 = 11;
    public static int styleable_0101000e_7f04050b_index65 = 65;
    /**
     * styleable_7f040322_7f040324 holds the consecutive ids 2130969378 to 2130969380, one per
     * position from 0 to 2, so each field here reads 2130969378 plus its value.
     */
    public static int styleable_7f040322_7f040324_index0 = 0;
    public static int styleable_7f040102_7f040479_index1 = 1;
    public static int styleable_7f0402a0_7f0405c3_index2 = 2;
    public static int styleable_0101020d_7f0405fb_index10 = 10;
    public static int styleable_0101011f_7f040484_len8_index6 = 6;
    public static int styleable_0101000e_7f04050b_index12 = 12;
    public static int styleable_0101000e_7f04050b_index66 = 66;
    public static int styleable_7f040322_7f040324_index1 = 1;
    public static int styleable_7f040102_7f040479_index2 = 2;
    /**
     * styleable_7f04033d_7f04059d has five entries and a field for each position from 0 to 4.
     * Position 4 holds 2130970013, which is 0x7f04059d in decimal.
     */
    public static int styleable_7f04033d_7f04059d_index0 = 0;
    public static int styleable_0101000e_7f04050b_index13 = 13;
    public static int styleable_0101000e_7f04050b_index67 = 67;
    public static int styleable_7f040322_7f040324_index2 = 2;
    /**
     * The fields for styleable_01010034_7f040579 skip position 2, which holds 16842904, and resume
     * at position 3, which holds 16842923.
     */
    public static int styleable_01010034_7f040579_index0 = 0;
    /**
     * styleable_010101b7_7f0402ce has ten entries, with fields for all positions from 0 to 9. Its
     * first four entries, 16843191 to 16843194, also sit at positions 1 to 4 of
     * styleable_010100d4_7f0405ab, so the same id is at index 0 here and index 1 there.
     */
    public static int styleable_010101b7_7f0402ce_index0 = 0;
    public static int styleable_7f04033d_7f04059d_index1 = 1;
    public static int styleable_0101000e_7f04050b_index14 = 14;
    public static int styleable_0101000e_7f04050b_index68 = 68;
    public static int styleable_01010034_7f040579_index1 = 1;
    /**
     * styleable_7f040064_7f04006b has five entries, with fields for positions 0 to 4. Position 4
     * holds 2130968683, the decimal form of 0x7f04006b, and that id appears in many other arrays
     * at other positions.
     */
    public static int styleable_7f040064_7f04006b_index0 = 0;
    public static int styleable_010101b7_7f0402ce_index1 = 1;
    public static int styleable_7f04033d_7f04059d_index2 = 2;
    public static int styleable_0101000e_7f04050b_index15 = 15;
    public static int styleable_0101000e_7f04050b_index69 = 69;
    public static int styleable_01010034_7f040579_index3 = 3;
    public static int styleable_7f040064_7f04006b_index1 = 1;
    public static int styleable_010101b7_7f0402ce_index2 = 2;
    public static int styleable_7f04033d_7f04059d_index3 = 3;
    /**
     * The ten-entry styleable_0101011f_7f040484_len10 has a field for each position from 0 to 9.
     * Position 0 holds 16843039 and position 4 holds 2130968683.
     */
    public static int styleable_0101011f_7f040484_len10_index0 = 0;
    public static int styleable_0101000e_7f04050b_index16 = 16;
    public static int styleable_0101000e_7f04050b_index70 = 70;
    public static int styleable_01010034_7f040579_index4 = 4;
    public static int styleable_7f040064_7f04006b_index2 = 2;
    public static int styleable_010101b7_7f0402ce_index3 = 3;
    public static int styleable_7f04033d_7f04059d_index4 = 4;
    public static int styleable_0101011f_7f040484_len10_index1 = 1;
    public static int styleable_0101000e_7f04050b_index17 = 17;
    public static int styleable_0101000e_7f04050b_index71 = 71;
    public static int styleable_01010034_7f040579_index5 = 5;
    public static int styleable_7f040064_7f04006b_index3 = 3;
    public static int styleable_010101b7_7f0402ce_index4 = 4;
    public static int styleable_0101011f_7f040484_len10_index2 = 2;
    public static int styleable_0101000e_7f04050b_index18 = 18;
    public static int styleable_0101000e_7f04050b_index72 = 72;
    public static int styleable_01010034_7f040579_index6 = 6;
    public static int styleable_7f040064_7f04006b_index4 = 4;
    public static int styleable_010101b7_7f0402ce_index5 = 5;
    public static int styleable_0101011f_7f040484_len10_index3 = 3;
    public static int styleable_0101000e_7f04050b_index19 = 19;
    public static int styleable_0101000e_7f04050b_index73 = 73;
    public static int styleable_01010034_7f040579_index7 = 7;
    public static int styleable_010101b7_7f0402ce_index6 = 6;
    public static int styleable_0101011f_7f040484_len10_index4 = 4;
    public static int styleable_0101000e_7f04050b_index20 = 20;
    public static int styleable_01010034_7f040579_index8 = 8;
    public static int styleable_010101b7_7f0402ce_index7 = 7;
    public static int styleable_0101011f_7f040484_len10_index5 = 5;
    public static int styleable_0101000e_7f04050b_index21 = 21;
    /**
     * styleable_01010034_7f0401f9 holds 16842804, 2130969080 and 2130969081, with a field for each
     * position. Several arrays here begin with 16842804, so the second id in the name is what
     * picks this three-entry one.
     */
    public static int styleable_01010034_7f0401f9_index0 = 0;
    public static int styleable_01010034_7f040579_index9 = 9;
    public static int styleable_01010220_7f0404bc_index0 = 0;
    public static int styleable_010101b7_7f0402ce_index8 = 8;
    public static int styleable_0101011f_7f040484_len10_index6 = 6;
    public static int styleable_0101000e_7f04050b_index22 = 22;
    public static int styleable_01010034_7f0401f9_index1 = 1;
    /**
     * Position 1 of styleable_01010139_7f0405c4 holds 2130969212, and it is the lowest position
     * that has a field for that array.
     */
    public static int styleable_01010139_7f0405c4_index1 = 1;
    public static int styleable_01010034_7f040579_index10 = 10;
    public static int styleable_01010220_7f0404bc_index1 = 1;
    public static int styleable_010101b7_7f0402ce_index9 = 9;
    public static int styleable_0101011f_7f040484_len10_index7 = 7;
    public static int styleable_0101000e_7f04050b_index23 = 23;
    public static int styleable_01010034_7f0401f9_index2 = 2;
    public static int styleable_01010139_7f0405c4_index2 = 2;
    public static int styleable_01010034_7f040579_index11 = 11;
    public static int styleable_01010220_7f0404bc_index2 = 2;
    public static int styleable_0101011f_7f040484_len10_index8 = 8;
    /**
     * This is the last index field, position 24 of styleable_0101000e_7f04050b, which holds
     * 2130968968. Every field from here on is an array.
     */
    public static int styleable_0101000e_7f04050b_index24 = 24;
    /**
     * The first id in the name, 0x7f040062, is 2130968674 in decimal (0x7f000000 is 2130706432 and
     * 0x40062 is 262242), and it is the entry at position 0. The "_len29" suffix marks its 29
     * entries. styleable_7f040062_7f0405aa_len6 shares both end ids but has six entries, and no
     * index field refers to either array.
     */
    public static int[] styleable_7f040062_7f0405aa_len29 = {2130968674, 2130968681, 2130968682, 2130968929, 2130968930, 2130968931, 2130968932,
            2130968933, 2130968934, 2130968977, 2130969010, 2130969011, 2130969064, 2130969207, 2130969215, 2130969223,
            2130969224, 2130969228, 2130969249, 2130969276, 2130969404, 2130969568, 2130969635, 2130969655, 2130969656,
            2130969858, 2130969862, 2130970012, 2130970026};
    /**
     * styleable_010100b3 holds only 16842931, the decimal form of 0x010100b3. The same id opens
     * styleable_010100b3_7f04031f, styleable_010100b3_01010181 and styleable_010100b3_7f0405b4.
     */
    public static int[] styleable_010100b3 = {16842931};
    public static int[] styleable_0101013f = {16843071};
    /**
     * A zero-length array: its length is 0, a loop over it runs no times, and reading any position
     * throws ArrayIndexOutOfBoundsException. styleable_empty_other is a separate zero-length
     * array, so the two compare unequal with == but equal with Arrays.equals.
     */
    public static int[] styleable_empty = new int[0];
    public static int[] styleable_7f040062_7f0405aa_len6 = {2130968674, 2130968681, 2130968844, 2130969207, 2130969862, 2130970026};
    public static int[] styleable_7f040209_7f0402a8 = {2130969097, 2130969256};
    /**
     * styleable_010100f2_7f0404bd has eight entries, from 16842994 to 2130969789. No index field
     * refers to it, so any reader has to count positions directly.
     */
    public static int[] styleable_010100f2_7f0404bd = {16842994, 2130968753, 2130968756, 2130969393, 2130969394, 2130969563, 2130969768,
            2130969789};
    /**
     * styleable_0101011c_0101030d and styleable_0101011c_0101030d_other hold the same six ids in
     * the same order. Each initializer creates its own array, though, so writing an element of one
     * leaves the other unchanged.
     */
    public static int[] styleable_0101011c_0101030d = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * styleable_010100d0_01010199 ends with 16843161. That id is also the only entry of
     * styleable_01010199 and the first entry of styleable_01010199_0101044b.
     */
    public static int[] styleable_010100d0_01010199 = {16842960, 16843161};
    public static int[] styleable_01010199_0101044b = {16843161, 16843849, 16843850, 16843851};
    public static int[] styleable_010100d4_7f0404f7 = {16842964, 16843919, 16844096, 2130969064, 2130969098, 2130969382, 2130969383, 2130969384,
            2130969847};
    public static int[] styleable_7f0404ee_7f0404f4 = {2130969838, 2130969839, 2130969843, 2130969844};
    public static int[] styleable_7f040322_7f040324 = {2130969378, 2130969379, 2130969380};
    public static int[] styleable_empty_other = new int[0];
    public static int[] styleable_01010119_7f04059a = {16843033, 2130969825, 2130970009, 2130970010};
    public static int[] styleable_01010142_7f040594 = {16843074, 2130970002, 2130970003, 2130970004};
    public static int[] styleable_01010034_01010393 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * styleable_01010034_7f040573 has 22 entries: 16842804, then 21 ids from 2130968666 to
     * 2130969971. It shares its last id with styleable_01010095_7f040573, but only that other
     * array has index fields.
     */
    public static int[] styleable_01010034_7f040573 = {16842804, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130969036,
            2130969037, 2130969038, 2130969039, 2130969041, 2130969042, 2130969043, 2130969044, 2130969068, 2130969133,
            2130969169, 2130969179, 2130969306, 2130969386, 2130969915, 2130969971};
    /**
     * The name's two ids convert straight to the array's ends. 0x01010057 is 16842839, at position
     * 0, and 0x7f0405f8 is 2130970104, at the last position. No index field points into this
     * array.
     */
    public static int[] styleable_01010057_7f0405f8 = {16842839, 16842926, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968602, 2130968603,
            2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612,
            2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968626,
            2130968636, 2130968637, 2130968638, 2130968639, 2130968664, 2130968725, 2130968745, 2130968746, 2130968747,
            2130968748, 2130968749, 2130968758, 2130968759, 2130968787, 2130968798, 2130968857, 2130968858, 2130968859,
            2130968861, 2130968862, 2130968863, 2130968864, 2130968889, 2130968891, 2130968913, 2130968944, 2130969001,
            2130969006, 2130969007, 2130969013, 2130969018, 2130969049, 2130969050, 2130969054, 2130969055, 2130969057,
            2130969223, 2130969242, 2130969389, 2130969390, 2130969391, 2130969392, 2130969395, 2130969396, 2130969397,
            2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969600, 2130969601, 2130969602,
            2130969634, 2130969636, 2130969664, 2130969666, 2130969667, 2130969668, 2130969706, 2130969711, 2130969713,
            2130969714, 2130969800, 2130969801, 2130969877, 2130969938, 2130969940, 2130969941, 2130969942, 2130969944,
            2130969945, 2130969946, 2130969947, 2130969959, 2130969960, 2130970029, 2130970030, 2130970032, 2130970033,
            2130970079, 2130970095, 2130970096, 2130970097, 2130970098, 2130970099, 2130970100, 2130970101, 2130970102,
            2130970103, 2130970104};
    public static int[] styleable_7f040056_7f0405de = {2130968662, 2130968675, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
            2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699,
            2130968700, 2130968701, 2130969225, 2130969226, 2130969305, 2130969486, 2130969490, 2130969577, 2130969579,
            2130970077, 2130970078};
    /**
     * This is the ten-entry array that the styleable_01010139_7f0405c4_index fields address.
     * index3 reads 2130969255, and index9 reads 2130970052, the decimal form of 0x7f0405c4.
     */
    public static int[] styleable_01010139_7f0405c4 = {16843065, 2130969212, 2130969250, 2130969255, 2130969507, 2130969759, 2130969761,
            2130970042, 2130970045, 2130970052};
    public static int[] styleable_7f04003a_7f04044e = {2130968634, 2130968683, 2130969064, 2130969116, 2130969117, 2130969118, 2130969119,
            2130969120, 2130969121, 2130969122, 2130969216, 2130969501, 2130969567, 2130969592, 2130969594, 2130969595,
            2130969678};
    public static int[] styleable_01010140_7f040484 = {16843072, 2130968919, 2130969270, 2130969724, 2130969732};
    /**
     * This is the 24-entry array addressed by the styleable_0101011f_7f04049e_index fields.
     * Position 21 holds 2130969724 and position 22 holds 2130969732. Position 23 holds 2130969758,
     * the decimal form of 0x7f04049e.
     */
    public static int[] styleable_0101011f_7f04049e = {16843039, 16843040, 16843840, 2130968683, 2130968710, 2130968711, 2130968712, 2130968713,
            2130968714, 2130968716, 2130968717, 2130968718, 2130968719, 2130969189, 2130969433, 2130969434, 2130969435,
            2130969592, 2130969594, 2130969595, 2130969599, 2130969724, 2130969732, 2130969758};
    public static int[] styleable_7f040043 = {2130968643};
    public static int[] styleable_7f04043f_7f04049c = {2130969663, 2130969756};
    public static int[] styleable_0101013f_7f04016d = {16843071, 16843072, 2130968762, 2130968763, 2130968764, 2130968766, 2130968767,
            2130968768, 2130968935, 2130968936, 2130968938, 2130968939, 2130968941};
    public static int[] styleable_7f0400c2_7f0400cc = {2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776,
            2130968777, 2130968778, 2130968779, 2130968780};
    public static int[] styleable_01010108_7f0400d2 = {16843016, 2130968784, 2130968785, 2130968786};
    /**
     * This is the 42-entry array addressed by the styleable_01010034_7f040579_index fields.
     * index39 reads 2130969764, and index41 reads the last entry, 2130969977. Position 38, which
     * has no field, holds 2130969732.
     */
    public static int[] styleable_01010034_7f040579 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968790,
            2130968791, 2130968795, 2130968796, 2130968799, 2130968800, 2130968801, 2130968803, 2130968804, 2130968805,
            2130968806, 2130968807, 2130968808, 2130968809, 2130968814, 2130968815, 2130968816, 2130968818, 2130968837,
            2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130969082, 2130969213, 2130969229,
            2130969234, 2130969687, 2130969724, 2130969732, 2130969764, 2130969961, 2130969977};
    public static int[] styleable_7f0400d5_7f0404c0 = {2130968789, 2130968810, 2130968811, 2130968812, 2130969718, 2130969790, 2130969792};
    public static int[] styleable_7f0402a3_7f0402a6 = {2130969251, 2130969253, 2130969254};
    public static int[] styleable_7f040101_7f040104 = {2130968833, 2130968836};
    public static int[] styleable_7f040102_7f040479 = {2130968834, 2130969464, 2130969721};
    public static int[] styleable_7f040110_7f0405ac = {2130968848, 2130968849, 2130968850, 2130968942, 2130969100, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969115, 2130969181, 2130969489, 2130969695,
            2130969697, 2130969848, 2130970012, 2130970014, 2130970015, 2130970022, 2130970025, 2130970028};
    public static int[] styleable_7f0402e4_7f0402e5 = {2130969316, 2130969317};
    public static int[] styleable_010101a5_7f0402d5 = {16843173, 16843551, 16844359, 2130968644, 2130969301};
    public static int[] styleable_01010107_7f0400b9 = {16843015, 2130968750, 2130968760, 2130968761};
    /**
     * styleable_010100c4_7f0405e4 starts with 16842948, as five other arrays here do. Its name
     * ends with 0x7f0405e4, which is 2130970084, its last entry. No index field refers to it.
     */
    public static int[] styleable_010100c4_7f0405e4 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968648, 2130968651,
            2130968705, 2130968706, 2130968707, 2130968782, 2130968924, 2130968925, 2130969035, 2130969149, 2130969150,
            2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969160, 2130969161, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969203, 2130969318,
            2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
            2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
            2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
            2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
            2130969376, 2130969381, 2130969557, 2130969558, 2130969608, 2130969617, 2130969627, 2130969658, 2130969659,
            2130969660, 2130970055, 2130970057, 2130970059, 2130970084};
    public static int[] styleable_010100c4_7f040325 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968705, 2130968706, 2130968707, 2130968782,
            2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968921, 2130968924, 2130968925, 2130969149,
            2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
            2130969159, 2130969160, 2130969161, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969203,
            2130969310, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
            2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
            2130969372, 2130969373, 2130969376, 2130969377, 2130969381};
    public static int[] styleable_7f04015f_7f040416 = {2130968927, 2130969622};
    /**
     * styleable_010100c4_7f0405cb and styleable_0101031f_7f0405cb both end with 2130970059. They
     * differ from position 0 on, so their names differ only in the first id.
     */
    public static int[] styleable_010100c4_7f0405cb = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968648, 2130968651, 2130968705, 2130968706, 2130968707, 2130968782, 2130968920, 2130968924, 2130968925,
            2130968999, 2130969035, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
            2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969163, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969203, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
            2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
            2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
            2130969372, 2130969373, 2130969376, 2130969381, 2130969557, 2130969558, 2130969608, 2130969617, 2130969627,
            2130969660, 2130969836, 2130970057, 2130970059};
    public static int[] styleable_7f0402d4_7f0404f6 = {2130969300, 2130969846};
    public static int[] styleable_010100b3_7f04031f = {16842931, 2130969313, 2130969314, 2130969315, 2130969364, 2130969374, 2130969375};
    public static int[] styleable_7f040055_7f04039f = {2130968661, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976,
            2130968978, 2130968979, 2130968980, 2130969503};
    public static int[] styleable_7f040052_7f04057f = {2130968658, 2130968659, 2130968702, 2130968856, 2130969040, 2130969188, 2130969799,
            2130969983};
    /**
     * Holds 2130969064, the decimal form of 0x7f0401e8. The same id sits inside many other arrays,
     * for example at position 1 of styleable_7f04010f_7f0404b3 and position 9 of
     * styleable_010100d4_7f0405ab.
     */
    public static int[] styleable_7f0401e8 = {2130969064};
    /**
     * This is the seven-entry array addressed by the styleable_7f04010f_7f0404b3_index fields.
     * Position 1, holding 2130969064, is the one entry without a field, and position 6 holds
     * 2130969779, the decimal form of 0x7f0404b3.
     */
    public static int[] styleable_7f04010f_7f0404b3 = {2130968847, 2130969064, 2130969108, 2130969109, 2130969213, 2130969764, 2130969779};
    /**
     * This is the two-entry array behind styleable_7f040084_7f040085_index0 and index1.
     * styleable_7f040084 below repeats only its first entry.
     */
    public static int[] styleable_7f040084_7f040085 = {2130968708, 2130968709};
    public static int[] styleable_0101000e_7f0405d5 = {16842766, 2130968683, 2130968684, 2130968724, 2130969064, 2130969082, 2130969123,
            2130969124, 2130969213, 2130969227, 2130969488, 2130969652, 2130969687, 2130969724, 2130969732, 2130969764,
            2130970069};
    public static int[] styleable_7f040084 = {2130968708};
    public static int[] styleable_7f0402c7_7f04032b = {2130969287, 2130969387};
    public static int[] styleable_7f040252_7f040259 = {2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
            2130969177};
    public static int[] styleable_01010532_7f0405d0 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969168, 2130969178, 2130969179,
            2130969180, 2130970064};
    public static int[] styleable_01010109_7f04025f = {16843017, 16843264, 2130969183};
    /**
     * styleable_01010003_010100d1_len2 equals this array with the middle id 16842960 removed.
     * Position 1 therefore holds 16842960 here but 16842961 there, and the length suffix is the
     * only part of the two names that differs.
     */
    public static int[] styleable_01010003_010100d1_len3 = {16842755, 16842960, 16842961};
    public static int[] styleable_01010003_010100d1_len2 = {16842755, 16842961};
    public static int[] styleable_0101019d_01010513 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] styleable_010101a5_01010514 = {16843173, 16844052};
    public static int[] styleable_7f040046_7f0405e7 = {2130968646, 2130968721, 2130968743, 2130968943, 2130968966, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969590, 2130969689, 2130969690, 2130969692, 2130970087};
    public static int[] styleable_7f040359_7f0403ff = {2130969433, 2130969434, 2130969435, 2130969592, 2130969594, 2130969595, 2130969597,
            2130969599};
    /**
     * styleable_0101031f_7f0405cb, styleable_0101031f_7f0405ed and styleable_0101031f_7f0405ec all
     * start with 16843551. The last two end with runs of consecutive ids, 2130970089 to 2130970093
     * and 2130970088 to 2130970092, so their final ids, 0x7f0405ed and 0x7f0405ec, differ by one.
     */
    public static int[] styleable_0101031f_7f0405cb = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968970, 2130969185, 2130969557, 2130969559, 2130970055, 2130970057,
            2130970059};
    public static int[] styleable_0101031f_7f0405ed = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968970, 2130969185, 2130969557, 2130969559, 2130970057, 2130970059, 2130970089, 2130970090,
            2130970091, 2130970092, 2130970093};
    public static int[] styleable_7f04018a_7f0405c9 = {2130968970, 2130969035, 2130969185, 2130969298, 2130969559, 2130969608, 2130969611,
            2130969612, 2130969613, 2130969614, 2130969793, 2130970057};
    public static int[] styleable_0101031f_7f0405ec = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968970, 2130969185, 2130969557, 2130969559, 2130970057, 2130970059, 2130970088, 2130970089,
            2130970090, 2130970091, 2130970092};
    public static int[] styleable_7f040261_7f0405e3 = {2130969185, 2130969559, 2130969560, 2130969561, 2130969580, 2130969582, 2130969583,
            2130970061, 2130970062, 2130970063, 2130970081, 2130970082, 2130970083};
    public static int[] styleable_010100c4_7f0403a6 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968705, 2130968706, 2130968707, 2130968782, 2130968924, 2130968925, 2130969203, 2130969318, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
            2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969353, 2130969354, 2130969355, 2130969356,
            2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969365, 2130969366,
            2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969376, 2130969381,
            2130969487, 2130969492, 2130969506, 2130969510};
    public static int[] styleable_010100af_7f0404a2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969011, 2130969016, 2130969499,
            2130969762};
    public static int[] styleable_010100b3_01010181 = {16842931, 16842996, 16842997, 16843137};
    public static int[] styleable_7f0402a0_7f0405c3 = {2130969248, 2130969252, 2130970051};
    public static int[] styleable_010102ac_010102ad = {16843436, 16843437};
    public static int[] styleable_7f040064_7f04006b = {2130968676, 2130968677, 2130968678, 2130968679, 2130968683};
    public static int[] styleable_7f04035c_7f040361 = {2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441};
    /**
     * This is the seven-entry array behind the styleable_01010220_7f0404bc_index fields. It holds
     * two small ids, 16843296 and 16843916, then 2130969048 and the consecutive ids 2130969785 to
     * 2130969788.
     */
    public static int[] styleable_01010220_7f0404bc = {16843296, 16843916, 2130969048, 2130969785, 2130969786, 2130969787, 2130969788};
    /**
     * This is the 22-entry array behind the styleable_010100d4_7f0405ab_index fields. Positions 17
     * and 18 hold 2130969724 and 2130969732 and have no fields. Position 19 holds 2130969850, and
     * position 21 holds 2130970027, the decimal form of 0x7f0405ab.
     */
    public static int[] styleable_010100d4_7f0405ab = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968683, 2130968684,
            2130968954, 2130969064, 2130969228, 2130969230, 2130969231, 2130969232, 2130969235, 2130969236, 2130969687,
            2130969724, 2130969732, 2130969850, 2130969851, 2130970027};
    /**
     * This is the four-entry array behind styleable_0101000e_7f0404c0_index0 to index3. Its
     * entries are 16842766, 2130968788, 2130969718 and 2130969792.
     */
    public static int[] styleable_0101000e_7f0404c0 = {16842766, 2130968788, 2130969718, 2130969792};
    public static int[] styleable_0101020d_7f0405fb = {16843277, 2130968683, 2130968984, 2130968985, 2130968986, 2130968987, 2130969574,
            2130969665, 2130970105, 2130970106, 2130970107};
    public static int[] styleable_010101b7_7f0402ce = {16843191, 16843192, 16843193, 16843194, 2130969268, 2130969280, 2130969281, 2130969288,
            2130969289, 2130969294};
    /**
     * This is the thirteen-entry array behind the styleable_010101e5_7f0404fb_index fields.
     * Position 12 holds 2130969851, the decimal form of 0x7f0404fb.
     */
    public static int[] styleable_010101e5_7f0404fb = {16843237, 2130968765, 2130968790, 2130968792, 2130968793, 2130968794, 2130968795,
            2130969687, 2130969724, 2130969732, 2130969840, 2130969850, 2130969851};
    /**
     * This is the eleven-entry array behind the styleable_01010107_7f0405d7_index fields. Position
     * 10 holds 2130970071, which is also the only entry of styleable_7f0405d7.
     */
    public static int[] styleable_01010107_7f0405d7 = {16843015, 2130968750, 2130968752, 2130968754, 2130968755, 2130968760, 2130968781,
            2130968797, 2130969086, 2130969093, 2130970071};
    public static int[] styleable_7f0404f1_7f0404f2 = {2130969841, 2130969842};
    public static int[] styleable_7f0401b4_7f0402db = {2130969012, 2130969014, 2130969015, 2130969017, 2130969307};
    public static int[] styleable_7f0400b8_7f0405d7 = {2130968760, 2130970071};
    public static int[] styleable_7f04047c_7f040484 = {2130969724, 2130969732};
    public static int[] styleable_7f040583_7f0405c0 = {2130969987, 2130969988, 2130969989, 2130969990, 2130970046, 2130970047, 2130970048};
    public static int[] styleable_010104b6_7f04032a = {16843958, 16844159, 2130969386};
    public static int[] styleable_01010034_7f04032a = {16842804, 16844159, 2130969386};
    public static int[] styleable_7f04006b_7f0402d3 = {2130968683, 2130968835, 2130969299};
    public static int[] styleable_7f04033d_7f04059d = {2130969405, 2130969407, 2130969567, 2130969859, 2130970013};
    public static int[] styleable_0101000e_010101e0 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] styleable_01010002_7f0405b3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968601, 2130968621, 2130968623, 2130968645, 2130968928,
            2130969235, 2130969236, 2130969578, 2130969760, 2130970035};
    public static int[] styleable_010100ae_7f0404fc = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969651,
            2130969852};
    public static int[] styleable_7f0403a7_7f0403ac = {2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516};
    public static int[] styleable_7f040048_7f0405c9 = {2130968648, 2130968651, 2130969035, 2130969556, 2130969558, 2130969608, 2130969658,
            2130969659, 2130969660, 2130970057};
    public static int[] styleable_7f0403ed_7f0403f0 = {2130969581, 2130969584};
    public static int[] styleable_7f04004f_7f0404a5 = {2130968655, 2130968967, 2130969310, 2130969517, 2130969557, 2130969765};
    public static int[] styleable_7f04019c_7f0402df = {2130968988, 2130969311};
    public static int[] styleable_7f040538_7f04053a = {2130969912, 2130969913, 2130969914};
    /**
     * styleable_01010155_7f04047c ends with 2130969724, and that id opens
     * styleable_7f04047c_7f040484, so the two names share 7f04047c at opposite ends.
     */
    public static int[] styleable_01010155_7f04047c = {16843093, 16843097, 16843173, 2130969432, 2130969724};
    public static int[] styleable_7f040030_7f04039c = {2130968624, 2130968683, 2130969064, 2130969266, 2130969267, 2130969272, 2130969273,
            2130969277, 2130969278, 2130969279, 2130969291, 2130969292, 2130969293, 2130969294, 2130969304, 2130969500};
    public static int[] styleable_7f040276_7f040484 = {2130969206, 2130969275, 2130969502, 2130969592, 2130969597, 2130969599, 2130969724,
            2130969732};
    public static int[] styleable_010100b3_7f0405b4 = {16842931, 16842964, 16842973, 16843039, 2130968727, 2130969014, 2130969015, 2130969046,
            2130969064, 2130969206, 2130969267, 2130969269, 2130969271, 2130969272, 2130969273, 2130969274, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969290, 2130969292,
            2130969294, 2130969295, 2130969500, 2130969724, 2130969732, 2130969853, 2130969854, 2130969855, 2130969856,
            2130970036};
    public static int[] styleable_7f040100_7f040536 = {2130968832, 2130969910};
    public static int[] styleable_7f040057_7f0405b7 = {2130968663, 2130969032, 2130969033, 2130969034, 2130969385, 2130969483, 2130969491,
            2130969562, 2130969572, 2130969586, 2130969688, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811,
            2130970037, 2130970038, 2130970039};
    public static int[] styleable_01010176_7f0403f5 = {16843126, 16843465, 2130969589};
    public static int[] styleable_7f0404ed = {2130969837};
    public static int[] styleable_010100dc_7f0405e4 = {16842972, 16843551, 2130969352, 2130969557, 2130970084};
    public static int[] styleable_7f040378 = {2130969464};
    public static int[] styleable_7f0403a4_7f0405dc = {2130969508, 2130970076};
    public static int[] styleable_7f0403f7_7f0403fe = {2130969591, 2130969598};
    public static int[] styleable_010100c4_7f0404e2 = {16842948, 16842987, 16842993, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
            2130969312, 2130969685, 2130969798, 2130969826};
    public static int[] styleable_7f0402aa = {2130969258};
    public static int[] styleable_7f04008b = {2130968715};
    public static int[] styleable_01010034_7f04059b = {16842804, 16843087, 16843088, 2130968683, 2130968989, 2130968992, 2130969064, 2130969182,
            2130969214, 2130969567, 2130969850, 2130969851, 2130970011};
    public static int[] styleable_01010034_7f0405e5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968649,
            2130968650, 2130968665, 2130968673, 2130968683, 2130968837, 2130968918, 2130968991, 2130969190, 2130969206,
            2130969214, 2130969237, 2130969309, 2130969661, 2130969662, 2130969703, 2130969704, 2130969705, 2130969857,
            2130969868, 2130970070, 2130970085};
    public static int[] styleable_7f040175_7f04017f = {2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968955, 2130968956,
            2130968957, 2130968958, 2130968959};
    public static int[] styleable_7f040167_7f0404fb = {2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941,
            2130969724, 2130969732, 2130969850, 2130969851};
    /**
     * This is the eight-entry array behind the _len8 index fields. After position 0 its entries
     * differ from those of the ten-entry len10 array, so the same position reads different ids in
     * the two: position 2 is 16843840 here and 2130968652 there.
     */
    public static int[] styleable_0101011f_7f040484_len8 = {16843039, 16843040, 16843840, 2130968683, 2130968710, 2130968947, 2130969724, 2130969732};
    public static int[] styleable_0101000e_7f0405c3 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969204, 2130969205, 2130969302,
            2130969303, 2130969509, 2130969984, 2130969985, 2130969986, 2130969991, 2130969992, 2130969993, 2130969997,
            2130969998, 2130969999, 2130970000, 2130970001, 2130970005, 2130970006, 2130970007, 2130970042, 2130970043,
            2130970044, 2130970049, 2130970050, 2130970051};
    public static int[] styleable_7f0404c3_7f0404c5 = {2130969795, 2130969796, 2130969797};
    /**
     * Positions 8 and 9 hold 2130969724 and 2130969732. The same pair closes the eight-entry len8
     * array, but there it sits at positions 6 and 7.
     */
    public static int[] styleable_0101011f_7f040484_len10 = {16843039, 2130968622, 2130968652, 2130968680, 2130968683, 2130968684, 2130969064,
            2130969484, 2130969724, 2130969732};
    public static int[] styleable_010100b2_7f040423 = {16842930, 16843126, 16843131, 16843362, 2130969635};
    public static int[] styleable_010100d0_7f04015e = {16842960, 2130968926};
    public static int[] styleable_0101011c_0101030d_other = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleable_01010199 = {16843161};
    public static int[] styleable_7f0401a1 = {2130968993};
    public static int[] styleable_01010124_7f0405c6 = {16843044, 16843045, 16843074, 2130969767, 2130969806, 2130969873, 2130969874, 2130969878,
            2130969994, 2130969995, 2130969996, 2130970041, 2130970053, 2130970054};
    public static int[] styleable_7f0405d7 = {2130970071};
    public static int[] styleable_01010002_0101014f = {16842754, 16842994, 16843087};
    public static int[] styleable_7f040519_7f040535 = {2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887,
            2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896,
            2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969904, 2130969905, 2130969907,
            2130969908, 2130969909};
    /**
     * This is the sixteen-entry array behind the styleable_01010095_7f040573_index fields. Its ids
     * 2130969169, 2130969179, 2130969915 and 2130969971 sit at positions 12 to 15 here but at 16,
     * 17, 20 and 21 of styleable_01010034_7f040573, so these index fields do not carry over to
     * that array.
     */
    public static int[] styleable_01010095_7f040573 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969169, 2130969179, 2130969915, 2130969971};
    public static int[] styleable_7f04056e = {2130969966};
    /**
     * This is the 74-entry array behind the styleable_0101000e_7f04050b_index fields, the largest
     * set of index fields here. Position 73 holds 2130969867, the decimal form of 0x7f04050b.
     */
    public static int[] styleable_0101000e_7f04050b = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968732,
            2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741,
            2130968742, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968968, 2130968969,
            2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969087,
            2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969094, 2130969095, 2130969099, 2130969208,
            2130969209, 2130969210, 2130969211, 2130969219, 2130969220, 2130969221, 2130969222, 2130969603, 2130969604,
            2130969605, 2130969606, 2130969607, 2130969619, 2130969620, 2130969621, 2130969648, 2130969649, 2130969650,
            2130969724, 2130969732, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835,
            2130969865, 2130969866, 2130969867};
    /**
     * This is the three-entry array behind the styleable_01010034_7f0401f9_index fields. Positions
     * 1 and 2 hold the consecutive ids 2130969080 and 2130969081.
     */
    public static int[] styleable_01010034_7f0401f9 = {16842804, 2130969080, 2130969081};
    public static int[] styleable_010100af_7f0405a8 = {16842927, 16843072, 2130968751, 2130968845, 2130968846, 2130968929, 2130968930,
            2130968931, 2130968932, 2130968933, 2130968934, 2130969404, 2130969406, 2130969485, 2130969500, 2130969565,
            2130969566, 2130969635, 2130969858, 2130969860, 2130969861, 2130970012, 2130970016, 2130970017, 2130970018,
            2130970019, 2130970020, 2130970021, 2130970023, 2130970024};
    public static int[] styleable_01010034_7f0404a3 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968683,
            2130969763};
    public static int[] styleable_01010320_7f0405c7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970055};
    public static int[] styleable_010100d0_7f0405ca = {16842960, 2130968671, 2130968922, 2130968923, 2130969052, 2130969311, 2130969554,
            2130969608, 2130969827, 2130970056, 2130970058};
    public static int[] styleable_7f04015e_7f04044d = {2130968926, 2130969674, 2130969675, 2130969676, 2130969677};
    public static int[] styleable_01010000_7f04057e = {16842752, 16842970, 2130969593, 2130969596, 2130969982};
    /**
     * Holds 16842964, 2130968683 and 2130968684. It shares its first id with the 22-entry
     * styleable_010100d4_7f0405ab, whose positions 6 and 7 hold the same two later ids, but it has
     * no index fields of its own.
     */
    public static int[] styleable_010100d4_7f04006c = {16842964, 2130968683, 2130968684};
    /**
     * Holds only 16842948, the id that opens five longer arrays above.
     */
    public static int[] styleable_010100c4 = {16842948};
    /**
     * The last array holds 16842960, 16842994 and 16842995, the decimal forms of 0x010100d0,
     * 0x010100f2 and 0x010100f3.
     */
    public static int[] styleable_010100d0_010100f3 = {16842960, 16842994, 16842995};
}
