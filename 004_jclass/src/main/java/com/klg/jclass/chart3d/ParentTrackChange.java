package com.klg.jclass.chart3d;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is a base class used to contain the Parent information for the Chart3d.
 * <p>
 * Inheriting from this class will enable the use of the parents ArrayList
 * and the four methods that operate on this class.
 * 
 */
public abstract class ParentTrackChange implements Serializable
{
	/**
	 * This stays null until the first addParent and goes back to null after clearParents. Every
	 * method checks for that.
	 */
	protected ArrayList parents = null;

	/**
	 * Notifies all parents that an object that they are subscribed to
	 * had a change.
	 * 
	 * @param changed
	 *            The changed state passed to each parent.
	 * @param flag
	 *            Used to give a reason for the parent notification.
	 */
	void callParentSetChanged(boolean changed, int flag)
	{
		if (parents == null)
		{
			return;
		}

		// Each entry is cast to Changeable, so the list must hold only objects added through
		// addParent.
		for (int i = 0; i < parents.size(); i++)
		{
			((Changeable) (parents.get(i))).setChanged(changed, flag);
		}
	}

	/**
	 * Adds a parent to the list of parents to be notified in a case
	 * changes occur.
	 * 
	 * @param parent
	 *            the parent to add.
	 */
	public void addParent(Changeable parent)
	{
		if (parents == null)
		{
			parents = new ArrayList();
		}

		// Duplicates, judged by equals, are skipped, so each parent gets one notification per
		// change.
		if (parents.contains(parent) == false)
		{
			parents.add(parent);
		}
	}

	/**
	 * Removes a parent from the list of parents to be notified in a case
	 * changes occur.
	 * 
	 * @param parent
	 *            the parent to remove.
	 */
	public void removeParent(Changeable parent)
	{
		if (parents == null)
		{
			return;
		}
		parents.remove(parent);
	}	
	
	/**
	 * Drops every subscription at once. Later notifications do nothing until a parent is added
	 * again.
	 */
	public void clearParents()
	{
		parents = null;
	}

}
