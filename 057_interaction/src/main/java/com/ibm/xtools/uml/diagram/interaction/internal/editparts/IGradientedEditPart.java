package com.ibm.xtools.uml.diagram.interaction.internal.editparts;

/**
 * This interface provides support for children which want support for gradients. 
 */
public interface IGradientedEditPart { 
   /**
    * Refreshes the gradient of this edit part.
    */
   void refreshGradient(); 
}
