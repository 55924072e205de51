package com.ibm.xtools.comparemerge.emf.internal.resolutions;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.deltaresolver.DeltaResolverImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ResolutionType;
import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaResolver;
import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

/**
 * Base for all resolutions. It holds the resolver, the type, the delta and an applied flag, and
 * sends apply and unapply to DeltaResolverImpl.
 */
public abstract class ResolutionImpl
	implements Resolution
{
	protected DeltaResolver deltaResolver;
	protected ResolutionType type;
	protected boolean applied;
	protected Delta delta;
	
	public ResolutionImpl(ResolutionType type, DeltaResolver deltaResolver, Delta delta)
	{
		Assert.isNotNull(type, "Null resolution type");
		Assert.isNotNull(deltaResolver, "Null synchronizer");
		// The delta may be null only for the ignore type. Every other type needs a delta to apply.
		Assert.isTrue(type == ResolutionType.IGNORE_RESOLUTION_LITERAL || delta != null, "Null delta");
		this.deltaResolver = deltaResolver;
		this.delta = delta;
		this.type = type;
		applied = false;
	}
	
	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#getType()
	 */
	public ResolutionType getType()
	{
		return type;
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#getDelta()
	 */
	public Delta getDelta()
	{
		return delta;
	}

	/**
	 * By default, a resolution does not affect the index of any element in the model, 
	 * concrete subclasses must override this method to return true if the applying the resolution 
	 * can indeed affect the index of an element.
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#canAffectIndex()
	 */
	public boolean canAffectIndex()
	{
		return false;
	}

	/**
	 * By default, all resolutions are able to be applied.  Concrete implementations that 
	 * can fail to be correctly applied must override this to indicate when the resolution
	 * cannot be correctly applied.
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#canApply()
	 */
	public boolean canApply()
	{
		// Because canApplyImpl is private, subclasses cannot change it, and this always returns
		// true.
		try
		{
			canApplyImpl();
		}
		catch (ApplyResolutionException e)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Checks that this resolution can be applied correctly.
	 * @throws ApplyResolutionException If this resolution cannot be correctly applied.
	 */
	private void canApplyImpl()
		throws ApplyResolutionException 
	{
		// Never fails
	}
	
	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#apply()
	 */
	public void apply()
	{
		// Applying twice fails the assertion instead of changing the model a second time.
		Assert.isTrue(applied == false, "Resolution is applied");
		// Throw an Apply Resolution Exception if this resolution cannot be successfully
		// applied
		canApplyImpl();
		((DeltaResolverImpl)deltaResolver).apply(this);
		// The flag is set only after the resolver returns, so if apply throws, the resolution
		// stays unapplied.
		applied = true;
	}
	
	/**
	 * By default, all resolutions are able to be unapplied.  Concrete implementations that can
	 * fail to be unapplied must override this to indicate when the resolution cannot be 
	 * correctly unapplied.
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#canUnapply()
	 */
	public boolean canUnapply()
	{
		try {
			canUnapplyImpl();
		}
		catch (ApplyResolutionException e)
		{
			return false;
		}
		return true;
	}
	
	private void canUnapplyImpl()
		throws ApplyResolutionException
	{
		// Never fails
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#unapply()
	 */
	public void unapply()
	{
		// Unapplying a resolution that was never applied does nothing and raises no error.
		if (!applied)
		{
			return;
		}
		// An ApplyResolutionException is swallowed here, and applied stays true, so the caller
		// sees no error but can check isApplied.
		try {
			// Throw an Apply Resolution Exception if this resolution cannot be successfully
			// unapplied
			canUnapplyImpl();
			((DeltaResolverImpl)deltaResolver).unapply(this);
			// The flag is cleared only after the resolver has undone the change.
			applied = false;
		}
		catch (ApplyResolutionException e)
		{
			// Cannot unapply
		}
	}

	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltas.Resolution#isApplied()
	 */
	public boolean isApplied()
	{
		return applied;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(type);
		sb.append("(");
		toStringImpl(sb);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * The text comes out as the type followed by the delta's own text in parentheses, or empty
	 * parentheses for an ignore resolution.
	 */
	protected void toStringImpl(StringBuffer sb)
	{
		// Ignore resolutions have no delta
		if (delta != null)
		{
			((InternalDelta) delta).toStringImpl(sb);
		}
	}
}
