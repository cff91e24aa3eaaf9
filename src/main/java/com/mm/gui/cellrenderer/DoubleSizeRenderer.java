package com.mm.gui.cellrenderer;

import com.mm.util.Resources;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DoubleSizeRenderer extends DefaultTableCellRenderer
{
	static NumberFormat format = NumberFormat.getInstance( Resources.getLocale() );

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

		// was an integer passed in?
		if( value instanceof Integer )
		{
			// convert the integer to a double and format the result
			label.setText( formatSize( ((Integer)value).doubleValue() ) );
		}

		return label;
	}

	// values used to calculate bytes
	static final double KILOBYTE		= 1024;
	static final double MEGABYTE		= KILOBYTE * 1024;
	static final double GIGABYTE		= MEGABYTE * 1024;
	static final double TERABYTE		= GIGABYTE * 1024;

	/**
	 * Convert the byte value to a string base on size
	 */
	public String formatSize( double size )
	{
		String result;
		if( size < MEGABYTE )
		{
			result = ""+format.format( size / KILOBYTE );
			result += " "+Resources.getText(xorDecode(""));
		}
		else if( size < GIGABYTE )
		{
			result = ""+format.format( size / MEGABYTE );
			result += " "+Resources.getText(xorDecode(""));
		}
		else if( size < TERABYTE )
		{
			result = ""+format.format( size / GIGABYTE );
			result += " "+Resources.getText(xorDecode(""));
		}
		else
		{
			result = ""+format.format( size / TERABYTE );
			result += " "+Resources.getText(xorDecode(""));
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
				case 0:	ke = 0x44;	break;
				case 1:	ke = 0x3f;	break;
				case 2:	ke = 0x4a;	break;
				case 3:	ke = 0x75;	break;
				default:ke = 0x37;	break;
			}
			tmp = chars[i];
			tmp = (char)(tmp ^ ke);
			chars[i] = tmp;
		}
		return new String( chars );
	}	
}
