package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper of MapEntryLink.
 * 
 * 
 * @generated
 */
public class MapEntryLinkEditHelper extends MlsdmBaseEditHelper {
}
