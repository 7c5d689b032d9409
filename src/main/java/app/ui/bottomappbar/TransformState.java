/*
 * Edge treatment carrying public float start and end coordinates for x and y.
 */
package app.ui.bottomappbar;

import com.google.android.material.shape.EdgeTreatment;

public final class TransformState extends EdgeTreatment implements Cloneable {

	public float fromY;
	public float toY;
	public float fromX;
	public float toX;

	public TransformState() {
	}
}
