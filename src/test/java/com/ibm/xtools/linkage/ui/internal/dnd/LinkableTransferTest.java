/*
 * Registers one linkage provider before the tests run and checks the drag-and-drop helpers against
 * it. The provider wraps each Element as a linkable whose reference ends in the element's name,
 * and resolves references back unless they end in "#Deleted". Linkables are dynamic proxies that
 * answer only getRef, so every check goes by reference. The tests turn a dragged selection into
 * linkables and round-trip them through bytes. They also pick a transfer type from a TransferSet,
 * and run a drag source listener's start and finish to see the drag selection set and cleared on
 * both helper singletons.
 */
package com.ibm.xtools.linkage.ui.internal.dnd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.ILinkableProvider;
import com.ibm.xtools.linkage.core.internal.service.LinkableRef;
import com.ibm.xtools.linkage.core.internal.service.LinkageService;
import com.ibm.xtools.linkage.core.internal.service.linkable.ILinkableDomain;
import com.ibm.xtools.linkage.core.internal.service.linkable.LinkableActionCategory;

/**
 * Dragged elements travel as the references of their linkables and are
 * dropped as the linkables those references still resolve to; the most
 * preferred transfer that a drag offers is used.
 */
public class LinkableTransferTest {

	/** A model element, known by name. */
	static class Element {

		/**
		 * Becomes the fragment of the linkable's reference; the name "Deleted" makes a reference
		 * that resolve refuses.
		 */
		final String name;

		Element(String name) {
			this.name = name;
		}
	}

	/** Wraps elements as "dnd" linkables; resolves only the names still in the model. */
	static class Provider extends AbstractProvider implements ILinkableProvider {

		/**
		 * Takes wrap operations only for Element instances and resolve operations only for
		 * references whose provider id is "dnd"; every other operation is declined.
		 */
		public boolean provides(IOperation operation) {
			if (operation instanceof LinkageService.WrapOperation) {
				return ((LinkageService.WrapOperation) operation).getElement() instanceof Element;
			}
			return operation instanceof LinkageService.ResolveOperation
				&& "dnd".equals(((LinkageService.ResolveOperation) operation).getRef().getProviderId()); //$NON-NLS-1$
		}

		/**
		 * The cast relies on provides having admitted only Elements; for example, Element
		 * "Account" gives the reference "dnd:/p/m.emx#Account".
		 */
		public ILinkable wrap(Object element) {
			return linkable(LinkableRef.createFrom("dnd:/p/m.emx#" + ((Element) element).name)); //$NON-NLS-1$
		}

		/**
		 * A reference ending in "#Deleted" resolves to null, standing for an element gone from the
		 * model; any other reference gets a fresh proxy around the same reference.
		 */
		public ILinkable resolve(LinkableRef ref) {
			return ref.getSerializedForm().endsWith("#Deleted") ? null : linkable(ref); //$NON-NLS-1$
		}

		public ILinkableDomain getDomain() {
			return null;
		}

		public boolean select(ILinkable linkable) {
			return false;
		}

		public IAction[] getLinkableActions(LinkableActionCategory category, ILinkable[] linkables) {
			return new IAction[0];
		}
	}

	/**
	 * Every call but getRef returns null, so the linkable is known only by the reference given
	 * here.
	 */
	static ILinkable linkable(final LinkableRef ref) {
		return (ILinkable) Proxy.newProxyInstance(ILinkable.class.getClassLoader(),
			new Class[] {ILinkable.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					return method.getName().equals("getRef") ? ref : null; //$NON-NLS-1$
				}
			});
	}

	/**
	 * Runs once before all tests. The configuration element is a proxy that hands out the provider
	 * instance for createExecutableExtension, the provider's class name for any getAttribute, an
	 * empty array for getChildren and null for everything else.
	 */
	@BeforeClass
	public static void configure() {
		final Provider provider = new Provider();
		IConfigurationElement element = (IConfigurationElement) Proxy.newProxyInstance(
			IConfigurationElement.class.getClassLoader(), new Class[] {IConfigurationElement.class},
			new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("createExecutableExtension")) { //$NON-NLS-1$
						return provider;
					}
					if (method.getName().equals("getAttribute")) { //$NON-NLS-1$
						return provider.getClass().getName();
					}
					return method.getName().equals("getChildren") ? new IConfigurationElement[0] : null; //$NON-NLS-1$
				}
			});
		// Configures the service with that single element, so that wrapping Element objects and
		// resolving "dnd" references reach Provider.
		LinkageService.getInstance().configureProviders(new IConfigurationElement[] {element});
	}

	@Test
	public void draggedElementsAreDroppedAsTheLinkablesTheirReferencesResolveTo() {
		TransferHelper helper = TransferHelper.Linkable.getInstance();
		StructuredSelection dragged = new StructuredSelection(new Object[] {
			new Element("Account"), new Element("Deleted")}); //$NON-NLS-1$ //$NON-NLS-2$
		// Both elements are wrapped, "Deleted" included, since wrapping does not go through
		// resolve; the Linkable helper then hands an array of linkables to a drop unchanged.
		ILinkable[] data = (ILinkable[]) helper.getDataFromDrag(dragged);
		assertEquals(2, data.length);
		assertSame(data, helper.getObjectsForDrop(data));

		// The round trip goes through references: two go into toBytes, and fromBytes keeps only
		// the one that still resolves, so "Deleted" is left out and "Account" comes back with its
		// reference intact.
		ILinkable[] dropped = LinkableTransfer.fromBytes(LinkableTransfer.toBytes(data));
		assertEquals(1, dropped.length);
		assertEquals("dnd:/p/m.emx#Account", dropped[0].getRef().getSerializedForm()); //$NON-NLS-1$

		// The local-selection helper turns a selection of two elements into two linkables. It
		// yields null for an empty selection and for data that is not a selection, such as the
		// linkable array.
		TransferHelper local = TransferHelper.LocalSelection.getInstance();
		assertEquals(2, ((ILinkable[]) local.getObjectsForDrop(dragged)).length);
		assertNull(local.getObjectsForDrop(StructuredSelection.EMPTY));
		assertNull(local.getObjectsForDrop(data));
	}

	@Test
	public void theMostPreferredTransferOfferedIsUsed() {
		// Helpers are listed most preferred first, so the linkable type wins even though the drag
		// offers the local type first. getHelper maps a type back to its helper, an empty offer
		// yields null, and there is one transfer per helper.
		TransferSet set = new TransferSet(new TransferHelper[] {TransferHelper.Linkable.getInstance(),
			TransferHelper.LocalSelection.getInstance()});
		TransferData local = LocalSelectionTransfer.getTransfer().getSupportedTypes()[0];
		TransferData linkables = LinkableTransfer.getInstance().getSupportedTypes()[0];
		assertSame(linkables, set.getPreferredType(new TransferData[] {local, linkables}));
		assertSame(TransferHelper.LocalSelection.getInstance(), set.getHelper(local));
		assertNull(set.getPreferredType(new TransferData[0]));
		assertEquals(2, set.getTransfers().length);
	}

	@Test
	public void dropTargetsSeeTheDraggedSelectionWhileTheDragLasts() throws Exception {
		final StructuredSelection dragged = new StructuredSelection(new Element("Account")); //$NON-NLS-1$
		BasicDragSourceListener source = new BasicDragSourceListener(new TransferSet(new TransferHelper[] {
			TransferHelper.Linkable.getInstance(), TransferHelper.LocalSelection.getInstance()}),
			new ISelectionProvider() {

				// Always answers the one dragged selection.
				public ISelection getSelection() {
					return dragged;
				}

				public void setSelection(ISelection selection) {
					// not changed here
				}

				public void addSelectionChangedListener(ISelectionChangedListener listener) {
					// not told
				}

				public void removeSelectionChangedListener(ISelectionChangedListener listener) {
					// not told
				}
			});
		Shell shell = new Shell();
		// DNDEvent is not public in SWT, so it is built reflectively and wrapped in a
		// DragSourceEvent through that class's first public constructor, with a shell as the
		// event's widget.
		Constructor dndEvent = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor(); //$NON-NLS-1$
		dndEvent.setAccessible(true);
		Event event = (Event) dndEvent.newInstance();
		event.widget = shell;
		DragSourceEvent drag = (DragSourceEvent) DragSourceEvent.class.getConstructors()[0].newInstance(event);
		// dragStart stores the provider's selection in both helpers, which keep it until
		// dragFinished sets it back to null; the shell is disposed afterwards.
		source.dragStart(drag);
		assertSame(dragged, TransferHelper.Linkable.getInstance().getDragSelection());
		assertSame(dragged, TransferHelper.LocalSelection.getInstance().getDragSelection());
		source.dragFinished(drag);
		assertNull(TransferHelper.Linkable.getInstance().getDragSelection());
		assertNull(TransferHelper.LocalSelection.getInstance().getDragSelection());
		shell.dispose();
	}
}
