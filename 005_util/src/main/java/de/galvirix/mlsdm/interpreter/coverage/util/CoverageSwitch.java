package de.galvirix.mlsdm.interpreter.coverage.util;

import de.galvirix.mlcore.MLElementWithUUID;
import de.galvirix.mlsdm.interpreter.coverage.ActivityCoverageReport;
import de.galvirix.mlsdm.interpreter.coverage.CoverageEntry;
import de.galvirix.mlsdm.interpreter.coverage.CoveragePackage;
import de.galvirix.mlsdm.interpreter.coverage.CoverageReport;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see de.galvirix.mlsdm.interpreter.coverage.CoveragePackage
 * @generated
 */
public class CoverageSwitch<T> extends Switch<T>
{
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static CoveragePackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CoverageSwitch()
	{
		if (modelPackage == null)
		{
			modelPackage = CoveragePackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @parameter ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage)
	{
		if (ePackage == modelPackage)
		{
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID)
		{
			case CoveragePackage.COVERAGE_REPORT:
			{
				CoverageReport coverageReport = (CoverageReport)theEObject;
				T result = caseCoverageReport(coverageReport);
				if (result == null) result = caseMLElementWithUUID(coverageReport);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CoveragePackage.COVERAGE_ENTRY:
			{
				CoverageEntry coverageEntry = (CoverageEntry)theEObject;
				T result = caseCoverageEntry(coverageEntry);
				if (result == null) result = caseMLElementWithUUID(coverageEntry);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case CoveragePackage.ACTIVITY_COVERAGE_REPORT:
			{
				ActivityCoverageReport activityCoverageReport = (ActivityCoverageReport)theEObject;
				T result = caseActivityCoverageReport(activityCoverageReport);
				if (result == null) result = caseMLElementWithUUID(activityCoverageReport);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Report</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Report</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(object)
	 * @generated
	 */
	public T caseCoverageReport(CoverageReport object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Entry</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Entry</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(object)
	 * @generated
	 */
	public T caseCoverageEntry(CoverageEntry object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Activity Coverage Report</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Activity Coverage Report</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(object)
	 * @generated
	 */
	public T caseActivityCoverageReport(ActivityCoverageReport object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ML Element With UUID</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ML Element With UUID</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(object)
	 * @generated
	 */
	public T caseMLElementWithUUID(MLElementWithUUID object)
	{
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(object)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object)
	{
		return null;
	}

}
