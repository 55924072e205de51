/*
 * Turns a Delta into display text, for its short name and its description. A description provider
 * that the delta adapts to wins over everything else. Otherwise the work goes to a Renderer picked
 * by the delta's type. Renderers are made by reflection from a type-to-class table and kept one
 * per DeltaType. Each one is initialised with the adapter factory and merge manager given to the
 * constructor.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.nodes;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.IDescriptionProvider;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeManager;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.IDifferenceRenderer;

import java.util.HashMap;

import org.eclipse.emf.common.notify.AdapterFactory;

public class DefaultDifferenceRenderer
	implements IDifferenceRenderer
{
	/**
	 * Uses "\n" when the line.separator system property is not set.
	 */
	public static final String EOL = System.getProperty("line.separator", "\n"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Cache of initialised renderers keyed by DeltaType, filled lazily by findRenderer so each
	 * type's class is created at most once per instance.
	 */
	private HashMap _renderers = new HashMap();
	private AdapterFactory _adapterFactory;
	private ModelMergeManager _mergeManager;

	/**
	 * Each row pairs a DeltaType literal with the renderer class for it; types not listed here
	 * fall back to GenericRenderer.
	 */
	private Object[][] registry = new Object[][] {
		{
			DeltaType.ADD_DELTA_LITERAL, AddRenderer.class
		},
		{
			DeltaType.DELETE_DELTA_LITERAL, DeleteRenderer.class
		},
		{
			DeltaType.CHANGE_DELTA_LITERAL, ChangeRenderer.class
		},
		{
			DeltaType.MOVE_DELTA_LITERAL, MoveRenderer.class
		},
	};

	public DefaultDifferenceRenderer(AdapterFactory adapterFactory, ModelMergeManager mergeManager)
	{
		_adapterFactory = adapterFactory;
		_mergeManager = mergeManager;
	}

	// IDifferenceRenderer

	public String renderShortName(Delta delta)
	{
		// A description provider supplied by the delta itself overrides the type-based renderer
		// entirely.
		IDescriptionProvider provider = (IDescriptionProvider)delta.getAdapter(IDescriptionProvider.class);
		if (provider != null) return provider.getShortDescription();

		// Any failure, including errors thrown while rendering, is printed and its toString is
		// returned as the displayed text instead of propagating.
		try {
			return findRenderer(delta).renderShortName(delta);
		}
		catch (Throwable e) {
			e.printStackTrace();
			return e.toString();
		}
	}

	public String renderDescription(Delta delta)
	{
		// Same precedence as renderShortName, but takes the provider's long description.
		IDescriptionProvider provider = (IDescriptionProvider)delta.getAdapter(IDescriptionProvider.class);
		if (provider != null) return provider.getLongDescription();

		try {
			return findRenderer(delta).renderDescription(delta);
		}
		catch (Throwable e) {
			e.printStackTrace();
			return e.toString();
		}
	}

	// Private Methods

	private Renderer findRenderer(Delta inputDelta)
	{
		DeltaType deltaType = inputDelta.getType();

		// Cache hit skips the registry scan and reflection.
		Renderer renderer = (Renderer)_renderers.get(deltaType);

		if (renderer == null) {
			Class clazz = null;

			for (int i = 0; i < registry.length; i++) {
				// Matches by reference identity, so only the exact literal instances in the
				// registry are found.
				if (registry[i][0] == deltaType) {
					clazz = (Class)registry[i][1];
					break;
				}
			}

			if (clazz == null) clazz = GenericRenderer.class;

			try {
				// Requires a public no-argument constructor; init must run before the renderer is
				// cached so cached renderers are always initialised.
				renderer = (AbstractRenderer)clazz.newInstance();
				((AbstractRenderer)renderer).init(_adapterFactory, _mergeManager);
				_renderers.put(deltaType, renderer);
				return renderer;
			}
			catch (Exception e) {
				// On construction or init failure an empty-text renderer is returned and nothing
				// is cached, so the next call for this type tries again.
				return new Renderer() {

					public String renderShortName(Delta delta)
					{
						return new String();
					}					
					
					public String renderLongName(Delta delta)
					{
						return new String();
					}

					public String renderDescription(Delta delta)
					{
						return new String();
					}

				};
			}
		}

		return renderer;
	}

}
