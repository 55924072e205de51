/*
 * Localized UI strings for the WebSphere visualization page: titles, descriptive text and the new
 * class diagram button label. Each constant is fetched once through EJBResourceManager, when the
 * interface is initialized.
 */
package com.ibm.xtools.viz.ejb.ui.internal.util;

import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

public interface IEditorWebSphereVisualizationConstants {

    String CLASS_DIAGRAM = EJBResourceManager.getI18NString("Class_Diagram_UI_"); //$NON-NLS-1$

    String WAS_VISUALIZATION_INFO = EJBResourceManager.getI18NString("The_following_are_visualization_properties_for_the_WebSphere_Application_Server_UI_"); //$NON-NLS-1$ 

    String CLASS_DIAGRAM_INFO = EJBResourceManager.getI18NString("Class_Diagram_Info_UI_"); //$NON-NLS-1$

    String WAS_VISUALIZATION_TITLE = EJBResourceManager.getI18NString("WebSphere_Visualization_UI_"); //$NON-NLS-1$

    String NEW_CLASS_DIAGRAM_BUTTON_LABEL = EJBResourceManager.getI18NString("New_Class_Diagram_UI_"); //$NON-NLS-1$

}
