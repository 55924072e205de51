package com.ibm.xtools.viz.core.internal.msl.impl;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.resources.MResourceFactory;
import com.ibm.xtools.emf.msl.internal.resources.MResourceFactory.Helper;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.l10n.VizCoreResourceManager;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.core.internal.vizref.VizRefSerializer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.core.runtime.Assert;

/**
 * The <code>Resource.Factory</code> implementation for visualization
 * resources.
 * <p>
 * Its {@link MResourceFactory.Helper Helper} answers proxy IDs and names
 * from the {@link VizRef} of the object.
 */
public class VizResourceFactoryImpl
	extends XMIResourceFactoryImpl
	implements MResourceFactory {

	/**
	 * One helper per factory, created with it and returned on every getHelper call.
	 */
	private final MResourceFactory.Helper fVizResourceFactoryHelper = new VizResourceFactoryHelper(
		this);

	public MResourceFactory.Helper getHelper() {
		return fVizResourceFactoryHelper;
	}

	private static final class VizResourceFactoryHelper
		extends MResourceFactory.Helper {

		final VizResourceFactoryImpl factory;

		VizResourceFactoryHelper(VizResourceFactoryImpl factory) {
			this.factory = factory;
		} 

		public EObject resolve(MEditingDomain domain, InternalEObject proxy, boolean resolve) {
			// The caller's flag is ignored; the superclass always gets true.
			return super.resolve(domain, proxy, true); // always resolve, whatever the caller asks
		}
		
		/**
		 * Returns the string ID for the given proxy's EClass if it has a
		 * VizRef.
		 */		
		public String getProxyClassID(InternalEObject proxy) {
			// A null VizRef falls back to the superclass behaviour in this and the following proxy
			// methods.
			final VizRef vr = getVizRef(proxy);

			if (vr != null) {
				final EClass eCls = VizCoreUtil.getAdaptedEClass(vr);
				return VizCoreUtil.getStringID(eCls);
			}

			return super.getProxyClassID(proxy);
		}

		/**
		 * Returns the EClass that the given proxy's VizRef is adapted to, as its
		 * class ID names it.
		 */
		public EClass getProxyClass(InternalEObject proxy) {
			final VizRef vr = getVizRef(proxy);
			final EClass eCls = vr == null ? null : VizCoreUtil.getAdaptedEClass(vr);
			return eCls != null ? eCls : super.getProxyClass(proxy);
		}

		/**
		 * Returns the string ID for the given proxy if it has a VizRef.
		 */
		public String getProxyID(InternalEObject proxy) {
			final VizRef vr = getVizRef(proxy);

			if (vr != null) {
				return VizRefSerializer.getURIfragment(vr);
			} 

			return super.getProxyID(proxy);
		}

		/**
		 * Returns the name for the given proxy if it has a VizRef.
		 */
		public String getProxyName(InternalEObject proxy) {
			final VizRef vr = getVizRef(proxy);
			if (vr != null) {
				return (String) VizRefManager.getInfo(vr, "Name"); //$NON-NLS-1$
			}

			return super.getProxyName(proxy);
		}

		/**
		 * Returns the qualified name for the given proxy if it has a VizRef.
		 */
		public String getProxyQName(InternalEObject proxy) {
			final VizRef vr = getVizRef(proxy);
			if (vr != null) {
				return (String) VizRefManager
					.getInfo(vr, "QualifiedName"); //$NON-NLS-1$
			}

			return super.getProxyQName(proxy);
		}

		/**
		 * For a real proxy the VizRef comes from the URI fragment, and a missing or non-viz
		 * fragment yields null; a resolved object must be an IVizElement.
		 */
		private VizRef getVizRef(InternalEObject proxy) {
			VizRef vr = null;
			if (proxy.eIsProxy()) {
				final URI proxyURI = proxy.eProxyURI();				
				Assert.isNotNull(proxyURI);
				
				final String proxyFragment = proxyURI.fragment();
				
				if(proxyFragment != null){
					vr = VizRefSerializer.getVizRef(proxyFragment);					
				}
				
			} else {
				Assert.isTrue(proxy instanceof IVizElement);
				final IVizElement vizElement = (IVizElement) proxy;
				vr = vizElement.getVizRef();
			}

			return vr;
		}

	} // VizResourceFactoryHelper

	/**
	 * Only URIs with the scheme "vizref" are accepted; any other scheme throws
	 * IllegalArgumentException, and a URI without a scheme fails with a NullPointerException at
	 * the equals call.
	 */
	public Resource createResource(URI uri) {
		String scheme = uri.scheme();
		if (scheme.equals("vizref")) { //$NON-NLS-1$
			return new VizResourceImpl(uri);
		} else {
			throw new IllegalArgumentException(VizCoreResourceManager
				.getI18NString("VizResourceFactoryImpl.INVALID_URI_EXC"));//$NON-NLS-1$
		}
	}
}
