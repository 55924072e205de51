/*
 * Creates new column entries for the columns page, each wrapping a fresh RDBColumn from the schema
 * factory and given a default name not already in use. The name is a bundle prefix followed by a
 * number that starts at the column count plus one and is raised until no existing column matches.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.rsc.wizard;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rsc.RSCPlugin;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

import java.util.Vector;

import org.eclipse.swt.graphics.Image;

public class RSCContentFactory extends ContentFactory
{
   public static final String copyright = "(c) Copyright Example Corp 2000, 2001, 2002.";
   RDBSchemaFactory iFactory;

   public RSCContentFactory(ContentUI contentUI, RDBSchemaFactory iFactory, Image image)
   {
      super(contentUI, image);
      this.iFactory = iFactory;
   }

   public ContentItem create(NewTableWizard_ColsPage page) {
      RSCContentUI ui = page.getContentUI();
      RDBColumn col = iFactory.createRDBColumn();
      col.setName(getUniqueColName(page.getTableCols()));
      return new RSCContentItem(ui, RSCPlugin.getRSCPlugin().getImage("RDBColumn"), col);
   }

   /**
    * Example: with 3 columns, prefix+4 is tried first; if some column already has that name in any
    * case, prefix+5 is tried next, and so on until a free name is found.
    */
   public String getUniqueColName(Vector tableCols) {
      String newName = "";
      int suffix = tableCols.size() + 1;

      do {
         newName = RSCCoreUIPlugin.getString("CUI_WIZUTILS_DEFCOLNAME_UI_") + suffix;
         suffix++;
      } while (findColumn(tableCols, newName));

      return newName;
   }

   private boolean findColumn(Vector tableCols, String colName) {
      for (int i = 0; i < tableCols.size(); ++i) {
         // Matching ignores case, so a name that differs only in case counts as taken.
         if (((RDBColumn)tableCols.elementAt(i)).getName().equalsIgnoreCase(colName)) {
            return true;
         }
      }

      return false;
   }

   public String getName()
   {
      return RSCCoreUIPlugin.getString("CUI_WIZUTILS_COL_STR_UI_");
   }

}
