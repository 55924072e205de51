package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.IFigure;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramEditDomain;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * What the graphical edit parts and the connection edit parts share: the
 * listener filters, the view properties, the edit mode and the appearance
 * (font and colours) taken from the view.
 */
class EditPartSupport {

	/** The edit part served. */
	private final IGraphicalEditPart part;

	/** Listener filters: id to {notifier, listener}. */
	private final Map filters = new HashMap();

	/** Whether editing is on. */
	private boolean editMode = true;

	/** The font made for the figure, to be released. */
	private FontDescriptor fontDescriptor;

	/**
	 * Creates the support of an edit part.
	 */
	EditPartSupport(IGraphicalEditPart part) {
		this.part = part;
	}

	/**
	 * Listens to a notifier under an id, replacing any listener of that id.
	 */
	void addListenerFilter(String filterId, PropertyChangeListener listener,
			PropertyChangeNotifier notifier) {
		// With no notifier nothing changes, and any listener already under the id stays.
		if (notifier == null)
			return;
		// The old listener is detached from its notifier, not just dropped from the map, where it
		// would go on listening.
		removeListenerFilter(filterId);
		notifier.addPropertyChangeListener(listener);
		filters.put(filterId, new Object[] {notifier, listener});
	}

	/**
	 * Stops the listener of an id.
	 */
	void removeListenerFilter(String filterId) {
		// An unknown id does nothing.
		Object[] entry = (Object[]) filters.remove(filterId);
		if (entry != null)
			((PropertyChangeNotifier) entry[0])
				.removePropertyChangeListener((PropertyChangeListener) entry[1]);
	}

	/**
	 * Stops every listener.
	 */
	void removeAllListenerFilters() {
		// Iterates over a copy, because removeListenerFilter removes entries from the map being
		// walked.
		for (Iterator i = new HashMap(filters).keySet().iterator(); i
			.hasNext();)
			removeListenerFilter((String) i.next());
	}

	/** The element id the part is registered under in its viewer. */
	private String registeredId;

	/**
	 * Registers the part with its viewer as showing its semantic element.
	 */
	void registerWithViewer() {
		EObject element = resolveSemanticElement();
		if (element == null
			|| !(part.getViewer() instanceof IDiagramGraphicalViewer))
			return;
		registeredId = EObjectUtil.getID(element);
		// An element without an id is not registered.
		if (registeredId != null)
			((IDiagramGraphicalViewer) part.getViewer())
				.registerEditPartForElement(registeredId, part);
	}

	/**
	 * Undoes {@link #registerWithViewer()}.
	 */
	void unregisterWithViewer() {
		if (registeredId != null
			&& part.getViewer() instanceof IDiagramGraphicalViewer)
			((IDiagramGraphicalViewer) part.getViewer())
				.unregisterEditPartForElement(registeredId, part);
		// Cleared in every case, so a second call does nothing.
		registeredId = null;
	}

	/**
	 * @see IGraphicalEditPart#resolveSemanticElement()
	 */
	EObject resolveSemanticElement() {
		IView view = part.getView();
		return view == null ? null : view.resolveSemanticElement();
	}

	/**
	 * @see IGraphicalEditPart#getPrimaryView()
	 */
	IPrimaryView getPrimaryView() {
		// Starts at the part itself, so the nearest primary view up the parent chain wins.
		for (EditPart ep = part; ep != null; ep = ep.getParent()) {
			if (ep.getModel() instanceof IPrimaryView)
				return (IPrimaryView) ep.getModel();
		}
		return null;
	}

	/**
	 * @see IGraphicalEditPart#getPropertyValue(Object)
	 */
	Object getPropertyValue(Object id) {
		IView view = part.getView();
		// Ids must be Strings. An unsupported property reads as null, the same as a missing view.
		if (view == null || !view.isPropertySupported((String) id))
			return null;
		return view.getPropertyValue((String) id);
	}

	/**
	 * Sets a property through a model command: on the diagram's command
	 * stack (so that it can be undone) when the part is in a diagram
	 * editor, else at once.
	 * 
	 * @see IGraphicalEditPart#setPropertyValue(Object, Object)
	 */
	void setPropertyValue(final Object id, final Object value) {
		final IView view = part.getView();
		if (view == null)
			return;
		ICommand command = new SetPropertyCommand(view, (String) id,
			(String) id, value);
		IDiagramEditDomain domain = getDiagramEditDomain();
		// Without a command stack the change runs at once and cannot be undone.
		if (domain != null && domain.getDiagramCommandStack() != null)
			domain.getDiagramCommandStack().execute(command, null);
		else
			command.execute(new NullProgressMonitor());
	}

	/**
	 * @see IGraphicalEditPart#getEditingDomain()
	 */
	MEditingDomain getEditingDomain() {
		IView view = part.getView();
		if (view != null && view.getNotationView() != null) {
			MEditingDomain domain = MEditingDomain.getEditingDomain(view
				.getNotationView());
			if (domain != null)
				return domain;
		}
		// Falls back to the shared domain when the view's notation view has none.
		return MEditingDomain.INSTANCE;
	}

	/**
	 * @see IGraphicalEditPart#getDiagramEditDomain()
	 */
	IDiagramEditDomain getDiagramEditDomain() {
		if (part.getViewer() == null)
			return null;
		EditDomain domain = part.getViewer().getEditDomain();
		return domain instanceof IDiagramEditDomain ? (IDiagramEditDomain) domain
			: null;
	}

	/**
	 * Returns whether editing is on for the part: off when turned off on it
	 * or on its parent.
	 */
	boolean isEditModeEnabled() {
		// Off on this part overrides all else. On defers to the parent chain, which stops at the
		// first parent that is not an IGraphicalEditPart.
		if (!editMode)
			return false;
		EditPart parent = part.getParent();
		if (parent instanceof IGraphicalEditPart)
			return ((IGraphicalEditPart) parent).isEditModeEnabled();
		return true;
	}

	/**
	 * Turns editing on or off.
	 */
	void setEditMode(boolean on) {
		editMode = on;
	}

	/**
	 * @see IGraphicalEditPart#getChildBySemanticHint(String)
	 */
	IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		for (Iterator i = part.getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			if (child instanceof IGraphicalEditPart) {
				IView view = ((IGraphicalEditPart) child).getView();
				// A null hint never matches. The first matching child, in child order, wins.
				if (view != null && semanticHint != null
					&& semanticHint.equals(view.getSemanticType()))
					return (IGraphicalEditPart) child;
			}
		}
		return null;
	}

	/**
	 * @see IGraphicalEditPart#findEditPart(IGraphicalEditPart, EObject)
	 */
	static IGraphicalEditPart findEditPart(IGraphicalEditPart epBegin,
			EObject theElement) {
		if (epBegin == null || theElement == null)
			return null;
		// Compares by identity, starting with the part itself and then going depth-first through
		// its children.
		if (epBegin.resolveSemanticElement() == theElement)
			return epBegin;
		for (Iterator i = epBegin.getChildren().iterator(); i.hasNext();) {
			Object child = i.next();
			if (child instanceof IGraphicalEditPart) {
				IGraphicalEditPart found = findEditPart(
					(IGraphicalEditPart) child, theElement);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Sets the figure's colours from the view's fill, line and font colour
	 * properties (on the display thread; without a display there are no
	 * colours to set).
	 */
	void refreshColors(IFigure figure) {
		if (Display.getCurrent() == null)
			return; // colours are made on the display
		Object fill = getPropertyValue(Properties.ID_FILLCOLOR);
		// Only Integer values set a colour. Anything else leaves the figure's current colour.
		if (fill instanceof Integer)
			figure.setBackgroundColor(PresentationResourceManager
				.getInstance().getColor(toRGB((Integer) fill)));
		Object line = getPropertyValue(Properties.ID_LINECOLOR);
		if (line instanceof Integer)
			figure.setForegroundColor(PresentationResourceManager
				.getInstance().getColor(toRGB((Integer) line)));
		Object fontColor = getPropertyValue(Properties.ID_FONTCOLOR);
		// Line and font colour share the foreground, so the font colour applies only when the view
		// gives no line colour at all.
		if (fontColor instanceof Integer && line == null)
			figure.setForegroundColor(PresentationResourceManager
				.getInstance().getColor(toRGB((Integer) fontColor)));
	}

	/**
	 * Sets the figure's font from the view's font properties.
	 */
	void refreshFont(IFigure figure) {
		FontData fontData = getFontData();
		if (fontData != null)
			setFont(figure, fontData);
	}

	/**
	 * @return the font the view asks for (the display's font where the view
	 *         names none), or <code>null</code> when there is no display
	 */
	FontData getFontData() {
		Object name = getPropertyValue(Properties.ID_FONTNAME);
		Object size = getPropertyValue(Properties.ID_FONTSIZE);
		if (Display.getCurrent() == null)
			return null;
		FontData base = Display.getCurrent().getSystemFont().getFontData()[0];
		// Name and size are taken together: if either is missing, both come from the system font,
		// and a name given alone is dropped.
		if (!(name instanceof String) || !(size instanceof Integer)) {
			name = base.getName();
			size = new Integer(base.getHeight());
		}
		int style = SWT.NORMAL;
		// Only Boolean.TRUE sets a style bit. Null or any other value counts as off.
		if (Boolean.TRUE.equals(getPropertyValue(Properties.ID_FONTBOLD)))
			style |= SWT.BOLD;
		if (Boolean.TRUE.equals(getPropertyValue(Properties.ID_FONTITALIC)))
			style |= SWT.ITALIC;
		return new FontData((String) name, ((Integer) size).intValue(), style);
	}

	/**
	 * Sets the figure's font, made from the font data at the height in
	 * logical units, as the figures are laid out and the viewer's zoom brings
	 * it back to its points; the font made before is released.
	 * 
	 * @param figure the figure
	 * @param fontData the font's name, height in points and style
	 */
	void setFont(IFigure figure, FontData fontData) {
		if (Display.getCurrent() == null)
			return;
		// The point height is turned into logical units, so the start zoom scales it back to its
		// point size on screen.
		FontDescriptor descriptor = FontDescriptor.createFrom(fontData)
			.setHeight(MapMode.DPtoLP(fontData.getHeight()));
		// An equal descriptor returns early, so repeated refreshes do not take another reference
		// in the registry.
		if (descriptor.equals(fontDescriptor))
			return;
		// The new font is set before the old one is released, so the figure never holds a
		// destroyed font.
		Font font = JFaceResources.getResources().createFont(descriptor);
		figure.setFont(font);
		releaseFont();
		fontDescriptor = descriptor;
	}

	/**
	 * Releases the font made for the figure.
	 */
	void releaseFont() {
		if (fontDescriptor != null) {
			// Each createFont is matched by exactly one destroyFont on the same descriptor.
			JFaceResources.getResources().destroyFont(fontDescriptor);
			fontDescriptor = null;
		}
	}

	/**
	 * Unpacks a colour as stored in the notation model.
	 */
	static RGB toRGB(Integer color) {
		int c = color.intValue();
		// The low byte is red, the next is green and the third is blue. For example, 0x0000FF is
		// pure red and 0xFF0000 is pure blue. Higher bits are ignored.
		return new RGB(c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF);
	}
}
