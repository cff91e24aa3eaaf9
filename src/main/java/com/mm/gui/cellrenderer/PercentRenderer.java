package com.mm.gui.cellrenderer;

import com.mm.util.Resources;
import com.mm.model.SqlToken;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is a cell render used to render percentages
 */
public class PercentRenderer extends DefaultTableCellRenderer
{
	static NumberFormat format = NumberFormat.getInstance( Resources.getLocale() );

	static
	{
		format.setGroupingUsed(true);
		format.setMaximumFractionDigits(1);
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

		// was a float passed in?
		if( value instanceof Float )
		{
			// calculate the percent and format the result
			double percent = ((Float)value).floatValue() * 100.0;
			if( ((Float)value).equals(SqlToken.FLOAT_MINUS_ONE) )
			{
				label.setText( xorDecode("") );
			}
			else if( percent > 99.95 && percent < 100 )
			{
				label.setText( xorDecode("") + format.format( percent ) + "%" );
			}
			else
			{
				label.setText( "" + format.format(percent) + "%" );
			}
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
				case 0:	ke = 0x24;	break;
				case 1:	ke = 0x9;	break;
				case 2:	ke = 0x46;	break;
				case 3:	ke = 0x4;	break;
				default:ke = 0xa;	break;
			}
			tmp = chars[i];
			tmp = (char)(tmp ^ ke);
			chars[i] = tmp;
		}
		return new String( chars );
	}
}
