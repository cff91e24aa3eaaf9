/*
 * Contract for filter conditions: each one can be read and written through DataReader and
 * DataWriter, tested against a Message, sized for encoding and cloned so that Filter can nest it
 * in expression trees. The constants give entry kinds, logical operators and comparison operators,
 * and each symbol array is indexed by the matching operator code.
 */
package com.mm.model;

import java.io.IOException;

public abstract interface Condition
{
    /**
     * Entry kinds compared with Property.kind; Comparison only looks at KIND_STRING entries.
     */
    public static final int KIND_NONE = 0;
    public static final int KIND_BYTE = 1;
    public static final int KIND_STRING = 2;
    public static final int KIND_INT = 3;
    public static final int KIND_FLOAT = 4;
    public static final int LOGIC_AND = 0;
    public static final int LOGIC_OR = 1;
    public static final int LOGIC_AND_NOT = 2;
    public static final int LOGIC_XOR = 3;
    public static final int LOGIC_NOT_AND = 4;
    /**
     * Indexed by the LOGIC_ codes, e.g. LOGIC_XOR (3) selects " xor ".
     */
    public static final String[] LOGIC_SYMBOLS = { " and ", "", " and not ", " xor ", " not and " };
    public static final int OP_EQUAL = 0;
    public static final int OP_GREATER = 1;
    public static final int OP_LESS = 2;
    public static final int OP_GREATER_EQUAL = 3;
    public static final int OP_LESS_EQUAL = 4;
    public static final int OP_NOT_EQUAL = 5;
    /**
     * Indexed by the OP_ codes, e.g. OP_GREATER_EQUAL (3) selects " >= ".
     */
    public static final String[] COMPARE_SYMBOLS = { " = ", " > ", " < ", " >= ", " <= ", " != " };

 public abstract void readFrom(DataReader paramDataReader)
   throws IOException;

 public abstract void writeTo(DataWriter paramDataWriter)
   throws IOException;

 public abstract boolean matches(Message paramMessage);

 /**
  * Byte count written by writeTo, as in Comparison's 1 + 2 + text + 2 + field.
  */
 public abstract int encodedSize();

 public abstract void setValue(Object paramObject);

 public abstract int typeCode();

 public abstract Object clone();

 public abstract String toString();
}
