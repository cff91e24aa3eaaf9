/*
 * Orders Metal themes by name using the default locale's Collator. Any element that is not a
 * MetalTheme throws ClassCastException.
 */
package com.mm.plaf.util;

import java.text.Collator;
import java.util.Comparator;

import javax.swing.plaf.metal.MetalTheme;

public class ThemeNameComparator implements Comparator {

	public final int compare(Object obj1, Object obj2) {
		MetalTheme t1 = (MetalTheme)obj1;
		MetalTheme t2 = (MetalTheme)obj2;

		return Collator.getInstance().compare(t1.getName(), t2.getName());
	}

}
