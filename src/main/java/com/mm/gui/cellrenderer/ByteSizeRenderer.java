package com.mm.gui.cellrenderer;

import com.mm.util.Resources;
import com.mm.model.SqlToken;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ByteSizeRenderer extends DefaultTableCellRenderer
{
	public static NumberFormat format = NumberFormat.getInstance( Resources.getLocale() );

	static
	{
		format.setMaximumFractionDigits(2);
		format.setGroupingUsed(true);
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

		// was a string passed in?
		if( value instanceof String )
		{
			if( ((String)value).length() > 0 )
			{
				// convert the string to a long and format the result
				try
				{
					long number = Long.parseLong((String)value,10);
					label.setText( formatSize( number ) );
				}
				// an exception was thrown
				catch( NumberFormatException ex )
				{
					// set the text as an empty string
					label.setText( "" );
				}
			}
			else
			{
				// an empty string is shown as zero
				label.setText( "0" );
			}
		}
		// was an integer passed in?
		else if( value instanceof Integer )
		{
			// convert the integer to a long and format the result
			label.setText( formatSize( ((Integer)value).longValue() ) );
		}

		return label;
	}

	// values used to calculate bytes
	public static final long KILOBYTE	= 1024;
	public static final long MEGABYTE	= KILOBYTE * 1024;
	public static final long GIGABYTE	= MEGABYTE * 1024;
	public static final long TERABYTE	= GIGABYTE * 1024;

	/**
	 * Convert the byte value to a string base on size
	 */
	public static String formatSize( long size )
	{
		String result;
		if( SqlToken.INTEGER_MAX.intValue() == size || size < 0 )
		{
			result = xorDecode("");
		}
		else if( size < KILOBYTE )
		{
			result = "" + format.format( size );
			result += xorDecode("");
		}
		else if( size < MEGABYTE )
		{
			result = "" + format.format( size / (double)KILOBYTE );
			result += xorDecode("");
		}
		else if( size < GIGABYTE )
		{
			result = "" + format.format( size / (double)MEGABYTE );
			result += xorDecode("");
		}
		else if( size < TERABYTE )
		{
			result = "" + format.format( size / (double)GIGABYTE );
			result += xorDecode("");
		}
		else
		{
			result = "" + format.format( size / (double)TERABYTE );
			result += xorDecode("");
		}
		return result;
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
				case 0:	ke = 0x1;	break;
				case 1:	ke = 0x6a;	break;
				case 2:	ke = 0x44;	break;
				case 3:	ke = 0x4c;	break;
				default:ke = 0x1d;	break;
			}
			tmp = chars[i];
			tmp = (char)(tmp ^ ke);
			chars[i] = tmp;
		}
		return new String( chars );
	}
}
