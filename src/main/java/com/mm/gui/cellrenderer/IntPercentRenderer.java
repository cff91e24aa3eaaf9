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
public class IntPercentRenderer extends DefaultTableCellRenderer
{
	static NumberFormat format = NumberFormat.getInstance( Resources.getLocale() );

	static
	{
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

		// was a int passed in?
		if( value instanceof Integer )
		{
			// read the percent and format the result
			int percent = ((Integer)value).intValue();
			if( percent == SqlToken.INTEGER_MAX.intValue() || percent < 0 )
			{
				label.setText( xorDecode("") );
			}
			else
			{
				label.setText( "" + percent + "%" );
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
				case 0:	ke = 0x4e;	break;
				case 1:	ke = 0x37;	break;
				case 2:	ke = 0x15;	break;
				case 3:	ke = 0x2a;	break;
				default:ke = 0x1c;	break;
			}
			tmp = chars[i];
			tmp = (char)(tmp ^ ke);
			chars[i] = tmp;
		}
		return new String( chars );
	}
}
