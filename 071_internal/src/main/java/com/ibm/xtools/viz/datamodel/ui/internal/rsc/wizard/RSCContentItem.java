/*
 * Pairs a column with a flag marking it as part of the primary key, shown as an entry on the
 * columns page; the key page's updatePKCols reads the flag to fill its lists. The flag starts
 * false.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBColumn;

import org.eclipse.swt.graphics.Image;

public class RSCContentItem extends ContentItem {
   public static final String copyright = "(c) Copyright Example Corp 2000, 2001, 2002.";
   RDBColumn fColumn;
   boolean isInKey;

   public RDBColumn getColumn() {
      return fColumn;
   }

   public String getName() {
      return fColumn.getName();
   }

   public void setIsinkey(boolean isinkey) {
      isInKey = isinkey;
   }

   public boolean getIsinkey() {
     return isInKey;
   }

   public RSCContentItem(ContentUI ui, Image image, RDBColumn col) {
      super(ui, image);
      fColumn = col;
      isInKey = false;
   }

}
