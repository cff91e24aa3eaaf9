/*
 * Orders LookAndFeel objects by their descriptions using a Collator for the application locale, so
 * sorting follows that language's rules rather than raw char codes.
 */
package com.mm.gui.dialog;

import com.mm.util.Resources;

import java.text.Collator;
import java.util.Comparator;

import javax.swing.LookAndFeel;

public class LookAndFeelComparator implements Comparator
{
    @Override
    public final int compare(final Object o1, final Object o2) {
        final LookAndFeel laf1 = (LookAndFeel)o1;
        final LookAndFeel laf2 = (LookAndFeel)o2;
        final Collator collator = Collator.getInstance(Resources.getLocale());
        return collator.compare(laf1.getDescription(), laf2.getDescription());
    }
}
