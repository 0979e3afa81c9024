package de.galvirix.resourceSetSynchronizer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;

/**
 * Keeps the elements of the resource sets, resources or objects it is attached to findable by
 * UUID while elements are added and removed. A UUID that changes afterwards is not followed.
 */
public class SynchronizerAdapter extends EContentAdapter
{
	private final EObjectUUIDManager	eObjectUUIDManager;

	public SynchronizerAdapter(EObjectUuidCalculator uuidCalculator)
	{
		this.eObjectUUIDManager = new EObjectUUIDManager(uuidCalculator);
	}

	public EObjectUUIDManager getEObjectUUIDManager()
	{
		return this.eObjectUUIDManager;
	}

	// Called for every element that joins the contents the adapter follows.
	@Override
	protected void setTarget(EObject target)
	{
		super.setTarget(target);
		// super.setTarget also attaches this adapter to every contained element, and each of them
		// passes through here, so a whole subtree registers.
		this.eObjectUUIDManager.register(target);
	}

	// Called for every element that leaves them.
	@Override
	protected void unsetTarget(EObject target)
	{
		super.unsetTarget(target);
		// super.unsetTarget likewise detaches the contained elements, so the subtree unregisters
		// as well.
		this.eObjectUUIDManager.unregister(target);
	}
}
