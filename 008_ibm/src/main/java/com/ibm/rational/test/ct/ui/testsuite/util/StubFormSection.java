/*
 * Lists the stub references of a model object as icon and hyperlink pairs inside a named-elements
 * section. initialize checks that the given feature is a many-valued feature of named elements,
 * attaches a StubAdapter to the input object and builds the list once. From then on the adapter
 * rebuilds the list whenever a list-change notification arrives for that feature. Each hyperlink
 * carries a StubListener that switches the editor to the destination page and asks the stubs form
 * to select and reveal the clicked reference.
 */
package com.ibm.rational.test.ct.ui.testsuite.util;

import java.util.Iterator;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.J2EEStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.JavaStubHandle;
import com.ibm.rational.test.ct.core.facade.stub.StubFacade;
import com.ibm.rational.test.ct.core.facade.stub.WSStubHandle;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.testsuite.pages.NXTStubsForm;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.hyades.models.common.common.CommonPackage;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;
import org.eclipse.hyades.test.ui.editor.form.base.IHyperlinkListener;
import org.eclipse.hyades.test.ui.editor.form.util.NamedElementsSection;
import org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory;
import org.eclipse.hyades.ui.editor.IEditorExtension;
import org.eclipse.hyades.ui.util.IDisposable;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * This class extends NamedElementsSection. 
 * It displays a list of test stubs for a given test(ref).
 * 
 * 
 * @see {@link NamedElementsSection}
 */
public class StubFormSection extends NamedElementsSection {

	/**
	 * Stubs page handed to every link listener; it receives the selectReveal call when a link is
	 * clicked.
	 */
	private NXTStubsForm stubsPage;
	
	/**
	 * Listener to open a hyperlink if clicked.
	 *  
	 */
	private class StubListener implements IHyperlinkListener {
		/**
		 * Page index passed to setActivePage when the link is clicked.
		 */
		private int destination;
		private TPFTestComponent element;
		private IEditorExtension editor;
		private NXTStubsForm stubsForm;

		public StubListener(TPFTestComponent element, NXTStubsForm stubsForm,
				int destination, IEditorExtension editor) {
			this.destination = destination;
			this.element = element;
			this.editor = editor;
			this.stubsForm = stubsForm;
		}

		/**
		 * Switches pages before selecting, so the stubs form is the active page when it reveals
		 * the element. Does nothing when the editor, its Hyades part or the stubs form is missing.
		 */
		public void linkActivated(Control link) {
			if (editor == null || editor.getHyadesEditorPart() == null
					|| stubsForm == null)
				return;
			editor.getHyadesEditorPart().setActivePage(destination);
			stubsForm.selectReveal(new StructuredSelection(element));
		}

		public void linkEntered(Control link) {
		}

		public void linkExited(Control link) {
		}
	}

	/**
	 * Adapter that rebuilds the stub hyperlinks when the observed feature changes.
	 * Extends {@link AdapterImpl}
	 * Implements {@link IDisposable}
	 * 
	 */
	protected class StubAdapter extends AdapterImpl implements IDisposable {
		/**
		 * Composite whose children are the icon labels and hyperlinks; it is emptied and refilled
		 * on every rebuild.
		 */
		private Composite hlParent;
		private EStructuralFeature sfeature;
		private WidgetFactory widgetFactory;

		public StubAdapter(Composite hlParent, EStructuralFeature sfeature,
				WidgetFactory widgetFactory) {
			super();
			this.hlParent = hlParent;
			this.sfeature = sfeature;
			this.widgetFactory = widgetFactory;
		}

		/**
		 * Clears the watched feature and the target; this method does not remove the adapter from
		 * the object's eAdapters list.
		 */
		public void dispose() {
			sfeature = null;
			setTarget(null);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#notifyChanged(org.eclipse.emf.common.notify.Notification)
		 */
		public void notifyChanged(Notification notification) {
			// Notifications for other features, even of the same object, are ignored.
			if (notification.getFeature() != sfeature)
				return;

			// Only structural list changes (add, remove, their batch forms and move) trigger a
			// rebuild; SET, UNSET and other event types are ignored.
			if(notification.getEventType() != Notification.ADD &&
					notification.getEventType() != Notification.REMOVE &&
					notification.getEventType() != Notification.ADD_MANY &&
					notification.getEventType() != Notification.REMOVE_MANY &&
					notification.getEventType() != Notification.MOVE)
				
				return;
			
			// The notifier owns the list, so the rebuild reads the current contents straight from
			// it.
			refreshComposite((EObject) notification.getNotifier());
		}

		/**
		 * Create the composite
		 * 
		 * @param notifying
		 */
		protected void refreshComposite(EObject notifying) {
			// Rebuilds from scratch: old links are disposed, then each list entry that is a
			// TPFTestComponent of the stub reference type gets an image label and a hyperlink, in
			// list order. Other entries are skipped.
			disposeChildren(hlParent);

			EList refs = (EList) notifying.eGet(sfeature);
			for (Iterator iterator = refs.iterator(); iterator.hasNext();) {
				Object ref = iterator.next();
				if (!(ref instanceof TPFTestComponent))
					continue;
				TPFTestComponent ref2 = (TPFTestComponent) ref;
				if (!ref2.getType().equals("com.ibm.rational.test.ct.stub.ref"))
					continue;
				// The empty label carries only the icon; it and the hyperlink after it are created
				// as a consecutive pair for each reference.
				Label label = widgetFactory.createLabel(hlParent, "");
				label.setImage(getImage(ref2));
				widgetFactory.createHyperlinkLabel(hlParent, ref2.getName(),
						new StubListener(ref2, getStubsPage(), getDestinationPage(),
								getEditorExtension()));
			}
			hlParent.pack(true);
			Composite parent = hlParent.getParent();
			// Passing the current width and -1 for height recomputes only the height. For example,
			// a 300-pixel-wide parent stays 300 wide while its height follows the new number of
			// links, and the grandparent is resized the same way.
			parent.setSize(parent.computeSize(parent.getSize().x, -1));
			parent.getParent().setSize((parent.getParent().computeSize(
					parent.getParent().getSize().x, -1)));
		}

		/** Get an image for the stub obj */
		protected Image getImage(TPFTestComponent ref) {
			// Resolves the reference to a stub handle and picks an icon by the handle's kind.
			// Other kinds, or a CoreException during resolution, give null, and the label then
			// shows no image.
			Image image = null;
			try {
				IStubHandle handle = StubFacade.resolveStubReference(ref);
				if (handle instanceof JavaStubHandle) {
					image = CommonPluginImages.createImage(
							NXTUiPlugin.getDefault(),
							"icons/obj16/stubjava_obj.gif"/* nls */); 
				} else if (handle instanceof WSStubHandle) {
					image = CommonPluginImages.createImage(
							NXTUiPlugin.getDefault(),
							"icons/obj16/stubwebservice_obj.gif"/* nls */);
				} else if (handle instanceof J2EEStubHandle) {
					image = CommonPluginImages.createImage(
							NXTUiPlugin.getDefault(),
							"icons/obj16/stubejb_obj.gif"/* nls */);
				}
			} catch (CoreException e) {
				Log.error(NXTUiPlugin.getDefault(), 2210,
						   "Error retrieving stub"/* nls */, e);
			}
			return image;
		}

		/**
		 * Dispose the children of the control parent
		 * 
		 * @param parent
		 */
		protected void disposeChildren(Composite parent) {
			if (parent == null)
				return;
			Control[] children = parent.getChildren();
			for (int i = 0; i < children.length; i++)
				children[i].dispose();
		}
	}

	/**
	 * Constructor
	 * 
	 * @param editor -
	 *            The editor
	 * @param page -
	 *            The page
	 * @param stubsPage -
	 *            The stubs page
	 */
	public StubFormSection(IEditorExtension editor, int page, NXTStubsForm stubsPage) {
		super(editor, page);
		this.stubsPage = stubsPage;
	}

	public void initialize(EObject input, EStructuralFeature esf,
			WidgetFactory widgetFactory) {
		// The feature's type must be a named element or a subtype, and the feature must be
		// many-valued; otherwise nothing is attached or drawn. hyperlinksParent, a superclass
		// field, must already exist, because the adapter draws into it right away.
		if (!CommonPackage.eINSTANCE.getCMNNamedElement().isSuperTypeOf(
				(EClass) esf.getEType()))
			return;
		if (!esf.isMany())
			return;
		StubAdapter adapter = new StubAdapter(hyperlinksParent, esf, widgetFactory );
		input.eAdapters().add( adapter );
		adapter.setTarget(input );
		// Initial build; without it the list would appear only after the next list change.
		adapter.refreshComposite(input);
	}

	/**
	 * 
	 * Accessor
	 * @return
	 */
	public IEditorExtension getEditorExtension() {
		return editorExtension;
	}

	/**
	 * 
	 * Accessor
	 * @return
	 */
	public int getDestinationPage() {
		return destinationPage;
	}

	/**
	 * 
	 * Accessor
	 * @return
	 */
	public NXTStubsForm getStubsPage() {
		return stubsPage;
	}

}
