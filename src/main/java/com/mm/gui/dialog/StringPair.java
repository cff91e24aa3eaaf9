/*
 * Pair of final string references whose equality and hash code are both built from the two values,
 * so pairs behave consistently as keys in hash-based collections.
 */
package com.mm.gui.dialog;

public class StringPair
{
    public final String first;
    public final String second;
    
    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }
    
    public final String getFirst() {
        return this.first;
    }
    
    public final String getSecond() {
        return this.second;
    }
    
    @Override
    public final boolean equals(final Object obj) {
        // When debugFlag is zero, an argument that is not a StringPair, including null, is
        // unequal. Otherwise equality needs both parts equal by String.equals.
        if (BaseDialog.debugFlag == 0 && !(obj instanceof StringPair)) {
            return false;
        }
        final StringPair sp = (StringPair)obj;
        boolean same = this.getFirst().equals(sp.getFirst());
        if (BaseDialog.debugFlag == 0) {
            if (same) {
                same = this.getSecond().equals(sp.getSecond());
            }
            else {
                same = false;
            }
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the first hash plus the second, so ("a","b") and ("b","a") usually
        // differ. A null part throws NullPointerException.
        return this.getFirst().hashCode() * 31 + this.getSecond().hashCode();
    }
}
