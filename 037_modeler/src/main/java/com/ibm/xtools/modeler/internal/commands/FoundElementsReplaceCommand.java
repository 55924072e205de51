/*
 * Writes the replacement text held by each search result back into its model element, then
 * refreshes that result. Documentation results set the body of a Comment. Other results rename: a
 * Constraint gets its constraint string, a non-diagram View with a description style gets its
 * description, and any other element is renamed through its metamodel's name attribute. A null
 * replacement leaves the element unchanged, but the result is still reset.
 */
package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.modeler.internal.utils.FoundElement;
import com.ibm.xtools.modeler.internal.utils.FoundElementPropertyType;
import com.ibm.xtools.modeler.internal.utils.FoundElements;
import com.ibm.xtools.notation.DescriptionStyle;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;

public class FoundElementsReplaceCommand extends ModelerModelCommand {

	protected FoundElements foundElements;

	public FoundElementsReplaceCommand(String name, FoundElements foundElements) {		
		// The command's model element is the first result's element, or null when there are no
		// results, so getElementAt(0) is only called on a non-empty set.
		super(name, foundElements.getCount() == 0 ? null : foundElements.getElementAt(0).getElement());
		this.foundElements = foundElements;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		
		for (int i=0; i<foundElements.getCount(); i++) {
			FoundElement foundElement = foundElements.getElementAt(i);
			Assert.isNotNull(foundElement);
			EObject element = foundElement.getElement();
			Assert.isNotNull(element);
			// Any property type other than documentation is handled as a name replacement.
			if (foundElement.getPropertyType() == FoundElementPropertyType.DOCUMENTATION) {
				/* documentation update
				 */
				Assert.isTrue(element instanceof Comment);
				String newDocumentation = foundElement.getReplaceDocumentation();
				if (newDocumentation != null) {
					((Comment)element).setBody(newDocumentation);
				}
			} else {
				/* name update
				 */
				String newName = foundElement.getReplaceName();
				if (newName != null) {
					if (element instanceof Constraint) {
						UMLElementUtil.setConstraintString((Constraint)element, newName);
					}
					else if (!(element instanceof Diagram) && (element instanceof View)
							&& FoundElement.isViewWithDescriptionStyle((View)element)) { 
						// A Diagram is also a View but is excluded by the check above, so it takes
						// the plain name path.
						View view = (View)element;
						DescriptionStyle style = (DescriptionStyle)view.getStyle(NotationPackage.eINSTANCE.getDescriptionStyle());
						style.setDescription(newName);
					} else {
						// These checks require the element's metamodel to define a name attribute
						// for its class before setName is called.
						Assert.isTrue(element.eClass() != null);
						Assert.isTrue(MSLUtil.getMetaModel(element) != null);
						Assert.isTrue(MSLUtil.getMetaModel(element).getNameAttribute(element.eClass()) != null);
						EObjectUtil.setName(element, newName);
					}
				}
			}
			
			/* update found element after name/documentation replaced.
			 */
			foundElement.reset();
			// The returned strings are not used; these calls run after reset, once the new name or
			// documentation is in place.
			foundElement.getElementString();
			foundElement.getValueString();
			
		}
		
		return newOKCommandResult();
	}

}
