package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.adapters.GeneralizationAdapter;
import com.ibm.xtools.viz.j2se.internal.adapters.ImplementationAdapter;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.FieldVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.MethodVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceClassVizRefHandler;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.commands.CreateClassCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.CreateInterfaceCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJ2SEAssociationCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJ2SEElementCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJ2SEGeneralizationCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJ2SEImplementationCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJavaFieldCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.CreateJavaMethodCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.CreatePackageCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.DeleteJ2SEElementCommand;
import com.ibm.xtools.viz.j2se.ui.internal.commands.DeleteJavaMemberCommand;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SERelationshipInfo;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SEUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.commands.AdaptPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.corext.util.JavaModelUtil;
import org.eclipse.uml2.UML2Package;

/**
 * The J2SESemanticProvider is an instance of the ISemanticProvider interface for the j2se domain. It provides the
 * creation, modification of the semantic elements.
 */
public class J2SESemanticProvider
	extends AbstractSemanticProvider {

	/**
	 * Holds a list of the kinds of elements supported by the provider
	 */
	static private List elementKindList = new ArrayList();

	/**
	 * Specifies the kinds of elements that are supported
	 */
	static {
		// Only these kinds pass supportsCreateComponentElementRequest; a kind added here also
		// needs a branch in getCreateComponentElementCommand or it gets a null command.
		elementKindList.add(J2SEElementTypeInfo.PACKAGE);
		elementKindList.add(J2SEElementTypeInfo.CLASS);
		elementKindList.add(J2SEElementTypeInfo.INTERFACE);
		elementKindList.add(J2SEElementTypeInfo.OPERATION);
		elementKindList.add(J2SEElementTypeInfo.PROPERTY);
	}

	/**
	 * Holds a list of the kinds of relationships supported by the provider
	 */
	static private List relationshipKindList = new ArrayList();

	/**
	 * Specifies the kinds of relationships that are supported
	 */
	static {
		// Relationship kinds accepted by supportsCreateRelationshipElementRequest; each needs a
		// branch in getCreateRelationshipElementCommand.
		relationshipKindList.add(J2SEElementTypeInfo.IMPLEMENTATION);
		relationshipKindList.add(J2SEElementTypeInfo.INHERITANCE);
		relationshipKindList.add(J2SEElementTypeInfo.REFERENCE);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider#getCreateComponentElementCommand(com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest)
	 */
	protected ICommand getCreateComponentElementCommand(CreateComponentElementRequest semanticRequest) {
		// The cast assumes supportsCreateComponentElementRequest already checked that the type is
		// a J2SEElementTypeInfo.
		J2SEElementTypeInfo createElementKind = (J2SEElementTypeInfo) semanticRequest.getElementType();
		EObject context = semanticRequest.getContextObject();

		PSMElementInfo info = null;
		AbstractPSMElementCommand semanticCommand = null;

		// Fields and methods return their command alone, with no adapt step, unlike classes,
		// interfaces and packages.
		if (createElementKind == J2SEElementTypeInfo.PROPERTY) {
			return new CreateJavaFieldCommand(semanticRequest.getContextObject());
		} else if (createElementKind == J2SEElementTypeInfo.OPERATION) {
			return new CreateJavaMethodCommand(semanticRequest.getContextObject());
		} else if (createElementKind == J2SEElementTypeInfo.CLASS) {
			info = new CreateJ2SEElementCommand.J2SEElementInfo(context);
			semanticCommand = new CreateClassCommand((CreateJ2SEElementCommand.J2SEElementInfo) info);
		} else if (createElementKind == J2SEElementTypeInfo.INTERFACE) {
			info = new CreateJ2SEElementCommand.J2SEElementInfo(context);
			semanticCommand = new CreateInterfaceCommand((CreateJ2SEElementCommand.J2SEElementInfo) info);
		} else if (createElementKind == J2SEElementTypeInfo.PACKAGE) {
			info = new CreateJ2SEElementCommand.J2SEElementInfo(context);
			semanticCommand = new CreatePackageCommand((CreateJ2SEElementCommand.J2SEElementInfo) info);
		} else {
			// Not one of our supported serviceType
			return null;
		}

		// Compose a command that delegates to the semantic command first, then adapt the new PSM
		ICommand adaptCommand = new AdaptPSMElementCommand(semanticCommand.getLabel(), info,
			createElementKind.getEClass());

		// Order matters: the semantic command must run first so that info holds the new Java
		// element before the adapt command wraps it.
		CompositeCommand compositeCmd = new CompositeCommand(semanticCommand.getLabel());
		compositeCmd.compose(semanticCommand);
		compositeCmd.compose(adaptCommand);
		return compositeCmd;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider#getCreateRelationshipElementCommand(com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest)
	 */
	@Override
	protected ICommand getCreateRelationshipElementCommand(CreateRelationshipElementRequest semanticRequest) {
		J2SEElementTypeInfo createRelationshipKind = (J2SEElementTypeInfo) semanticRequest.getElementType();

		AbstractPSMElementCommand semanticCommand = null;

		// By the time we'll get this, we should have we be resolving the source and target to IVizElements
		Object srcPsmObject = VizRefManager.resolveToPSMElement(((IVizElement) semanticRequest.getSource())
			.getVizRef());
		// Both ends are cast to IVizElement; supportsCreateRelationshipElementRequest ensures both
		// resolve to ITypes.
		Object tgtPsmObject = VizRefManager.resolveToPSMElement(((IVizElement) semanticRequest.getTarget())
			.getVizRef());
		J2SERelationshipInfo info = new J2SERelationshipInfo(srcPsmObject, tgtPsmObject);

		VizRef vr = null;
		if (createRelationshipKind == J2SEElementTypeInfo.INHERITANCE) {
			semanticCommand = new CreateJ2SEGeneralizationCommand(info);
			// Inheritance and implementation build their VizRef up front from the two types, so
			// the adapt command can target it directly.
			vr = GeneralizationAdapter.createVizRef((IType) srcPsmObject, // Child
				(IType) tgtPsmObject// Parent
			);
		} else if (createRelationshipKind == J2SEElementTypeInfo.IMPLEMENTATION) {
			semanticCommand = new CreateJ2SEImplementationCommand(info);
			vr = ImplementationAdapter.createVizRef((IType) srcPsmObject, // Type
				(IType) tgtPsmObject// Interface
			);
		} else if (createRelationshipKind == J2SEElementTypeInfo.REFERENCE) {
			semanticCommand = new CreateJ2SEAssociationCommand(info);
		}

		// Compose a command that delegates to the semantic command first, then adapt the new PSM
		ICommand adaptCommand = null;
		// Only the REFERENCE branch leaves vr null. An unlisted kind also reaches here with
		// semanticCommand null and fails on getLabel.
		if (vr == null) {
			// If the command didn't point to a VizRef that was generated, then it must be an
			// Association.
			// That is, the VizRef is a <property>, so there should be no property attached to it
			adaptCommand = new AdaptPSMElementCommand(semanticCommand.getLabel(), info, UML2Package.eINSTANCE
				.getProperty());
		} else {
			adaptCommand = new AdaptPSMElementCommand(semanticCommand.getLabel(), vr);
		}

		CompositeCommand compositeCmd = new CompositeCommand(semanticCommand.getLabel());
		compositeCmd.compose(semanticCommand);
		compositeCmd.compose(adaptCommand);
		return compositeCmd;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.services.semantic.SemanticProvider#understandsRequest(com.ibm.xtools.
	 * presentation.internal.services.semantic.SemanticRequest)
	 */
	protected boolean understandsRequest(SemanticRequest semanticRequest) {
		Object requestType = semanticRequest.getRequestType();
		// Compared by reference, not equals, so the request types must be the same String
		// instances, such as interned literals.
		if (requestType == "create_relationship_element"
			|| requestType == "create_component_element"
			|| requestType == "destroy_element") {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider#getDestroyElementCommand(com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest)
	 */
	@Override
	protected ICommand getDestroyElementCommand(DestroyElementRequest semanticRequest) {
		EObject element = semanticRequest.getObject();
		Object psmObject = VizRefManager.resolveToPSMElement(((IVizElement) element).getVizRef());

		PSMElementInfo info = null;
		String label = null;

		// Types and packages share one delete command; only the label differs.
		if ((psmObject instanceof IType) || (psmObject instanceof IPackageFragment)) {
			info = new PSMElementInfo();
			info.setPsmElement(psmObject);

			if (psmObject instanceof IType) {
				boolean isInterface = false;
				try {
					isInterface = ((IType) psmObject).isInterface();
				} catch (JavaModelException jme) {
					// If the type cannot be read from the Java model, no delete command is
					// offered.
					return null;
				}
				if (isInterface)
					label = J2SEResourceManager.getI18NString("Command.Delete_Interface");
				else
					label = J2SEResourceManager.getI18NString("Command.Delete_Class");
			} else if (psmObject instanceof IPackageFragment) {
				label = J2SEResourceManager.getI18NString("Command.Delete_Package");
			}
			return new DeleteJ2SEElementCommand(label, info);
		}

		// Types are IMembers too but were handled above, so only fields and methods reach here;
		// other members return null.
		if (psmObject instanceof IMember) {
			info = new PSMElementInfo();
			info.setPsmElement(psmObject);
			if (psmObject instanceof IField) {
				label = J2SEResourceManager.getI18NString("Command.Delete_Field");
			} else if (psmObject instanceof IMethod) {
				label = J2SEResourceManager.getI18NString("Command.Delete_Method");
			} else {
				return null;
			}
			return new DeleteJavaMemberCommand(label, info);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider#
	 * supportsCreateComponentElementRequest (com.ibm.xtools.presentation.internal.services.semantic.requests.
	 * CreateComponentElementRequest)
	 */
	@Override
	protected boolean supportsCreateComponentElementRequest(CreateComponentElementRequest semanticRequest) {
		if (semanticRequest.getElementType() instanceof J2SEElementTypeInfo) {

			J2SEElementTypeInfo typeInfo = (J2SEElementTypeInfo) semanticRequest.getElementType();
			EObject element = semanticRequest.getContextObject();

			// Just check for supported kinds, but could check for allowed location too 
			if (elementKindList.contains(typeInfo) && element != null) {

				// Fields and Methods are only allowed on JavaClasses
				if (typeInfo == J2SEElementTypeInfo.OPERATION || typeInfo == J2SEElementTypeInfo.PROPERTY) {

					// Members can only be added to an adapted visual element whose Java element is
					// a type.
					if (element instanceof IVizElement) {
						if (((IVizElement) element).getVizAdapter() != null) {

							Object psmObject = VizRefManager.resolveToPSMElement(((IVizElement) element).getVizRef());
							if (psmObject instanceof IType) {
								return true;
							}
						}
					}

					return false;
				}

				// Class, Interface, and Packages
				if (typeInfo == J2SEElementTypeInfo.CLASS || typeInfo == J2SEElementTypeInfo.INTERFACE
					|| typeInfo == J2SEElementTypeInfo.PACKAGE) {

					// Only allowed on Open Diagram Element
					return (element instanceof Diagram || element instanceof Diagram);
				}
			}
		}

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.
	 * presentation.internal.services.semantic.AbstractSemanticProvider#supportsCreateRelationshipElementRequest
	 * (com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest, boolean)
	 */
	@Override
	protected boolean supportsCreateRelationshipElementRequest(CreateRelationshipElementRequest semanticRequest,
			boolean sourceOnly) {
		// Stays true unless a Java model read fails; every rejection returns false directly.
		boolean rc = true;

		try {
			// NOTE: Package dependency relationships have to be supported but since Java-style
			// packages don't really have relationships
			// we are just returning FALSE for all package relationships.
			if (!(semanticRequest.getElementType() instanceof J2SEElementTypeInfo))
				return false;

			J2SEElementTypeInfo createRelationshipKind = (J2SEElementTypeInfo) semanticRequest.getElementType();
			if (!relationshipKindList.contains(createRelationshipKind))
				return false;

			// Can't be a IVizRef's without a Source!
			EObject sourceElement = semanticRequest.getSource();
			if (sourceElement == null || !(sourceElement instanceof IVizElement)) {
				return false;
			}

			Object sourcePsmObject = VizRefManager.resolveToPSMElement(((IVizElement) sourceElement).getVizRef());
			// Sources for these relationships have to be types (i.e. classes or interfaces), not packages or members
			if (!(sourcePsmObject instanceof IType)) {
				return false;
			}
			IType sourceType = (IType) sourcePsmObject;

			if (createRelationshipKind == J2SEElementTypeInfo.INHERITANCE) {
				// Source has to be an interface or have no superclass
				if (!sourceType.isInterface() && sourceType.getSuperclassName() != null) {
					return false;
				}
			} else if (createRelationshipKind == J2SEElementTypeInfo.IMPLEMENTATION) {
				// Source must be a class
				if (sourceType.isInterface()) {
					return false;
				}
			} else if (createRelationshipKind == J2SEElementTypeInfo.REFERENCE) {
				// No restrictions on the source type for Association
			} else {
				return false;
			}

			// When only the source is being checked, as when a connection starts, the target rules
			// are skipped.
			if (sourceOnly) {
				return true;
			}

			EObject targetElement = semanticRequest.getTarget();
			if (targetElement == null) {
				return false;
			}
			if (!(targetElement instanceof IVizElement)) {
				return false;
			}
			Object targetPsmObject = VizRefManager.resolveToPSMElement(((IVizElement) targetElement).getVizRef());
			if (!(targetPsmObject instanceof IType)) {
				return false;
			}
			IType targetType = (IType) targetPsmObject;

			// Comparing visual elements, a type may reference itself, but cannot inherit from or
			// implement itself.
			if (sourceElement == targetElement) {
				if (createRelationshipKind != J2SEElementTypeInfo.REFERENCE) {
					return false;
				}
			} else if (createRelationshipKind == J2SEElementTypeInfo.INHERITANCE) {
				// Final classes cannot be subclassed
				if (Flags.isFinal(targetType.getFlags())) {
					return false;
				}

				// The source interface must not already extend the target
				if (sourceType.isInterface()) {
					String[] superNames = sourceType.getSuperInterfaceNames();
					for (int i = 0; i < superNames.length; i++) {
						String fQName = J2SEUtil.getFullyQualifiedName(sourceType, superNames[i]);
						// Names that cannot be resolved are skipped and do not block the
						// relationship.
						if (fQName == null)
							continue;

						if (fQName.equals(targetType.getFullyQualifiedName())) {
							return false;
						}
					}
					// Interfaces can only extend other interfaces
					if (!targetType.isInterface()) {
						return false;
					}
				}
				// Classes cannot extend interfaces
				if (targetType.isInterface() && !sourceType.isInterface()) {
					return false;
				}

				IPackageFragmentRoot root = JavaModelUtil.getPackageFragmentRoot(sourceType);
				if (root == null) {
					return false;
				}
				IJavaProject project = root.getJavaProject();
				// The target must be inside the source's own Java project, as searched through a
				// scope built from that project.
				IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaProject[]{project});
				if (!scope.encloses(targetType)) {
					return false;
				}

				// A target in the default package cannot be used from another package
				if (!sourceType.getPackageFragment().equals(targetType.getPackageFragment())
					&& targetType.getPackageFragment().getElementName().length() == 0) {
					return false;
				}
			} else if (createRelationshipKind == J2SEElementTypeInfo.IMPLEMENTATION) {
				// Can only implement interfaces
				if (!targetType.isInterface()) {
					return false;
				}

				// The source class must not already implement the target
				String[] implTypeNames = sourceType.getSuperInterfaceNames();
				for (int i = 0; i < implTypeNames.length; i++) {
					String fQName = J2SEUtil.getFullyQualifiedName(sourceType, implTypeNames[i]);
					if (fQName == null)
						continue;

					if (fQName.equals(targetType.getFullyQualifiedName())) {
						return false;
					}
				}

				IPackageFragmentRoot root = JavaModelUtil.getPackageFragmentRoot(sourceType);
				if (root == null) {
					return false;
				}
				IJavaProject project = root.getJavaProject();
				IJavaSearchScope scope = SearchEngine.createJavaSearchScope(new IJavaProject[]{project});
				if (!scope.encloses(targetType)) {
					return false;
				}

				// A target in the default package cannot be used from another package
				if (!sourceType.getPackageFragment().equals(targetType.getPackageFragment())
					&& targetType.getPackageFragment().getElementName().length() == 0) {
					return false;
				}
			} else if (createRelationshipKind == J2SEElementTypeInfo.REFERENCE) {
				// No restrictions on the target type for Association
			} else {
				return false;
			}

		} catch (JavaModelException jme) {
			// Failures while reading the Java model are traced and treated as unsupported.
			Trace.catching(UMLJDTUIPlugin.getDefault(), UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				"supportsCreateRelationshipElementRequest", jme);
			rc = false;
		}

		return rc;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider#
	 * supportsDestroyElementRequest (com.ibm.xtools.presentation.internal.services.semantic.requests.
	 * DestroyElementRequest)
	 */
	@Override
	protected boolean supportsDestroyElementRequest(DestroyElementRequest semanticRequest) {

		EObject element = semanticRequest.getObject();

		if (element instanceof IVizElement) {

			IVizElement vizElement = (IVizElement) element;

			VizRef vr = vizElement.getVizRef();
			if (vr != null) {

				EObject sourceElem = null;

				// Classes and Interfaces can be deleted
				if (SourceClassVizRefHandler.isJavaSourceTypeVizRef(vr)) {
					return true;
				}

				// Packages can be deleted
				else if (PackageVizRefHandler.isJavaPackageVizRef(vr)) {
					Object psmObject = VizRefManager.resolveToPSMElement(vizElement.getVizRef());
					if (psmObject instanceof IPackageFragment) {
						return true;
					}
				}

				// Members (i.e Fields and Methods) that belong to a class (that can be deleted)
				else if (FieldVizRefHandler.isJavaFieldVizRef(vr) || MethodVizRefHandler.isJavaMethodVizRef(vr)) {

					// Fields and methods are deletable only when their container element refers to
					// a source class.
					sourceElem = element.eContainer();
				}

				if (sourceElem != null && (sourceElem instanceof IVizElement)) {
					VizRef vref = ((IVizElement) sourceElem).getVizRef();
					if (vref != null && SourceClassVizRefHandler.isJavaSourceTypeVizRef(vref)) {
						return true;
					}
				}
			}
		}

		return false;
	}
}
