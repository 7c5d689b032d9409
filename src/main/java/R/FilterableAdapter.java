/*
 * Abstract Android list adapter base that adds filtering through Filterable.
 */
package R;

import android.widget.BaseAdapter;
import android.widget.Filterable;

public abstract class FilterableAdapter extends BaseAdapter implements Filterable {}
