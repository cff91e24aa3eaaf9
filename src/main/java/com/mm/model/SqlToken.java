/*
 * Static tables filled once when the class loads: 24 tokens and a map of default values. Each
 * token's one-byte code equals its array index, and each token has a keyword, a value kind and an
 * isSpecial flag. lookupKeyword turns a one-character field name into a keyword by using its char
 * as that index. The lookup map holds default values of several types: strings, Integer zero, one
 * or max, Float -1 and an empty Vector.
 */
package com.mm.model;

import java.util.HashMap;
import java.util.Vector;

public class SqlToken
{
    /**
     * Named token indexes; tokens has slots 0 to 23 only, so TOKEN_24 has no slot.
     */
    public static final int TOKEN_0 = 0;
    public static final int TOKEN_1 = 1;
    public static final int TOKEN_2 = 2;
    public static final int TOKEN_3 = 3;
    public static final int TOKEN_4 = 4;
    public static final int TOKEN_5 = 5;
    public static final int TOKEN_6 = 6;
    public static final int TOKEN_7 = 7;
    public static final int TOKEN_8 = 8;
    public static final int TOKEN_9 = 9;
    public static final int TOKEN_10 = 10;
    public static final int TOKEN_11 = 11;
    public static final int TOKEN_12 = 12;
    public static final int TOKEN_13 = 13;
    public static final int TOKEN_14 = 14;
    public static final int TOKEN_15 = 15;
    public static final int TOKEN_16 = 16;
    public static final int TOKEN_17 = 17;
    public static final int TOKEN_18 = 18;
    public static final int TOKEN_19 = 19;
    public static final int TOKEN_20 = 20;
    public static final int TOKEN_21 = 21;
    public static final int TOKEN_22 = 22;
    public static final int TOKEN_23 = 23;
    public static final int TOKEN_24 = 24;
    /**
     * Set for tokens 1 to 23; token 0 keeps null, which lookupKeyword then returns for char 0.
     */
    public String keyword;
    /**
     * One-byte code, set to the token's index by the static block.
     */
    public byte[] code = new byte[1];
    /**
     * Set to 1, 2 or 3 here, the same numbers as Condition's KIND_BYTE, KIND_STRING and KIND_INT.
     */
    public int valueKind;
    /**
     * True only for tokens 1, 5 and 11.
     */
    public boolean isSpecial;
    /**
     * Cleared for every token by the static block and not set anywhere else in this class.
     */
    public boolean flagged;
    /**
     * Shared boxed defaults stored in lookup; FLOAT_MINUS_ONE is built from a double and narrowed
     * to a float.
     */
    public static final Integer INTEGER_ZERO = new Integer(0);
    public static final Integer INTEGER_MAX = new Integer(Integer.MAX_VALUE);
    public static final Float FLOAT_ZERO = new Float(0.0D);
    public static final Float FLOAT_MINUS_ONE = new Float(-1.0D);
    /**
     * Static and shared by all callers; a plain HashMap does no synchronization of its own.
     */
    public static HashMap lookup = new HashMap();
    /**
     * Indexed by token code, 0 to 23.
     */
    public static SqlToken[] tokens = new SqlToken[24];

 /**
  * Runs once when the class loads: lookup is filled first, then every slot of tokens is created
  * before any keyword is set, so slot 0 exists even though it gets no keyword.
  */
 static
 {
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), xorDecode(""));
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), INTEGER_ZERO);
	 lookup.put(xorDecode(""), INTEGER_ZERO);
	 lookup.put(xorDecode(""), INTEGER_ZERO);
	 lookup.put(xorDecode(""), INTEGER_ZERO);
	 lookup.put(xorDecode(""), INTEGER_ZERO);
	 lookup.put(xorDecode(""), INTEGER_ZERO);
	 lookup.put(xorDecode(""), INTEGER_ZERO);
	 lookup.put(xorDecode(""), INTEGER_MAX);
	 lookup.put(xorDecode(""), FLOAT_MINUS_ONE);
	 lookup.put(xorDecode(""), INTEGER_MAX);
	 lookup.put(xorDecode(""), INTEGER_ZERO);
	 lookup.put(xorDecode(""), INTEGER_ZERO);
	 lookup.put(xorDecode(""), INTEGER_ZERO);
	 lookup.put(xorDecode(""), new Integer(1));
	 // One Vector instance is stored, so every caller that reads this entry gets the same object.
	 lookup.put(xorDecode(""), new Vector());
	 lookup.put(xorDecode(""), INTEGER_MAX);
	 lookup.put(xorDecode(""), INTEGER_MAX);
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), "");
	 lookup.put(xorDecode(""), "");

	 // The counter is a byte, so it can go into code[0] without a cast; 24 fits the byte range.
	 for (byte i = 0; i < 24; i = (byte)(i + 1))
	 {
		 tokens[i] = new SqlToken();
		 tokens[i].flagged = false;
		 tokens[i].code[0] = i;
	 }

	 // Tokens 1 to 23 each get a keyword, a valueKind and isSpecial; token 0 keeps valueKind 0.
	 tokens[1].keyword = xorDecode("");
	 tokens[1].valueKind = 2;
	 tokens[1].isSpecial = true;

	 tokens[2].keyword = xorDecode("");
	 tokens[2].valueKind = 3;
	 tokens[2].isSpecial = false;

	 tokens[3].keyword = xorDecode("");
	 tokens[3].valueKind = 2;
	 tokens[3].isSpecial = false;

	 tokens[4].keyword = xorDecode("");
	 tokens[4].valueKind = 2;
	 tokens[4].isSpecial = false;

	 tokens[5].keyword = xorDecode("");
	 tokens[5].valueKind = 2;
	 tokens[5].isSpecial = true;

	 tokens[6].keyword = xorDecode("");
	 tokens[6].valueKind = 2;
	 tokens[6].isSpecial = false;

	 tokens[7].keyword = xorDecode("");
	 // Token 7 is the only one with valueKind 1.
	 tokens[7].valueKind = 1;
	 tokens[7].isSpecial = false;

	 tokens[8].keyword = xorDecode("");
	 tokens[8].valueKind = 3;
	 tokens[8].isSpecial = false;

	 tokens[9].keyword = xorDecode("");
	 tokens[9].valueKind = 3;
	 tokens[9].isSpecial = false;

	 tokens[10].keyword = xorDecode("");
	 tokens[10].valueKind = 3;
	 tokens[10].isSpecial = false;

	 tokens[11].keyword = xorDecode("");
	 tokens[11].valueKind = 2;
	 tokens[11].isSpecial = true;

	 tokens[12].keyword = xorDecode("");
	 tokens[12].valueKind = 3;
	 tokens[12].isSpecial = false;

	 tokens[13].keyword = xorDecode("");
	 tokens[13].valueKind = 3;
	 tokens[13].isSpecial = false;

	 tokens[14].keyword = xorDecode("");
	 tokens[14].valueKind = 3;
	 tokens[14].isSpecial = false;

	 tokens[15].keyword = xorDecode("");
	 tokens[15].valueKind = 3;
	 tokens[15].isSpecial = false;

	 tokens[16].keyword = xorDecode("");
	 tokens[16].valueKind = 3;
	 tokens[16].isSpecial = false;

	 tokens[17].keyword = xorDecode("");
	 tokens[17].valueKind = 3;
	 tokens[17].isSpecial = false;

	 tokens[18].keyword = xorDecode("");
	 tokens[18].valueKind = 2;
	 tokens[18].isSpecial = false;

	 tokens[19].keyword = xorDecode("");
	 tokens[19].valueKind = 3;
	 tokens[19].isSpecial = false;

	 tokens[20].keyword = xorDecode("");
	 tokens[20].valueKind = 3;
	 tokens[20].isSpecial = false;

	 tokens[21].keyword = xorDecode("");
	 tokens[21].valueKind = 3;
	 tokens[21].isSpecial = false;

	 tokens[22].keyword = xorDecode("");
	 tokens[22].valueKind = 3;
	 tokens[22].isSpecial = false;

	 tokens[23].keyword = xorDecode("");
	 tokens[23].valueKind = 3;
	 tokens[23].isSpecial = false;
 }

 // a single-character token is looked up by its code, longer text is returned as is
 static String lookupKeyword(String tok)
 {
	 return (tok.length() > 1) && (Control.guard == 0) ?
			 tok : tok.length() == 0 ? "" : tokens[tok.charAt(0)].keyword;
 }
 /**
  * XORs each char with one of five keys chosen by its index mod 5, so applying it twice returns
  * the input.
  */
 private static String xorDecode(String s) {
	 char[] array = s.toCharArray();

	 int size = array.length;
	 for (int k = 0; k < size; k++) {
		 int i = k;
		 char c = array[i];
		 int j;
		 switch (k % 5) {
		 case 0:
			   j = 62; break;
		 case 1:
			   j = 95; break;
		 case 2:
			   j = 15; break;
		 case 3:
			   j = 121; break;
		 default:
			 j = 33;
		 }
		 array[i] = ((char)(c ^ j));
	 }
	 return new String(array);
 }
}
