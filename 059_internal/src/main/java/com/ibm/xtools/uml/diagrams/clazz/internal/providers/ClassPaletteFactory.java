/*
 * Turns a palette entry id into the GEF tool that entry should run. createTool compares the id
 * against each constant in turn and builds a fresh tool on every call. Node-like elements get a
 * CreationTool bound to one element type, most relationships get a ConnectorCreationTool bound to
 * one relationship type, and the abstraction entry gets an UnspecifiedTypeConnectorTool holding
 * several candidate types. An id that matches no constant yields null. The class keeps no state,
 * so calls may come in any order.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

import com.ibm.xtools.gef.internal.ui.palette.PaletteFactory;
import com.ibm.xtools.presentation.internal.tools.ConnectorCreationTool;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.presentation.internal.tools.UnspecifiedTypeConnectorTool;
import com.ibm.xtools.uml.core.internal.util.StereotypedType;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import java.util.ArrayList;

import org.eclipse.gef.Tool;

public class ClassPaletteFactory extends PaletteFactory.Adapter {

	// constants representing each palette entry
	private static final String TOOL_PACKAGE = "packageTool"; //$NON-NLS-1$

	private static final String TOOL_CLASS = "classTool"; //$NON-NLS-1$

	private static final String TOOL_STEREOTYPED_CLASS = "stereotypedClassTool"; //$NON-NLS-1$

	private static final String TOOL_INTERFACE = "interfaceTool"; //$NON-NLS-1$

	private static final String TOOL_SIGNAL = "signalTool"; //$NON-NLS-1$

	private static final String TOOL_ENUMERATION = "enumerationTool"; //$NON-NLS-1$

	private static final String TOOL_ARTIFACT = "artifactTool"; //$NON-NLS-1$

	private static final String TOOL_ASSOCIATION = "associationTool"; //$NON-NLS-1$

	private static final String TOOL_DIRECTED_ASSOCIATION = "directedAssociationTool"; //$NON-NLS-1$

	private static final String TOOL_AGGREGATION_ASSOCIATION = "aggregationAssociationTool"; //$NON-NLS-1$

	private static final String TOOL_COMPOSITION_ASSOCIATION = "compositionAssoicationTool"; //$NON-NLS-1$

	private static final String TOOL_ASSOCIATION_CLASS = "associationClassTool"; //$NON-NLS-1$

	private static final String TOOL_GENERALIZATION = "generalizationTool"; //$NON-NLS-1$

	private static final String TOOL_REALIZATION = "realizationTool"; //$NON-NLS-1$

	private static final String TOOL_DEPENDENCY = "dependencyTool"; //$NON-NLS-1$

	private static final String TOOL_BINDING = "bindingTool"; //$NON-NLS-1$

	private static final String TOOL_USAGE = "usageTool"; //$NON-NLS-1$

	private static final String TOOL_ABSTRACTION = "abstractionTool"; //$NON-NLS-1$

	private static final String TOOL_INSTANTIATE = "instantiateTool"; //$NON-NLS-1$

	private static final String TOOL_ELEMENT_IMPORT = "elementImportTool"; //$NON-NLS-1$
	
    private static final String TOOL_PACKAGE_IMPORT = "packageImportTool"; //$NON-NLS-1$

	private static final String TOOL_IMPLEMENTATION = "implementationTool"; //$NON-NLS-1$

    private static final String TOOL_INSTANCE_SPECIFICATION = "instanceSpecificationTool"; //$NON-NLS-1$
    
    private static final String TOOL_LINK = "linkTool"; //$NON-NLS-1$
 
    private static final String TOOL_SUBSTITUTION = "substitutionTool"; //$NON-NLS-1$

	/**
	 * Returns a new tool on every call, so no tool instance is shared between entries or uses. A
	 * null toolId throws NullPointerException at the first equals, while an unknown id returns
	 * null.
	 */
	public Tool createTool(String toolId) {
		if (toolId.equals(TOOL_CLASS)) {
			return new CreationTool(UMLType.CLASS);
		}
		else if (toolId.equals(TOOL_STEREOTYPED_CLASS)) {
			// Uses the stereotyped class type rather than the plain class type, so a creation
			// request made with this tool reaches the stereotyped-class branch of
			// ClassSemanticProvider instead of its generic classifier branch.
			return new CreationTool(StereotypedType.CLASS);
		}
		else if (toolId.equals(TOOL_ASSOCIATION)) {
			return new ConnectorCreationTool(UMLType.BIDIRECTIONAL_ASSOCIATION);
		}
		else if (toolId.equals(TOOL_ASSOCIATION_CLASS)) {
			return new ConnectorCreationTool(UMLType.ASSOCIATION_CLASS);
		}
		else if (toolId.equals(TOOL_DIRECTED_ASSOCIATION)) {
			// The directed entry maps to the uninavigable association type, not to a type named
			// "directed".
			return new ConnectorCreationTool(UMLType.UNINAVIGABLE_ASSOCIATION);
		}
		else if (toolId.equals(TOOL_AGGREGATION_ASSOCIATION)) {
			// The aggregation entry maps to the shared association type; the ids and the UML type
			// names do not line up one-to-one.
			return new ConnectorCreationTool(UMLType.SHARED_ASSOCIATION);
		}
		else if (toolId.equals(TOOL_COMPOSITION_ASSOCIATION)) {
			return new ConnectorCreationTool(UMLType.COMPOSITION_ASSOCIATION);
		}
		else if (toolId.equals(TOOL_GENERALIZATION)) {
			return new ConnectorCreationTool(UMLType.GENERALIZATION);
		}
        else if (toolId.equals(TOOL_PACKAGE)) {
            return new CreationTool(UMLType.PACKAGE);
        }
        else if (toolId.equals(TOOL_INTERFACE)) {
            return new CreationTool(UMLType.INTERFACE);
        }
        else if (toolId.equals(TOOL_REALIZATION)) {
			return new ConnectorCreationTool(UMLType.REALIZATION);
		}
        else if (toolId.equals(TOOL_IMPLEMENTATION)) {
            return new ConnectorCreationTool(UMLType.IMPLEMENT);
        }
        else if (toolId.equals(TOOL_SUBSTITUTION)) {
            return new ConnectorCreationTool(UMLType.SUBSTITUTION);
        }
        else if (toolId.equals(TOOL_DEPENDENCY)) {
			return new ConnectorCreationTool(UMLType.DEPENDENCY);
		}
        else if (toolId.equals(TOOL_BINDING)) {
			return new ConnectorCreationTool(UMLType.BINDING);
		}
        else if (toolId.equals(TOOL_USAGE)) {
			return new ConnectorCreationTool(UMLType.USAGE);
		}
        else if (toolId.equals(TOOL_ABSTRACTION)) {
			// Unlike the other connector entries, abstraction passes four candidate types, in this
			// order, so a single palette entry covers plain, derived, refine and trace
			// abstractions without fixing one type up front.
			ArrayList abstractions = new ArrayList();
			abstractions.add(UMLType.ABSTRACTION);
            abstractions.add(UMLType.DERIVED_ABSTRACTION);
            abstractions.add(UMLType.ABSTRACTION_REFINE);
            abstractions.add(UMLType.ABSTRACTION_TRACE);
            return new UnspecifiedTypeConnectorTool(abstractions);
		}
        else if (toolId.equals(TOOL_INSTANTIATE)) {
            return new ConnectorCreationTool(UMLType.INSTANTIATE);
        }
        else if (toolId.equals(TOOL_ELEMENT_IMPORT)) {
			return new ConnectorCreationTool(UMLType.ELEMENT_IMPORT);
		}
        else if (toolId.equals(TOOL_PACKAGE_IMPORT)) {
			return new ConnectorCreationTool(UMLType.PACKAGE_IMPORT);
		}
        else if (toolId.equals(TOOL_INSTANCE_SPECIFICATION)) {
            // Instance specifications are placed as nodes with CreationTool here, while the link
            // entry below reuses the same type with a connector tool.
            return new CreationTool(UMLType.INSTANCE_SPECIFICATION);
        }
        else if (toolId.equals(TOOL_SIGNAL)) {
            return new CreationTool(UMLType.SIGNAL);
        }
        else if (toolId.equals(TOOL_ENUMERATION)) {
            return new CreationTool(UMLType.ENUMERATION);
        }
        else if (toolId.equals(TOOL_ARTIFACT)) {
            return new CreationTool(UMLType.ARTIFACT);
        }
        else if (toolId.equals(TOOL_LINK)) {
            return new ConnectorCreationTool(UMLType.INSTANCE_SPECIFICATION);
        }        
		// Reached only when no constant matched, including ids that differ only in case or
		// spacing, because equals compares exactly.
		return null;
	}

}
