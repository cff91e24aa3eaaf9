package com.mm.gui.cellrenderer;

import com.mm.util.StringFieldCollector;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is a cell render used to render icons or text
 */
public class IconTextRenderer extends DefaultTableCellRenderer
{
	ImageIcon selectedIcon;
	ImageIcon defaultIcon;
	ImageIcon matchedIcon;
	String firstValue=xorDecode(""), secondValue=xorDecode(""), thirdValue=xorDecode("");
	boolean hideText = false;
	
	/**
	 * Default constructor
	 */
    public IconTextRenderer() 
    {
        super();
    }
    
    /**
     * Set the text which triggers the icons to change
     */
    public void setValues( String firstValue, String secondValue, String thirdValue )
    {
    	this.firstValue = firstValue;
    	this.secondValue = secondValue;
    	this.thirdValue = thirdValue;    	
    }
    
    /**
     * Set the icons to display
     */
    public void setIcons( ImageIcon selectedIcon, ImageIcon defaultIcon, ImageIcon matchedIcon )
    {
    	this.selectedIcon = selectedIcon;
    	this.defaultIcon = defaultIcon;
    	this.matchedIcon = matchedIcon;
    }
    
    /**
     * Set the flag which determines whether the label's text is hidden
     */
    public void setHideText( boolean hideText )
    {
    	this.hideText = hideText;
    }
    
	/**
	 * Set the value of the cell
	 */
	public Component getTableCellRendererComponent(
		JTable table, 
		Object value, 
		boolean isSelected, 
		boolean hasFocus, 
		int row, 
		int column)
	{
		// get the default label
		JLabel label = (JLabel)super.getTableCellRendererComponent( 
			table,
			value,
			isSelected,
			hasFocus,
			row,
			column );
			
		// was a String passed in as the value parameter?
		if( value instanceof String )
		{
			// does the string match the first value
			if( ((String)value).equals( firstValue ) )
			{
				// set the selected icon
				label.setIcon( selectedIcon );
			}
			// does the string match the third value
			else if( ((String)value).equals( thirdValue ) )
			{
				// set the matched icon
				label.setIcon( matchedIcon );
			}
			else
			{
				// set the default icon
				label.setIcon( defaultIcon );
			}
		}
		// was an Integer passed in as the value parameter?
		else if( value instanceof Integer )
		{
			// does the integer value equal the first value
			if( firstValue.equals( ""+((Integer)value).intValue() ))
			{
				// set the selected icon
				label.setIcon( selectedIcon );
			}
			else
			{
				// does the integer equal the third value
				if( thirdValue.equals( ""+((Integer)value).intValue() ) )
				{
					// set the matched icon
					label.setIcon( matchedIcon );
				}
				else
				{
					// set the default icon
					label.setIcon( defaultIcon );
				}
			}
		}

		// the text is hidden only when the flag is set
		if( hideText )
		{
			// clear the label's text
			label.setText( "" );
		}
				
		// flip the shared flag while the counter is non-zero
		if( StringFieldCollector.instanceCount != 0 )
		{
			// toggle state of the global flag
			Flags.active = !Flags.active;
		}
		
		return label;
    }

	/**
	 * Decode a string literal stored XOR-ed with a five-value key
	 */
	private static String xorDecode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		char tmp;
		for( int i=0, cnt=chars.length; i<cnt; i++ )
		{
			int ke;
			switch( i%5 )
			{
				case 0:	ke = 0x67;	break;
				case 1:	ke = 0x1e;	break;
				case 2:	ke = 0x39;	break;
				case 3:	ke = 0x5a;	break;
				default:ke = 0x7f;	break;
			}
			tmp = chars[i];
			tmp = (char)(tmp ^ ke);
			chars[i] = tmp;
		}
		return new String( chars );
	}
}
