package de.galvirix.resourceSetSynchronizer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.ecore.EObject;

/**
 * The elements a {@link SynchronizerAdapter} is attached to, by UUID. Elements without a UUID are
 * left out.
 */
public class EObjectUUIDManager
{
	private final EObjectUuidCalculator		uuidCalculator;

	// Read by the debug client's thread while the model's thread adds and removes elements.
	private final Map<String, EObject>	eObjects	= new ConcurrentHashMap<String, EObject>();

	EObjectUUIDManager(EObjectUuidCalculator uuidCalculator)
	{
		this.uuidCalculator = uuidCalculator;
	}

	/**
	 * The element with this UUID, or null if there is none.
	 */
	public EObject getEObject(String uuid)
	{
		return uuid == null ? null : this.eObjects.get(uuid);
	}

	void register(EObject eObject)
	{
		String uuid = this.uuidCalculator.calculateUuid(eObject);

		if (uuid != null)
		{
			// A later element with the same UUID replaces the earlier entry.
			this.eObjects.put(uuid, eObject);
		}
	}

	void unregister(EObject eObject)
	{
		String uuid = this.uuidCalculator.calculateUuid(eObject);

		if (uuid != null)
		{
			// remove(uuid, eObject) drops the entry only while it still maps to this element, so
			// an element leaving never evicts a later one with the same UUID.
			this.eObjects.remove(uuid, eObject);
		}
	}
}
