package com.solrovia.discover.view.draggridview;

/** What a DragGridView's adapter does while an item is dragged. */
public interface DragGridCallback {

	/** Moves the item at oldPosition to newPosition. */
	void onMove(int oldPosition, int newPosition);

	/** Hides the cell being dragged, or none with -1. */
	void setHiddenPosition(int position);
}
