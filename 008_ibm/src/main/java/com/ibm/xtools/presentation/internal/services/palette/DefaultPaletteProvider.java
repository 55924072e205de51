package com.ibm.xtools.presentation.internal.services.palette;

import java.lang.reflect.Method;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.gef.internal.ui.palette.PaletteDrawer;
import com.ibm.xtools.gef.internal.ui.palette.PaletteFactory;
import com.ibm.xtools.gef.internal.ui.palette.PaletteStack;
import com.ibm.xtools.gef.internal.ui.palette.PaletteToolEntry;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.tools.ConnectorCreationTool;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramEditor;

/**
 * The palette provider that a plug-in declares on the
 * <code>paletteProviders</code> point with its entries. Its element names
 * what it provides for: <code>editor</code> children (attribute
 * <code>id</code>, the editor's id; optional <code>type</code>, the name of
 * the {@link PaletteType} asked), and optionally <code>content</code>
 * children, one of which the content matches (attributes
 * <code>nature</code>, a nature the content's project has, and
 * <code>diagramType</code>, the type of the editor's diagram). Its
 * <code>contribution</code> children (attribute <code>factoryClass</code>, a
 * {@link PaletteFactory}) list <code>entry</code> children, each with its
 * <code>kind</code> (<code>drawer</code>, <code>stack</code> or
 * <code>tool</code>), <code>id</code>, <code>label</code> and
 * <code>path</code> (the ids of the drawers and stacks it goes in, as
 * <code>/drawer/stack/</code>; <code>/</code> for the palette itself). A
 * tool's id is the factory's tool id: it stays out when the factory makes
 * no tool of that id, and its icon is the icon of the type its tool
 * creates. A drawer or stack that is there already is kept.
 */
public class DefaultPaletteProvider
	extends AbstractProvider
	implements IPaletteProvider, IExecutableExtension {

	/** The provider's extension element. */
	private IConfigurationElement configuration;

	/**
	 * Keeps the provider's extension element.
	 */
	public void setInitializationData(IConfigurationElement config,
			String propertyName, Object data) {
		// Until this is called, provides answers false.
		this.configuration = config;
	}

	/**
	 * Provides for the editors, palette type and content that the
	 * declaration names.
	 */
	public boolean provides(IOperation operation) {
		if (!(operation instanceof ContributeToPaletteOperation)
			|| configuration == null)
			return false;
		ContributeToPaletteOperation o = (ContributeToPaletteOperation) operation;
		IEditorPart editor = o.getEditor();
		// With no editor or site, the id is null and no editor element matches.
		String editorId = editor == null || editor.getSite() == null ? null
			: editor.getSite().getId();
		IConfigurationElement[] editors = configuration.getChildren("editor"); //$NON-NLS-1$
		boolean found = false;
		for (int i = 0; i < editors.length && !found; i++) {
			String type = editors[i].getAttribute("type"); //$NON-NLS-1$
			// An element without a type matches any palette type. With a type, the operation's
			// type must have that name, so a null operation type matches only untyped elements.
			found = editors[i].getAttribute("id").equals(editorId) //$NON-NLS-1$
				&& (type == null || o.getType() != null
					&& type.equals(o.getType().getName()));
		}
		IConfigurationElement[] contents = configuration.getChildren("content"); //$NON-NLS-1$
		// No content elements means any content. Otherwise one element must match, and each of its
		// present attributes must hold. The loop does not run when no editor matched.
		boolean content = contents.length == 0;
		for (int i = 0; i < contents.length && found && !content; i++) {
			String nature = contents[i].getAttribute("nature"); //$NON-NLS-1$
			String diagramType = contents[i].getAttribute("diagramType"); //$NON-NLS-1$
			// A diagramType condition needs a DiagramEditor with a diagram of exactly that type.
			content = (nature == null || hasNature(o.getContent(), nature))
				&& (diagramType == null || editor instanceof DiagramEditor
					&& ((DiagramEditor) editor).getDiagram() != null
					&& diagramType.equals(((DiagramEditor) editor)
						.getDiagram().getType()));
		}
		return found && content;
	}

	/**
	 * @param content what the editor shows
	 * @param nature a project nature's id
	 * @return whether the content answers that its project has the nature
	 *         (its <code>hasNature(String)</code>)
	 */
	private static boolean hasNature(Object content, String nature) {
		if (content == null)
			return false;
		try {
			// Any public hasNature(String) of the content is used. Any failure, such as no method,
			// no access or a throw inside, counts as false, as does a return that is not
			// Boolean.TRUE.
			Method method = content.getClass().getMethod("hasNature", //$NON-NLS-1$
				new Class[] {String.class});
			return Boolean.TRUE.equals(method.invoke(content,
				new Object[] {nature}));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Adds the declared entries to the palette.
	 */
	public void contributeToPalette(IEditorPart editor, Object content,
			PaletteRoot root, PaletteType type) {
		// The configuration must be set here, or this throws.
		IConfigurationElement[] contributions = configuration
			.getChildren("contribution"); //$NON-NLS-1$
		for (int i = 0; i < contributions.length; i++) {
			PaletteFactory factory;
			try {
				// A new factory is made for each contribution every time the palette is filled.
				factory = (PaletteFactory) contributions[i]
					.createExecutableExtension("factoryClass"); //$NON-NLS-1$
			} catch (CoreException e) {
				// A factory that cannot be made is logged. Only that contribution's entries are
				// skipped.
				Log.error(PresentationPlugin.getInstance(), 5,
					"Palette factory not created: " //$NON-NLS-1$
						+ contributions[i].getAttribute("factoryClass"), e); //$NON-NLS-1$
				continue;
			}
			IConfigurationElement[] entries = contributions[i]
				.getChildren("entry"); //$NON-NLS-1$
			// Entries are added in declared order, so a drawer or stack must come before the
			// entries whose path goes into it.
			for (int j = 0; j < entries.length; j++)
				addEntry(root, entries[j], factory);
		}
	}

	/**
	 * Adds an entry to the container that its path names, if it is there.
	 * 
	 * @param root the palette
	 * @param entry the entry's element
	 * @param factory makes the tools
	 */
	private static void addEntry(PaletteRoot root, IConfigurationElement entry,
			PaletteFactory factory) {
		String id = entry.getAttribute("id"); //$NON-NLS-1$
		String label = entry.getAttribute("label"); //$NON-NLS-1$
		String kind = entry.getAttribute("kind"); //$NON-NLS-1$
		PaletteContainer container = find(root, entry.getAttribute("path")); //$NON-NLS-1$
		// Skipped when the path's container is not there or the entry has no id. A drawer or stack
		// whose id is already in the container is kept, not added again. Tools are not checked, so
		// a repeated tool id gives two entries.
		if (container == null || id == null
			|| !"tool".equals(kind) && child(container, id) != null) //$NON-NLS-1$
			return;
		// A missing or unknown kind adds nothing.
		if ("drawer".equals(kind)) { //$NON-NLS-1$
			container.add(new PaletteDrawer(id, label, null));
		} else if ("stack".equals(kind)) { //$NON-NLS-1$
			container.add(new PaletteStack(id, label, null));
		} else if ("tool".equals(kind)) { //$NON-NLS-1$
			// The tool is made only to check that the factory has it and to find its icon. The
			// entry itself gets the factory.
			Tool tool = factory.createTool(id);
			if (tool != null)
				container.add(new PaletteToolEntry(id, label, icon(tool),
					factory));
		}
	}

	/**
	 * @param root the palette
	 * @param path the ids of the containers, as <code>/drawer/stack/</code>
	 * @return the container, or <code>null</code> if it is not there
	 */
	private static PaletteContainer find(PaletteRoot root, String path) {
		PaletteContainer container = root;
		// For example, "/drawer/stack/" splits into "", "drawer" and "stack". Empty pieces are
		// skipped, so "/", "" and null all name the root.
		String[] ids = path == null ? new String[0] : path.split("/"); //$NON-NLS-1$
		for (int i = 0; i < ids.length && container != null; i++) {
			if (ids[i].length() == 0)
				continue;
			PaletteEntry child = child(container, ids[i]);
			// A path through an entry that is not a container gives null, so the entry is not
			// added.
			container = child instanceof PaletteContainer ? (PaletteContainer) child
				: null;
		}
		return container;
	}

	/**
	 * @param container a palette container
	 * @param id an entry's id
	 * @return the container's entry of that id, or <code>null</code>
	 */
	private static PaletteEntry child(PaletteContainer container, String id) {
		for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
			PaletteEntry child = (PaletteEntry) i.next();
			// The first entry with that id wins, and an entry with a null id never matches.
			if (id.equals(child.getId()))
				return child;
		}
		return null;
	}

	/**
	 * @param tool a palette tool
	 * @return the icon of the type that it creates, or <code>null</code>
	 */
	private static ImageDescriptor icon(Tool tool) {
		// Only creation tools and connector creation tools give a type; other tools get no icon.
		IElementType type = tool instanceof CreationTool ? ((CreationTool) tool)
			.getElementType()
			: tool instanceof ConnectorCreationTool ? ((ConnectorCreationTool) tool)
				.getElementType()
				: null;
		Image image = type == null ? null : IconService.getInstance().getIcon(
			type);
		return image == null ? null : ImageDescriptor.createFromImage(image);
	}
}
