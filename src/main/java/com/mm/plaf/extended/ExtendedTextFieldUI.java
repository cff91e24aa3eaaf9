package com.mm.plaf.extended;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

/**
 * This class is intended for use with the ExtendedLookAndFeel.  Feel free to extend this class and add custom behaviour.
 *
 * It paints a fading shadow over the top of the field and refreshes the background on property changes.
 *
 * @see		ExtendedLookAndFeel
 */
public class ExtendedTextFieldUI extends BasicTextFieldUI
{
/**
 * Colours of the shadow gradient painted over the background.
 */
	private Color fadeStart=new Color(0,0,0,48);
	private Color fadeEnd=new Color(0,0,0,0);

	protected JComponent textComponent;

    public ExtendedTextFieldUI()
    {
    }

    ExtendedTextFieldUI(JComponent c)
    {
        textComponent = c;
    }

/**
 * Creates a new ExtendedTextFieldUI for the given component.
 */
    public static ComponentUI createUI(JComponent c)
    {
        return new ExtendedTextFieldUI(c);
    }

/**
 * Installs the UI and sets the initial background from the editable state of the component.
 */
    public void installUI(JComponent c)
    {
        super.installUI(c);
        JTextComponent text = (JTextComponent) c;
        editableChanged(c, text.isEditable());
    }

/**
 * Updates the background when the watched property changes, then passes the event on.
 *
 * @param       pce     the textfield property that changed
 */
    public void propertyChange(PropertyChangeEvent pce)
    {
		String propertyName = pce.getPropertyName();

		JComponent source;

    	if ( !(ExtendedLookAndFeel.legacyMode) )
    	{
    		if ( propertyName.equals(decodeString("")) )
    		{
    			source = (JComponent) pce.getSource();
    			source.getBackground();
    			editableChanged(source, ((Boolean)pce.getNewValue()).booleanValue() );
    		}
    	}
    	else
    	{
    		source = (JComponent) pce.getSource();
    		source.getBackground();
    		editableChanged(source, Boolean.TRUE.equals(pce.getNewValue()) );
    	}

    	super.propertyChange(pce);
    }

/**
 *  Private helper method. It replaces a UIResource background with
 *  the colour from the UI defaults; in legacy mode it does this
 *  whenever editable is true.
 */
    private void editableChanged(JComponent c, boolean editable)
    {
    	boolean legacy=ExtendedLookAndFeel.legacyMode;

    	Color background=c.getBackground();
    	if ( (legacy==false) && (editable==false) )
    	{
    		if ( !(background instanceof UIResource) )
    		{
    			return;
    		}
    		c.setBackground(UIManager.getColor(decodeString("")));
    	}
		else
		{
			if ( ((legacy) && (editable)) || ((!legacy) && (background instanceof UIResource)) )
			{
				c.setBackground(UIManager.getColor(decodeString("")));
			}
		}

    }

/**
 * Paints the background, then a dark gradient that fades out at two thirds of the component's height.
 *
 * @param	g	the Graphics object for the BasicEditorPaneUI
 */
    protected void paintBackground(Graphics g)
    {
      	super.paintBackground(g);
		Rectangle fillRectangle=this.getVisibleEditorRect();
    	Graphics2D graphics2D=(Graphics2D)g;
    	GradientPaint gradientPaint=new GradientPaint(0,0,fadeStart,0,textComponent.getHeight()*2.0f/3.0f,fadeEnd);
    	graphics2D.setPaint(gradientPaint);
    	graphics2D.fill(fillRectangle);
     }

 /**
 * Decodes the strings used by this class.
 */
	private static String decodeString(String input)
	{
		char[] charInput=input.toCharArray();
		int length=charInput.length;
		for (int index=0; index<length; index++)
		{
			switch(index%5)
			{
				case 0 :
					charInput[index]^=(char)55;
					break;
				case 1 :
					charInput[index]^=(char)43;
					break;
				case 2 :
					charInput[index]^=(char)127;
					break;
				case 3 :
					charInput[index]^=(char)99;
					break;
				default :
					charInput[index]^=(char)12;
					break;
			}
		}
		return new String(charInput);
	}
}
