/*
 * One shared check box delegate that puts ExtendedCheckBoxIcon in place of Metal's icon.
 */
package com.mm.plaf.extended;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalCheckBoxUI;

public class ExtendedCheckBoxUI extends MetalCheckBoxUI
{
	private static final ExtendedCheckBoxUI INSTANCE=new ExtendedCheckBoxUI();
	public ExtendedCheckBoxUI()
	{
		super();
		icon=new ExtendedCheckBoxIcon();
	}

	public static ComponentUI createUI(JComponent c){
		return INSTANCE;
	}

	public void installDefaults(AbstractButton b){
		super.installDefaults(b);
		// The icon is set again after the superclass has installed its own defaults, so the
		// extended icon is the one that stays.
		this.icon=new ExtendedCheckBoxIcon();
	}
}
