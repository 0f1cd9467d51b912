/*
 * Drag callback: it asks whether a view at a position may be dragged and maps a dragged view back
 * to its position.
 */
package unnamed;

import android.view.View;

interface ViewPositionCallback {

    boolean canHandleDrag(View view, int position);

    int getViewPosition(View dragView);
}
