/*
 * Base shape view for IDEF1X tables and schemas. When decorated, it first lets UMLShapeView
 * decorate itself. It then asks the view service for a name child and two key-list children, whose
 * hints IDEF1XViewProvider maps to KeysListCompartmentView. Next it sets stereotype and visibility
 * display styles. Last it adds a RefreshConnectors compartment, which it hides.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;
import com.ibm.xtools.umlnotation.UMLListStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLListVisibilityDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;

import org.eclipse.core.runtime.IAdaptable;

public class EntityView extends UMLShapeView 
{
  public EntityView(Object element)
  {
    super(element);
  }
  
  public EntityView(IAdaptable semanticAdapter,
	      IContainerView containerView, String semanticHint, int index,
	      boolean persisted)
	  {
	super(semanticAdapter,
		      containerView,  semanticHint,  index,  persisted);
	  }
  
  protected void decorateView(IContainerView containerView,
	      IAdaptable semanticAdapter, String semanticHint, int index,
	      boolean persisted)
	  {
	    super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
	    
	    getViewService().createNodeView(semanticAdapter, this, "Name", -1, persisted);
	    // The key-list children use the createNodeView overload without the persisted flag, unlike
	    // Name and RefreshConnectors. They inherit whatever that overload decides.
	    getViewService().createNodeView(semanticAdapter, this, "PrimaryKeys", -1);
	    getViewService().createNodeView(semanticAdapter, this, "NonPrimaryKeys", -1);
	    
	    //Set our stereotype style to NONE
	    setPropertyValue(UMLProperties.ID_SHAPESTEREOTYPESTYLE, UMLStereotypeDisplay.NONE_LITERAL);
	    
	    //Set our stereotype style for all lists to ICONS
	    setPropertyValue(UMLProperties.ID_COMPARTMENTSTEREOTYPESTYLE, UMLListStereotypeDisplay.ICON_LITERAL);
	    
	    //Set our visibility style for lists to ICONS
	    setPropertyValue(UMLProperties.ID_VISIBILITYSTYLE, UMLListVisibilityDisplay.ICON_LITERAL);	    
	    //Invisible compartment used to force connectors to refresh
	    IView view = getViewService().createNodeView(semanticAdapter, this, "RefreshConnectors", -1, persisted); 
	    // The view service may return no view; in that case there is nothing to hide and
	    // decoration still finishes.
	    if( view != null)
	    {
	    	view.setPropertyValue(Properties.ID_ISVISIBLE,Boolean.FALSE);
	    }
	    
	  }   
}
