/*
 * Checks that the browse diagram editor reports whether a new root of relationship kinds differs
 * from the current one, judging by the ids in the tree rather than by object identity. An
 * anonymous subclass answers every hook with null, or true for isValidQuery, so the test needs
 * nothing but setRootSelectableElement.
 */
package com.ibm.xtools.presentation.internal.ui.parts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.ui.IEditorPart;
import org.junit.Test;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.topic.TopicQuery;

/**
 * The browse diagram editor tells whether a new root of relationship kinds
 * differs from the one it shows.
 */
public class BrowseDiagramEditorTest {

	/**
	 * Builds a root whose children carry each kind as both id and name, so two trees built from
	 * the same arguments share ids but not objects.
	 */
	private static SelectableElement tree(String rootId, String[] kinds) {
		SelectableElement root = new SelectableElement(rootId, rootId, null, null);
		for (int i = 0; i < kinds.length; i++) {
			root.addChild(new SelectableElement(kinds[i], kinds[i], null, kinds[i]));
		}
		return root;
	}

	private static BrowseDiagramEditor editor() {
		// The overrides only make the editor constructible here; their results are never checked.
		return new BrowseDiagramEditor() {

			protected Command getRefreshCommand(SelectableElement popupRoot) {
				return null;
			}

			public ContextMenuProvider getContextMenuProvider(
					EditPartViewer viewer, ActionRegistry actionRegistry,
					IEditorPart editorPart) {
				return null;
			}

			protected EObject getContextElementFromQuery(TopicQuery query) {
				return null;
			}

			protected boolean isValidQuery(TopicQuery query) {
				return true;
			}

			protected EClass getEClassToFilterDeletedElements() {
				return null;
			}
		};
	}

	@Test
	public void rootChangeIsDetectedByIdsOfTheTree() {
		BrowseDiagramEditor editor = editor();
		// The first root always counts as a change, since nothing is shown yet.
		assertTrue(editor.setRootSelectableElement(tree("root", new String[] {"assoc", "dep"})));
		// the same kinds in a new tree are no change
		assertFalse(editor.setRootSelectableElement(tree("root", new String[] {"assoc", "dep"})));
		// one kind less, another kind, or another root are
		assertTrue(editor.setRootSelectableElement(tree("root", new String[] {"assoc"})));
		// Each of these differs from the previous root by one id: a kind replaced here, then the
		// root id itself.
		assertTrue(editor.setRootSelectableElement(tree("root", new String[] {"import"})));
		assertTrue(editor.setRootSelectableElement(tree("other", new String[] {"import"})));
	}
}
