package com.mm.plaf.extended;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.Element;
import javax.swing.text.PasswordView;
import javax.swing.text.View;

/**
 * This class is intended for use with the ExtendedLookAndFeel.  Feel free to extend this class and add custom behaviour.
 * 
 * @see		ExtendedLookAndFeel
 */
public class ExtendedPasswordFieldUI extends ExtendedTextFieldUI
{

    ExtendedPasswordFieldUI(JComponent c)
    {
        super(c);
    }

/**
 *  Creates a new ExtendedPasswordFieldUI for the given component.
 */
    public static ComponentUI createUI(JComponent c)
    {
        return new ExtendedPasswordFieldUI(c);
    }

/**
 *  Returns the prefix used for the UI default keys.
 */    
    protected String getPropertyPrefix()
    {
        return ExtendedPasswordFieldUI.decodeString2("").length() == 0 ? super.getPropertyPrefix()
                : ExtendedPasswordFieldUI.decodeString2(""); // hidden prefix: the text field's
    }

/**
 * Creates a PasswordView for the given element.
 */    
    public View create(Element elem)
    {
        return new PasswordView(elem);
    }
    
/**
 * The decoding method for the getPropertyPrefix().
 */
	private static String decodeString2(String input)
	{
		char[] charInput=input.toCharArray();
		int length=charInput.length;
		for (int index=0; index<length; index++)
		{
			switch(index%5)
			{
				case 0 :
					charInput[index]^=(char)40;
					break;
				case 1 :
					charInput[index]^=(char)63;
					break;
				case 2 :
					charInput[index]^=(char)33;
					break;
				case 3 :
					charInput[index]^=(char)123;
					break;
				default :
					charInput[index]^=(char)21;
					break;
			}
		}
		return new String(charInput);
	}
}
