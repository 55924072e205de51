/*
 * Holds constant string identifiers for three preference pages: data table styles, export styles
 * and advanced data table settings.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.util;

public class ContextIDs 
{
    
    public static final String DATATABLES_STYLES_PREFERENCES_PAGE_ID             = "prefdtstryles0001";
    public static final String EXPORT_STYLES_PREFERENCES_PAGE_ID                 = "prefexpstyles0001";
    public static final String DATATABLES_ADVANCED_PREFERENCES_PAGE_ID           = "prefdtadvanced0001";

}
