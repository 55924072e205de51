package com.ibm.xtools.linkage.core.internal.service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.service.linkable.LinkableActionCategory;
import com.ibm.xtools.modeler.internal.ModelerPartIds;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

/**
 * The linkage service's provider of UML model elements, the domain
 * <code>uml</code>. A named element is referenced by the path of its model
 * resource and its qualified name (<code>uml:/project/shop.emx#shop::Account</code>);
 * a reference is resolved in the resource sets of the elements wrapped so
 * far, else in a resource set of the provider that loads the model.
 */
public class UMLLinkableProvider
	extends AbstractProvider
	implements ILinkableProvider {

	/** The id of the domain; the references of model elements start with it. */
	public static final String PROVIDER_ID = "uml"; //$NON-NLS-1$

	/** The resource sets of the wrapped elements, searched first on resolving. */
	private final Map resourceSets = new WeakHashMap();

	/** The resource set that loads the models no wrapped element is in. */
	private final ResourceSet ownResourceSet = new ResourceSetImpl();

	/**
	 * One domain object per provider, handed out by every linkable and kind, so they all share it.
	 */
	private final Domain domain = new Domain();

	/**
	 * The provider wraps named model elements and resolves references of its
	 * domain, and answers its domain.
	 * 
	 * @see com.ibm.xtools.common.core.service.IProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {
		// Uses the same test as wrap, so through the service wrap never meets an element it
		// answers null for.
		if (operation instanceof LinkageService.WrapOperation) {
			return getNamedElement(((LinkageService.WrapOperation) operation).getElement()) != null;
		}
		if (operation instanceof LinkageService.ResolveOperation) {
			// Every "uml" reference is claimed, even one that resolve answers null for.
			return PROVIDER_ID.equals(((LinkageService.ResolveOperation) operation).getRef().getProviderId());
		}
		// Select and action operations are never taken, so this provider adds nothing to those
		// answers through the service.
		return operation instanceof LinkageService.GetDomainOperation;
	}

	/**
	 * @see ILinkableProvider#getDomain()
	 */
	public ILinkableDomain getDomain() {
		return domain;
	}

	/**
	 * @see ILinkableProvider#wrap(java.lang.Object)
	 */
	public ILinkable wrap(Object element) {
		NamedElement namedElement = getNamedElement(element);
		if (namedElement == null) {
			return null;
		}
		// Never null here: getNamedElement rejects elements without a resource.
		Resource resource = namedElement.eResource();
		if (resource.getResourceSet() != null) {
			// The map serves as a weak set with null values, so a resource set no one else holds
			// can be collected and no model is kept loaded by it.
			resourceSets.put(resource.getResourceSet(), null);
		}
		URI uri = resource.getURI();
		// A platform resource URI becomes a workspace path such as "/project/shop.emx". resolve
		// turns it back into a platform URI because of the leading '/'; other URIs are kept whole.
		String path = uri.isPlatformResource() ? uri.toPlatformString(true) : uri.toString();
		return new Linkable(LinkableRef.create(PROVIDER_ID, path, namedElement.getQualifiedName()),
			namedElement, null, false);
	}

	/**
	 * @see ILinkableProvider#resolve(LinkableRef)
	 */
	public ILinkable resolve(LinkableRef ref) {
		String path = ref.getResourcePath();
		String qualifiedName = ref.getQualifiedName();
		// References to a whole resource, or with an empty path, resolve to null rather than to a
		// missing target.
		if (path.length() == 0 || qualifiedName == null) {
			return null;
		}
		// A leading '/' marks a workspace path, as wrap writes it.
		URI uri = path.startsWith("/") ? URI.createPlatformResourceURI(path, true) : URI.createURI(path); //$NON-NLS-1$
		Resource resource = null;
		// The keys are copied because entries of the weak map can vanish during the loop.
		// getResource with false only finds resources already in a set; it loads nothing.
		for (Iterator i = new ArrayList(resourceSets.keySet()).iterator(); resource == null && i.hasNext();) {
			resource = ((ResourceSet) i.next()).getResource(uri, false);
		}
		if (resource == null) {
			try {
				// Loaded into the provider's own set only when no wrapped element's set holds it.
				resource = ownResourceSet.getResource(uri, true);
			} catch (RuntimeException e) {
				// the model cannot be read: whether the element exists is not known
				Resource failed = ownResourceSet.getResource(uri, false);
				if (failed != null) {
					// Removing the failed resource makes the next resolve try loading again rather
					// than find the broken one.
					ownResourceSet.getResources().remove(failed);
				}
				// The target is unknown rather than missing. The message is "null" when the
				// exception has none.
				return new Linkable(ref, null, String.valueOf(e.getMessage()), true);
			}
		}
		// The first element with an equal qualified name wins; all contents are scanned.
		for (Iterator i = resource.getAllContents(); i.hasNext();) {
			Object object = i.next();
			if (object instanceof NamedElement
				&& qualifiedName.equals(((NamedElement) object).getQualifiedName())) {
				return new Linkable(ref, (NamedElement) object, null, false);
			}
		}
		// The model loaded but has no such element, so the target is missing, not unknown.
		return new Linkable(ref, null, qualifiedName + " is not in " + path, false); //$NON-NLS-1$
	}

	/**
	 * Model elements are not selected through the service.
	 * 
	 * @see ILinkableProvider#select(ILinkable)
	 */
	public boolean select(ILinkable linkable) {
		return false;
	}

	/**
	 * The provider offers no actions on model elements.
	 * 
	 * @see ILinkableProvider#getLinkableActions(LinkableActionCategory, ILinkable[])
	 */
	public IAction[] getLinkableActions(LinkableActionCategory category, ILinkable[] linkables) {
		return new IAction[0];
	}

	/**
	 * @param element an element, or an adaptable to one
	 * @return the named model element it is, when it has a qualified name and
	 *         is in a resource; else <code>null</code>
	 */
	private static NamedElement getNamedElement(Object element) {
		Object object = element;
		// EObjects are taken as they are; only other adaptables are asked for an EObject.
		if (!(object instanceof EObject) && object instanceof IAdaptable) {
			object = ((IAdaptable) object).getAdapter(EObject.class);
		}
		if (object instanceof NamedElement) {
			NamedElement namedElement = (NamedElement) object;
			// An element with no resource or no qualified name cannot be put into a reference, so
			// it is not wrapped.
			if (namedElement.eResource() != null && namedElement.getQualifiedName() != null) {
				return namedElement;
			}
		}
		return null;
	}

	/**
	 * A model element as a linkable: its reference and, when it was found, the
	 * element.
	 */
	private final class Linkable
		implements ILinkable {

		private final LinkableRef ref;

		private final NamedElement target;

		private final String unavailabilityMessage;

		private final boolean unknown;

		Linkable(LinkableRef ref, NamedElement target, String unavailabilityMessage, boolean unknown) {
			this.ref = ref;
			this.target = target;
			this.unavailabilityMessage = unavailabilityMessage;
			this.unknown = unknown;
		}

		public LinkableRef getRef() {
			return ref;
		}

		public String getUri() {
			return ref.getSerializedForm();
		}

		public String getProviderId() {
			return PROVIDER_ID;
		}

		public ILinkableDomain getDomain() {
			return domain;
		}

		public ILinkableKind getLinkableKind() {
			return target == null ? null : new Kind(target.eClass());
		}

		public Object getTarget() {
			return target;
		}

		public String getName() {
			if (target != null) {
				return target.getName();
			}
			String[] path = getPath();
			// Without a target the name is the last segment of the reference: "shop::Account"
			// gives "Account". Every linkable without a target comes from resolve, which only
			// builds one when the qualified name is not null.
			return path[path.length - 1];
		}

		public String getDescription() {
			return target == null ? "" : ElementOperations.getDocumentation(target); //$NON-NLS-1$
		}

		public String[] getPath() {
			// A found target supplies its current qualified name, so a renamed element shows its
			// new path.
			String qualifiedName = target != null ? target.getQualifiedName() : ref.getQualifiedName();
			List path = new ArrayList();
			int start = 0;
			// "shop::Account::id" gives {"shop", "Account", "id"}; a name with no "::" gives one
			// segment.
			for (int end = qualifiedName.indexOf("::"); end >= 0; end = qualifiedName.indexOf("::", start)) { //$NON-NLS-1$ //$NON-NLS-2$
				path.add(qualifiedName.substring(start, end));
				start = end + 2;
			}
			path.add(qualifiedName.substring(start));
			return (String[]) path.toArray(new String[path.size()]);
		}

		public boolean isTargetAvailable() {
			return target != null;
		}

		public boolean isTargetMissing() {
			return target == null && !unknown;
		}

		public boolean isTargetUnknown() {
			return target == null && unknown;
		}

		public String getTargetUnavailabilityMessage() {
			return unavailabilityMessage;
		}

		public boolean isNameInSyncWith(String name) {
			return getName() == null ? name == null : getName().equals(name);
		}

		public boolean isDescriptionInSyncWith(String description) {
			// A null description matches the empty one answered when there is no target.
			return getDescription().equals(description == null ? "" : description); //$NON-NLS-1$
		}

		public ICommand getSetNameCommand(String name) {
			// No command is offered when the target was not found.
			return target == null ? null : new SetTextCommand(target, name, true);
		}

		public ICommand getSetDescriptionCommand(String description) {
			return target == null ? null : new SetTextCommand(target, description, false);
		}

		/**
		 * Stereotypes are not applied through the link.
		 */
		public ICommand getApplyStereotypeCommand(String qualifiedStereotypeName) {
			return null;
		}

		public boolean equals(Object obj) {
			// Equality rests on the reference alone; target and status are ignored.
			return obj instanceof Linkable && ref.equals(((Linkable) obj).ref);
		}

		public int hashCode() {
			return ref.hashCode();
		}

		public String toString() {
			return ref.toString();
		}
	}

	/**
	 * Sets the name or the documentation of a model element; undo sets the
	 * text it had.
	 */
	private static final class SetTextCommand
		extends AbstractCommand {

		private final NamedElement element;

		private final String text;

		private final boolean name;

		private String oldText;

		SetTextCommand(NamedElement element, String text, boolean name) {
			super(name ? "Rename" : "Set Documentation"); //$NON-NLS-1$ //$NON-NLS-2$
			this.element = element;
			this.text = text;
			this.name = name;
		}

		protected CommandResult doExecute(IProgressMonitor progressMonitor) {
			// The old text is taken when the command runs, not when it is built, so undo restores
			// the value current at that time.
			oldText = name ? element.getName() : ElementOperations.getDocumentation(element);
			set(text);
			return newOKCommandResult();
		}

		protected CommandResult doUndo() {
			set(oldText);
			return newOKCommandResult();
		}

		protected CommandResult doRedo() {
			set(text);
			return newOKCommandResult();
		}

		private void set(String value) {
			if (name) {
				element.setName(value);
			} else {
				ElementOperations.setDocumentation(element, value);
			}
		}
	}

	/**
	 * A kind of model element: its metaclass.
	 */
	private final class Kind
		implements ILinkableKind {

		private final EClass eClass;

		Kind(EClass eClass) {
			this.eClass = eClass;
		}

		public String getId() {
			return eClass.getName();
		}

		public String getDescription() {
			return eClass.getName();
		}

		public ILinkableDomain getDomain() {
			return domain;
		}

		public boolean isLinkable() {
			return true;
		}

		/**
		 * Model elements are not created through the link.
		 */
		public ICommand getCreateCommand(Object container, ILinkable source) {
			return null;
		}

		public boolean equals(Object obj) {
			// Kinds are equal only for the same metaclass object.
			return obj instanceof Kind && eClass == ((Kind) obj).eClass;
		}

		public int hashCode() {
			return eClass.hashCode();
		}
	}

	/**
	 * The domain of UML model elements.
	 */
	private final class Domain
		implements ILinkableDomain {

		public String getProviderId() {
			return PROVIDER_ID;
		}

		public String getName() {
			return "UML Models"; //$NON-NLS-1$
		}

		public String getLinkableDescriptionLabel() {
			return "Documentation"; //$NON-NLS-1$
		}

		public ImageDescriptor getImageDescriptor() {
			return null;
		}

		/**
		 * @return a kind for each concrete named metaclass of UML
		 */
		public ILinkableKind[] getLinkableKinds() {
			List kinds = new ArrayList();
			EClass namedElement = UML2Package.eINSTANCE.getNamedElement();
			for (Iterator i = UML2Package.eINSTANCE.getEClassifiers().iterator(); i.hasNext();) {
				EClassifier classifier = (EClassifier) i.next();
				// Abstract metaclasses have no instances, so they give no kinds.
				if (classifier instanceof EClass && !((EClass) classifier).isAbstract()
					&& namedElement.isSuperTypeOf((EClass) classifier)) {
					kinds.add(new Kind((EClass) classifier));
				}
			}
			return (ILinkableKind[]) kinds.toArray(new ILinkableKind[kinds.size()]);
		}

		/**
		 * None: no kind creates model elements through the link.
		 */
		public ILinkableKind[] getCreatableLinkableKinds() {
			return new ILinkableKind[0];
		}

		/**
		 * Opens the Model Explorer, where it is declared.
		 */
		public void showViews() {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			// With no active window or page nothing is shown.
			IWorkbenchPage page = window == null ? null : window.getActivePage();
			if (page != null) {
				try {
					page.showView(ModelerPartIds.MODEL_EXPLORER);
				} catch (PartInitException e) {
					// the Model Explorer is not declared in this workbench
				}
			}
		}

		public ICommand getPostCreateCommand(List createCommands, DropTargetEvent event, Object dropTarget) {
			return null;
		}
	}
}
