// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the factory of the ids that the generated tables hold.
package org.eclipse.ocl.pivot.ids;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;

public final class IdManager {

    private static final Map<EClass, ClassId> classIds = new ConcurrentHashMap<>();

    private static final Map<EEnum, EnumerationId> enumerationIds = new ConcurrentHashMap<>();

    private IdManager() {
    }

    public static ClassId getClassId(EClass eClass) {
        return classIds.computeIfAbsent(eClass, ClassId::new);
    }

    // Interned per EEnum, so every caller shares the same literal ids.
    public static EnumerationId getEnumerationId(EEnum eEnum) {
        return enumerationIds.computeIfAbsent(eEnum, EnumerationId::new);
    }

    public static CollectionTypeId getSetTypeId(TypeId elementTypeId) {
        // A new id per call; OCL's IdManager shares one id.
        return new CollectionTypeId(elementTypeId);
    }

    public static TupleTypeId getTupleTypeId(String... partNames) {
        return new TupleTypeId(partNames);
    }
}
