/*
 * Answers the diagram editor's modeling-assistant queries for class diagrams: which relationship
 * kinds may start at, end at or join given shapes, which element kinds may sit at the other end of
 * a chosen relationship, and which types an attribute of a classifier may have. The relationship
 * queries adapt their IAdaptable arguments to graphical edit parts, branch on each part's runtime
 * type and build a new list in a fixed order. The four association kinds are kept in one shared
 * static list, so the branches add or test them as a group. getTypesForSource and
 * getTypesForTarget both start from the symmetric table in getTypesForOtherEnd and then append
 * kinds that apply in only one direction. Several queries add import relationships only when the
 * diagram is a class or freeform diagram.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.GetTypesForAttributeOperation;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.uml.core.internal.util.StereotypedType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.providers.UMLModelingAssistantProvider;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.EnumerationEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.GeneralizationEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.InstanceSpecificationEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.InterfaceEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.PackageEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.SignalEditPart;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Property;

public class ClassModelingAssistantProvider extends UMLModelingAssistantProvider {

	/**
	 * The four association kinds in the order they are offered. Branches append them with addAll,
	 * so the order is the same everywhere, and getTypesForOtherEnd tests membership with contains,
	 * so one rule covers all four kinds.
	 */
	private static final List associationTypes = new ArrayList(4);

	static {
		associationTypes.add(UMLType.BIDIRECTIONAL_ASSOCIATION);
		associationTypes.add(UMLType.UNINAVIGABLE_ASSOCIATION);
		associationTypes.add(UMLType.SHARED_ASSOCIATION);
		associationTypes.add(UMLType.COMPOSITION_ASSOCIATION);
	}

	/**
	 * Claims attribute-type queries only when the attribute adapts to a Property whose container
	 * is a Classifier. This is the same test getTypesForAttribute applies, so a claimed query
	 * never gets the empty result. Every other operation, and any attribute that fails the test,
	 * is left to the superclass decision.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetTypesForAttributeOperation) {
			IAdaptable attribute = ((GetTypesForAttributeOperation) operation).getAttribute();
			// A null adapter result means the attribute is not a Property, and the test on the
			// next line treats that as not claimed.
			Property property = (Property) attribute.getAdapter(Property.class);
			if (property != null && property.eContainer() instanceof Classifier) {
				return true;
			}
		}
		return super.provides(operation);
	}

	public List getTypesForAttribute(IAdaptable attribute) {
		Property property = (Property) attribute.getAdapter(Property.class);
		if (property != null && property.eContainer() instanceof Classifier) {
			// Offers plain and stereotyped classes, interfaces, enumerations and signals as
			// attribute types, in that order. A new list is built on each call.
			List result = new ArrayList();
			result.add(UMLType.CLASS);
			result.add(StereotypedType.CLASS);
			result.add(UMLType.INTERFACE);
			result.add(UMLType.ENUMERATION);
			result.add(UMLType.SIGNAL);
			return result;
		}
		// Collections.EMPTY_LIST is shared and immutable, so callers must not add to the list
		// returned here.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Lists the relationship kinds that may start at the source shape. An instance specification
	 * returns at once with only that kind. Otherwise one branch of the package, class,
	 * signal-or-enumeration or interface chain fills the list, and the ClassifierEditPart step
	 * below then appends import kinds. A source that matches neither yields an empty list.
	 */
	public List getRelTypesOnSource(IAdaptable source) {
		IGraphicalEditPart sourceEP;
		sourceEP = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);

		List types = new ArrayList();

		if (sourceEP instanceof InstanceSpecificationEditPart) {
			types.add(UMLType.INSTANCE_SPECIFICATION);
			return types;
		}

		if (sourceEP instanceof PackageEditPart) {
			types.add(UMLType.DEPENDENCY);
			types.add(UMLType.USAGE);
			types.add(UMLType.PACKAGE_IMPORT);
		} else if (sourceEP instanceof ClassEditPart) {
			types.add(UMLType.GENERALIZATION);
			types.addAll(associationTypes);
			types.add(UMLType.DEPENDENCY);
			types.add(UMLType.USAGE);
			types.add(UMLType.INSTANTIATE);
			types.add(UMLType.DERIVED_ABSTRACTION);
			types.add(UMLType.IMPLEMENT);
			types.add(UMLType.ASSOCIATION_CLASS);

		} else if (sourceEP instanceof SignalEditPart || sourceEP instanceof EnumerationEditPart) {
			types.add(UMLType.GENERALIZATION);
			types.addAll(associationTypes);
			types.add(UMLType.DEPENDENCY);
			types.add(UMLType.USAGE);
			types.add(UMLType.INSTANTIATE);
			types.add(UMLType.IMPLEMENT);
		} else if (sourceEP instanceof InterfaceEditPart) {
			types.add(UMLType.GENERALIZATION);
			types.addAll(associationTypes);
			types.add(UMLType.DEPENDENCY);
			types.add(UMLType.USAGE);
		}
		// This step sits outside the else-if chain, so any ClassifierEditPart source gets both
		// import kinds after whatever its branch added.
		if (sourceEP instanceof ClassifierEditPart) {
			types.add(UMLType.ELEMENT_IMPORT);
			types.add(UMLType.PACKAGE_IMPORT);
		}
		return types;
	}

	/**
	 * Mirror of getRelTypesOnSource for the end of a connection. Here IMPLEMENT is offered only on
	 * interface targets, and ELEMENT_IMPORT is added inside each classifier branch rather than by
	 * a separate step. Package targets get the same three kinds as package sources.
	 */
	public List getRelTypesOnTarget(IAdaptable target) {
		IGraphicalEditPart targetEP;
		targetEP = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);

		List types = new ArrayList();

		if (targetEP instanceof InstanceSpecificationEditPart) {
			types.add(UMLType.INSTANCE_SPECIFICATION);
			return types;
		}

		if (targetEP instanceof PackageEditPart) {
			types.add(UMLType.DEPENDENCY);
			types.add(UMLType.USAGE);
			types.add(UMLType.PACKAGE_IMPORT);

		} else if (targetEP instanceof ClassEditPart) {
			types.add(UMLType.GENERALIZATION);
			types.addAll(associationTypes);
			types.add(UMLType.DEPENDENCY);
			types.add(UMLType.USAGE);
			types.add(UMLType.INSTANTIATE);
			types.add(UMLType.DERIVED_ABSTRACTION);
			types.add(UMLType.ELEMENT_IMPORT);
			types.add(UMLType.ASSOCIATION_CLASS);

		} else if (targetEP instanceof SignalEditPart || targetEP instanceof EnumerationEditPart) {
			types.add(UMLType.GENERALIZATION);
			types.addAll(associationTypes);
			types.add(UMLType.DEPENDENCY);
			types.add(UMLType.USAGE);
			types.add(UMLType.INSTANTIATE);
			types.add(UMLType.ELEMENT_IMPORT);
		} else if (targetEP instanceof InterfaceEditPart) {
			types.add(UMLType.GENERALIZATION);
			types.addAll(associationTypes);
			types.add(UMLType.DEPENDENCY);
			types.add(UMLType.USAGE);
			types.add(UMLType.IMPLEMENT);
			types.add(UMLType.ELEMENT_IMPORT);
		}
		return types;
	}

	/**
	 * Narrows the choice to the kinds valid between a specific pair. The outer chain selects on
	 * the source and the inner chain on the target, and unmatched pairs leave the list empty.
	 * Example: class to interface gives the four associations, DEPENDENCY, USAGE and IMPLEMENT,
	 * but no GENERALIZATION, which needs matching kinds at both ends.
	 */
	public List getRelTypesOnSourceAndTarget(IAdaptable source, IAdaptable target) {
		IGraphicalEditPart sourceEP;
		sourceEP = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);
		IGraphicalEditPart targetEP;
		targetEP = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);

		List types = new ArrayList();

		// Instance specification pairs return before the import step below, so they only get
		// INSTANCE_SPECIFICATION. An instance specification source with any other target falls
		// through with an empty list.
		if (sourceEP instanceof InstanceSpecificationEditPart) {
			if (targetEP instanceof InstanceSpecificationEditPart) {
				types.add(UMLType.INSTANCE_SPECIFICATION);
				return types;
			}
		} else if (sourceEP instanceof PackageEditPart) {
			if (targetEP instanceof PackageEditPart) {
				types.add(UMLType.DEPENDENCY);
				types.add(UMLType.USAGE);
				types.add(UMLType.PACKAGE_IMPORT);
			} else if (isElementImportTarget(targetEP)) {
				types.add(UMLType.ELEMENT_IMPORT);
			}
		} else if (sourceEP instanceof ClassEditPart) {
			if (targetEP instanceof ClassEditPart) {
				types.add(UMLType.GENERALIZATION);
				types.addAll(associationTypes);
				types.add(UMLType.DEPENDENCY);
				types.add(UMLType.USAGE);
				types.add(UMLType.INSTANTIATE);
				types.add(UMLType.DERIVED_ABSTRACTION);
				types.add(UMLType.ASSOCIATION_CLASS);

			} else if (targetEP instanceof SignalEditPart || targetEP instanceof EnumerationEditPart) {
				types.addAll(associationTypes);
				types.add(UMLType.DEPENDENCY);
				types.add(UMLType.USAGE);
				types.add(UMLType.INSTANTIATE);
			} else if (targetEP instanceof InterfaceEditPart) {
				types.addAll(associationTypes);
				types.add(UMLType.DEPENDENCY);
				types.add(UMLType.USAGE);
				types.add(UMLType.IMPLEMENT);
			}
		} else if (sourceEP instanceof SignalEditPart || sourceEP instanceof EnumerationEditPart) {
			if (targetEP instanceof ClassEditPart) {
				types.addAll(associationTypes);
				types.add(UMLType.DEPENDENCY);
				types.add(UMLType.USAGE);
				types.add(UMLType.INSTANTIATE);
			} else if (targetEP instanceof SignalEditPart || targetEP instanceof EnumerationEditPart) {
				// Generalization between signals and enumerations needs both parts to have the
				// same runtime class. Signal to signal and enumeration to enumeration get it;
				// signal to enumeration does not.
				if (targetEP.getClass() == sourceEP.getClass()) {
					types.add(UMLType.GENERALIZATION);
				}
				types.addAll(associationTypes);
				types.add(UMLType.DEPENDENCY);
				types.add(UMLType.USAGE);
				types.add(UMLType.INSTANTIATE);

			} else if (targetEP instanceof InterfaceEditPart) {
				types.addAll(associationTypes);
				types.add(UMLType.DEPENDENCY);
				types.add(UMLType.USAGE);
			}
		} else if (sourceEP instanceof InterfaceEditPart) {
			if (targetEP instanceof ClassEditPart || targetEP instanceof SignalEditPart || targetEP instanceof EnumerationEditPart) {
				types.addAll(associationTypes);
				types.add(UMLType.DEPENDENCY);
				types.add(UMLType.USAGE);
			} else if (targetEP instanceof InterfaceEditPart) {
				types.add(UMLType.GENERALIZATION);
				types.addAll(associationTypes);
				types.add(UMLType.DEPENDENCY);
				types.add(UMLType.USAGE);
			}
		}
		// Fallback for connecting to an existing generalization line. GENERALIZATION is offered
		// for a GeneralizationEditPart target only when no pair rule above matched.
		if (types.size() == 0 && targetEP instanceof GeneralizationEditPart) {
			types.add(UMLType.GENERALIZATION);
		}

		// Reads the kind of the diagram that holds the target's view. On class and freeform
		// diagrams an import kind is appended whatever the source was: PACKAGE_IMPORT for a
		// package target, and ELEMENT_IMPORT for any other target, including one that matched no
		// rule above.
		UMLDiagramKind diagramKind = UMLDiagramKind.get(targetEP.getView().getDiagramView().getSemanticType());
		if (diagramKind == UMLDiagramKind.CLASS_LITERAL || diagramKind == UMLDiagramKind.FREEFORM_LITERAL) {
			if (targetEP instanceof PackageEditPart) {
				types.add(UMLType.PACKAGE_IMPORT);
			} else {
				types.add(UMLType.ELEMENT_IMPORT);
			}
		}

		return types;
	}

	/**
	 * Lists the element kinds that could be created at the source end of a relationship drawn
	 * backwards from an existing target. It starts from the symmetric table in getTypesForOtherEnd
	 * and appends the kinds that apply only in this direction.
	 */
	public List getTypesForSource(IAdaptable target, IElementType relationshipType) {
		IGraphicalEditPart targetEP;
		targetEP = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);

		List types = getTypesForOtherEnd(targetEP, relationshipType);

		// Only classes can implement an interface here, so an IMPLEMENT drawn back from an
		// interface offers plain and stereotyped classes.
		if (targetEP instanceof InterfaceEditPart && relationshipType == UMLType.IMPLEMENT) {
			types.add(UMLType.CLASS);
			types.add(StereotypedType.CLASS);
		}
		// Returning here skips the diagram-kind additions below.
		if (targetEP instanceof InstanceSpecificationEditPart && relationshipType == UMLType.INSTANCE_SPECIFICATION) {
			types.add(UMLType.INSTANCE_SPECIFICATION);
			return types;
		}
		UMLDiagramKind diagramKind = UMLDiagramKind.get(targetEP.getView().getDiagramView().getSemanticType());
		if (diagramKind == UMLDiagramKind.CLASS_LITERAL || diagramKind == UMLDiagramKind.FREEFORM_LITERAL) {
			if (relationshipType == UMLType.PACKAGE_IMPORT && targetEP instanceof PackageEditPart) {
				types.add(UMLType.PACKAGE);
				types.add(UMLType.CLASS);
				types.add(StereotypedType.CLASS);
				types.add(UMLType.INTERFACE);
				types.add(UMLType.SIGNAL);
				types.add(UMLType.ENUMERATION);
			} else {
				// An element import drawn back from a class, interface, enumeration or signal
				// offers packages and classifiers as importers. Unlike the package-import list
				// above, this list has no ENUMERATION entry.
				if (relationshipType == UMLType.ELEMENT_IMPORT && isElementImportTarget(targetEP)) {

					types.add(UMLType.PACKAGE);
					types.add(UMLType.CLASS);
					types.add(StereotypedType.CLASS);
					types.add(UMLType.INTERFACE);
					types.add(UMLType.SIGNAL);
				}
			}
		}

		return types;
	}

	/**
	 * Counterpart of getTypesForSource for a relationship drawn forward from an existing source.
	 * It starts from the same getTypesForOtherEnd table.
	 */
	public List getTypesForTarget(IAdaptable source, IElementType relationshipType) {
		IGraphicalEditPart sourceEP;
		sourceEP = (IGraphicalEditPart) source.getAdapter(IGraphicalEditPart.class);

		List types = getTypesForOtherEnd(sourceEP, relationshipType);

		// Classes, signals and enumerations may implement only interfaces, so IMPLEMENT from them
		// offers INTERFACE.
		if (sourceEP instanceof ClassEditPart || sourceEP instanceof SignalEditPart || sourceEP instanceof EnumerationEditPart) {
			if (relationshipType == UMLType.IMPLEMENT) {
				types.add(UMLType.INTERFACE);
			}
		}

		if (sourceEP instanceof InstanceSpecificationEditPart && relationshipType == UMLType.INSTANCE_SPECIFICATION) {
			types.add(UMLType.INSTANCE_SPECIFICATION);
			return types;
		}

		// This step sits outside the diagram-kind check, so PACKAGE is offered as a package-import
		// target on any diagram kind.
		if (relationshipType == UMLType.PACKAGE_IMPORT && (sourceEP instanceof ClassifierEditPart || sourceEP instanceof PackageEditPart)) {
			types.add(UMLType.PACKAGE);
		}

		UMLDiagramKind diagramKind = UMLDiagramKind.get(sourceEP.getView().getDiagramView().getSemanticType());
		if (diagramKind == UMLDiagramKind.CLASS_LITERAL || diagramKind == UMLDiagramKind.FREEFORM_LITERAL) {
			// An element import from a package or classifier may target any of the five classifier
			// kinds, including ENUMERATION.
			if ((sourceEP instanceof PackageEditPart || sourceEP instanceof ClassifierEditPart) && relationshipType == UMLType.ELEMENT_IMPORT) {
				types.add(UMLType.CLASS);
				types.add(StereotypedType.CLASS);
				types.add(UMLType.INTERFACE);
				types.add(UMLType.SIGNAL);
				types.add(UMLType.ENUMERATION);
			}

		}
		return types;
	}

	/**
	 * Symmetric rule table. Given the shape already at one end and the relationship kind, it
	 * returns the kinds allowed at the other end, the same for either direction. A relationship
	 * kind with no rule for that shape leaves the list empty. Each call makes a new ArrayList, so
	 * both callers can append to it. Example: a signal with GENERALIZATION gives only SIGNAL,
	 * while a class with INSTANTIATE gives classes, signals and enumerations but not INTERFACE.
	 */
	private List getTypesForOtherEnd(IGraphicalEditPart knownEnd, IElementType relationshipType) {
		// If the other end was not allowed, return the empty list.
		List types = new ArrayList();

		if (knownEnd instanceof InstanceSpecificationEditPart) {
			if (relationshipType == UMLType.INSTANCE_SPECIFICATION) {
				types.add(UMLType.INSTANCE_SPECIFICATION);
				return types;
			}
		} else if (knownEnd instanceof PackageEditPart) {
			if (relationshipType == UMLType.DEPENDENCY || relationshipType == UMLType.USAGE || relationshipType == UMLType.PACKAGE_IMPORT) {
				types.add(UMLType.PACKAGE);
			}

		} else if (knownEnd instanceof ClassEditPart) {
			if (relationshipType == UMLType.DEPENDENCY || relationshipType == UMLType.USAGE || associationTypes.contains(relationshipType)) {
				types.add(UMLType.CLASS);
				types.add(StereotypedType.CLASS);
				types.add(UMLType.INTERFACE);
				types.add(UMLType.SIGNAL);
				types.add(UMLType.ENUMERATION);
			} else if (relationshipType == UMLType.INSTANTIATE) {
				types.add(UMLType.CLASS);
				types.add(StereotypedType.CLASS);
				types.add(UMLType.SIGNAL);
				types.add(UMLType.ENUMERATION);
			} else if (relationshipType == UMLType.DERIVED_ABSTRACTION) {
				types.add(UMLType.CLASS);
				types.add(StereotypedType.CLASS);
			} else if (relationshipType == UMLType.GENERALIZATION) {
				types.add(UMLType.CLASS);
				types.add(StereotypedType.CLASS);
			}
		} else if (knownEnd instanceof SignalEditPart || knownEnd instanceof EnumerationEditPart) {
			if (relationshipType == UMLType.DEPENDENCY || relationshipType == UMLType.USAGE || associationTypes.contains(relationshipType)) {
				types.add(UMLType.CLASS);
				types.add(StereotypedType.CLASS);
				types.add(UMLType.INTERFACE);
				types.add(UMLType.SIGNAL);
				types.add(UMLType.ENUMERATION);
			} else if (relationshipType == UMLType.INSTANTIATE) {
				types.add(UMLType.CLASS);
				types.add(StereotypedType.CLASS);
				types.add(UMLType.SIGNAL);
				types.add(UMLType.ENUMERATION);
			} else if (relationshipType == UMLType.GENERALIZATION) {
				// Signals and enumerations share a branch, so the shape's own type picks the
				// single kind allowed at the other end.
				if (knownEnd instanceof SignalEditPart) {
					types.add(UMLType.SIGNAL);
				} else {
					types.add(UMLType.ENUMERATION);
				}
			}

		} else if (knownEnd instanceof InterfaceEditPart) {
			if (relationshipType == UMLType.DEPENDENCY || relationshipType == UMLType.USAGE || associationTypes.contains(relationshipType)) {
				types.add(UMLType.CLASS);
				types.add(StereotypedType.CLASS);
				types.add(UMLType.INTERFACE);
				types.add(UMLType.SIGNAL);
				types.add(UMLType.ENUMERATION);
			} else if (relationshipType == UMLType.GENERALIZATION) {
				types.add(UMLType.INTERFACE);
			}
		}

		return types;
	}

	/**
	 * True only for class, interface, enumeration and signal shapes. An instance specification
	 * part is rejected even when it also matches one of those types, and null fails every
	 * instanceof test, so it returns false.
	 */
	private boolean isElementImportTarget(IGraphicalEditPart editpart) {
		if (!(editpart instanceof ClassEditPart || editpart instanceof InterfaceEditPart || editpart instanceof EnumerationEditPart || editpart instanceof SignalEditPart) || editpart instanceof InstanceSpecificationEditPart) {
			return false;
		}
		return true;
	}

}
