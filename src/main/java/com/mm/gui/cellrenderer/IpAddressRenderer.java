package com.mm.gui.cellrenderer;

import com.mm.util.Resources;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is a cell render used to render addresses from integers
 */
public class IpAddressRenderer extends DefaultTableCellRenderer
{
	/**
	 * Set the value of the cell
	 */
	public Component getTableCellRendererComponent(
		JTable table, 
		Object value, 
		boolean isSelected, 
		boolean hasFocus, 
		int row, 
		int column )
	{
		// get the default label
		JLabel label = (JLabel)super.getTableCellRendererComponent( 
			table,
			value,
			isSelected,
			hasFocus,
			row,
			column );
		
		// was a string passed in?
		if( value instanceof String )
		{
			// convert the string to a long and format the result
			if( ((String)value).length() > 0 )
			{
				// convert the value and set the text
				try
				{
					long number = Long.parseLong((String)value,10);
					label.setText( formatAddress( number ) );
				}
				// an exception was caught
				catch( NumberFormatException ex )
				{
					// set the text from the resources
					label.setText(Resources.getText(xorDecode("")));
				}
			}			
			else
			{
				// set the text from the resources
				label.setText(Resources.getText(xorDecode("")));
			}
		}
		// was an Integer passed in?
		else if( value instanceof Integer )
		{
			// convert the integer to a long and format the result
			label.setText( formatAddress( ((Integer)value).longValue() ) );
		}
		
		return label;
	}
	
	/**
	 * Convert the integer value to an address string, lowest byte first
	 */
	public String formatAddress( long value )
	{
		return
			"" + ( value & 0xFF ) +
			"" + ((value>>8) & 0xFF) +
			"" + ((value>>16) & 0xFF) +
			"" + ((value>>24) & 0xFF);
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
				case 0:	ke = 0x7f;	break;
				case 1:	ke = 0x70;	break;
				case 2:	ke = 0x2f;	break;
				case 3:	ke = 0x2c;	break;
				default:ke = 0x6f;	break;
			}
			tmp = chars[i];
			tmp = (char)(tmp ^ ke);
			chars[i] = tmp;
		}
		return new String( chars );
	}
}
