package app.ui.bottomappbar;

import app.ui.shape.ShapeTreatment;

public final class TransformState extends ShapeTreatment implements Cloneable {

	/**
	 * Start and end coordinates; all are 0 until set.
	 */
	public float fromY;
	public float toY;
	public float fromX;
	public float toX;

	public TransformState() {
	}
}
