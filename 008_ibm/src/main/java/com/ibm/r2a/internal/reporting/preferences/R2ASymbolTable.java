package com.ibm.r2a.internal.reporting.preferences;

import com.ibm.rational.jscrib.core.DColorRegistry;
import com.ibm.rational.jscrib.core.DFontRegistry;
import com.ibm.rational.jscrib.core.DStyle;
import com.ibm.rational.jscrib.core.DStyleRegistry;
import com.ibm.rational.jscrib.core.IDStyle;
import com.ibm.rational.jscrib.jstml.JSTMLSymbolTable;

import java.util.Iterator;

/**
 * Symbol table that, when given the style registry, also publishes the fonts, colors and style IDs
 * the template needs.
 */
public class R2ASymbolTable
extends JSTMLSymbolTable {

	public R2ASymbolTable() { }

	public R2ASymbolTable(JSTMLSymbolTable symbolTable) { 
		super(symbolTable); 
	}


	public void addSymbol(String id, Object object) {
		
		super.addSymbol(id, object);
	
		// Only the style registry symbol triggers the extra work; every other symbol is stored as
		// normal.
		if (id.equals("jstml_style_registry") && object instanceof DStyleRegistry) {
			DStyleRegistry registry = (DStyleRegistry)object;
			DFontRegistry fontRegistry = new DFontRegistry();
			DColorRegistry colorRegistry = new DColorRegistry();
			//overwrite default styles with values specified at preferences page
			for (Iterator iter = registry.iterator(); iter.hasNext();) {
				Object tmp = iter.next();
				if (tmp instanceof IDStyle) {
					IDStyle source = (IDStyle) tmp;
					// Each style is copied onto all styles sharing its ID, itself included, so
					// duplicates under one ID end up with the same values.
					for (Iterator srcIterator = registry.getStylesById(source.getID()).iterator(); srcIterator.hasNext();) {
						tmp = srcIterator.next();
						if (tmp instanceof IDStyle) {
							IDStyle target = (IDStyle)tmp;
							//target styles defined in registry, so change their values here
							target.setBackColor( source.getBackColor() );
							target.setForeColor( source.getForeColor() );
							target.setFont( source.getFont() );
							target.setNumberingFormat( source.getNumberingFormat() );
							target.setWallpaper( source.getWallpaper() );
							//keep fonts and colors that are used by the JSTML template
							fontRegistry.putFont(source.getFont());
							colorRegistry.putColor(source.getBackColor());
							colorRegistry.putColor(source.getForeColor());
							//add the style so that JSTML links it to the report
							if ( target instanceof DStyle )
								addSymbol( target.getID(), target.getID() );
						}
					}
				}
			}
			// Recursive calls with these IDs do not match the style registry ID, so they only
			// store the symbol.
			addSymbol("jstml_font_registry", fontRegistry);
			addSymbol("jstml_color_registry", colorRegistry);
		}
	}
}
