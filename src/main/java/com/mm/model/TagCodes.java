/*
 * Byte constants for tag values, with a private constructor so the class cannot be created from
 * outside. The values run in consecutive runs from -86 to -28, with 100 to 102 among them.
 * tagCode57 and tagCode59 both equal -29, the byte ReaderThread takes as the start of a
 * length-prefixed packet.
 */
package com.mm.model;

public class TagCodes
{
    /**
     * -86 to -81 run consecutively, then the values jump to -76.
     */
    public static final byte tagCode1 = -86;
    public static final byte tagCode2 = -85;
    public static final byte tagCode3 = -84;
    public static final byte tagCode4 = -83;
    public static final byte tagCode5 = -82;
    public static final byte tagCode6 = -81;
    /**
     * -76 to -57 run consecutively for tagCode7 to tagCode26.
     */
    public static final byte tagCode7 = -76;
    public static final byte tagCode8 = -75;
    public static final byte tagCode9 = -74;
    public static final byte tagCode10 = -73;
    public static final byte tagCode11 = -72;
    public static final byte tagCode12 = -71;
    public static final byte tagCode13 = -70;
    public static final byte tagCode14 = -69;
    public static final byte tagCode15 = -68;
    public static final byte tagCode16 = -67;
    public static final byte tagCode17 = -66;
    public static final byte tagCode18 = -65;
    public static final byte tagCode19 = -64;
    public static final byte tagCode20 = -63;
    public static final byte tagCode21 = -62;
    public static final byte tagCode22 = -61;
    public static final byte tagCode23 = -60;
    public static final byte tagCode24 = -59;
    public static final byte tagCode25 = -58;
    public static final byte tagCode26 = -57;
    /**
     * The only positive codes, 100 to 102, are declared between -57 and -56.
     */
    public static final byte tagCode27 = 100;
    public static final byte tagCode28 = 101;
    public static final byte tagCode29 = 102;
    /**
     * The negative run goes on from -56 up to -28 at tagCode58.
     */
    public static final byte tagCode30 = -56;
    public static final byte tagCode31 = -55;
    public static final byte tagCode32 = -54;
    public static final byte tagCode33 = -53;
    public static final byte tagCode34 = -52;
    public static final byte tagCode35 = -51;
    public static final byte tagCode36 = -50;
    public static final byte tagCode37 = -49;
    public static final byte tagCode38 = -48;
    public static final byte tagCode39 = -47;
    public static final byte tagCode40 = -46;
    public static final byte tagCode41 = -45;
    public static final byte tagCode42 = -44;
    public static final byte tagCode43 = -43;
    public static final byte tagCode44 = -42;
    public static final byte tagCode45 = -41;
    public static final byte tagCode46 = -40;
    public static final byte tagCode47 = -39;
    public static final byte tagCode48 = -38;
    public static final byte tagCode49 = -37;
    public static final byte tagCode50 = -36;
    public static final byte tagCode51 = -35;
    public static final byte tagCode52 = -34;
    public static final byte tagCode53 = -33;
    public static final byte tagCode54 = -32;
    public static final byte tagCode55 = -31;
    public static final byte tagCode56 = -30;
    /**
     * Equals the packet start byte that ReaderThread checks. Because tagCode59 has the same value,
     * a switch cannot use both as case labels, since duplicate labels do not compile.
     */
    public static final byte tagCode57 = -29;
    public static final byte tagCode58 = -28;
    public static final byte tagCode59 = -29;

 /**
  * Private, so the class only holds constants.
  */
 private TagCodes()
 {
 }
}
