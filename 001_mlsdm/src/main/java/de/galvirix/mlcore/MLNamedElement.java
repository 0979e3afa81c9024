/*
 * Elements with three read-write string properties: a name, a description and a display name.
 */
package de.galvirix.mlcore;

import org.eclipse.emf.ecore.EObject;

public interface MLNamedElement extends EObject {
    String getName();

    void setName(String value);

    String getDescription();

    void setDescription(String value);

    String getDisplayName();

    void setDisplayName(String value);
}
