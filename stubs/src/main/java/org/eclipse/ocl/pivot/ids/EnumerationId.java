// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): the id of a modelled enumeration.
package org.eclipse.ocl.pivot.ids;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.ecore.EEnum;

public class EnumerationId extends TypeId {

    private final EEnum eEnum;

    private final Map<String, EnumerationLiteralId> literalIds = new ConcurrentHashMap<>();

    EnumerationId(EEnum eEnum) {
        super(eEnum.getName());
        this.eEnum = eEnum;
    }

    // One id per literal name, so callers may compare literal ids with ==.
    public EnumerationLiteralId getEnumerationLiteralId(String name) {
        if (eEnum.getEEnumLiteral(name) == null) {
            throw new IllegalArgumentException(eEnum.getName() + " has no literal " + name);
        }
        return literalIds.computeIfAbsent(name, n -> new EnumerationLiteralId(this, n));
    }
}
