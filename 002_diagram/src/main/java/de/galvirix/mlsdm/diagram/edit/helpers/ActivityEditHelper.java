package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for Activity
 * 
 * @generated
 */
public class ActivityEditHelper extends MlsdmBaseEditHelper {
}
